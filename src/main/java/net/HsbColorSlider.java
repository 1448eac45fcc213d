/*
 * A horizontal hue strip for a ColorSetting that keeps its own hue, saturation and brightness and
 * writes each change back to the setting as a packed RGB int. render recomputes the hover state
 * and draws one-unit columns at half-unit steps, whose hues run upward from 0. While dragging, it
 * takes the hue of the column whose x equals the cursor. onClick starts a drag on a left click
 * inside the strip's 90-by-5 area and onRelease ends it. onKeyTyped uses the hover state from the
 * last render to nudge saturation or brightness.
 */
package net;

import java.awt.Color;

import org.lwjgl.input.Keyboard;

public class HsbColorSlider extends Widget3 {
    private ColorSetting listener;
    private boolean dragging;
    /**
     * Offset of the hue marker from the strip's left edge; it starts at 0 and changes only when a
     * column's hue matches hue to three decimals.
     */
    private float hueX;
    private float hue;
    private float saturation;
    private float brightness;
    private boolean hovered;

    public HsbColorSlider(final ColorSetting listener, final float x, final float y) {
        super(listener.getKey(), x, y);
        this.listener = listener;
        // java.awt.Color(int) ignores the top byte, so any alpha in the stored value is dropped;
        // colours written back later come from HSB conversions and are opaque.
        final float[] hsb = new float[3];
        final Color color = new Color(listener.getValue());
        final float[] hsbResult = Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), hsb);
        this.hue = hsbResult[0];
        this.saturation = hsbResult[1];
        this.brightness = hsbResult[2];
    }

    @Override
    public void render(final int mouseX, final int mouseY, final float partialTicks) {
        // Repeat events are turned on every frame so that holding an arrow key keeps firing
        // onKeyTyped.
        Keyboard.enableRepeatEvents(true);
        final int[] flags = ChatInputWidget.getFlags();
        // Hover is sampled here, so key handling acts on where the cursor was at the last render.
        this.hovered = RangeTest.isWithinBounds(mouseX, mouseY, this.getX(), this.getY() + 1.0f, 90.0, 5.0);
        float pos = 0.0f;
        // pos runs 0, 0.5, ... 98.5, because the loop stops once pos + 1 reaches 100.
        while (pos + 1.0f < 100.0f) {
            final float sx = this.getX() + pos;
            final int rgb = Color.getHSBColor(pos / 100.0f, this.saturation, this.brightness).getRGB();
            RenderHelper2.drawRectColor(sx, this.getY() + 1.0f, 1.0, 5.0, rgb);
            // while dragging, take the hue of the column under the cursor
            if (mouseX == sx && this.dragging) {
                this.listener.setValue(rgb);
                this.hue = pos / 100.0f;
            }
            // Both sides are truncated to thousandths before comparing: hue 0.25 gives 250 and
            // matches pos 25, so hueX becomes 25, while a hue with no matching column leaves hueX
            // where it was.
            if (0.001 * Math.floor(pos / 100.0f * 1000.0) == 0.001 * Math.floor(this.hue * 1000.0)) {
                this.hueX = pos;
            }
            pos += 0.5f;
            if (flags != null) {
                break;
            }
        }
        // The marker is a 2-wide rectangle in a fixed dark colour, drawn after the strip so it
        // sits on top.
        RenderHelper2.drawRectColor(this.getX() + this.hueX, this.getY() + 1.0f, 2.0, 5.0, -14606047);
        Minecraft.getInstance().fontRenderer.drawString(this.getName7(), this.getX() + 105.0f, this.getY(), -1);
        super.render(mouseX, mouseY, partialTicks);
    }

    @Override
    public void onKeyTyped(final char typedChar, final int keyCode) {
        super.onKeyTyped(typedChar, keyCode);
        if (!this.hovered) {
            return;
        }
        // 200 = up arrow, 208 = down arrow; holding left shift (42) changes brightness instead of saturation
        switch (keyCode) {
            case 200: {
                if (Keyboard.isKeyDown(42)) {
                    // Each press moves the value by 0.01, and only if the result stays within 0 to
                    // 1, so saturation 0.995 cannot rise further.
                    if (this.brightness + 0.01 <= 1.0) {
                        this.brightness += 0.01;
                    }
                }
                else if (this.saturation + 0.01 <= 1.0) {
                    this.saturation += 0.01;
                }
                break;
            }
            case 208: {
                if (Keyboard.isKeyDown(42)) {
                    if (this.brightness - 0.01 >= 0.0) {
                        this.brightness -= 0.01;
                    }
                }
                else if (this.saturation - 0.01 >= 0.0) {
                    this.saturation -= 0.01;
                }
                break;
            }
            default:
                // Other keys return before the write-back below, leaving the setting untouched.
                return;
        }
        // Keys never change hue, but the stored colour is rebuilt from all three components.
        this.listener.setValue(Color.HSBtoRGB(this.hue, this.saturation, this.brightness));
    }

    @Override
    public void onClick(final int mouseX, final int mouseY, final int mouseButton) {
        super.onClick(mouseX, mouseY, mouseButton);
        // This is the same 90-by-5 box as the hover test in render, starting one unit below the
        // widget's y.
        final boolean within = RangeTest.isWithinBounds(mouseX, mouseY, this.getX(), this.getY() + 1.0f, 90.0, 5.0);
        if (mouseButton == 0) {
            if (within) {
                this.dragging = true;
                Minecraft.getInstance().getSoundHandler().playSound(FloatAnimation.create(new NamespacedId("gui.button.press"), 1.0F));
            }
        }
    }

    @Override
    public void onRelease(final int mouseX, final int mouseY, final int mouseButton) {
        super.onRelease(mouseX, mouseY, mouseButton);
        if (mouseButton == 0) {
            // Releasing the left button ends the drag wherever the cursor is, even outside the
            // strip.
            this.dragging = false;
        }
    }
}
