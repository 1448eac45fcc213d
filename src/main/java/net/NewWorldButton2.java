/*
 * A fixed-size button labelled with a decoded string that, when pressed, adds a new numbered
 * ActiveEffectsHud to the client configuration. The static block rebuilds labels once at class
 * load, and both the constructor and onPress read from it. render draws a 96 by 20 box whose
 * colour follows the hover state, with the label centred in it.
 */
package net;

import java.util.Objects;

public class NewWorldButton2 extends AbstractWidget {
    private static final String[] labels;

    // Decodes the packed label strings.
    static {
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // Length of the first chunk; each later chunk's length is the character just after the
        // previous chunk.
        char chunkLength = '\r';
        int offset = -1;
        outer:
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int pos = 0;
            while (true) {
                if (chars.length <= pos) {
                    decoded[count++] = new String(chars).intern();
                    if ((offset += chunkLength) < packedLength) {
                        chunkLength = packed.charAt(offset);
                        break;
                    }
                    labels = decoded;
                    break outer;
                }
                int key;
                // The key cycles through seven values by character position, so position 7 uses
                // the same key as position 0.
                switch (pos % 7) {
                    case 0:
                        key = 126;
                        break;
                    case 1:
                        key = 58;
                        break;
                    case 2:
                        key = 85;
                        break;
                    case 3:
                        key = 2;
                        break;
                    case 4:
                        key = 118;
                        break;
                    case 5:
                        key = 57;
                        break;
                    default:
                        key = 116;
                        break;
                }
                // Each character is XORed with the fixed seed 13 combined with the position key.
                chars[pos] = (char) (chars[pos] ^ (13 ^ key));
                pos++;
            }
        }
    }

    public NewWorldButton2(float y) {
        super(labels[0], y);
    }

    @Override
    public void render(int mouseX, int mouseY, ScaleCalculator scale) {
        boolean hover = RangeTest.isWithinBounds(mouseX, mouseY, this.getX(), this.getY(), 96.0D, 20.0D);
        // A button at x zero is skipped entirely, after the hover test but before any drawing.
        if (this.getX() == 0.0F) {
            return;
        }
        RenderHelper2.drawRectColor(this.getX(), this.getY(), 96.0D, 20.0D, hover ? -16761970 : -15374912);
        // The label is centred on x plus 49 and y plus 10, the box's midpoint, by subtracting half
        // the string width and half the font height.
        Minecraft.getInstance().fontRenderer.drawString(this.getLabel(), this.getX() + 49.0F - Minecraft.getInstance().fontRenderer.getStringWidth(this.getLabel()) / 2.0F, this.getY() + 10.0F - Minecraft.getInstance().fontRenderer.fontHeight / 2.0F, -1);
    }

    @Override
    public void onPress() {
        // The new entry's number is one more than the directory's current entry count, so a
        // directory with three entries gives suffix 4; requireNonNull throws if the listing is
        // null.
        int i = 1 + Objects.requireNonNull(ModClient.INSTANCE.getConfigManager().getDirectory().list()).length;
        ModClient.INSTANCE.getConfigManager().add(new ActiveEffectsHud(labels[1] + i));
    }
}
