package net;

public class TwoSourceValidator extends Attributes {
    private static final String[] strings;

    public TwoSourceValidator(Entity3 source, Entity3 target) {
        super(strings[6]);
        boolean enabled = Attributes.isEnabled();
        put(strings[0], source.getName());
        if (enabled && target != null) {
            put(strings[5], target.getName());
        }
        if (target != null) {
            setValue(strings[3] + source.getName() + strings[2] + target.getName());
            if (enabled) {
                return;
            }
        }
        setValue(strings[4] + source.getName() + strings[1]);
    }

    // Decodes the string table.
    static {
        String[] decoded = new String[7];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0006';
        int pos = -1;
        outer:
        while (true) {
            int key = 94;
            pos++;
            String chunk = packed.substring(pos, pos + chunkLength);
            int phase = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                while (true) {
                    if (charCount <= index) {
                        String value = new String(chars).intern();
                        switch (phase) {
                            case 0:
                                decoded[count++] = value;
                                if ((pos += chunkLength) < packedLength) {
                                    chunkLength = packed.charAt(pos);
                                    break;
                                }
                                break outer;
                            default:
                                decoded[count++] = value;
                                if ((pos += chunkLength) < packedLength) {
                                    chunkLength = packed.charAt(pos);
                                    continue outer;
                                }
                                packed = "";
                                packedLength = "".length();
                                chunkLength = '\u0010';
                                pos = -1;
                                break;
                        }
                        key = 73;
                        pos++;
                        chunk = packed.substring(pos, pos + chunkLength);
                        phase = 0;
                        break;
                    }
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 109;
                            break;
                        case 1:
                            mask = 40;
                            break;
                        case 2:
                            mask = 79;
                            break;
                        case 3:
                            mask = 78;
                            break;
                        case 4:
                            mask = 111;
                            break;
                        case 5:
                            mask = 12;
                            break;
                        default:
                            mask = 53;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                    index++;
                }
            }
        }
        strings = decoded;
    }
}
