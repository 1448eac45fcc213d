/*
 * Builds a small 5x5 cobblestone-and-plank hut that settles onto the terrain. create reserves a
 * box only if no listed piece overlaps it, and the constructor rolls randomFlag. generate shifts
 * the box to the average ground height once, then places the floor, walls, ceiling, doorway and
 * windows. When randomFlag is set it also adds a fenced roof and a ladder. randomFlag is stored in
 * NBT using keys from the lookupKeys table.
 */
package net;

import java.util.List;
import java.util.Random;

public class RoomPiece5 extends BranchingStructurePiece {
    /**
     * Drawn once at construction and kept through NBT. It gates both the roof fence ring and the
     * ladder, so the two always appear together.
     */
    private boolean randomFlag;

    public RoomPiece5() {
    }

    public RoomPiece5(WorldGenStartPiece startPiece, int depth, Random random, IntBounds box, Direction facing) {
        super(startPiece, depth);
        this.facing = facing;
        this.boundingBox = box;
        this.randomFlag = random.nextBoolean();
    }

    @Override
    protected void writeAdditional(NBTTagCompound tag) {
        super.writeAdditional(tag);
        tag.putBoolean(lookupKeys[0], this.randomFlag);
    }

    @Override
    protected void readAdditional(NBTTagCompound tag) {
        super.readAdditional(tag);
        this.randomFlag = tag.getBoolean(lookupKeys[1]);
    }

    public static RoomPiece5 create(WorldGenStartPiece startPiece, List<StructureComponent> components, Random random, int x, int y, int z, Direction facing, int depth) {
        IntBounds box = IntBounds.transformed(x, y, z, 0, 0, 0, 5, 6, 5, facing);
        // Returns null instead of a piece when any listed component overlaps the box.
        return StructureComponent.findOverlapping(components, box) != null ? null : new RoomPiece5(startPiece, depth, random, box, facing);
    }

