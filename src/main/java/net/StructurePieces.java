package net;

public class StructurePieces {

    private static final String[] labels;

    public static void registerClasses() {
        Class pieceClass = DesertTemplePiece.class;
        String[] names = StructurePieces.labels;
        ObjectRegistry.registerPiece(pieceClass, names[1]);
        ObjectRegistry.registerPiece(LootRoomPiece.class, names[0]);
        ObjectRegistry.registerPiece(WitchHutPiece.class, names[2]);
    }

    static {
        String[] decoded = new String[3];
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '\u0004';
        int index = -1;
        // Decodes the label table chunk by chunk with a rotating XOR key
        outer:
        while (true) {
            index++;
            char[] chars = encoded.substring(index, index + chunkLength).toCharArray();
            int charCount = chars.length;
            int pos = 0;
            while (true) {
                if (charCount <= pos) {
                    decoded[count++] = new String(chars).intern();
                    if ((index += chunkLength) < encodedLength) {
                        chunkLength = encoded.charAt(index);
                        break;
                    }
                    labels = decoded;
                    break outer;
                }
                int key;
                switch (pos % 7) {
                    case 0:
                        key = 47;
                        break;
                    case 1:
                        key = 72;
                        break;
                    case 2:
                        key = 19;
                        break;
                    case 3:
                        key = 27;
                        break;
                    case 4:
                        key = 21;
                        break;
                    case 5:
                        key = 51;
                        break;
                    default:
                        key = 49;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (94 ^ key));
                pos++;
            }
        }
    }
}
