/*
 * On each resource reload, loads an image at the channel id from the new resources and hands it to
 * ColorLookup as replacement colours. The id is built once in the static initializer from a string
 * decoded by per-character XOR, keyed by position modulo 7.
 */
package net;

import java.io.IOException;

public class PacketSender implements Configurable {
    private static final NamespacedId channel;

    static {
        char[] chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 7) {
                case 0:
                    key = 18;
                    break;
                case 1:
                    key = 2;
                    break;
                case 2:
                    key = 104;
                    break;
                case 3:
                    key = 67;
                    break;
                case 4:
                    key = 62;
                    break;
                case 5:
                    key = 77;
                    break;
                default:
                    key = 87;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (24 ^ key));
        }
        channel = new NamespacedId(new String(chars).intern());
    }

    @Override
    public void onResourceManagerReload(ResourceSource2 resources) {
        // An IOException is swallowed, so setReplacementColors is skipped for that reload and no
        // error reaches the caller.
        try {
            ColorLookup.setReplacementColors(ImageLoader.loadImage(resources, channel));
        } catch (IOException e) {
        }
    }
}
