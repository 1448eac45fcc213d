package net;

import java.awt.Color;

public class CheckBoxWidget extends TextComponent
{
	private ConfigOption checkbox;
    private Point2D position;
    
	public CheckBoxWidget(ConfigOption checkbox2, float posX, float posY, float scaleX, float scaleY, float width, float height) {
        super(checkbox2.getName(), posX, posY, scaleX, scaleY, width, height);
        this.position = new Point2D(0.0, 0.0);
        this.checkbox = checkbox2;
	}
	
    @Override
    public void setPosition(float posX, float posY) {
        super.setPosition(posX, posY);
    }
    
    @Override
    public void onDrag(int mouseX, int mouseY, float partialTicks) {
        super.onDrag(mouseX, mouseY, partialTicks);
        RangeSlider.getToken();
        Fonts.labelFont.drawString(this.getText(), (double)this.getPosX(), (double)(this.getPosY() + 3.0f), new Color(229, 229, 223, 255).getRGB());
        RenderHelper2.drawRectColor((double)(this.getPosX() + this.getScaleX() - 15.0f), (double)this.getPosY(), 10.0, 10.0, this.checkbox.matchesDefault() ? -15305263 : new Color(25, 25, 25, 255).getRGB());
        if (this.checkbox.matchesDefault()) {
            RenderHelper2.drawChevronDown(this.getPosX() + this.getScaleX() - 14.0f, this.getPosY() - 2.0f, 14, -1);
        }
    }
    
    @Override
    public void onClick(int mouseX, int mouseY, int button) {
        RangeSlider.getToken();
        super.onClick(mouseX, mouseY, button);
        final boolean inBounds = RangeTest.isWithinBounds(mouseX, mouseY, this.getPosX() + this.getScaleX() - 15.0f, this.getPosY(), 10.0, 10.0);
        if (button == 0 && inBounds) {
            this.checkbox.setEnabled(!this.checkbox.matchesDefault());
        }
    }
    
    @Override
    public void onRelease(int mouseX, int mouseY, int button) {
        super.onRelease(mouseX, mouseY, button);
    }
    
    @Override
    public void onKeyTyped(char typedChar, int keyCode) {
        super.onKeyTyped(typedChar, keyCode);
    }
    
    public ConfigOption getCheckbox() {
    	return checkbox;
    }
}
