/*
 * Checkbox-style row for a config option: a 10 by 10 box at the widget position with the option
 * key drawn beside it, shaded on hover and ticked when the option matches its default. A click
 * toggles the option and saves the whole config at once.
 */
package net;

import java.awt.Color;

public class ColorIndicator extends Widget3 {

    private ConfigOption module;

    public ColorIndicator(ConfigOption module, float x, float y) {
        super(module.getKey(), x, y);
        this.module = module;
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks) {
        int[] flags = ChatInputWidget.getFlags();
        // The hit area is the 10 by 10 square only, not the label.
        final boolean flag = RangeTest.isWithinBounds(mouseX, mouseY, getX(), getY(), 10, 10);
        final int fillColor;
        if (flags != null) fillColor = flag ? 1 : 0;
        else fillColor = flag ? new Color(0xFF555555).getRGB() : new Color(0xFF444444).getRGB();
        RenderHelper2.drawBorder(getX(), getY() - .5, 10, 10, .5, new Color(150, 150, 150, 255).getRGB(), fillColor);
        Minecraft.getInstance().fontRenderer.drawString(module.getKey(), getX() + 15, getY() + 1, -1);
        if (flags == null && module.matchesDefault())
            RenderHelper2.drawCheckMarkLines(getX() + 5, getY() - 2, 10, new Color(255, 255, 255, 255).getRGB());
        super.render(mouseX, mouseY, partialTicks);
    }

    @Override
    public void onClick(int mouseX, int mouseY, int mouseButton) {
        int[] flags = ChatInputWidget.getFlags();
        super.onClick(mouseX, mouseY, mouseButton);
        final boolean hovered = RangeTest.isWithinBounds(mouseX, mouseY, getX(), getY(), 10, 10);
        // With no flags set, only a left click (button 0) inside the box toggles the option.
        if (flags == null ? hovered && mouseButton == 0 : !hovered) {
            module.toggle();
            // Saves after every toggle so the change persists immediately.
            ModClient.INSTANCE.getConfigManager().save();
        }
    }
}
