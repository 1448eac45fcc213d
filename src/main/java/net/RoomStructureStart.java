/*
 * Structure start that seeds a single StructurePiece from the world seed and chunk coordinates,
 * and records each chunk passed to postProcess in boxes. While RuntimeFlags.current() is non-null,
 * canPlaceAt refuses the recorded chunks. writeExtra and readExtra store the set in NBT as a list
 * of compounds. The generated flag marks that initStart has run, so pruneChildren rebuilds
 * children only for an instance without it, such as one made by the no-argument constructor.
 */
package net;

import com.google.common.collect.Sets;

import java.util.Random;
import java.util.Set;

public class RoomStructureStart
extends StructureComponent2 {
    /**
     * Chunks already passed to postProcess. Because it is a hash set, repeated calls for the same
     * chunk store it once.
     */
    private Set<ChunkPos> boxes = Sets.newHashSet();
    private boolean generated;
    private static final String[] strings;

    // Decodes the packed string table.
    static {
        String[] table = new String[2];
        int index = 0;
        String packed = "";
        int packedLength = packed.length();
        // The first chunk is nine characters long, and each later length is read from the
        // character just after the previous chunk. Offset starts at -1 so the first increment
        // lands on 0, and each later increment skips the length character.
        char chunkLength = '\t';
        int offset = -1;
        while (true) {
            ++offset;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int n = 0; n < chars.length; ++n) {
                int key;
                switch (n % 7) {
                    case 0:
                        key = 22;
                        break;
                    case 1:
                        key = 122;
                        break;
                    case 2:
                        key = 97;
                        break;
                    case 3:
                        key = 39;
                        break;
                    case 4:
                        key = 113;
                        break;
                    case 5:
                        key = 79;
                        break;
                    default:
                        key = 69;
                        break;
                }
                // Each character is XOR-ed with 102 combined with a key picked by position modulo
                // seven, so the key sequence repeats every seven characters.
                chars[n] = (char) (chars[n] ^ (102 ^ key));
            }
            table[index++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            break;
        }
        strings = table;
    }

    public RoomStructureStart() {
    }

    public RoomStructureStart(World world, Random random, int n, int n2) {
        super(n, n2);
        this.initStart(world, random, n, n2);
    }

    private void initStart(World world, Random random, int n, int n2) {
        // Mixing the world seed with the chunk coordinates gives each chunk its own reproducible
        // random stream.
        random.setSeed(world.getSeed());
        long l = random.nextLong();
        long l2 = random.nextLong();
        long l3 = (long)n * l;
        long l4 = (long)n2 * l2;
        random.setSeed(l3 ^ l4 ^ world.getSeed());
        // Places the piece origin 29 blocks before the chunk centre; for chunk 1 this is 16 + 8 -
        // 29 = -5.
        int n3 = n * 16 + 8 - 29;
        int n4 = n2 * 16 + 8 - 29;
        Direction facing = Directions.HORIZONTAL.random(random);
        this.children.add(new StructurePiece(random, n3, n4, facing));
        this.recalculateBounds();
        this.generated = true;
    }

    @Override
    public void pruneChildren(World world, Random random, IntBounds mutableBoundingBox) {
        String flag = RuntimeFlags.current();
        if (flag != null && !this.generated) {
            this.children.clear();
            // The rebuild passes getWidth and getHeight as the chunk coordinates.
            this.initStart(world, random, this.getWidth(), this.getHeight());
        }
        super.pruneChildren(world, random, mutableBoundingBox);
    }

    @Override
    public boolean canPlaceAt(ChunkPos chunkPos) {
        String flag = RuntimeFlags.current();
        // Already-processed chunks are refused only while a flag is present; otherwise the parent
        // decides.
        if (flag == null || !this.boxes.contains(chunkPos)) {
            return super.canPlaceAt(chunkPos);
        }
        return false;
    }

    @Override
    public void postProcess(ChunkPos box) {
        super.postProcess(box);
        this.boxes.add(box);
    }

    @Override
    public void writeExtra(NBTTagCompound nbtCompound) {
        super.writeExtra(nbtCompound);
        String flag = RuntimeFlags.current();
        ListTag nbtList = new ListTag();
        for (ChunkPos box : this.boxes) {
            NBTTagCompound nbtCompound2 = new NBTTagCompound();
            nbtCompound2.putInt("", box.chunkX);
            nbtCompound2.putInt("", box.chunkZ);
            nbtList.add(nbtCompound2);
            if (flag == null) {
                return;
            }
        }
        nbtCompound.put(strings[1], nbtList);
    }

    @Override
    public void readExtra(NBTTagCompound nbtCompound) {
        String flag = RuntimeFlags.current();
        super.readExtra(nbtCompound);
        ListTag nbtList;
        if (flag == null) {
            nbtList = nbtCompound.getList(strings[0], 9);
        } else {
            if (!nbtCompound.hasType(strings[0], 9)) {
                return;
            }
            nbtList = nbtCompound.getList(strings[0], 10);
        }
        int n = 0;
        while (n < nbtList.size()) {
            NBTTagCompound nbtCompound2 = nbtList.getCompound(n);
            // Each entry is added to the existing set, so reading merges with positions already
            // held instead of replacing them.
            this.boxes.add(new ChunkPos(nbtCompound2.getInt(""), nbtCompound2.getInt("")));
            ++n;
            if (flag == null) {
                break;
            }
        }
    }
}
