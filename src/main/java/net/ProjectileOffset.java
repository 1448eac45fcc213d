package net;

public class ProjectileOffset extends Module2 {
    private static final String[] strings34;

    // Decodes the module's setting names
    static {
        String[] decoded = new String[2];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char partLength = '\u0005';
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = data.substring(offset, offset + partLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 112;
                        break;
                    case 1:
                        mask = 31;
                        break;
                    case 2:
                        mask = 9;
                        break;
                    case 3:
                        mask = 62;
                        break;
                    case 4:
                        mask = 2;
                        break;
                    case 5:
                        mask = 16;
                        break;
                    default:
                        mask = 80;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (120 ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((offset += partLength) < dataLength) {
                partLength = data.charAt(offset);
                continue;
            }
            break;
        }
        strings34 = decoded;
    }

    public ProjectileOffset() {
        super(strings34[1], Category.VISUALS, -1);
        this.offsetX = new NumberSetting<Float>("", Float.valueOf(0.0f), Float.valueOf(- 2.0f), Float.valueOf(2.0f), Float.valueOf(0.1f));
        this.offsetY = new NumberSetting<Float>("", Float.valueOf(0.0f), Float.valueOf(- 2.0f), Float.valueOf(2.0f), Float.valueOf(0.1f));
        this.offsetZ = new NumberSetting<Float>(strings34[0], Float.valueOf(2.0f), Float.valueOf(- 4.0f), Float.valueOf(4.0f), Float.valueOf(0.1f));
    }

    public NumberSetting<Float> offsetX;
    public NumberSetting<Float> offsetY;
    public NumberSetting<Float> offsetZ;
}
