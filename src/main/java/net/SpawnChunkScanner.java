/*
 * Sets a cached value for still and flowing water. Then, outside mode code 0, it scans every chunk
 * the board holds within 512 chunks of the view entity for blocks of one material and logs the
 * count. In each 16 by 16 chunk it walks every column upward from y = 0 toward the height-map
 * value and stops at the first match. For that match it marks the span above dirty and counts one
 * hit. The message text comes from table S, filled once by the static block.
 */
package net;

public class SpawnChunkScanner {
    private static final String[] S;

    public static void scanSpawnChunks(GameSettings settings, World world) {
        int dim = CachedMethod.getModeCode();
        if (settings != null) {
            // 3 by default and 1 when clearWater is on; with mode code 0 only WATER is set, and
            // always to 3.
            int value = 3;
            if (dim != 0) {
                if (settings.clearWater) {
                    value = 1;
                }

                CachedStateBlock.cacheAndSet(Blocks.FLOWING_WATER, value);
            }

            CachedStateBlock.cacheAndSet(Blocks.WATER, value);
        }

        // Outside mode code 0, a missing world or view entity ends the method without logging.
        if (dim != 0 && world == null) {
            return;
        }

        Board board = world.getBoard();
        if (board != null) {
            Entity2 entity = Platform.getMinecraft().getRenderViewEntity();
            if (dim != 0 && entity == null) {
                return;
            }

            // The cast truncates before dividing, so both steps round toward zero: posX 100.7
            // gives 100 / 16 = 6, but posX -17.5 gives -17 / 16 = -1, where a floored chunk index
            // would be -2.
            int centerX = (int)entity.posX / 16;
            int centerZ = (int)entity.posZ / 16;
            // With centerX 6 the x range is -506 up to 517, 1024 chunk columns per axis;
            // out-of-bounds chunks are skipped before any lookup.
            int minX = centerX - 512;
            int maxX = centerX + 512;
            int minZ = centerZ - 512;
            int maxZ = centerZ + 512;
            int found = 0;
            int result;

            // maxX is always 1024 above minX, so result is minZ: with centerZ 562, minZ is 50 and
            // the message is logged.
            if (dim == 0) {
                // With mode code 0 nothing is scanned; the lowest chunk z decides whether the message shows.
                result = minX < maxX ? minZ : found;
            } else {
                for (int chunkX = minX; chunkX < maxX; ++chunkX) {
                    for (int chunkZ = minZ; chunkZ < maxZ; ++chunkZ) {
                        if (!board.isInBounds(chunkX, chunkZ)) {
                            continue;
                        }

                        Chunk chunk = board.getCellAt(chunkX, chunkZ);
                        if (chunk == null || chunk instanceof DefaultWorldProvider) {
                            continue;
                        }

                        // Shifting by 4 turns chunk indices into block coordinates: chunk 6 covers
                        // blocks 96 to 111.
                        int startX = chunkX << 4;
                        int startZ = chunkZ << 4;
                        int endX = startX + 16;
                        int endZ = startZ + 16;
                        // Two mutable positions are reused for every column instead of allocating
                        // one per block.
                        OctreeNode top = new OctreeNode(0, 0, 0);
                        OctreeNode pos = new OctreeNode(0, 0, 0);

                        for (int x = startX; x < endX; ++x) {
                            for (int z = startZ; z < endZ; ++z) {
                                top.setPosition(x, 0, z);
                                BlockPos height = world.getHeightPos(top);

                                // Only the lowest matching block of each column is reported.
                                for (int y = 0; y < height.getY(); ++y) {
                                    pos.setPosition(x, y, z);
                                    PropertyHolder state = world.getState(pos);
                                    if (state.getBlockType().getMaterial() == BlockBehavior.CONDITIONAL_PLAIN) {
                                        // The dirty span runs from the match to the column height,
                                        // so blocks above it are covered without being tested.
                                        world.markBlocksDirtyVertical(x, z, pos.getY(), height.getY());
                                        ++found;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                // Counts columns, not blocks, so each chunk adds at most 256.
                result = found;
            }

            // A zero or negative result logs nothing.
            if (result > 0) {
                String label = S[3];
                if (Platform.isAlternate()) {
                    label = S[2];
                }

                // found is logged rather than result, so under mode code 0 the count shown is 0.
                Platform.log(S[1] + label + S[4] + found + S[0]);
            }
        }
    }

    static {
        String[] encryptedStrings = new String[5];
        int index = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = 7;
        int position = -1;
        int key = 60;
        boolean lastBlock = false;

        // Uses the same chunk-and-XOR scheme as the table in AesGcmEncryptor, filling a five-slot
        // array. The first pass starts at key 60 with chunk length 7, and the second at key 24
        // with length 6.
        while (true) {
            ++position;
            char[] array = packed.substring(position, position + chunkLength).toCharArray();

            for (int i = 0; i < array.length; ++i) {
                int mask;
                switch (i % 7) {
                    case 0 -> mask = 48;
                    case 1 -> mask = 54;
                    case 2 -> mask = 81;
                    case 3 -> mask = 14;
                    case 4 -> mask = 48;
                    case 5 -> mask = 69;
                    default -> mask = 93;
                }

                // At index 0 of the first pass the character is XORed with 60 ^ 48 = 12.
                array[i] = (char)(array[i] ^ (key ^ mask));
            }

            encryptedStrings[index++] = new String(array).intern();
            position += chunkLength;
            if (position < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }

            if (lastBlock) {
                S = encryptedStrings;
                break;
            }

            packed = "";
            packedLength = "".length();
            chunkLength = 6;
            position = -1;
            key = 24;
            lastBlock = true;
        }
    }
}
