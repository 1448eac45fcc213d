package net;

/**
 * Slider of a number setting in a ContainerPanel: a bar filled to the value between the setting's minimum and
 * maximum; dragging it sets the value in steps of the setting's increment.
 */
public class NumberSlider2 extends Widget {
    private final NumberSetting setting;
    private boolean dragging;

    public NumberSlider2(NumberSetting setting, float initialX, float initialY, float x, float y, float width, float height) {
        super(setting.getKey(), initialX, initialY, x, y, width, height);
        this.setting = setting;
    }

    @Override
    public void draw(int mouseX, int mouseY, float partialTicks) {
        super.draw(mouseX, mouseY, partialTicks);
        float minimum = this.setting.getMinimum().floatValue();
        float maximum = this.setting.getMaximum().floatValue();
        float barWidth = this.getInitialWidth() - 4.0F;
        if (this.dragging) {
            float fraction = Math.min(1.0F, Math.max(0.0F, (mouseX - (this.getRight() + 2.0F)) / barWidth));
            double increment = this.setting.getIncrement().doubleValue();
            double value = minimum + fraction * (maximum - minimum);
            if (increment > 0.0D) {
                value = Math.round(value / increment) * increment;
            }
            this.setting.setText(String.valueOf(value));
        }
        float filled = (this.setting.getValue().floatValue() - minimum) / (maximum - minimum) * barWidth;
        RenderHelper2.drawRectColor(this.getRight() + 2.0F, this.getBottom() + this.getInitialHeight() - 4.0F, barWidth, 2.0D, -15460588);
        RenderHelper2.drawRectColor(this.getRight() + 2.0F, this.getBottom() + this.getInitialHeight() - 4.0F, filled, 2.0D, Compass.getColorForMode());
        Minecraft.getInstance().fontRenderer.drawString(this.getName() + " " + this.setting.getValue(), this.getRight() + 5.0F, this.getBottom() + 3.0F, -1);
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        if (mouseButton == 0 && RangeTest.isWithinBounds(mouseX, mouseY, this.getRight(), this.getBottom(), this.getInitialWidth(), this.getInitialHeight())) {
            this.dragging = true;
        }
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int state) {
        super.mouseReleased(mouseX, mouseY, state);
        this.dragging = false;
    }

    public NumberSetting getSetting() {
        return this.setting;
    }
}
