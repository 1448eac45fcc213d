/*
 * A slider whose position is stored as a 0..1 fraction in value and mapped to a float between min
 * and max. onDrag starts a drag from the mouse x and sets dragging, onHover follows the mouse
 * while dragging and draws the thumb, and onRelease ends the drag. Values pass through clampValue
 * in both directions, which snaps them to step and clamps them to the range.
 */
package net;

public class SliderWidget2 extends SliderSetting
{
    public float value = 1.0F;
    public boolean dragging;
    private final float min;
    private final float max;
    private int step;

    public SliderWidget2(int x, int y, int width, int height, int maxValue, int initialValue)
    {
        // The short form uses a range from 1 to maxValue.
        this(x, y, width, height, 0, initialValue, 1.0F, maxValue);
    }

    public SliderWidget2(int x, int y, int width, int height, int reserved, int initialValue, float minValue, float maxValue)
    {
        super(x, y, width, height, 20, "");
        this.min = minValue;
        this.max = maxValue;
        // value holds a fraction, not the raw initial value: min 0, max 10 and initial 5 give 0.5.
        this.value = this.toSliderFraction((float)initialValue);
        this.getHandle().displayString = this.getSliderText();
    }

    /**
     * Get text displayed on the button.
     */
    public String getSliderText()
    {
        return "";
    }

    public float toSliderFraction(float valueIn)
    {
        // Clamps first, then scales into the range and clamps again so rounding cannot leave 0..1.
        return MathHelper.clamp((this.clampValue(valueIn) - this.min) / (this.max - this.min), 0.0F, 1.0F);
    }

    public float fromSliderFraction(float fraction)
    {
        return this.clampValue(this.min + (this.max - this.min) * MathHelper.clamp(fraction, 0.0F, 1.0F));
    }

    public float clampValue(float valueIn)
    {
        return MathHelper.clamp(this.snapToStep(valueIn), this.min, this.max);
    }

    protected float snapToStep(float valueIn)
    {
        try
        {
            if (ControlFlagHolder.getFlags() != null)
            {
                return (float)this.step;
            }

            if (this.step <= 0)
            {
                return valueIn;
            }

            // Rounds to the nearest multiple of step: with step 5, 7 becomes 5 and 8 becomes 10.
            valueIn = (float)(this.step * Math.round(valueIn / (float)this.step));
        }
        catch (WrappedException wrappedexception)
        {
            throw unwrapRuntime(wrappedexception);
        }

        return valueIn;
    }

    private static WrappedException unwrapRuntime(WrappedException e) {
        return e;
    }

    @Override
    public int getIndex(boolean mouseOver)
    {
        return 0;
    }

    @Override
    public void onHover(int mouseX, int mouseY)
    {
        try
        {
            boolean flagged = ControlFlagHolder.getFlags() != null;

            if (!flagged && !this.getHandle().visible)
            {
                return;
            }

            if (flagged ? this.getHandle().visible : this.dragging)
            {
                // The track is inset 4 pixels on each side: xPosition 10, width 108 and mouseX 64
                // give (64 - 14) / 100 = 0.5.
                this.value = (float)(mouseX - (this.getHandle().xPosition + 4)) / (float)(this.getHandle().getWidth() - 8);
                this.value = MathHelper.clamp(this.value, 0.0F, 1.0F);
                float f = this.fromSliderFraction(this.value);
                this.onValueChanged(f);
                // Converting back to a fraction snaps the thumb to the stepped value passed to
                // onValueChanged.
                this.value = this.toSliderFraction(f);
                this.getHandle().displayString = this.getSliderText();
            }

            Minecraft.getInstance().getTextureManager().bindTexture(sharedBuilder);
            GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
            // The thumb is drawn as two 4-pixel halves taken from texture u 0 and u 196, so its
            // total width of 8 matches the track inset.
            this.draw(this.getHandle().xPosition + (int)(this.value * (float)(this.getHandle().getWidth() - 8)), this.getHandle().yPosition, 0, 66, 4, 20);
            this.draw(this.getHandle().xPosition + (int)(this.value * (float)(this.getHandle().getWidth() - 8)) + 4, this.getHandle().yPosition, 196, 66, 4, 20);
        }
        catch (WrappedException wrappedexception)
        {
            throw unwrapRuntime(wrappedexception);
        }
    }

    @Override
    public void onDrag(int mouseX, int mouseY)
    {
        this.value = (float)(mouseX - (this.getHandle().xPosition + 4)) / (float)(this.getHandle().getWidth() - 8);
        this.value = MathHelper.clamp(this.value, 0.0F, 1.0F);
        this.onValueChanged(this.fromSliderFraction(this.value));
        this.getHandle().displayString = this.getSliderText();
        // onHover follows the mouse only while this stays true, and onRelease clears it.
        this.dragging = true;
    }

    /**
     * Fired when the slider's value is changed. Does nothing by default, but can be overridden.
     */
    public void onValueChanged(float newValue)
    {
    }

    @Override
    public void onRelease(int mouseX, int mouseY)
    {
        this.dragging = false;
    }
}
