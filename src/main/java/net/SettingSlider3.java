/*
 * A 150 by 20 slider bound to a GameOption. sliderValue is a 0 to 1 knob position that fromSlider
 * and toSlider convert to and from the option value stored in gameSettings. mousePressed sets the
 * value from the click and starts dragging, drawForeground keeps following the mouse while
 * dragging is set, and onRelease stops it. The label is always the option's display string,
 * refreshed on every change.
 */
package net;

public class SettingSlider3 extends Button
{
    private float sliderValue;
    public boolean dragging;
    private GameOption setting;
    private final float minValue;
    private final float maxValue;

    public SettingSlider3(int id, int x, int y, GameOption setting)
    {
        this(id, x, y, setting, 0.0F, 1.0F);
    }

    public SettingSlider3(int id, int x, int y, GameOption setting, float minValue, float maxValue)
    {
        super(id, x, y, 150, 20, "");
        // This start value is replaced just below by the position of the option's current value.
        this.sliderValue = 1.0F;
        this.setting = setting;
        this.minValue = minValue;
        this.maxValue = maxValue;
        Minecraft mc = Minecraft.getInstance();
        this.sliderValue = setting.toSlider(mc.gameSettings.getOptionFloatValue(setting));
        this.displayString = mc.gameSettings.getOptionDisplayString(setting);
    }

    @Override
    protected int getHoverState(boolean mouseOver)
    {
        // Reports 0 whatever the mouse state.
        return 0;
    }

    @Override
    protected void drawForeground(Minecraft mc, int mouseX, int mouseY)
    {
        String[] guard = DrawUtil.getStrings();
        boolean active;

        try
        {
            active = this.visible;

            if (guard != null)
            {
                if (!active)
                {
                    return;
                }

                active = this.dragging;
            }
        }
        catch (WrappedException e)
        {
            throw unwrap(e);
        }

        if (active)
        {
            // The track is inset 4 pixels on each side, so with width 150 a mouse 75 pixels past
            // the left edge gives (75 - 4) / 142, which is 0.5; the clamp keeps drags beyond the
            // ends at 0 or 1.
            this.sliderValue = (float)(mouseX - (this.xPosition + 4)) / (this.width - 8);
            this.sliderValue = MathHelper.clamp(this.sliderValue, 0.0F, 1.0F);
            float value = this.setting.fromSlider(this.sliderValue);
            mc.gameSettings.setOptionFloatValue(this.setting, value);
            // Converts the stored value back, so the knob shows where the value returned by
            // fromSlider lies rather than the raw mouse position.
            this.sliderValue = this.setting.toSlider(value);
            this.displayString = mc.gameSettings.getOptionDisplayString(this.setting);
        }

        mc.getTextureManager().bindTexture(widgetsTexture);
        GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        // The knob is drawn as two 4-pixel halves, from texture columns 0 and 196 of row 66,
        // giving 8 pixels that match the width - 8 of travel. At 1.0 it covers xPosition + 142 to
        // xPosition + 150.
        this.drawTexturedModalRect(this.xPosition + (int)(this.sliderValue * (this.width - 8)), this.yPosition, 0, 66, 4, 20);
        this.drawTexturedModalRect(this.xPosition + (int)(this.sliderValue * (this.width - 8)) + 4, this.yPosition, 196, 66, 4, 20);
    }

    @Override
    public boolean mousePressed(Minecraft mc, int mouseX, int mouseY)
    {
        String[] guard = DrawUtil.getStrings();

        try
        {
            // The base class decides whether the click hit the button; the value is changed only
            // on a hit.
            boolean pressed = super.mousePressed(mc, mouseX, mouseY);

            if (guard == null)
            {
                return pressed;
            }

            if (!pressed)
            {
                return false;
            }

            this.sliderValue = (float)(mouseX - (this.xPosition + 4)) / (this.width - 8);
            this.sliderValue = MathHelper.clamp(this.sliderValue, 0.0F, 1.0F);
            mc.gameSettings.setOptionFloatValue(this.setting, this.setting.fromSlider(this.sliderValue));
            this.displayString = mc.gameSettings.getOptionDisplayString(this.setting);
            // Setting dragging makes later drawForeground calls follow the mouse until onRelease.
            this.dragging = true;

            return true;
        }
        catch (WrappedException e)
        {
            throw unwrap(e);
        }
    }

    @Override
    public void onRelease(int mouseX, int mouseY)
    {
        this.dragging = false;
    }

    private static WrappedException unwrap(WrappedException exception)
    {
        return exception;
    }
}
