package net;

public class TextValue {
    public static final TextValue EMPTY;
    private final String value;
    private static final String[] KEYS;

    static {
        // Decodes the tag keys from a packed, XOR-masked literal.
        String[] keys = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0004';
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int mask;
                switch (pos % 7) {
                    case 0:
                        mask = 94;
                        break;
                    case 1:
                        mask = 121;
                        break;
                    case 2:
                        mask = 2;
                        break;
                    case 3:
                        mask = 127;
                        break;
                    case 4:
                        mask = 42;
                        break;
                    case 5:
                        mask = 122;
                        break;
                    default:
                        mask = 124;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (50 ^ mask));
            }
            keys[count++] = new String(chars).intern();
            if ((offset += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(offset);
        }
        KEYS = keys;
        EMPTY = new TextValue("");
    }

    public TextValue(String value) {
        this.value = value;
    }

    public boolean isEmpty() {
        return this.value == null || this.value.isEmpty();
    }

    public String getValue() {
        return this.value;
    }

    public void write(NBTTagCompound tag) {
        tag.putString(KEYS[1], this.value);
    }

    public static TextValue read(NBTTagCompound tag) {
        if (tag.hasType(KEYS[1], 8)) {
            String value = tag.getString(KEYS[1]);
            return new TextValue(value);
        }
        return EMPTY;
    }
}
