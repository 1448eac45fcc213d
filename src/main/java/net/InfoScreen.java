/*
 * Static information screen: draws a centered title above eight left-aligned text lines and shows
 * two buttons side by side. The first button opens the main menu, but only when DrawUtil returns a
 * string table. The second button closes the screen by displaying null, and key presses are
 * ignored. All text comes from a label table built once in the static initializer.
 */
package net;

import java.io.IOException;
import java.util.List;

public class InfoScreen extends GuiScreen
{
    /**
     * Set only at the end of the static initializer; initGui and drawScreen read it by fixed
     * index.
     */
    private static final String[] labels;

    @Override
    public void initGui()
    {
        this.buttonList.clear();
        List buttons = this.buttonList;
        int centerX = width / 2 - 155;
        // With height 240 the buttons sit at y 192, and the second one is 160 pixels right of the
        // first.
        int buttonY = height / 4 + 120 + 12;
        String[] labels = InfoScreen.labels;

        buttons.add(new SettingWidget(0, centerX, buttonY, Localization2.translate(labels[7])));
        this.buttonList.add(new SettingWidget(1, width / 2 - 155 + 160, height / 4 + 120 + 12, Localization2.translate(labels[0])));
    }

    @Override
    protected void actionPerformed(Button button) throws IOException
    {
        String[] strs = DrawUtil.getStrings();

        // Without a string table, button 0 does nothing and falls through to the check for button
        // 1, which it does not match.
        if (strs != null && button.id == 0)
        {
            this.minecraft.displayGuiScreen(new MainMenuScreen());
            return;
        }

        if (button.id == 1)
        {
            // Passing null shows no screen, so control returns to the game view.
            this.minecraft.displayGuiScreen(null);
        }
    }

    /**
     * Left empty so that no key press, including the one that would normally close a screen, is
     * handled.
     */
    @Override
    protected void keyTyped(char typedChar, int keyCode) throws IOException
    {
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();

        FontRenderer2 font = this.fontRenderer;
        String[] labels = InfoScreen.labels;

        // With height 240 the title is at y 20 and the text block starts at y 60. Later lines step
        // down by 9 pixels, with larger gaps after the first line and before the fifth.
        this.drawCenteredString(font, labels[3], width / 2, height / 4 - 60 + 20, 16777215);
        this.drawString(this.fontRenderer, labels[8], width / 2 - 140, height / 4 - 60 + 60 + 0, 10526880);
        this.drawString(this.fontRenderer, labels[1], width / 2 - 140, height / 4 - 60 + 60 + 18, 10526880);
        this.drawString(this.fontRenderer, labels[4], width / 2 - 140, height / 4 - 60 + 60 + 27, 10526880);
        this.drawString(this.fontRenderer, labels[2], width / 2 - 140, height / 4 - 60 + 60 + 36, 10526880);
        this.drawString(this.fontRenderer, labels[10], width / 2 - 140, height / 4 - 60 + 60 + 54, 10526880);
        this.drawString(this.fontRenderer, labels[9], width / 2 - 140, height / 4 - 60 + 60 + 63, 10526880);
        this.drawString(this.fontRenderer, labels[5], width / 2 - 140, height / 4 - 60 + 60 + 72, 10526880);
        this.drawString(this.fontRenderer, labels[6], width / 2 - 140, height / 4 - 60 + 60 + 81, 10526880);

        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    // Builds the label table from the encoded string data
    static
    {
        // Builds the eleven labels in two phases. Each character is XORed with the phase key and
        // with a value picked by its position mod 7. The character after each segment sets the
        // next segment's length. Phase one uses key 115 and continues segment by segment. When its
        // data ends, phase two starts with key 68 and a first length of 58, and when that data
        // ends the table is assigned to labels.
        String[] encoded = new String[11];
        int segIdx = 0;
        String enc = "";
        int encLen = enc.length();
        int len = 9;
        int off = -1;

        decode:
        while (true)
        {
            int key = 115;
            off++;
            String encNext = enc.substring(off, off + len);
            int result = -1;

            while (true)
            {
                char[] schar = encNext.toCharArray();
                int scharLen = schar.length;
                char[] cchar = schar;
                int i = 0;

                while (true)
                {
                    if (scharLen <= i)
                    {
                        // Segments are stored in the order they are read, and that order fixes
                        // which index each drawn line uses.
                        encoded[segIdx++] = new String(schar).intern();

                        switch (result)
                        {
                        case 0:
                            if ((off += len) < encLen)
                            {
                                // Lengths after the first in each phase come from the data itself
                                // rather than from constants.
                                len = enc.charAt(off);
                                break;
                            }

                            labels = encoded;
                            break decode;
                        default:
                            if ((off += len) < encLen)
                            {
                                len = enc.charAt(off);
                                continue decode;
                            }

                            enc = "";
                            encLen = enc.length();
                            len = 58;
                            off = -1;
                            break;
                        }

                        // From here on result is 0, so reaching the end of the data finishes
                        // decoding instead of switching phases again.
                        key = 68;
                        off++;
                        encNext = enc.substring(off, off + len);
                        result = 0;
                        break;
                    }

                    // Position mod 7 picks the mask: position 3 uses 127 and position 10 also uses
                    // 127.
                    cchar[i] ^= key ^ (i % 7 == 0 ? 112 : (i % 7 == 1 ? 2 : (i % 7 == 2 ? 123 : (i % 7 == 3 ? 127 : (i % 7 == 4 ? 17 : (i % 7 == 5 ? 59 : 115))))));
                    ++i;
                }
            }
        }
    }
}
