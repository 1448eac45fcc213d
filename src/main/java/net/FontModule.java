package net;

import java.awt.Font;

/**
 * The font module: holds the TTF font renderer that the client's texts use; its font is chosen in the font settings.
 */
public class FontModule extends Module2 {
    private FontRenderer fontRenderer = new FontRenderer(new Font(Font.SANS_SERIF, Font.PLAIN, 18), true, false);

    public FontModule() {
        super("Font", Category.VISUALS, -1);
    }

    public FontRenderer getFontRenderer() {
        return this.fontRenderer;
    }

    public void setFontRenderer(final FontRenderer fontRenderer) {
        this.fontRenderer = fontRenderer;
    }
}
