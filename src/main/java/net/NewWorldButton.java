/*
 * Clickable 96 by 20 widget that fills a rectangle, centers its label on it and, when pressed,
 * adds a NameTags2 entry to the client's config manager. A non-null ArgsHolder.getArgs() result
 * changes the fill colors, hides the button at x 0 and changes how the new entry's numeric suffix
 * is chosen.
 */
package net;

import java.util.ArrayList;
import java.util.Objects;

public class NewWorldButton extends AbstractWidget {
    public ArrayList<Actor> children = new ArrayList<>();
    private static final String[] strings;

    public NewWorldButton(float y) {
        super(strings[0], y);
    }

    @Override
    public void render(int i, int e, ScaleCalculator resolution) {
        String[] args = ArgsHolder.getArgs();
        boolean hovered = RangeTest.isWithinBounds(i, e, this.getX(), this.getY(), 96.0D, 20.0D);
        // With args, a button at x 0 draws nothing, neither rectangle nor label.
        if (args != null && this.getX() == 0.0F) {
            return;
        }
        int color = hovered ? 1 : 0;
        if (args != null) {
            // Without args the color is only 1 or 0; with args, hovering picks the first ARGB
            // value and not hovering the second.
            color = hovered ? -16761970 : -15374912;
        }
        RenderHelper2.drawRectColor(this.getX(), this.getY(), 96.0D, 20.0D, color);
        // The label starts at x + 49 minus half its width, so a 40 pixel label starts at x + 29,
        // and it is centered vertically on y + 10.
        Minecraft.getInstance().fontRenderer.drawString(this.getLabel(), this.getX() + 49.0F - Minecraft.getInstance().fontRenderer.getStringWidth(this.getLabel()) / 2.0F, this.getY() + 10.0F - Minecraft.getInstance().fontRenderer.fontHeight / 2.0F, -1);
    }

    @Override
    public void onPress() {
        String[] args = ArgsHolder.getArgs();
        // The flag is 1 when strings[2] appears anywhere in the text of the whole entries
        // collection, and 0 otherwise.
        int i = ModClient.INSTANCE.getConfigManager().getEntries().values().toString().contains(strings[2]) ? 1 : 0;
        if (args != null) {
            // With args and a match, the press creates an Actor and posts a HUD entry with 2000,
            // then returns without adding anything.
            if (i != 0) {
                new Actor();
                ModClient.INSTANCE.getHud().addEntry(strings[1], 2000);
                return;
            }
            // Otherwise the suffix is the directory listing length plus one, so 3 entries give 4;
            // a null listing makes requireNonNull throw NullPointerException. Without args the
            // suffix stays the 0 or 1 flag.
            i = Objects.requireNonNull(ModClient.INSTANCE.getConfigManager().getDirectory().list()).length + 1;
        }

        ModClient.INSTANCE.getConfigManager().add(new NameTags2(strings[3] + i));
    }

    // Decodes the string table.
    static {
        // Fills the four slots in order from two segments, with XOR keys 22 then 44: each chunk's
        // chars are XORed with key ^ a mask cycling by index mod 7 and then interned, and the char
        // after a chunk gives the next chunk's length.
        String[] decoded = new String[4];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\r';
        int pos = -1;
        outer:
        while (true) {
            int key = 22;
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
                                chunkLength = '\t';
                                pos = -1;
                                break;
                        }
                        key = 44;
                        pos++;
                        chunk = packed.substring(pos, pos + chunkLength);
                        phase = 0;
                        break;
                    }
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 67;
                            break;
                        case 1:
                            mask = 3;
                            break;
                        case 2:
                            mask = 33;
                            break;
                        case 3:
                            mask = 38;
                            break;
                        case 4:
                            mask = 2;
                            break;
                        case 5:
                            mask = 106;
                            break;
                        default:
                            mask = 123;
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
