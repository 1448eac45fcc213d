package net;

import java.awt.Color;

/**
 * A row of a module's settings in the dropdown click GUI (ExpandablePanel) for a boolean setting: its name, and a box
 * filled in the click GUI's color while it is on; a left click turns it on or off.
 */
public class ToggleWidget extends MovableBody {
    private final ConfigOption setting;

    public ToggleWidget(ConfigOption setting, float x, float y, float offsetX, float offsetY, float width, float height) {
        super(setting.getKey(), x, y, offsetX, offsetY, width, height);
        this.setting = setting;
    }

    @Override
    public void update(final int mouseX, final int mouseY, final float partialTicks) {
        super.update(mouseX, mouseY, partialTicks);
        final SliderModule slider = ModClient.INSTANCE.getModuleManager().getModule(SliderModule.class);
        final float x = this.getTargetX();
        final float y = this.getTargetY();
        final float height = this.getRotVecY();
        RenderHelper2.drawRectColor(x, y, this.getWidth(), height, new Color(35, 35, 35).getRGB());
        Fonts.DEFAULT.drawString(this.getName(), x + 5.0F, y + height / 2.0F - Fonts.DEFAULT.getHeight() / 2.0F, -1);
        final int boxColor = this.setting.isEnabled() && slider != null ? slider.colorSetting.getValue() : new Color(25, 25, 25).getRGB();
        RenderHelper2.drawRectColor(x + this.getWidth() - 14.0F, y + height / 2.0F - 4.0F, 8.0D, 8.0D, boxColor);
    }

    @Override
    public void onMouseClick(final int mouseX, final int mouseY, final int button) {
        super.onMouseClick(mouseX, mouseY, button);
        if (button == 0 && RangeTest.isWithinBounds(mouseX, mouseY, this.getTargetX(), this.getTargetY(), this.getWidth(), this.getRotVecY())) {
            this.setting.toggle();
        }
    }

    public ConfigOption getSetting() {
        return this.setting;
    }
}
