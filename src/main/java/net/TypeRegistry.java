/*
 * Registers eleven structure piece classes with ObjectRegistry, each under a name from a string
 * table that the static initializer builds once when the class loads.
 */
package net;

public class TypeRegistry
{
    private static final String[] labels;

    /**
     * Each label index from 0 to 10 is used once, so every decoded string names exactly one class.
     */
    public static void registerTypes()
    {
        ObjectRegistry.registerPiece(StructurePiece.class, labels[3]);
        ObjectRegistry.registerPiece(SquareRoomPiece.class, labels[10]);
        ObjectRegistry.registerPiece(RoomPiece3.class, labels[1]);
        ObjectRegistry.registerPiece(TunnelPiece.class, labels[8]);
        ObjectRegistry.registerPiece(StairsPiece.class, labels[4]);
        ObjectRegistry.registerPiece(LeafPiece.class, labels[2]);
        ObjectRegistry.registerPiece(TowerPiece.class, labels[5]);
        ObjectRegistry.registerPiece(SmallRoomPiece2.class, labels[9]);
        ObjectRegistry.registerPiece(HallwayPiece.class, labels[0]);
        ObjectRegistry.registerPiece(DefaultFeaturePiece.class, labels[7]);
        ObjectRegistry.registerPiece(RoomPiece2.class, labels[6]);
    }

    static
    {
        // unpacks the string table
        String[] decoded = new String[11];
        // Next free slot in decoded, rising by one per finished chunk.
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // Length of the first chunk; each later length is the char code just after the previous
        // chunk.
        char chunkLength = 11;
        // Starting at -1 lets the ++position below point at index 0 for the first chunk.
        int position = -1;

        decode:
        while (true)
        {
            // Seed of the first pass; each char is XORed with this seed combined with a key chosen
            // by its index mod 7.
            int seed = 79;
            ++position;
            String chunk = packed.substring(position, position + chunkLength);
            int phase = -1;

            while (true)
            {
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;

                while (true)
                {
                    if (charCount <= index)
                    {
                        String value = (new String(chars)).intern();

                        // phase -1 marks the first pass and 0 the second; when the first pass runs
                        // out it restarts on a second packed string with seed 87 and chunk length
                        // 7.
                        switch (phase)
                        {
                            case 0:
                                decoded[count++] = value;

                                // In the second pass, reaching the end of the data ends the whole
                                // decode.
                                if ((position += chunkLength) >= packedLength)
                                {
                                    break decode;
                                }

                                chunkLength = packed.charAt(position);
                                break;

                            default:
                                decoded[count++] = value;

                                if ((position += chunkLength) < packedLength)
                                {
                                    chunkLength = packed.charAt(position);
                                    continue decode;
                                }

                                packed = "";
                                packedLength = "".length();
                                chunkLength = 7;
                                position = -1;
                                break;
                        }

                        seed = 87;
                        // Steps past the length char, or from -1 to 0 on a restart, before cutting
                        // the next chunk.
                        ++position;
                        chunk = packed.substring(position, position + chunkLength);
                        phase = 0;
                        break;
                    }

                    char original = chars[index];
                    int key;

                    // Keys repeat every seven chars, so char 7 uses the same key as char 0.
                    switch (index % 7)
                    {
                        case 0:
                            key = 31;
                            break;

                        case 1:
                            key = 72;
                            break;

                        case 2:
                            key = 71;
                            break;

                        case 3:
                            key = 67;
                            break;

                        case 4:
                            key = 72;
                            break;

                        case 5:
                            key = 20;
                            break;

                        default:
                            key = 39;
                    }

                    // XOR is its own inverse, so the same seed and key turn the result back into
                    // the input.
                    chars[index] = (char)(original ^ (seed ^ key));
                    ++index;
                }
            }
        }

        // Assigned once, after both passes, as a final field must be.
        labels = decoded;
    }
}
