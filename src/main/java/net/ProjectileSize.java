/*
 * Registers a visuals module with two float settings, scale3 and radius. Its name and the setting
 * labels come from a string table that a static initializer decodes when the class loads.
 */
package net;

public class ProjectileSize
extends Module2 {
    public NumberSetting<Float> scale3;
    public NumberSetting<Float> radius;
    private static final String[] strings33;

    /**
     * Class loading has run the static initializer first, so index 2 names the module and indexes
     * 1 and 0 label the settings.
     */
    public ProjectileSize() {
        super(strings33[2], Category.VISUALS, -1);
        // scale3 defaults to 0.1 within 0 to 2; radius defaults to 0.13 within 0 to 4; both step
        // by 0.01.
        this.scale3 = new NumberSetting<Float>(strings33[1], Float.valueOf(0.1f), Float.valueOf(0.0f), Float.valueOf(2.0f), Float.valueOf(0.01f));
        this.radius = new NumberSetting<Float>(strings33[0], Float.valueOf(0.13f), Float.valueOf(0.0f), Float.valueOf(4.0f), Float.valueOf(0.01f));
    }

    // Decodes the module's setting names
    static {
        String[] decoded = new String[3];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char partLength = '\n';
        int offset = -1;
        while (true) {
            offset++;
            // Each pass takes a segment of partLength characters and XORs each with 35 XOR a mask
            // picked by index modulo 7. The character after the segment gives the next length.
            char[] chars = data.substring(offset, offset + partLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 72;
                        break;
                    case 1:
                        mask = 76;
                        break;
                    case 2:
                        mask = 26;
                        break;
                    case 3:
                        mask = 55;
                        break;
                    case 4:
                        mask = 50;
                        break;
                    case 5:
                        mask = 103;
                        break;
                    default:
                        mask = 111;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (35 ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((offset += partLength) < dataLength) {
                partLength = data.charAt(offset);
                continue;
            }
            break;
        }
        strings33 = decoded;
    }
}
