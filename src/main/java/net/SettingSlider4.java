package net;

import java.awt.Color;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class SettingSlider4 extends TextComponent
{
    private NumberSetting setting;
    private boolean dragging;
    
    public SettingSlider4(NumberSetting setting, float posX, float posY, float scaleX, float scaleY, float width, float height) {
        super(setting.getName(), posX, posY, scaleX, scaleY, width, height);
        this.setting = setting;
    }
    
    @Override
    public void setPosition(float posX, float posY) {
        super.setPosition(posX, posY);
    }
    
    @Override
    public void onDrag(int mouseX, int mouseY, float partialTicks) {
        RangeSlider.getToken();
        super.onDrag(mouseX, mouseY, partialTicks);
        final float sliderPos = MathHelper.floor((double)((this.setting.getRawValue().floatValue() - this.setting.getMinimum().floatValue()) / (this.setting.getMaximum().floatValue() - this.setting.getMinimum().floatValue()) * (this.getScaleX() - Fonts.labelFont.getStringWidth(this.getText()) - 10.0f)));
        Fonts.labelFont.drawString(this.getText(), (double)this.getPosX(), (double)(this.getPosY() + 3.0f), new Color(229, 229, 223, 255).getRGB());
        RenderHelper2.drawCornerRoundedRect(this.getPosX() + Fonts.labelFont.getStringWidth(this.getText()) + 4.0f, this.getPosY() + 5.0f, this.getScaleX() - Fonts.labelFont.getStringWidth(this.getText()) - 10.0f, 2.0, 0.0, new Color(25, 25, 25, 255).getRGB());
        RenderHelper2.drawCornerRoundedRect(this.getPosX() + Fonts.labelFont.getStringWidth(this.getText()) + 4.0f, this.getPosY() + 5.0f, sliderPos, 2.0, 0.0, new Color(-15305263).getRGB());
        RenderHelper2.drawFilledCircle(this.getPosX() + Fonts.labelFont.getStringWidth(this.getText()) + sliderPos + 4.0f, this.getPosY() + 4.0f, 4.0f, new Color(-15305263).getRGB());
        Fonts.valueFont.drawString(String.valueOf(this.setting.getRawValue()), (double)(this.getPosX() + Fonts.labelFont.getStringWidth(this.getText()) + sliderPos + 6.0f - Fonts.valueFont.getStringWidth(String.valueOf(this.setting.getRawValue())) / 2.0f), (double)(this.getPosY() + 12.0f), new Color(229, 229, 223, 255).getRGB());
        if (this.dragging) {
            if (this.setting.getRawValue() instanceof Double) {
                this.setting.setValue(this.roundToStep((mouseX - (this.getPosX() + Fonts.labelFont.getStringWidth(this.getText()) + 4.0f)) * (this.setting.getMaximum().doubleValue() - this.setting.getMinimum().doubleValue()) / (this.getScaleX() - Fonts.labelFont.getStringWidth(this.getText()) - 10.0f) + this.setting.getMinimum().doubleValue(), 2));
            }
            if (this.setting.getRawValue() instanceof Float) {
                this.setting.setValue((float)this.roundToStep((mouseX - (this.getPosX() + Fonts.labelFont.getStringWidth(this.getText()) + 4.0f)) * (this.setting.getMaximum().floatValue() - this.setting.getMinimum().floatValue()) / (this.getScaleX() - Fonts.labelFont.getStringWidth(this.getText()) - 10.0f) + this.setting.getMinimum().floatValue(), 2));
            }
            if (this.setting.getRawValue() instanceof Long) {
                this.setting.setValue((long)this.roundToStep((mouseX - (this.getPosX() + Fonts.labelFont.getStringWidth(this.getText()) + 4.0f)) * (this.setting.getMaximum().longValue() - this.setting.getMinimum().longValue()) / (this.getScaleX() - Fonts.labelFont.getStringWidth(this.getText()) - 10.0f) + this.setting.getMinimum().longValue(), 2));
            }
            if (this.setting.getRawValue() instanceof Integer) {
                this.setting.setValue((int)this.roundToStep((mouseX - (this.getPosX() + Fonts.labelFont.getStringWidth(this.getText()) + 4.0f)) * (this.setting.getMaximum().intValue() - this.setting.getMinimum().intValue()) / (this.getScaleX() - Fonts.labelFont.getStringWidth(this.getText()) - 10.0f) + this.setting.getMinimum().intValue(), 2));
            }
            if (this.setting.getRawValue() instanceof Short) {
                this.setting.setValue((short)this.roundToStep((mouseX - (this.getPosX() + Fonts.labelFont.getStringWidth(this.getText()) + 4.0f)) * (this.setting.getMaximum().shortValue() - this.setting.getMinimum().shortValue()) / (this.getScaleX() - Fonts.labelFont.getStringWidth(this.getText()) - 10.0f) + this.setting.getMinimum().shortValue(), 2));
            }
            if (this.setting.getRawValue() instanceof Byte) {
                this.setting.setValue((byte)this.roundToStep((mouseX - (this.getPosX() + Fonts.labelFont.getStringWidth(this.getText()) + 4.0f)) * (this.setting.getMaximum().byteValue() - this.setting.getMinimum().byteValue()) / (this.getScaleX() - Fonts.labelFont.getStringWidth(this.getText()) - 10.0f) + this.setting.getMinimum().byteValue(), 2));
            }
        }
    }
    
    @Override
    public void onClick(int mouseX, int mouseY, int button) {
        RangeSlider.getToken();
        super.onClick(mouseX, mouseY, button);
        final boolean inBounds = RangeTest.isWithinBounds(mouseX, mouseY, this.getPosX() + Fonts.altFont.getStringWidth(this.getText()) + 2.0f, this.getPosY() + 5.0f, this.getScaleX() - Fonts.labelFont.getStringWidth(this.getText()) - 8.0f, 2.0);
        if (button == 0 && inBounds) {
            this.dragging = true;
        }
    }
    
    @Override
    public void onRelease(int mouseX, int mouseY, int button) {
        RangeSlider.getToken();
        super.onRelease(mouseX, mouseY, button);
        if (button == 0 && this.dragging) {
            this.dragging = false;
        }
    }
    
    @Override
    public void onKeyTyped(char typedChar, int keyCode) {
        super.onKeyTyped(typedChar, keyCode);
    }
    
    private double roundToStep(final double value, final int places) {
        final double v = Math.round(value / this.setting.getIncrement().doubleValue()) * this.setting.getIncrement().doubleValue();
        if (places < 0) {
            throw new IllegalArgumentException();
        }
        BigDecimal bd = new BigDecimal(v);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }
    
    public NumberSetting getSetting() {
        return this.setting;
    }
}
