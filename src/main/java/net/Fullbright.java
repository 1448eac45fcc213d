/*
 * Raises game brightness while the module is on. Enabling stores the current gamma setting and
 * replaces it with a very high value, and disabling writes the stored value back, so onDisable
 * relies on onEnable having run first.
 */
package net;

import java.awt.Color;

public class Fullbright extends Module2 {
    private float savedGamma;
    private static final String moduleName;

    static {
        // Decodes the module name
        char[] chars = "".toCharArray();
        int key = 42;
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 49;
                    break;
                case 1:
                    mask = 84;
                    break;
                case 2:
                    mask = 49;
                    break;
                case 3:
                    mask = 5;
                    break;
                case 4:
                    mask = 49;
                    break;
                case 5:
                    mask = 12;
                    break;
                default:
                    mask = 69;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        moduleName = new String(chars).intern();
    }

    public Fullbright() {
        // The third argument is the colour as a packed ARGB int, produced by getRGB.
        super(moduleName, Category.VISUALS, (new Color(16768870)).getRGB());
    }

    @Override
    public void onEnable() {
        super.onEnable();
        // Read before the next line overwrites it, because this field is the only copy that
        // onDisable can restore.
        this.savedGamma = this.client.gameSettings.gammaSetting;
        this.client.gameSettings.gammaSetting = 2000.0F;
    }

    @Override
    public void onDisable() {
        super.onDisable();
        this.client.gameSettings.gammaSetting = this.savedGamma;
    }
}
