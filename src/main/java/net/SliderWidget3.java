/*
 * Horizontal 150x20 slider that stores its position as a fraction and maps it linearly onto a
 * float range. Pressing the mouse on it jumps the knob to the cursor and starts dragging; each
 * draw while dragging re-reads the cursor, and release stops tracking. Every position change
 * rebuilds the label, and each change except updateSliderValue with call false reports the mapped
 * value to the listener along with the button id.
 */
package net;

public class SliderWidget3 extends Button {
    /**
     * Fraction of the range; the mouse paths clamp it to 0..1, but updateSliderValue and
     * setSliderValue store whatever they are given.
     */
    private float sliderValue = 1.0F;
    public boolean dragging;
    private String label;
    private final float minValue;
    private final float maxValue;
    private final SettingSetter listener;
    private Formatter labelFormatter;
    /**
     * Text placed between the translated label and the value when no formatter is given; it is
     * built once per class load by XOR-ing each character with a key that cycles every seven
     * positions.
     */
    private static final String suffix;

    static {
        char[] chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 7) {
                case 0:
                    key = 3;
                    break;
                case 1:
                    key = 3;
                    break;
                case 2:
                    key = 93;
                    break;
                case 3:
                    key = 8;
                    break;
                case 4:
                    key = 12;
                    break;
                case 5:
                    key = 112;
                    break;
                default:
                    key = 37;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (110 ^ key));
        }
        suffix = new String(chars).intern();
    }
    
    public SliderWidget3(SettingSetter listener, int buttonId, int x, int y, String label, float minValue, float maxValue, float initialValue, Formatter f) {
        super(buttonId, x, y, 150, 20, "");
        this.label = label;
        this.minValue = minValue;
        this.maxValue = maxValue;
        // Maps the start value to a fraction, e.g. range 0..10 with 5 gives 0.5; equal min and max
        // divide by zero in float, giving NaN or infinity rather than an exception.
        this.sliderValue = (initialValue - minValue) / (maxValue - minValue);
        this.labelFormatter = f;
        this.listener = listener;
        this.displayString = this.buildLabel();
    }

    public float getValue() {
            // Linear inverse of the constructor's mapping, e.g. 0 + (10 - 0) * 0.5 = 5.
            return this.minValue + (this.maxValue - this.minValue) * this.sliderValue;
    }

    public void updateSliderValue(float value, boolean call) {
    	 this.sliderValue = (value - this.minValue) / (this.maxValue - this.minValue);
    	 this.displayString = this.buildLabel();
         // With call false, the knob and label move but the listener is not notified.
         if (call) {
     		this.listener.setFloat(super.id, this.getValue());
         	}
    }
    
    public float getSliderValue() {
    	return this.sliderValue;
    }
    
    private String buildLabel()
    {
        // A formatter, when present, receives the id, the translated label and the value, and
        // fully controls the text.
        return this.labelFormatter == null ? Localization2.translate(this.label) + SliderWidget3.suffix + this.getValue() : this.labelFormatter.format(super.id, Localization2.translate(this.label), this.getValue());
    }

    @Override
    protected int getHoverState(boolean mouseOver)
    {
        // Returns the same state whether or not the mouse is over the slider.
        return 0;
    }

    /**
     * Draws the slider knob, following the mouse while dragging.
     */
    @Override
    protected void drawForeground(Minecraft mc, int mouseX, int mouseY) {
        if (this.visible) {
        	
            if (this.dragging) {
                // Knob travel is width minus 8 because the knob is 8 pixels wide, e.g. xPosition
                // 0, width 150 and mouseX 79 give (79 - 4) / 142 ≈ 0.53.
                this.sliderValue = (float)(mouseX - (this.xPosition + 4)) / (float)(this.width - 8);
                if (this.sliderValue < 0.0F) {
                    this.sliderValue = 0.0F;
                }

                if (this.sliderValue > 1.0F) {
                    this.sliderValue = 1.0F;
                }
                this.displayString = this.buildLabel();
    			// The listener is called on every frame while dragging, not only on release.
    			this.listener.setFloat(super.id, this.getValue());
            }
            GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
            // The 8-pixel knob is drawn as two 4-pixel halves, taken from texture columns 0 and
            // 196 of row 66.
            this.drawTexturedModalRect(this.xPosition + (int)(this.sliderValue * (float)(this.width - 8)), this.yPosition, 0, 66, 4, 20);
            this.drawTexturedModalRect(this.xPosition + (int)(this.sliderValue * (float)(this.width - 8)) + 4, this.yPosition, 196, 66, 4, 20);
        }
    }

    public void setSliderValue(float f) {
    	// Takes a fraction, not a range value, and the listener is always notified.
    	this.sliderValue = f;
    	this.displayString = this.buildLabel();
		this.listener.setFloat(super.id, this.getValue());
    }

    /**
     * Returns true if the mouse has been pressed on this control.
     */
    @Override
    public boolean mousePressed(Minecraft mc, int mouseX, int mouseY) {
        if (super.mousePressed(mc, mouseX, mouseY)) {
            // Same cursor-to-fraction mapping and clamping as the drag path in drawForeground.
            this.sliderValue = (float)(mouseX - (this.xPosition + 4)) / (float)(this.width - 8);
            if (this.sliderValue < 0.0F) {
                this.sliderValue = 0.0F;
            }

            if (this.sliderValue > 1.0F) {
                this.sliderValue = 1.0F;
            }
            this.displayString = this.buildLabel();
			this.listener.setFloat(super.id, this.getValue());
            // Keeps drawForeground tracking the cursor until onRelease clears it.
            this.dragging = true;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Fired when the mouse button is released.
     */
    @Override
    public void onRelease(int mouseX, int mouseY) {
        this.dragging = false;
    }
    
}
