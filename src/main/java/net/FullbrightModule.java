/*
 * Defines a VISUALS module that calls setEnabled(true) on every HeartbeatPacket event it receives;
 * its name is built from a character table when the class loads.
 */
package net;

import java.awt.Color;

public class FullbrightModule extends Module2 {
    private static final String name;

    static {
        // Decodes the packed module name.
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 108;
                    break;
                case 1:
                    mask = 12;
                    break;
                case 2:
                    mask = 56;
                    break;
                case 3:
                    mask = 118;
                    break;
                case 4:
                    mask = 67;
                    break;
                case 5:
                    mask = 21;
                    break;
                default:
                    mask = 8;
                    break;
            }
            // Each character is XORed with 46 combined with one of seven masks, picked by its
            // index modulo 7.
            chars[i] = (char) (chars[i] ^ (46 ^ mask));
        }
        name = new String(chars).intern();
    }

    public FullbrightModule() {
        // new Color(10789534) reads the int as 0xRRGGBB, and getRGB() returns that value with full
        // alpha added.
        super(name, Category.VISUALS, new Color(10789534).getRGB());
    }

    @Dispatch(value = HeartbeatPacket.class)
    public void onEvent(HeartbeatPacket updateQueryEvent) {
        updateQueryEvent.setEnabled(true);
    }
}
