package net;

import java.awt.Color;

/**
 * A color setting's row in the keyboard menu's settings list (EntryListWidget): its name and a swatch of the color;
 * while it is the chosen row, Enter starts and ends its editing (as the number and mode rows do), and while it is
 * edited right and left turn the hue.
 */
public class ColorPicker4 extends HudElement {
    private static final float HUE_STEP = 0.05F;
    private final ColorSetting setting;
    private final EntryListWidget parent;
    private final Point2D offset = new Point2D(0.0D, 0.0D);

    public ColorPicker4(EntryListWidget parent, ColorSetting setting, float x, float y, float width, float height) {
        super(setting.getKey(), x, y, width, height);
        this.setting = setting;
        this.parent = parent;
        this.offset.setX(x - 18.0F);
    }

    @Override
    public void render(ScaleCalculator scale) {
        super.render(scale);
        this.offset.lerpTo(this.getX() + (this.parent.getSelected() == this.setting ? 5 : 2) - 20.0F, 0.0D, 14.0F / Minecraft.getDebugFPS());
        SettingsAccessor.setOverrideRange(this.getText(), (float) this.offset.getX(), this.getY() + 2.5F, -1);
        RenderHelper2.drawRectColor(this.getX() + this.getWidth() - 12.0F, this.getY() + 2.0F, 8.0D, 8.0D, this.setting.toColor().getRGB());
    }

    @Override
    public void onKey(int keyCode) {
        super.onKey(keyCode);
        ModeMenu menu = this.parent.getScreen().getSelected();
        if (this.parent.getSelected() == this.setting && keyCode == 28) {
            menu.setNeedsLayout(!menu.isNeedsLayout());
        }
        if (this.parent.getSelected() != this.setting || !menu.isNeedsLayout() || (keyCode != 205 && keyCode != 203)) {
            return;
        }
        Color color = this.setting.toColor();
        float[] hsb = Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), null);
        float hue = hsb[0] + (keyCode == 205 ? HUE_STEP : -HUE_STEP);
        this.setting.setValue(Color.HSBtoRGB(hue - (float) Math.floor(hue), hsb[1], hsb[2]));
    }

    public ColorSetting getSetting() {
        return this.setting;
    }
}
