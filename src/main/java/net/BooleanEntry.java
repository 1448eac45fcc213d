package net;

import com.mojang.realmsclient.gui.ChatFormatting;

/**
 * A row of a module's frame in the click GUI (Frame) for a boolean setting: its name and a switch that a left
 * click turns on or off.
 */
public class BooleanEntry extends Widget5 {
    private ConfigOption setting;
    private Frame panel;

    public BooleanEntry(Frame panel, ConfigOption setting, float x, float y, float width, float height, float baseHeight) {
        super(setting.getKey(), x, y, width, height, baseHeight);
        this.setting = setting;
        this.panel = panel;
    }

    @Override
    public void draw(int mouseX, int mouseY, ScaleCalculator scale) {
        super.draw(mouseX, mouseY, scale);
        Fonts.regular.drawString(ChatFormatting.GRAY + this.getLabel(), this.getRight(), this.getBottom() + 4.0F, 0xFF4E4F53);
        boolean on = this.setting.isEnabled();
        RenderHelper2.drawCornerRoundedRect(this.getRight() + 120.0F, this.getBottom() + 2.0F, 16.0D, 8.0D, 4.0D, on ? 0xFF7289DA : 0xFF4F545C);
        RenderHelper2.drawCornerRoundedRect(this.getRight() + (on ? 128.0F : 120.0F), this.getBottom() + 2.0F, 8.0D, 8.0D, 4.0D, 0xFFFFFFFF);
    }

    @Override
    public void applyOffset(int mouseX, int mouseY, int button) {
        super.applyOffset(mouseX, mouseY, button);
        if (button == 0 && RangeTest.isWithinBounds(mouseX, mouseY, this.getRight(), this.getBottom(), 140.0D, 12.0D)) {
            this.setting.toggle();
        }
    }

    public ConfigOption getSetting() {
        return this.setting;
    }

    public Frame getPanel() {
        return this.panel;
    }
}
