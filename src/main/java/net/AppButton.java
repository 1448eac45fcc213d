/*
 * A 96×20 button draws itself with a hover-dependent colour and a centred label. When pressed, it
 * adds a new PlayerStatsPanel to the config manager. The panel is named with a label prefix plus
 * one more than the number of entries in the config directory. The static decodedStrings array
 * acts as a shared switch: render reads it here, and CreateWorldButton2 reads and replaces it. The
 * static initializer fills labels and sets the switch to a new three-element array before anything
 * else runs.
 */
package net;

import java.util.Objects;

public class AppButton extends AbstractWidget {

    /**
     * Index 1 is the button text passed to the superclass; index 0 is the prefix for new panel
     * names.
     */
    private static final String[] labels;

    /**
     * Shared across widgets; being non-null turns on the x == 0 skip and the fixed colour pair in
     * render.
     */
    private static String[] decodedStrings;

    public AppButton(float y) {
        super(labels[1], y);
    }

    @Override
    public void render(int mouseX, int mouseY, ScaleCalculator resolution) {
        String[] strings = getStrings();
        // Hit test against the same fixed 96×20 box that is drawn below.
        boolean hovered = RangeTest.isWithinBounds(mouseX, mouseY, getX(), getY(), 96.0, 20.0);
        // getStrings() also switches the zero check and the colour mapping on or off
        float x = getX();
        if (strings != null) {
            // With the switch set, a widget at x = 0 draws nothing at all.
            if (x == 0.0F) return;
            x = getX();
        }

        int color = hovered ? 1 : 0;
        if (strings != null) {
            color = hovered ? -16761970 : -15374912;
        }
        RenderHelper2.drawRectColor(x, getY(), 96.0, 20.0, color);
        // Centres the text: x = left + 49 − half the text width, so a 40-pixel label starts 29
        // pixels in; y = top + 10 − half the font height.
        Minecraft.getInstance().fontRenderer.drawString(getLabel(),
                getX() + 49.0F - Minecraft.getInstance().fontRenderer.getStringWidth(getLabel()) / 2.0F,
                getY() + 10.0F - Minecraft.getInstance().fontRenderer.fontHeight / 2.0F, -1);
    }

    @Override
    public void onPress() {
        // Directory entry count + 1 is the suffix, so three existing entries give suffix 4; a null
        // listing throws NullPointerException.
        String worldName = labels[0] + (Objects.requireNonNull(ModClient.INSTANCE.getConfigManager().getDirectory().list()).length + 1);
        ModClient.INSTANCE.getConfigManager().add(new PlayerStatsPanel(worldName));
    }

    public static void setStrings(String[] strings) {
        AppButton.decodedStrings = strings;
    }

    public static String[] getStrings() {
        return AppButton.decodedStrings;
    }

    static {
        String[] decoded = new String[2];
        int count = 0;
        String[] initialStrings = new String[3];
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '\t';
        // Set before decoding, so getStrings() is already non-null once the class has loaded.
        setStrings(initialStrings);
        int index = -1;
        // Decodes the label table chunk by chunk with a rotating XOR key
        outer:
        while (true) {
            index++;
            // Takes chunkLength characters from index; the first chunk is 9 long.
            char[] chars = encoded.substring(index, index + chunkLength).toCharArray();
            int charCount = chars.length;
            int pos = 0;
            while (true) {
                if (charCount <= pos) {
                    decoded[count++] = new String(chars).intern();
                    // The character just past a chunk gives the next chunk's length, and the
                    // index++ at the loop top skips it; labels is published only after the last
                    // chunk.
                    if ((index += chunkLength) < encodedLength) {
                        chunkLength = encoded.charAt(index);
                        break;
                    }
                    labels = decoded;
                    break outer;
                }
                int key;
                // The key repeats with period 7, so positions 1 and 8 share a key.
                switch (pos % 7) {
                    case 0:
                        key = 13;
                        break;
                    case 1:
                        key = 111;
                        break;
                    case 2:
                        key = 30;
                        break;
                    case 3:
                        key = 109;
                        break;
                    case 4:
                        key = 68;
                        break;
                    case 5:
                        key = 6;
                        break;
                    default:
                        key = 122;
                        break;
                }
                // XOR with (18 ^ key) is its own inverse; applying it twice restores the
                // character.
                chars[pos] = (char) (chars[pos] ^ (18 ^ key));
                pos++;
            }
        }
    }
}
