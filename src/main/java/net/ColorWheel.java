/*
 * Draws a circular hue and saturation picker with a vertical brightness bar, and writes the picked
 * color into one color setting. The dot's place is kept as offsetX and offsetY from the wheel
 * centre: its angle gives the hue, its distance over the radius of 40 gives the saturation, and
 * the brightness field gives the value. A press in applyOffset sets clicked or dragging, each draw
 * then reads the mouse and stores the new color, and applyPadding clears both flags.
 */
package net;

import com.mojang.realmsclient.gui.ChatFormatting;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public class ColorWheel extends Widget5 {
    private final ColorSetting colorSetting;
    private boolean dragging;
    private boolean clicked;
    private float progress, hue, saturation, originalBrightness, offsetX, offsetY, indicatorY, brightness;
    private boolean hovered;

    public ColorWheel(Frame frame, ColorSetting colorSetting, float x, float y, float width, float height, float baseHeight) {
        super(colorSetting.getKey(), x, y, width, height, baseHeight);

        this.colorSetting = colorSetting;
        float[] hsv = new float[3];
        // The offsets come from the setting's current color first, so the dot starts where that
        // color sits on the wheel.
        syncOffsetsFromColor();
        Color c = new Color(this.colorSetting.getValue());
        Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), hsv);
        hue = hsv[0];
        saturation = hsv[1];
        originalBrightness= hsv[2];

        // Brightness is rounded to two decimals, e.g. 0.8274 becomes 0.83, and the bar marker's
        // offset is clamped to -38.5..37.5.
        brightness = (float) MathUtil.round(originalBrightness, 2);

        indicatorY = MathHelper.clamp(getScale() - 55 - this.brightness * (getScale() - 12),
                -42.0f + 3.5f, 42.0f - 4.5f);

        progress = 0;
    }

    @Override
    public void refresh() {

        super.refresh();
    }

    @Override
    public void draw(int x, int y, ScaleCalculator scale) {
        super.draw(x, y, scale);
        Fonts.regular.drawString(ChatFormatting.GRAY + getLabel(), getRight(), getBottom() - 0.5f, 0xFF4e4f53);

        hovered = RangeTest.isWithinBounds(x, y, getRight() + 5, getBottom() + getScale() - 5, this.getWidth2() - 10, 4);

        //brightness colour
        RenderHelper2.drawRectColor(getRight() + getWidth2()/2 + 54.5f, getBottom() + 4.5, 3, getScale() - 9, 0xFF4e4f53);
        RenderHelper2.drawHorizontalGradient(getRight() + getWidth2()/2 + 55, getBottom() + 5, getRight() + getWidth2()/2 + 57, getBottom() + getScale() - 5, 0xFFFFFFFF, 0xFF000000);

        //brightness colour picker

        RenderHelper2.drawBorder(getRight() + getWidth2()/2 + 54, getBottom() + 43 + indicatorY, 4, 4,0.5,0xFFFFFFFF,0);




        // A press inside the wheel radius moves the dot to the mouse, measured from the wheel
        // centre, and takes the color there.
        boolean inBounds = isInsideCircle(getRight() + getWidth2()/2, getBottom() + getScale()/2, 40,  x, y);
        if (inBounds && clicked) {
            offsetX = (float) (x - (getRight() + getWidth2()/2));
            offsetY = (float) (y - (getBottom() + getScale()/2));
            colorSetting.setValue(getColorAt(x, y));
        }

        if (dragging) {
            // 0 at the top of the brightness bar, 1 at the bottom
            double normalizedMouseY = MathHelper.clamp((y - (getBottom() + 5)) / (getScale() - 10), 0.0, 1.0);
            // The marker offset is the mouse's distance from the middle of the bar, while
            // brightness uses the clamped fraction, so a drag above the bar gives brightness 1.
            indicatorY = (float) (y - (getBottom() + 5 + (getScale() - 10) / 2));

            indicatorY = MathHelper.clamp(indicatorY, -42.0f + 3.5f, 42.0f - 4.5f);

            brightness = (float) (1 - normalizedMouseY);
            colorSetting.setValue(getColorAt(x, y));
        }

        // A mismatch means the setting was changed elsewhere; the dot moves to that color's hue
        // and saturation, and the setting is rewritten with the current brightness, since the sync
        // step leaves brightness unchanged.
        if (colorSetting.getValue() != getColorAt((int) offsetX, (int) offsetY)) {
            syncOffsetsFromColor();
            colorSetting.setValue(getColorAt((int) offsetX, (int) offsetY));
        }

        GL11.glPushMatrix();
        RenderHelper2.drawCircleOutline(getRight() + getWidth2()/2, getBottom() + getScale()/2, 40, new Color(25, 25, 25).getRGB());


        RenderHelper2.drawHueRing(getRight() + getWidth2()/2, getBottom() + getScale()/2, 40,brightness);

        GL11.glPopMatrix();

        GL11.glPushMatrix();

        GL11.glEnable(GL11.GL_BLEND);

        RenderHelper2.drawFilledCircle(getRight() + getWidth2()/2 + offsetX - 4, getBottom() + getScale()/2 + offsetY - 4, 8, -1);
        RenderHelper2.drawFilledCircle(getRight() + getWidth2()/2 + offsetX - 3, getBottom() + getScale()/2 + offsetY - 3, 8 - 2, colorSetting.getValue());




        GL11.glPopMatrix();
    }

    @Override
    public void applyOffset(int x, int y, int i) {
        super.applyOffset(x, y, i);

        boolean insideBrightnessBar = RangeTest.isWithinBounds(x, y, getRight() + getWidth2()/2 + 55, getBottom() + 5, 2, getScale() - 10);

        boolean insideBigCircle = isInsideCircle(getRight() + getWidth2()/2, getBottom() + getScale()/2, 40,  x, y);
        // Only a press with i equal to 0 sets either flag; other values return before any state
        // changes.
        if (i != 0) {
            return;
        }

        if (insideBrightnessBar) {
            dragging = true;
        }

        if (insideBigCircle) {
            clicked = true;
        }
    }


    @Override
    public void applyPadding(int x, int y, int i) {
        super.applyPadding(x, y, i);
        if (dragging) dragging = false;
        if (clicked) clicked = false;
    }

    public ColorSetting getColorSetting() {
        return colorSetting;
    }

    /**
     * The result comes only from the stored offsets and brightness, not from the x and y
     * arguments; e.g. offsets (0, 20) give hue 0 and saturation 0.5.
     */
    private int getColorAt(int x, int y) {
        double distance = Math.hypot(offsetX, offsetY);
        float hue = getHue();
        float saturation = (float) (distance / 40);
        float brightness = this.brightness;

        return Color.getHSBColor(hue, saturation, brightness).getRGB();
    }

    private float getHue() {
        // Because offsetX is passed first, the angle is measured from the +Y axis: (40, 0) gives
        // 90 degrees and hue 0.25, and (-40, 0) gives -0.25, which Color's HSB conversion wraps by
        // its fractional part.
        double angle = Math.atan2(offsetX, offsetY);
        double degrees = Math.toDegrees(angle);
        degrees = degrees % 360.0D;
        return (float) degrees / 360.0F;
    }
    private boolean isInsideCircle(double cx, double cy, double radius,  double px, double py) {
        return (px - cx) * (px - cx) + (py - cy) * (py - cy) <= radius * radius;
    }

    // Places the picker dot on the wheel according to the setting's hue and saturation
    private void syncOffsetsFromColor() {
        float[] hsb = Color.RGBtoHSB(colorSetting.toColor().getRed(), colorSetting.toColor().getGreen(), colorSetting.toColor().getBlue(), null);
        float distance = hsb[1] * 40;
        float angle = hsb[0] * 360;
        // Dividing by sin(90°), which is 1, leaves offsetX = distance·sin(angle) and offsetY =
        // distance·cos(angle), the inverse of getHue; e.g. hue 0.25 with saturation 0.5 gives (20,
        // about 0).
        offsetX = (float) (distance * (Math.sin(Math.toRadians(angle))/ Math.sin(Math.toRadians(90))));
        offsetY = (float) (distance * (Math.sin(Math.toRadians(90 - angle))/ Math.sin(Math.toRadians(90))));
    }

    public float getWidth2(){
        return 137.0F;
    }
}
