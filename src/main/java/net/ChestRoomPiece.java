package net;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

public class ChestRoomPiece extends AbstractDoorPiece {

    private static final List<WeightedLoot> chestItems;
    private boolean placed;
    private static final String[] nbtKeys;

    // Decodes the NBT key names, then builds the chest loot table
    static {
        String[] keys = new String[2];
        int count = 0;
        String encoded = "";
        int length = "".length();
        char segmentLength = '\u0005';
        int position = -1;
        while (true) {
            position++;
            char[] chars = encoded.substring(position, position + segmentLength).toCharArray();
            for (int k = 0; k < chars.length; k++) {
                int mask;
                switch (k % 7) {
                    case 0:
                        mask = 111;
                        break;
                    case 1:
                        mask = 29;
                        break;
                    case 2:
                        mask = 20;
                        break;
                    case 3:
                        mask = 13;
                        break;
                    case 4:
                        mask = 58;
                        break;
                    case 5:
                        mask = 116;
                        break;
                    default:
                        mask = 18;
                        break;
                }
                chars[k] = (char) (chars[k] ^ (62 ^ mask));
            }
            keys[count++] = new String(chars).intern();
            if ((position += segmentLength) < length) {
                segmentLength = encoded.charAt(position);
                continue;
            }
            nbtKeys = keys;
            chestItems = Lists.newArrayList(new WeightedLoot[]{new WeightedLoot(Items.ENDER_PEARL, 0, 1, 1, 10), new WeightedLoot(Items.DIAMOND, 0, 1, 3, 3), new WeightedLoot(Items.IRON_INGOT, 0, 1, 5, 10), new WeightedLoot(Items.GOLD_INGOT, 0, 1, 3, 5), new WeightedLoot(Items.REDSTONE, 0, 4, 9, 5), new WeightedLoot(Items.BREAD, 0, 1, 3, 15), new WeightedLoot(Items.APPLE, 0, 1, 3, 15), new WeightedLoot(Items.IRON_PICKAXE, 0, 1, 1, 5), new WeightedLoot(Items.IRON_SWORD, 0, 1, 1, 5), new WeightedLoot(Items.IRON_CHESTPLATE, 0, 1, 1, 5), new WeightedLoot(Items.IRON_HELMET, 0, 1, 1, 5), new WeightedLoot(Items.IRON_LEGGINGS, 0, 1, 1, 5), new WeightedLoot(Items.IRON_BOOTS, 0, 1, 1, 5), new WeightedLoot(Items.GOLDEN_APPLE, 0, 1, 1, 1), new WeightedLoot(Items.SADDLE, 0, 1, 1, 1), new WeightedLoot(Items.IRON_HORSE_ARMOR, 0, 1, 1, 1), new WeightedLoot(Items.GOLDEN_HORSE_ARMOR, 0, 1, 1, 1), new WeightedLoot(Items.DIAMOND_HORSE_ARMOR, 0, 1, 1, 1)});
            break;
        }
    }

    public ChestRoomPiece() {
    }

    public ChestRoomPiece(int depth, Random random, IntBounds bounds, Direction dir) {
        super(depth);
        this.facing = dir;
        this.type = this.randomType(random);
        this.boundingBox = bounds;
    }

    @Override
    protected void writeAdditional(NBTTagCompound tag) {
        super.writeAdditional(tag);
        tag.putBoolean(this.nbtKeys[1], this.placed);
    }

    @Override
    protected void readAdditional(NBTTagCompound tag) {
        super.readAdditional(tag);
        this.placed = tag.getBoolean(this.nbtKeys[0]);
    }

    @Override
    public void addComponents(StructureComponent component, List<StructureComponent> list, Random random) {
        this.generateForward((StructureStartPiece) component, list, random, 1, 1);
    }

    public static ChestRoomPiece create(List<StructureComponent> pieces, Random random, int x, int y, int z, Direction dir, int depth) {
        IntBounds bounds = IntBounds.transformed(x, y, z, -1, -1, 0, 5, 5, 7, dir);
        return !isLargeEnough(bounds) || StructureComponent.findIntersecting(pieces, bounds) != null
                ? null
                : new ChestRoomPiece(depth, random, bounds, dir);
    }

    @Override
    public boolean generate(World world, Random random, IntBounds bounds) {
        if (!this.isFoundationValid(world, bounds)) {
            this.fillWithBlocks(world, bounds, 0, 0, 0, 4, 4, 6, true, random, BlockStateFactory.builder());
            this.placeStructure(world, random, bounds, this.type, 1, 1, 0);
            this.placeStructure(world, random, bounds, DoorType.OPENING, 1, 1, 6);
            this.fillBlocks(world, bounds, 3, 1, 2, 3, 1, 4, Blocks.STONEBRICK.getDefaultState(), Blocks.STONEBRICK.getDefaultState(), false);
            this.placeBlock(world, Blocks.STONE_SLAB.getStateFromMeta(StoneType.SMOOTHBRICK.getMeta()), 3, 1, 1, bounds);
            this.placeBlock(world, Blocks.STONE_SLAB.getStateFromMeta(StoneType.SMOOTHBRICK.getMeta()), 3, 1, 5, bounds);
            this.placeBlock(world, Blocks.STONE_SLAB.getStateFromMeta(StoneType.SMOOTHBRICK.getMeta()), 3, 2, 2, bounds);
            this.placeBlock(world, Blocks.STONE_SLAB.getStateFromMeta(StoneType.SMOOTHBRICK.getMeta()), 3, 2, 4, bounds);

            for (int i = 2; i <= 4; ++i) {
                this.placeBlock(world, Blocks.STONE_SLAB.getStateFromMeta(StoneType.SMOOTHBRICK.getMeta()), 2, 1, i, bounds);
            }

            if (!this.placed && bounds.containsPoint(new BlockPos(this.getXCoord(3, 3), this.getYCoord(2), this.getZCoord(3, 3)))) {
                this.placed = true;
                this.fillChest(world, bounds, random, 3, 2, 3, WeightedLoot.appendAll(ChestRoomPiece.chestItems, Items.ENCHANTED_BOOK.createRandomStack(random)), 2 + random.nextInt(2));
            }

            return true;
        } else {
            return false;
        }
    }

}
