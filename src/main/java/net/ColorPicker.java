/*
 * Edits a ColorSetting's packed RGB value through a panel that update redraws each frame: a strip
 * of hue rows, a gradient box tinted by the current hue, and a third strip whose marker tracks
 * brightness. Hue, saturation and brightness are seeded from the owner's value on construction and
 * on reset. onMouseClick sets drag flags, update reads them to write new colours back to the
 * owner, and onMouseDrag clears them. Arrow keys nudge saturation or brightness while the pressed
 * region is hit. Whenever SettingSlider.getText() is non-null, each handler takes a separate,
 * shorter branch.
 */
package net;

import java.awt.Color;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class ColorPicker extends MovableBody
{
    /**
     * Read on construction and reset, and rewritten on every edit.
     */
    private final ColorSetting owner;

    /**
     * Despite the name, this flag lets the hue loop in update take hue from the cursor row, while
     * draggingHue drives saturation and brightness from the gradient box.
     */
    private boolean draggingSaturation;
    private boolean draggingHue;
    private boolean draggingAlpha;

    /**
     * Row offset in the hue strip whose hue matches the stored hue to three decimals; the white
     * hue marker is drawn there.
     */
    private float huePosition;

    private float hue;
    private float saturation;
    private float brightness;
    /**
     * Position of the third strip's marker, derived from brightness or from the cursor while
     * dragging, and never above getTargetX() + 12.5.
     */
    private float alphaMarkerY;
    /**
     * Recomputed each frame from the cursor; onKeyTyped ignores arrow keys while it is false.
     */
    private boolean pressed;

    /**
     * Looked up in the module manager every frame to get the panel's background colour.
     */
    private static final String MODULE_NAME;

    static {
        // Each char is XORed with 67 ^ key, where key cycles through seven fixed values by
        // position, so index 7 reuses the key of index 0.
        final char[] chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 7) {
                case 0:
                    key = 74;
                    break;
                case 1:
                    key = 74;
                    break;
                case 2:
                    key = 110;
                    break;
                case 3:
                    key = 10;
                    break;
                case 4:
                    key = 22;
                    break;
                case 5:
                    key = 108;
                    break;
                default:
                    key = 62;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (67 ^ key));
        }
        MODULE_NAME = new String(chars).intern();
    }

    /**
     * Converts the owner's RGB to HSB floats in 0..1 so the markers start at the current colour;
     * new Color(int) treats the value as opaque, so any alpha is ignored here.
     */
    public ColorPicker(final ColorSetting owner, final float mouseButton, final float mouseX, final float mouseY, final float type, final float wheel, final float renderPartialTicks) {
        super(owner.getKey(), mouseButton, mouseX, mouseY, type, wheel, renderPartialTicks);
        this.owner = owner;
        
        final float[] hsb = new float[3];
        final Color color = new Color(owner.getValue());
        Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), hsb);
        this.hue = hsb[0];
        this.saturation = hsb[1];
        this.brightness = hsb[2];
    }
    
    @Override
    public void reset() {
        final float[] hsb = new float[3];
        final Color color = new Color(owner.getValue());
        Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), hsb);
        this.hue = hsb[0];
        this.saturation = hsb[1];
        this.brightness = hsb[2];
    }
    
    @Override
    public void move(final float offsetX, final float offsetY) {
        super.move(offsetX, offsetY);
    }
    
    @Override
    public void update(final int x, final int y, final float renderPartialTicks) {
        this.setScale(100.0f);
        // Sampled once before super.update; every later step of this frame branches on this one
        // value.
        final boolean flagged = SettingSlider.getText() != null;
        super.update(x, y, renderPartialTicks);
        final SliderModule sliderModule = (SliderModule)ModClient.INSTANCE.getModuleManager().getModule(MODULE_NAME);
        RenderHelper2.drawRectColor((double) this.getTargetY(), (double) this.getTargetX(), (double) this.getWidth(), (double) this.getRotVecY(), sliderModule.getColor());
        Fonts.regular.drawString(this.getName(), (double) (this.getTargetY() + 5.0f), (double) (this.getTargetX() + 3.0f), -1);
        
        RenderHelper2.drawBorder(this.getTargetY() + 105.0f, this.getTargetX() + 12.5f, 15.0, 15.0, 0.5, new Color(25, 25, 25).getRGB(), owner.getValue());
        RenderHelper2.drawRectColor(this.getTargetY() + this.getRotVecY() - 15.5f, this.getTargetX() + 12, 5.0, this.getRotVecY() - 25, new Color(25, 25, 25).getRGB());
        Keyboard.enableRepeatEvents(false);
        pressed = RangeTest.isWithinBounds(x, y, this.getTargetY(), this.getTargetX() + 12, this.getWidth() - 70, 4.0);
       
        // Walks one row per offset from 0 up to getRotVecY() - 26, colouring each row with hue
        // offset / (getRotVecY() - 26); for a value of 126 that is 100 rows with hues 0.00, 0.01 …
        // 0.99.
        float offset = 0.0f;
        int hueColor;
        while (true) {
            if (offset < this.getRotVecY() - 26) {
                int currentColor = Color.getHSBColor(offset / (this.getRotVecY() - 26), 1.0f, 1.0f).getRGB();
                RenderHelper2.drawRectColor(this.getTargetY() + this.getRotVecY() - 15, this.getTargetX() + offset + 12.5f, 4.0, 1.0, currentColor);
                final float rowY = (int) (this.getTargetX() + 12.0f) + offset;
                if (flagged) {
                    // the alternative flow leaves the loop with the comparison result
                    hueColor = y > rowY ? 1 : y == rowY ? 0 : -1;
                    break;
                }
                // Hue follows the cursor only when y equals a row coordinate exactly; rowY is a
                // whole pixel plus an integer offset.
                if (y == rowY && draggingSaturation) hue = (float)(offset / (this.getRotVecY() - 26));

                // Flooring both sides to thousandths finds the stored hue's row: with 100 rows,
                // hue 0.25 matches offset 25, where both sides floor to 250. If several rows
                // match, the last one wins; if none match, huePosition keeps its old value.
                if (0.001 * Math.floor(offset / (this.getRotVecY() - 26) * 1000.0) == 0.001 * Math.floor(hue * 1000.0)) {
                    huePosition = offset;
                }
                offset++;
                continue;
            }
            // Hue marker
            RenderHelper2.drawRectColor(this.getTargetY() + this.getRotVecY() - 15.5f, this.getTargetX() + 12.5f + huePosition, 5.0, 1.0, -1);
            // The box's hue corner is always fully saturated and bright, whatever the current
            // saturation and brightness.
            hueColor = Color.HSBtoRGB(hue, 1, 1);
            break;
        }
         
        // With saturation 0 and brightness 1 this corner is white for any hue, and the two
        // brightness-0 corners are black for any hue.
        final int hueColor2  = Color.HSBtoRGB(hue, 0, 1);
        final int bottomRight = Color.HSBtoRGB(hue, 0.0f, 0.0f);
        final int hueColor3  = Color.HSBtoRGB(hue,0, 0);
        
        RenderHelper2.drawRectColor(this.getTargetY() + 4.5, this.getTargetX() + 12.5f, this.getRotVecY() - 3.0f - 21, this.getRotVecY() - 26, new Color(25, 25, 25).getRGB());
        RenderHelper2.drawGradientBox((double) (this.getTargetY() + 5.0f), (double) (this.getTargetX() + 13.0f), (double) (this.getTargetY() - 17.0f + this.getRotVecY() - 3.0f), (double) (this.getTargetX() - 11.0f + this.getRotVecY() - 3.0f), hueColor, bottomRight, hueColor3, hueColor2);
        
        boolean dragging = draggingHue;
        if (!flagged) {
            if (draggingHue) {
                // Cursor x across the box, divided by the box size getRotVecY() - 25 and clamped
                // to 0..1, becomes saturation; cursor y becomes 1 - brightness. Only the owner's
                // value changes, not the saturation and brightness fields.
                final double s = MathHelper.clamp((x - this.getTargetY()) / (this.getRotVecY() - 25), 0.0, 1.0);
                final double v = MathHelper.clamp((y - this.getTargetX() + 30 - this.getRotVecY() / 2) / (this.getRotVecY() - 25), 0.0, 1.0);
                owner.setValue(Color.HSBtoRGB(hue, (float) s, 1.0f - (float) v));
            }

            // 3008 is GL_ALPHA_TEST, which is turned off before drawing the gradient that fades to
            // colour 0.
            GL11.glDisable(3008);
            RenderHelper2.drawRectColor(this.getTargetY() + this.getRotVecY() - 5.5f, this.getTargetX() + 12, 5.0, this.getRotVecY() - 25, new Color(25, 25, 25).getRGB());
            RenderHelper2.drawHorizontalGradient((double) (this.getTargetY() + this.getRotVecY() - 5.0f), (double) (this.getTargetX() + 12.5f), (double) (this.getTargetY() + this.getRotVecY() - 5.0f + 4.0f), (double) (this.getTargetX() + 12.0f + this.getRotVecY() - 25), new Color(owner.getValue()).getRGB(), 0);
            // Brightness 1 puts the marker at getTargetX() + 12.5 and brightness 0 puts it
            // getRotVecY() - 27 lower, for example 99 pixels lower when the value is 126.
            this.alphaMarkerY = Math.max(this.getTargetX() + 12.5f + (this.getRotVecY() - 27) * -brightness + this.getRotVecY() - 27, this.getTargetX() + 12.5f);
            RenderHelper2.drawRectColor(this.getTargetY() + this.getRotVecY() - 5.5f, this.alphaMarkerY, 5.0, 1.0, -1);
            // Outside the flagged branch, the third strip's flag replaces draggingHue as the
            // trigger for the block below.
            dragging = draggingAlpha;
        }
   
        if (dragging) {
            // Cursor y is measured from the strip's top, scaled, clamped and inverted, so the top
            // gives 1.0 and the bottom 0.0.
            final double opacity = 1.0 - MathHelper.clamp((y - this.getTargetX() - 13.5F) / (this.getRotVecY() - 25), 0.0, 1.0);
            this.alphaMarkerY = Math.max((float) (this.getTargetX() + 12.5f + (this.getRotVecY() - 27) * -opacity) + getRotVecY() - 27, this.getTargetX() + 12.5f);

            Color color = owner.toColor();
            // The value becomes the colour's alpha and also the brightness field, so the next
            // frame's marker and later arrow-key steps start from it.
            color = new Color(color.getRed() / 255.0f, color.getGreen() / 255.0f, color.getBlue() / 255.0f, (float) opacity);
            brightness = (float) opacity;
            owner.setValue(color.getRGB());
        }
    }

    @Override
    public void onKeyTyped(final char character, final int keyCode){
        final boolean flagged = SettingSlider.getText() != null;
        super.onKeyTyped(character, keyCode);
        
        if (flagged) {
            if (!pressed) this.saturation = (float) (this.saturation + 0.01);
            owner.setValue(Color.HSBtoRGB(hue, saturation, brightness));
            Keyboard.isKeyDown(42);
            this.saturation = (float) (this.saturation - 0.01);
            owner.setValue(Color.HSBtoRGB(hue, saturation, brightness));
            return;
        }

        if (!pressed) {
            return;
        }

        switch (keyCode) {
            case 200: {
                if (Keyboard.isKeyDown(42)) {
                    if (this.brightness + 0.01 <= 1.0) this.brightness = (float) (this.brightness + 0.01);
                } else if (saturation + 0.01 <= 1.0) {
                    this.saturation = (float) (this.saturation + 0.01);
                }
                break;
            }
            case 208: {
                if (Keyboard.isKeyDown(42)) {
                    if (brightness - 0.01 >= 0.0) this.brightness = (float) (this.brightness - 0.01);
                } else if (saturation - 0.01 >= 0.0) {
                    this.saturation = (float) (this.saturation - 0.01);
                }
                break;
            }
            default:
                return;
        }

        owner.setValue(Color.HSBtoRGB(hue, saturation, brightness));
    }

    @Override
    public void onMouseClick(final int mouseX, final int mouseY, final int mouseButton) {
        super.onMouseClick(mouseX, mouseY, mouseButton);
        final boolean flagged = SettingSlider.getText() != null;
        final boolean withinSpectrumSaturationRange = RangeTest.isWithinBounds(mouseX, mouseY, this.getTargetY() + this.getRotVecY() - 15.5f, this.getTargetX() + 12, 5.0, this.getRotVecY() - 25);
        final boolean withinHueRange = RangeTest.isWithinBounds(mouseX, mouseY, this.getTargetY(), this.getTargetX() + 12, this.getRotVecY() - 25, this.getRotVecY() - 25);
        final boolean withinAlphaRange = RangeTest.isWithinBounds(mouseX, mouseY, this.getTargetY() + this.getRotVecY() - 5.5f, this.getTargetX() + 12, 5.0, this.getRotVecY() - 25);

        if (flagged) {
            if (mouseButton != 0) draggingAlpha = true;
            return;
        }

        if (mouseButton != 0) {
            return;
        }

        if (withinSpectrumSaturationRange)  draggingSaturation = true; 
        if (withinHueRange)  draggingHue = true;
        if (withinAlphaRange) draggingAlpha = true;
    }

    @Override
    public void onMouseDrag(final int mouseX, final int mouseY, final int clickedMouseButton) {
        final boolean flagged = SettingSlider.getText() != null;
        super.onMouseDrag(mouseX, mouseY, clickedMouseButton);

        if (flagged) {
            if (draggingSaturation) draggingAlpha = false;
            return;
        }

        if (draggingSaturation) {
            draggingSaturation = false;
        }

        if (draggingHue) {
            draggingHue = false;
        }

        if (draggingAlpha) {
            draggingAlpha = false;
        }
    }

    public ColorSetting getOwner() {
        return owner;
    }
}
