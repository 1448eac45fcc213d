package net;

public class TabGui extends Module2 {
    private static final String[] strings;
    public EnumSetting<PlayerListMode> tabMode = new EnumSetting<>(strings[0], PlayerListMode.TABLIST);

    static {
        String[] decoded = new String[2];
        int index = 0;
        String encoded = "";
        int length = "".length();
        char chunkLength = '\u0004';
        int position = -1;
        while (true) {
            position++;
            char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 7) {
                    case 0:
                        key = 96;
                        break;
                    case 1:
                        key = 82;
                        break;
                    case 2:
                        key = 68;
                        break;
                    case 3:
                        key = 107;
                        break;
                    case 4:
                        key = 67;
                        break;
                    case 5:
                        key = 115;
                        break;
                    default:
                        key = 110;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (111 ^ key));
            }
            decoded[index++] = new String(chars).intern();
            if ((position += chunkLength) < length) {
                chunkLength = encoded.charAt(position);
                continue;
            }
            break;
        }
        strings = decoded;
    }

    public TabGui() {
        super(strings[1], Category.VISUALS, -1);
    }
}
