/*
 * Builds a straight stone-brick hall for a generated structure. findFreeBox sizes a 5-wide, 5-tall
 * box that runs up to a piece it collides with, and the constructor stores that box and derives
 * the hall's length from it. generate then carves a tunnel of that length. The length is saved to
 * and loaded from NBT alongside AbstractDoorPiece's own state, using keys from the lookupKeys
 * table built in the static initializer.
 */
package net;

import java.util.List;
import java.util.Random;

public class HallPiece2 extends AbstractDoorPiece {
    /**
     * Number of 5x5 slices generate lays along the local z axis.
     */
    private int height;

    public HallPiece2() {
    }

    public HallPiece2(int depth, Random random, IntBounds box, Direction facing) {
        super(depth);
        this.facing = facing;
        this.boundingBox = box;
        // For any facing other than NORTH or SOUTH, the hall's length is the box's X extent,
        // otherwise its Z extent; e.g. facing EAST with a box 4 blocks long in X gives height 4.
        this.height = facing != Direction.NORTH && facing != Direction.SOUTH ? box.getXSize() : box.getZSize();
    }

    @Override
    protected void writeAdditional(NBTTagCompound tag) {
        super.writeAdditional(tag);
        tag.putInt(lookupKeys[1], this.height);
    }

    @Override
    protected void readAdditional(NBTTagCompound tag) {
        super.readAdditional(tag);
        this.height = tag.getInt(lookupKeys[0]);
    }

    /**
     * Probes a 5x5x4 box from the start point and only returns a box when that probe hits an
     * existing piece whose floor is at the same minY. It then tries lengths 3, 2 and 1, checking a
     * box one shorter than each, and returns the full-length box for the first one whose shorter
     * box is clear of that piece; e.g. if the length-2 box is clear, the length-3 box is returned.
     */
    public static IntBounds findFreeBox(List<StructureComponent> components, Random random, int x, int y, int z, Direction facing) {
        IntBounds box = IntBounds.transformed(x, y, z, -1, -1, 0, 5, 5, 4, facing);
        StructureComponent existing = StructureComponent.findOverlapping(components, box);

        if (existing == null) {
            // Null here means no collision at all, so callers only get a box when the hall can end
            // against an existing piece.
            return null;
        } else if (existing.getBoundingBox().minY == box.minY) {
            for (int length = 3; length >= 1; --length) {
                box = IntBounds.transformed(x, y, z, -1, -1, 0, 5, 5, length - 1, facing);

                if (!existing.getBoundingBox().overlaps(box)) {
                    return IntBounds.transformed(x, y, z, -1, -1, 0, 5, 5, length, facing);
                }
            }

            return null;
        } else {
            // A colliding piece whose floor sits at a different minY also rejects the hall.
            return null;
        }
    }

    @Override
    public boolean generate(World world, Random random, IntBounds box) {
        if (this.checkPlacement(world, box)) {
            // A true result from checkPlacement aborts before any block is placed and reports
            // failure.
            return false;
        } else {
            // Each slice is a 5x5 ring: a solid floor row at y=0 and ceiling row at y=4, walls at
            // x=0 and x=4, and air in the 3x3 interior x=1..3, y=1..3.
            for (int z = 0; z < this.height; ++z) {
                this.placeBlock(world, Blocks.STONEBRICK.getDefaultState(), 0, 0, z, box);
                this.placeBlock(world, Blocks.STONEBRICK.getDefaultState(), 1, 0, z, box);
                this.placeBlock(world, Blocks.STONEBRICK.getDefaultState(), 2, 0, z, box);
                this.placeBlock(world, Blocks.STONEBRICK.getDefaultState(), 3, 0, z, box);
                this.placeBlock(world, Blocks.STONEBRICK.getDefaultState(), 4, 0, z, box);

                for (int y = 1; y <= 3; ++y) {
                    this.placeBlock(world, Blocks.STONEBRICK.getDefaultState(), 0, y, z, box);
                    this.placeBlock(world, Blocks.AIR.getDefaultState(), 1, y, z, box);
                    this.placeBlock(world, Blocks.AIR.getDefaultState(), 2, y, z, box);
                    this.placeBlock(world, Blocks.AIR.getDefaultState(), 3, y, z, box);
                    this.placeBlock(world, Blocks.STONEBRICK.getDefaultState(), 4, y, z, box);
                }

                this.placeBlock(world, Blocks.STONEBRICK.getDefaultState(), 0, 4, z, box);
                this.placeBlock(world, Blocks.STONEBRICK.getDefaultState(), 1, 4, z, box);
                this.placeBlock(world, Blocks.STONEBRICK.getDefaultState(), 2, 4, z, box);
                this.placeBlock(world, Blocks.STONEBRICK.getDefaultState(), 3, 4, z, box);
                this.placeBlock(world, Blocks.STONEBRICK.getDefaultState(), 4, 4, z, box);
            }

            return true;
        }
    }

    private static final String[] lookupKeys;

    // decodes the NBT keys chunk by chunk
    static {
        // Each pass takes a chunk of data starting one past the previous end, XORs every char with
        // a value chosen by its index mod 7, and interns the result into the next slot. The first
        // chunk is 5 chars long, and each later length is read from the character just after the
        // chunk before it.
        String[] keys = new String[2];
        int count = 0;
        String data = "";
        int length = data.length();
        int chunkLength = 5;
        int pos = -1;
        while (true) {
            pos++;
            char[] target = data.substring(pos, pos + chunkLength).toCharArray();
            for (int i = 0; i < target.length; i++) {
                int key;
                switch (i % 7) {
                    case 0:
                        key = 2;
                        break;
                    case 1:
                        key = 70;
                        break;
                    case 2:
                        key = 117;
                        break;
                    case 3:
                        key = 110;
                        break;
                    case 4:
                        key = 12;
                        break;
                    case 5:
                        key = 100;
                        break;
                    default:
                        key = 29;
                        break;
                }
                target[i] = (char) (target[i] ^ (1 ^ key));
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
