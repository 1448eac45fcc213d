/*
 * Draws a rectangular clickable widget and tests mouse hits against it. Callers set position,
 * size, label and the enabled and visible flags, then call drawButton each frame. drawButton
 * records whether the cursor is inside into hovered, which isHovered exposes, and paints either a
 * textured two-half background or a flat bordered one, chosen by drawBackground. Whether
 * DrawUtil.getStrings() returns null also switches several branches. mousePressed repeats the same
 * rectangle test for clicks, and the static initializer fills the string table that supplies the
 * texture id and the sound id used by addTexture.
 */
package net;

import java.awt.Color;

public class Button
extends DrawUtil {

    /**
     * Set once in the static initializer from the second string-table entry; drawButton binds it
     * for the textured style.
     */
    protected static final NamespacedId widgetsTexture;
    protected int width;
    protected int height;
    public int xPosition;
    public int yPosition;
    public String displayString;
    public int id;
    public boolean enabled;
    public boolean visible;
    /**
     * Written by drawButton on each visible draw, so it reflects the mouse position of the last
     * frame drawn, not the latest mouse event.
     */
    protected boolean hovered;
    /**
     * When true, drawButton uses the flat bordered style instead of the texture.
     */
    protected boolean drawBackground;
    private static final String[] strings;

    /**
     * Uses the default 200 by 20 size and the textured style.
     */
    public Button(int id, int xPosition, int yPosition, String displayString) {
        this(id, xPosition, yPosition, 200, 20, displayString, false);
    }

    public Button(int id, int xPosition, int yPosition, int width, int height, String displayString) {
        this(id, xPosition, yPosition, width, height, displayString, false);
    }

    /**
     * Buttons start enabled and visible; the width and height passed in replace the 200 by 20
     * values assigned just before.
     */
    public Button(int id, int xPosition, int yPosition, int width, int height, String displayString, boolean drawBackground) {
        this.width = 200;
        this.height = 20;
        this.enabled = true;
        this.visible = true;
        this.id = id;
        this.xPosition = xPosition;
        this.yPosition = yPosition;
        this.width = width;
        this.height = height;
        this.displayString = displayString;
        this.drawBackground = drawBackground;
    }

    /**
     * With the string table present, returns the texture row index: 0 when disabled, 1 when
     * enabled but not under the mouse, and 2 when enabled and hovered. drawButton multiplies it by
     * 20 to step down the texture.
     */
    protected int getHoverState(boolean mouseOver) {
        String[] strs = DrawUtil.getStrings();
        int n2 = 1;
        String[] arrstring = strs;
        int n = this.enabled ? 1 : 0;
        if (arrstring != null) {
            if (n != 0) {
                arrstring = strs;
                n = mouseOver ? 1 : 0;
            } else {
                n2 = 0;
            }
        }
        if (arrstring == null) {
            return n;
        }
        if (n != 0) {
            n2 = 2;
        }
        n = n2;
        return n;
    }

    public void drawButton(Minecraft mc, int mouseX, int mouseY) {
        String[] strs = DrawUtil.getStrings();
        if (this.visible) {
            int j;
            int k;
            FontRenderer2 fontrenderer = mc.fontRenderer;
            // Textured style, used unless the flat background is requested
            if (strs != null && !this.drawBackground) {
                mc.getTextureManager().bindTexture(widgetsTexture);
                GlStateManager.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                // The hit test is half-open: with xPosition 10 and width 100, mouseX 109 counts as
                // inside and 110 does not.
                if (mouseX < this.xPosition || mouseY < this.yPosition || mouseX >= this.xPosition + this.width || mouseY >= this.yPosition + this.height) {
                    k = 0;
                } else {
                    k = 1;
                }
                this.hovered = k != 0;
                k = this.getHoverState(this.hovered);
                GlStateManager.enableBlend();
                // Standard alpha blending for colour, (770, 771) being GL_SRC_ALPHA and
                // GL_ONE_MINUS_SRC_ALPHA, while the separate alpha factors are one and zero.
                GlStateManager.setBlendFuncSeparate(770, 771, 1, 0);
                GlStateManager.setBlendFunc(770, 771);
                // The background is drawn as two halves so any width up to 200 keeps both texture
                // edges. Width 100 with state 1 takes u 0 to 50 and u 150 to 200 from row v 66.
                this.drawTexturedModalRect(this.xPosition, this.yPosition, 0, 46 + k * 20, this.width / 2, this.height);
                this.drawTexturedModalRect(this.xPosition + this.width / 2, this.yPosition, 200 - this.width / 2, 46 + k * 20, this.width / 2, this.height);
                this.drawForeground(mc, mouseX, mouseY);
                // For the label colour, the disabled colour wins over the hover colour, and the
                // default applies otherwise.
                j = 14737632;
                if (!this.enabled) {
                    j = 10526880;
                } else if (this.hovered) {
                    j = 16777120;
                }
                // Text is centred horizontally; for height 20 it starts 6 pixels below the top,
                // assuming glyphs 8 pixels high.
                this.drawCenteredString(fontrenderer, this.displayString, this.xPosition + this.width / 2, this.yPosition + (this.height - 8) / 2, j);
                return;
            }
            if (strs != null) {
                GlStateManager.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            }
            if (strs == null ? mouseX < this.xPosition : mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + this.width && mouseY < this.yPosition + this.height) {
                k = 1;
            } else {
                k = 0;
            }
            this.hovered = k != 0;
            // In the flat style a base border is always drawn, and a second one with a brighter
            // first colour is layered on top when hovered.
            RenderHelper2.drawBorder(this.xPosition, this.yPosition, this.width, this.height, 0.5, -15374912, -15395563);
            this.drawForeground(mc, mouseX, mouseY);
            boolean useRegularFont;
            if (strs == null) {
                useRegularFont = this.hovered;
            } else {
                if (this.hovered) {
                    RenderHelper2.drawBorder(this.xPosition, this.yPosition, this.width, this.height, 0.5, new Color(-15374912).brighter().getRGB(), -13619152);
                }
                // An empty label goes through the regular font with a half-pixel shift and stops
                // there; any other label is drawn with the small font, centred on a 5-pixel text
                // height.
                useRegularFont = this.displayString.equals("");
            }
            if (useRegularFont) {
                Fonts.regular.drawString(this.displayString, (float)(this.xPosition + this.width / 2) - (this.displayString.equals("") ? 0.5f : 0.0f), (float)(this.yPosition + (this.height - 8) / 2) - (this.displayString.equals("") ? 0.5f : 0.0f), -1979711489);
                if (strs != null) {
                    return;
                }
            }
            Fonts.small.drawString(this.displayString, this.xPosition + this.width / 2.0f, this.yPosition + ((float)this.height - 5.0f) / 2.0f, -1979711489);
        }
    }

    /**
     * Empty hook for subclasses. Both styles call it after the background and before the label, so
     * anything it draws sits under the text.
     */
    protected void drawForeground(Minecraft mc, int mouseX, int mouseY) {
    }

    public void onRelease(int mouseX, int mouseY) {
    }

    /**
     * Returns true only when the button is enabled and visible and the point lies in the same
     * half-open rectangle that drawButton uses; it does not read the hovered field.
     */
    public boolean mousePressed(Minecraft mc, int mouseX, int mouseY) {
        String[] strs = DrawUtil.getStrings();
        boolean bl = this.enabled;
        if (strs == null) {
            return (bl ? 1 : 0) < this.xPosition;
        }
        if (bl && this.visible && mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + this.width && mouseY < this.yPosition + this.height) {
            bl = true;
        } else {
            bl = false;
        }
        return bl;
    }

    public boolean isHovered() {
        return this.hovered;
    }

    public void mouseMoved(int mouseX, int mouseY) {
    }

    /**
     * Plays, through the given SoundHandler, the sound built by FloatAnimation.create from the
     * first string-table entry with a value of 1.0.
     */
    public void addTexture(SoundHandler registry) {
        registry.playSound(FloatAnimation.create(new NamespacedId(strings[0]), 1.0f));
    }

    public int getWidth() {
        return this.width;
    }

    /**
     * Only width is adjustable here; height stays as constructed.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    // Decodes the class's string table
    static {
        String[] arrstring = new String[2];
        int n = 0;
        String string = "";
        int n2 = "".length();
        char c2 = '\u0010';
        int n3 = -1;
        while (true) {
            char[] arrc;
            int n4;
            int n5;
            char[] arrc2;
            int n6;
            n3++;
            n5 = 13;
            arrc2 = arrc = string.substring(n3, n3 + c2).toCharArray();
            n6 = arrc2.length;
            n4 = 0;
            do {
                if (n6 <= n4) break;
                char c3 = arrc2[n4];
                int n7 = n4 % 7;
                int n8 = 38;
                switch (n7) {
                    case 0: {
                        n8 = 93;
                        break;
                    }
                    case 1: {
                        n8 = 58;
                        break;
                    }
                    case 2: {
                        n8 = 103;
                        break;
                    }
                    case 3: {
                        n8 = 107;
                        break;
                    }
                    case 4: {
                        n8 = 29;
                        break;
                    }
                    case 5: {
                        n8 = 92;
                        break;
                    }
                }
                arrc[n4] = (char)(c3 ^ n5 ^ n8);
                ++n4;
            } while (true);
            String string2 = new String(arrc2).intern();
            arrstring[n++] = string2;
            if ((n3 += c2) >= n2) break;
            c2 = string.charAt(n3);
        }
        strings = arrstring;
        // The texture id needs the table filled first, so these two assignments must stay in this
        // order and after the loop.
        widgetsTexture = new NamespacedId(strings[1]);
    }
}
