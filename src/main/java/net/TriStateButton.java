package net;

public class TriStateButton extends ModeSetting {

    public static final String[] valueLabels;
    public static final String[] stateLabels;

    public TriStateButton(String name, String description, int yPos) {
        super(name, valueLabels, description, stateLabels, yPos);
    }

    @Override
    public String getDisplayString() {
        int[] flags = SharedFlags.getFlags();
        boolean state = isStateZero();
        if (flags != null) {
            if (state) return PropertyFileLoader.getSuffix();
            state = isStateOne();
            if (state) return PropertyFileLoader.getFileName();
            state = isStateTwo();
        }
        if (state) return PropertyFileLoader.getFolderName();
        return super.getDisplayString();
    }

    public boolean isStateZero() {
        int[] flags = SharedFlags.getFlags();
        int index = getIndex();
        if (flags != null) {
            index = index == 0 ? 1 : 0;
        }
        return (index & 1) != 0;
    }

    public boolean isStateOne() {
        int[] flags = SharedFlags.getFlags();
        int index = getIndex();
        if (flags != null) {
            index = index == 1 ? 1 : 0;
        }
        return (index & 1) != 0;
    }

    public boolean isStateTwo() {
        int[] flags = SharedFlags.getFlags();
        int index = getIndex();
        if (flags != null) {
            index = index == 2 ? 1 : 0;
        }
        return (index & 1) != 0;
    }

    static {
        String[] decoded = new String[6];
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '\u0007';
        int index = -1;
        // Decodes two label tables chunk by chunk with a rotating XOR key
        outer:
        while (true) {
            int seed = 44;
            index++;
            String chunk = encoded.substring(index, index + chunkLength);
            int part = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int pos = 0;
                while (true) {
                    if (charCount <= pos) {
                        String value = new String(chars).intern();
                        switch (part) {
                            case 0:
                                decoded[count++] = value;
                                if ((index += chunkLength) < encodedLength) {
                                    chunkLength = encoded.charAt(index);
                                    break;
                                }
                                valueLabels = new String[]{decoded[5], decoded[2], decoded[3]};
                                stateLabels = new String[]{decoded[0], decoded[4], decoded[1]};
                                break outer;
                            default:
                                decoded[count++] = value;
                                if ((index += chunkLength) < encodedLength) {
                                    chunkLength = encoded.charAt(index);
                                    continue outer;
                                }
                                encoded = "";
                                encodedLength = "".length();
                                chunkLength = '\u0002';
                                index = -1;
                                break;
                        }
                        seed = 121;
                        index++;
                        chunk = encoded.substring(index, index + chunkLength);
                        part = 0;
                        break;
                    }
                    int key;
                    switch (pos % 7) {
                        case 0:
                            key = 41;
                            break;
                        case 1:
                            key = 24;
                            break;
                        case 2:
                            key = 89;
                            break;
                        case 3:
                            key = 77;
                            break;
                        case 4:
                            key = 47;
                            break;
                        case 5:
                            key = 4;
                            break;
                        default:
                            key = 12;
                            break;
                    }
                    chars[pos] = (char) (chars[pos] ^ (seed ^ key));
                    pos++;
                }
            }
        }
    }

}