    @Override
    public boolean generate(World world, Random random, IntBounds box) {
        // align the piece to the average ground height once
        if (this.chainIndex < 0) {
            // A negative chainIndex means no ground height has been stored yet. Once it is set,
            // the translate below is skipped on later generate calls.
            this.chainIndex = this.computeAverageHeight(world, box);
            if (this.chainIndex < 0) {
                // When no height is found, nothing is placed but success is still reported.
                // chainIndex stays negative, so a later call computes it again.
                return true;
            }

            // Moves the box vertically so maxY lands at the average height plus 5; e.g. maxY 70
            // and an average of 64 give a shift of 64 - 70 + 6 - 1 = -1, so maxY becomes 69.
            this.boundingBox.translate(0, this.chainIndex - this.boundingBox.maxY + 6 - 1, 0);
        }

        // Cobblestone floor at y=0, then a log ring at y=4 with a plank ceiling inside it.
        this.fillBlocks(world, box, 0, 0, 0, 4, 0, 4, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
        this.fillBlocks(world, box, 0, 4, 0, 4, 4, 4, Blocks.LOG.getDefaultState(), Blocks.LOG.getDefaultState(), false);
        this.fillBlocks(world, box, 1, 4, 1, 3, 4, 3, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
        // Cobblestone corner posts, y=1..3, at the four corners.
        this.placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 0, 1, 0, box);
        this.placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 0, 2, 0, box);
        this.placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 0, 3, 0, box);
        this.placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 4, 1, 0, box);
        this.placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 4, 2, 0, box);
        this.placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 4, 3, 0, box);
        this.placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 0, 1, 4, box);
        this.placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 0, 2, 4, box);
        this.placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 0, 3, 4, box);
        this.placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 4, 1, 4, box);
        this.placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 4, 2, 4, box);
        this.placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 4, 3, 4, box);
        // Plank walls fill the spans between posts on the x=0, x=4 and z=4 sides. The z=0 front is
        // built separately below.
        this.fillBlocks(world, box, 0, 1, 1, 0, 3, 3, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
        this.fillBlocks(world, box, 4, 1, 1, 4, 3, 3, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
        this.fillBlocks(world, box, 1, 1, 4, 3, 3, 4, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
        this.placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 0, 2, 2, box);
        this.placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 2, 2, 4, box);
        this.placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 4, 2, 2, box);
        // The front wall gets planks around a 1-wide, 2-tall opening at x=2, y=1..2.
        this.placeBlock(world, Blocks.PLANKS.getDefaultState(), 1, 1, 0, box);
        this.placeBlock(world, Blocks.PLANKS.getDefaultState(), 1, 2, 0, box);
        this.placeBlock(world, Blocks.PLANKS.getDefaultState(), 1, 3, 0, box);
        this.placeBlock(world, Blocks.PLANKS.getDefaultState(), 2, 3, 0, box);
        this.placeBlock(world, Blocks.PLANKS.getDefaultState(), 3, 3, 0, box);
        this.placeBlock(world, Blocks.PLANKS.getDefaultState(), 3, 2, 0, box);
        this.placeBlock(world, Blocks.PLANKS.getDefaultState(), 3, 1, 0, box);
        // Stairs go outside the doorway at z=-1 only when that spot at y=0 is INERT and the block
        // under it is not, so they rest on a non-INERT block.
        if (this.getBlockAt(world, 2, 0, -1, box).getBlockType().getMaterial() == BlockBehavior.INERT && this.getBlockAt(world, 2, -1, -1, box).getBlockType().getMaterial() != BlockBehavior.INERT) {
            this.placeBlock(world, Blocks.STONE_STAIRS.getStateFromMeta(this.randomMeta(Blocks.STONE_STAIRS, 3)), 2, 0, -1, box);
        }

        // Clears the 3x3x3 interior, removing terrain or earlier blocks left inside the walls.
        this.fillBlocks(world, box, 1, 1, 1, 3, 3, 3, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);

        if (this.randomFlag) {
            this.placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 0, 5, 0, box);
            this.placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 1, 5, 0, box);
            this.placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 2, 5, 0, box);
            this.placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 3, 5, 0, box);
            this.placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 4, 5, 0, box);
            this.placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 0, 5, 4, box);
            this.placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 1, 5, 4, box);
            this.placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 2, 5, 4, box);
            this.placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 3, 5, 4, box);
            this.placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 4, 5, 4, box);
            this.placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 4, 5, 1, box);
            this.placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 4, 5, 2, box);
            this.placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 4, 5, 3, box);
            this.placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 0, 5, 1, box);
            this.placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 0, 5, 2, box);
            this.placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 0, 5, 3, box);
        }

        if (this.randomFlag) {
            // One metadata value is drawn and reused so all four ladder blocks share a state. The
            // top rung at y=4 replaces the ceiling plank at x=3, z=3, opening a way to the fenced
            // roof.
            int meta = this.randomMeta(Blocks.LADDER, 3);
            this.placeBlock(world, Blocks.LADDER.getStateFromMeta(meta), 3, 1, 3, box);
            this.placeBlock(world, Blocks.LADDER.getStateFromMeta(meta), 3, 2, 3, box);
            this.placeBlock(world, Blocks.LADDER.getStateFromMeta(meta), 3, 3, 3, box);
            this.placeBlock(world, Blocks.LADDER.getStateFromMeta(meta), 3, 4, 3, box);
        }

        // The torch's CONNECTIONS value is the piece's facing.
        this.placeBlock(world, Blocks.TORCH.getDefaultState().withValue(WallTorchBlock.CONNECTIONS, this.facing), 2, 3, 1, box);

        // For every one of the 25 columns, placeColumn is called at y=6, and cobblestone goes at
        // y=-1 under the floor.
        for (int z = 0; z < 5; ++z) {
            for (int x = 0; x < 5; ++x) {
                this.placeColumn(world, x, 6, z, box);
                this.placeBlockAt(world, Blocks.COBBLESTONE.getDefaultState(), x, -1, z, box);
            }
        }

        this.placeBlocksInRange(world, box, 1, 1, 2, 1);
        return true;
    }

    private static final String[] lookupKeys;

    // decodes the NBT keys chunk by chunk
    static {
        // Works like HallPiece2's key table, except that the first chunk is 7 chars long and each
        // char is XORed with a different set of values.
        String[] keys = new String[2];
        int count = 0;
        String data = "";
        int length = data.length();
        int chunkLength = 7;
        int pos = -1;
        while (true) {
            pos++;
            char[] target = data.substring(pos, pos + chunkLength).toCharArray();
            for (int i = 0; i < target.length; i++) {
                int key;
                switch (i % 7) {
                    case 0:
                        key = 98;
                        break;
                    case 1:
                        key = 124;
                        break;
                    case 2:
                        key = 51;
                        break;
                    case 3:
                        key = 3;
                        break;
                    case 4:
                        key = 78;
                        break;
                    case 5:
                        key = 10;
                        break;
                    default:
                        key = 32;
                        break;
                }
                target[i] = (char) (target[i] ^ (110 ^ key));
            }
            keys[count++] = new String(target).intern();
            if ((pos += chunkLength) >= length) {
                break;
            }
            chunkLength = data.charAt(pos);
        }

        lookupKeys = keys;
    }
}
