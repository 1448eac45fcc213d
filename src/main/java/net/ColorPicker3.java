/*
 * Draws and edits a colour setting as a picker with a saturation and brightness square, a hue
 * strip and an alpha strip. onClick arms a drag flag per region under a left click, onRelease
 * clears them on left release, and onDrag renders everything each frame and, while a flag is
 * armed, writes the colour under the mouse into the setting. Hue, alpha and marker positions
 * persist in fields between frames.
 */
package net;

import java.awt.Color;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class ColorPicker3 extends TextComponent {
    private ColorSetting setting;
    private boolean draggingHue;
    private boolean draggingSaturation;
    private boolean draggingAlpha;
    private float huePos;
    private float hue;
    private float saturation;
    private float alpha;
    private float indicatorY;
    private boolean hovered;

    public ColorPicker3(ColorSetting setting, float x, float y, float size1, float size2, float x2, float y2) {
        super(setting.getKey(), x, y, size1, size2, x2, y2);
        this.setting = setting;
        float[] hsb = new float[3];
        Color color = new Color((setting.getValue()).intValue());
        // RGBtoHSB fills hsb with hue, saturation and brightness, each in 0 to 1; new Color(int)
        // treats the stored value as opaque, so its alpha bits play no part here.
        float[] f = Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), hsb);
        this.hue = f[0];
        this.saturation = f[1];
        this.alpha = f[2];
        this.huePos = 0.0F;
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
    }

    @Override
    public void onDrag(int mouseX, int mouseY, float partialTicks) {
        super.onDrag(mouseX, mouseY, partialTicks);
        Fonts.defaultFont.drawString(getText(), getPosX(), (getPosY() + 3.0F), (new Color(229, 229, 223, 255)).getRGB());
        RenderHelper2.drawRoundedGradientRect(getPosX() + 100.0F, getPosY() + 12.5F, 15.0D, 15.0D, 0.5D, (new Color(25, 25, 25)).getRGB(), setting.getValue().intValue());
        RenderHelper2.drawRectColor(getPosX() + getScaleY() - 20.5F, getPosY() + 12.0F, 5.0D, getScaleY() - 25.0F, (new Color(25, 25, 25)).getRGB());
        Keyboard.enableRepeatEvents(false);
        this.hovered = RangeTest.isWithinBounds(mouseX, mouseY, getPosX(), getPosY() + 12.0F, getScaleX() - 70.0F, 4.0D);
        // hue bar: one row per hue step; the marker sits on the row matching the current hue
        for (float i = 0.0F; i < getScaleY() - 26.0F; i++) {
            Color c = Color.getHSBColor(i / (getScaleY() - 26.0F), 1.0F, 1.0F);
            RenderHelper2.drawRectColor(getPosX() + getScaleY() - 20.0F, getPosY() + i + 12.5F, 4.0D, 1.0D, c.getRGB());
            // While dragging, only the row whose screen y equals the mouse y sets the hue, so a
            // mouse outside the strip leaves it unchanged.
            if (mouseY == (int)(getPosY() + 12.0F) + i && this.draggingHue)
                this.hue = i / (getScaleY() - 26.0F);
            // Hues are compared truncated to thousandths, so hue 0.25 puts the marker on row 25 of
            // 100; if no row matches, huePos keeps its previous value.
            if (Math.floor(i / (getScaleY() - 26.0F) * 1000.0D) * 0.001D == Math.floor(hue * 1000.0D) * 0.001D)
                huePos = i;
        }
        RenderHelper2.drawRectColor(getPosX() + getScaleY() - 20.5F, getPosY() + 12.5F + this.huePos, 5.0D, 1.0D, (new Color(255, 255, 255)).getRGB());
        int alphaColor = Color.HSBtoRGB(this.hue, 1.0F, 1.0F);
        int white = Color.HSBtoRGB(this.hue, 0.0F, 1.0F);
        int blackTrans = Color.HSBtoRGB(this.hue, 0.0F, 0.0F);
        int black0 = Color.HSBtoRGB(this.hue, 0.0F, 0.0F);
        RenderHelper2.drawRectColor(getPosX() - 0.5D, getPosY() + 12.5F, getScaleY() - 3.0F - 21.0F, getScaleY() - 26.0F, (new Color(25, 25, 25)).getRGB());
        RenderHelper2.drawGradientBox(getPosX(), (getPosY() + 13.0F), getPosX() - 22.0F + getScaleY() - 3.0F, (getPosY() - 11.0F + getScaleY() - 3.0F), alphaColor, blackTrans, black0, white);
        if (this.draggingSaturation) {
            // Saturation follows the horizontal offset over the square's width scaleY - 25, and
            // brightness is 1 minus the clamped vertical offset; with scaleY 125, a mouse 50
            // pixels right of posX gives saturation 0.5.
            double saturation = MathHelper.clamp((mouseX - getPosX()) / (getScaleY() - 25.0F), 0.0D, 1.0D);
            double multiplier = MathHelper.clamp((mouseY - getPosY() + 30.0F - getScaleY() / 2.0F) / (getScaleY() - 25.0F), 0.0D, 1.0D);
            this.setting.setValue(Integer.valueOf(Color.HSBtoRGB(this.hue, (float)saturation, 1.0F - (float)multiplier)));
        }
        // 3008 is GL_ALPHA_TEST; turning it off lets the transparent end of the alpha gradient
        // draw.
        GL11.glDisable(3008);
        RenderHelper2.drawRectColor(getPosX() + getScaleY() - 10.5F, getPosY() + 12.0F, 5.0D, getScaleY() - 25.0F, (new Color(25, 25, 25)).getRGB());
        RenderHelper2.drawHorizontalGradient(getPosX() + getScaleY() - 10.0F, getPosY() + 12.5F, getPosX() + getScaleY() - 10.0F + 4.0F, getPosY() + 12.0F + getScaleY() - 25.0F, this.setting.getValue().intValue(), 0);
        // The alpha marker sits (scaleY - 27) * (1 - alpha) below the strip top, never above it:
        // with scaleY 127 and alpha 0.25 it is 75 pixels down.
        this.indicatorY = Math.max(getPosY() + 12.5F + (getScaleY() - 27.0F) * -this.alpha + getScaleY() - 27.0F, getPosY() + 12.5F);
        RenderHelper2.drawRectColor(getPosX() + getScaleY() - 10.5F, this.indicatorY, 5.0D, 1.0D, (new Color(255, 255, 255)).getRGB());
        if (this.draggingAlpha) {
            // The top of the strip maps to alpha 1 and the bottom to 0, with the offset clamped so
            // dragging past either end keeps the limit.
            double alphaVal = 1.0D - MathHelper.clamp((mouseY - getPosY() - 13.5F) / (getScaleY() - 25.0F), 0.0D, 1.0D);
            this.indicatorY = Math.max((float)(getPosY() + 12.5F + (getScaleY() - 27.0F) * -alphaVal) + getScaleY() - 27.0F, getPosY() + 12.5F);
            Color col = setting.toColor();
            Color modifiedCol = new Color(col.getRed() / 255.0F, col.getGreen() / 255.0F, col.getBlue() / 255.0F, (float)alphaVal);
            this.alpha = (float)alphaVal;
            this.setting.setValue(Integer.valueOf(modifiedCol.getRGB()));
        }
    }

    @Override
   public void onClick(int mouseX, int mouseY, int type_) {
        super.onClick(mouseX, mouseY, type_);
        boolean insideColorrect = RangeTest.isWithinBounds(mouseX, mouseY, getPosX() + getScaleY() - 20.5F, getPosY() + 12.0F, 5.0D, getScaleY() - 25.0F);
        boolean insideSaturation = RangeTest.isWithinBounds(mouseX, mouseY, getPosX(), getPosY() + 12.0F, getScaleY() - 25.0F, getScaleY() - 25.0F);
        boolean insideAlpha = RangeTest.isWithinBounds(mouseX, mouseY, getPosX() + getScaleY() - 10.5F, getPosY() + 12.0F, 5.0D, getScaleY() - 25.0F);
        // Only button 0 arms drags, and each region is tested on its own, so the flags do not
        // depend on one another.
        if (type_ == 0) {
            if (insideColorrect)
                this.draggingHue = true;
            if (insideSaturation)
                this.draggingSaturation = true;
            if (insideAlpha)
                this.draggingAlpha = true;
        }
    }

    @Override
    public void onRelease(int mouseX, int mouseY, int state) {
        super.onRelease(mouseX, mouseY, state);
        if (state == 0) {
            if (this.draggingHue)
                this.draggingHue = false;
            if (this.draggingSaturation)
                this.draggingSaturation = false;
            if (this.draggingAlpha)
                this.draggingAlpha = false;
        }
    }

    @Override
    public void onKeyTyped(char c, int keyCode) {
        super.onKeyTyped(c, keyCode);
    }

    public ColorSetting getSetting() {
        return this.setting;
    }
}
