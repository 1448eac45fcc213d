package net;

import java.awt.Color;

import org.apache.commons.lang3.StringUtils;

/**
 * A row of a module's settings in the dropdown click GUI (ExpandablePanel) for a mode setting: its name and the
 * chosen mode; a left click chooses the next mode, a right click the one before.
 */
public class EnumSelectorWidget extends MovableBody {
    private final EnumSetting setting;

    public EnumSelectorWidget(EnumSetting setting, float x, float y, float offsetX, float offsetY, float width, float height) {
        super(setting.getKey(), x, y, offsetX, offsetY, width, height);
        this.setting = setting;
    }

    @Override
    public void update(final int mouseX, final int mouseY, final float partialTicks) {
        super.update(mouseX, mouseY, partialTicks);
        final float x = this.getTargetX();
        final float y = this.getTargetY();
        final float height = this.getRotVecY();
        RenderHelper2.drawRectColor(x, y, this.getWidth(), height, new Color(35, 35, 35).getRGB());
        final String mode = StringUtils.capitalize(this.setting.getValue().toString().toLowerCase());
        final float textY = y + height / 2.0F - Fonts.DEFAULT.getHeight() / 2.0F;
        Fonts.DEFAULT.drawString(this.getName(), x + 5.0F, textY, -1);
        Fonts.DEFAULT.drawString(mode, x + this.getWidth() - 5.0F - Fonts.DEFAULT.getStringWidth(mode), textY, new Color(167, 167, 161).getRGB());
    }

    @Override
    public void onMouseClick(final int mouseX, final int mouseY, final int button) {
        super.onMouseClick(mouseX, mouseY, button);
        if (RangeTest.isWithinBounds(mouseX, mouseY, this.getTargetX(), this.getTargetY(), this.getWidth(), this.getRotVecY())) {
            if (button == 0) {
                this.setting.next();
            } else if (button == 1) {
                this.setting.previous();
            }
        }
    }

    public EnumSetting getSetting() {
        return this.setting;
    }
}
