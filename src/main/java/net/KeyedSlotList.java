/*
 * Gives the titled resource-pack list a header title, translated through Localization2 from a key
 * built once in the static block; everything else is inherited from TitledSlotList.
 */
package net;

import java.util.List;

public class KeyedSlotList extends TitledSlotList
{
    /**
     * Translated again on every getTitle call, so the header follows whatever Localization2
     * currently returns.
     */
    private static final String titleKey;
    
    public KeyedSlotList(final Minecraft minecraft, final int width, final int height, final List<ResourcePackEntry> entries) {
        super(minecraft, width, height, entries);
    }
    
    @Override
    protected String getTitle() {
        return Localization2.translate(KeyedSlotList.titleKey);
    }
    
    static {
        // Each character is XORed with a fixed key and a position-dependent value
        final char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            int key;
            // The position key repeats every 7 characters and is combined with 87 before the XOR.
            switch (i % 7) {
                case 0: {
                    key = 117;
                    break;
                }
                case 1: {
                    key = 28;
                    break;
                }
                case 2: {
                    key = 43;
                    break;
                }
                case 3: {
                    key = 43;
                    break;
                }
                case 4: {
                    key = 20;
                    break;
                }
                case 5: {
                    key = 77;
                    break;
                }
                default: {
                    key = 64;
                    break;
                }
            }
            chars[i] = (char)(chars[i] ^ (87 ^ key));
        }
        titleKey = new String(chars).intern();
    }
}
