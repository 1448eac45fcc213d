/*
 * Base for structure pieces sized by width, height and depth, with a facing picked at random among
 * the horizontal directions. The constructor turns the size into a bounding box, the NBT methods
 * store and restore the size and ground level, and adjustToGround moves the box to the ground
 * once, recording the result in groundLevel so later calls skip the work.
 */
package net;

import java.util.Random;

abstract class RoomPiece extends StructureComponent {

    protected int width;
    protected int height;
    protected int depth;
    /**
     * Stays -1 until adjustToGround succeeds; a non-negative value marks the piece as already
     * placed on the ground.
     */
    protected int groundLevel = -1;
    /**
     * Key names for the NBT fields, filled by the static block below.
     */
    private static final String[] nbtKeys;

    static {
        // Reads chunks from an encoded string, taking each chunk's length from the character after
        // the previous chunk, XORs every character with the key combined with a mask cycling
        // through seven values by position, interns it and appends it to keys. It runs two passes,
        // the first with key 5 and the second with key 98 over a second string, and publishes keys
        // only when the second pass runs out of chunks.
        String[] keys = new String[8];
        int count = 0;
        String encoded = "";
        int encodedLen = encoded.length();
        int chunkLen = 5;

        int start = -1;
        l1:
        while (true) {
            int key = 5;
            start++;
            String chunk = encoded.substring(start, start + chunkLen);
            int state = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int charLen = chars.length;
                char[] chars1 = chars;
                int keyVal = key;
                int pos = 0;
                do {
                    int len = charLen;
                    char[] chars2 = chars1;
                    int keyCopy = keyVal;
                    charLen = len;
                    if (len <= pos)
                        break;
                    char[] chars3 = chars1;
                    int keyVal2 = keyVal;
                    int pos2 = pos;
                    char ch = chars3[pos2];
                    int mask;
                    switch (pos % 7) {
                        case 0: // '\0'
                            mask = 58;
                            break;

                        case 1: // '\001'
                            mask = 68;
                            break;

                        case 2: // '\002'
                            mask = 84;
                            break;

                        case 3: // '\003'
                            mask = 68;
                            break;

                        case 4: // '\004'
                            mask = 53;
                            break;

                        case 5: // '\005'
                            mask = 97;
                            break;

                        default:
                            mask = 26;
                            break;
                    }
                    chars3[pos2] = (char) (ch ^ (keyVal2 ^ mask));
                    pos++;
                } while (true);
                String decoded = (new String(chars1)).intern();
                int len2 = charLen;
                switch (state) {
                    case 0: // '\0'
                        keys[count++] = decoded;
                        if ((start += chunkLen) < encodedLen) {
                            chunkLen = encoded.charAt(start);
                            break;
                        }

                        nbtKeys = keys;
                        break l1;

                    default:
                        keys[count++] = decoded;
                        if ((start += chunkLen) < encodedLen) {
                            chunkLen = encoded.charAt(start);
                            continue l1;
                        }

                        encoded = "";
                        encodedLen = encoded.length();
                        chunkLen = 6;
                        start = -1;
                        break;
                }
                key = 98;
                start++;
                chunk = encoded.substring(start, start + chunkLen);
                state = 0;
            }
        }
    }

    public RoomPiece() {
    }

    protected RoomPiece(Random random, int x, int y, int z, int width, int height, int depth) {
        super(0);
        this.width = width;
        this.height = height;
        this.depth = depth;
        // For NORTH or SOUTH, width runs along X and depth along Z; otherwise they swap, so a
        // 7-wide, 9-deep piece at x 0, z 0 ends at x 6, z 8 facing north but at x 8, z 6 facing
        // east.
        facing = Directions.HORIZONTAL.random(random);
        if (facing == Direction.NORTH || facing == Direction.SOUTH)
            boundingBox = new IntBounds(x, y, z, (x + width) - 1, (y + height) - 1, (z + depth) - 1);
        else
            boundingBox = new IntBounds(x, y, z, (x + depth) - 1, (y + height) - 1, (z + width) - 1);
    }

    @Override
    protected void writeAdditional(NBTTagCompound tag) {
        tag.putInt(nbtKeys[0], width);
        tag.putInt(nbtKeys[6], height);
        tag.putInt(nbtKeys[7], depth);
        tag.putInt(nbtKeys[3], groundLevel);
    }

    @Override
    protected void readAdditional(NBTTagCompound tag) {
        width = tag.getInt(nbtKeys[1]);
        height = tag.getInt(nbtKeys[2]);
        depth = tag.getInt(nbtKeys[5]);
        groundLevel = tag.getInt(nbtKeys[4]);
    }

    // Moves the piece vertically to the average ground height of the columns inside the given bounds.
    protected boolean adjustToGround(World world, IntBounds bounds, int offset) {
        if (groundLevel >= 0)
            return true;
        int total = 0;
        int count = 0;
        MutableBlockPos pos = new MutableBlockPos();
        int z = boundingBox.minZ;
        do {
            if (z > boundingBox.maxZ)
                break;
            for (int x = boundingBox.minX; x <= boundingBox.maxX; x++) {
                // The height is fixed at 64 for the containment test, so only columns whose point
                // at y 64 passes bounds.containsPoint are counted.
                pos.set(x, 64, z);
                if (bounds.containsPoint(pos)) {
                    // Each column adds at least the sea level, so lower terrain cannot pull the
                    // average below it.
                    total += Math.max(world.getTopSolidOrLiquidBlock(pos).getY(), world.getSeaLevel());
                    count++;
                }
            }

            z++;
        } while (true);
        // With no columns inside bounds, groundLevel stays -1 and a later call tries again.
        if (count == 0) {
            return false;
        } else {
            // Integer division truncates, so heights 70 and 71 average to 70; with minY 64 and
            // offset -1 the box moves up 5, putting minY at 69.
            groundLevel = total / count;
            boundingBox.translate(0, (groundLevel - boundingBox.minY) + offset, 0);
            return true;
        }
    }
}
