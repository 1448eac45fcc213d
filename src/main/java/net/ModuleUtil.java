/*
 * Draws and edits a two-knob range slider for a NumericOption, whose step is the lower knob,
 * precision the upper knob, min and max the ends of the track, and getDefaultValue3 the increment.
 * onClick sets dragging or hovered when the left button goes down over a knob. onDrag redraws the
 * slider on every call; while a flag is set, it maps mouseX to a value, snaps it with roundToStep,
 * writes it back in the boxed type already stored, and then pushes that knob so the two stay at
 * least one increment apart. onRelease clears both flags, and a static token string is shared
 * across instances.
 */
package net;

import java.awt.Color;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Each event override calls the superclass version first; the label text, position and width all
 * come from TextComponent.
 */
public class ModuleUtil extends TextComponent
{
    /**
     * Every value written back is snapped to a multiple of getDefaultValue3.
     */
    private NumericOption setting;
    /**
     * True from a left press on the lower knob until the left button is released; while set,
     * onDrag moves the step value.
     */
    private boolean dragging;


        /**
         * Set by a left press on the upper knob and cleared on left release; while set, onDrag
         * moves the precision value, so it works as the upper knob's drag flag.
         */
        private boolean hovered;


    public ModuleUtil(NumericOption setting, float posX, float posY, float scaleX, float scaleY, float yaw, float pitch)
    {
        // The option's key becomes the component text, which is drawn left of the track, and whose
        // width offsets all later geometry.
        super(setting.getKey(), posX, posY, scaleX, scaleY, yaw, pitch);
        this.setting = setting;
    }

    @Override
    public void setPosition(float posX, float posY)
    {
        // Only delegates; knob positions are recomputed from the superclass position on every
        // onDrag call, so nothing here needs updating.
        super.setPosition(posX, posY);
    }

    @Override
    public void onDrag(int mouseX, int mouseY, float offset)
    {

        // Drawing happens here unconditionally, so the slider only appears on frames where onDrag
        // is called, dragging or not.
        super.onDrag(mouseX, mouseY, offset);
        // Left end of the track: label width plus a 4 pixel gap.
        float minX = this.getPosX() + Fonts.labelFont.getStringWidth(this.getText()) + 4;
        // Used as the track length in pixels: component width less label width and a 12 pixel
        // margin.
        float maxX = this.getScaleX() - Fonts.labelFont.getStringWidth(this.getText()) - 12;
        // Knob offset is the value's fraction of the min..max range times the track length,
        // floored; for min 0, max 10, step 2.5 and maxX 100 it is floor(0.25 * 100) = 25.
        float minKnobX = MathHelper.floor((setting.getStep().floatValue() - setting.getMin().floatValue()) / (setting.getMax().floatValue() - setting.getMin().floatValue()) * maxX);
        float maxKnobX = MathHelper.floor((setting.getPrecision().floatValue() - setting.getMin().floatValue()) / (setting.getMax().floatValue() - setting.getMin().floatValue()) * maxX);
        // Draw order is label, dark full track, blue segment between the knobs, then one circle
        // per knob, so later shapes overlay earlier ones.
        Fonts.font.drawString(this.getText(), this.getPosX(), this.getPosY() + 3, new Color(229, 229, 223, 255).getRGB());
        RenderHelper2.drawCornerRoundedRect(this.getPosX() + Fonts.labelFont.getStringWidth(this.getText()) + 4, this.getPosY() + 5, this.getScaleX() - Fonts.font.getStringWidth(this.getText()) - 12, 2, 0, new Color(25, 25, 25, 255).getRGB());
        RenderHelper2.drawCornerRoundedRect(minX + minKnobX, this.getPosY() + 5.0f, maxKnobX - minKnobX, 2, 0,  new Color(0xff1675d1).getRGB());
        RenderHelper2.drawFilledCircle((this.getPosX() + Fonts.labelFont.getStringWidth(this.getText())) + (minKnobX) + 2.0f, this.getPosY() + 4, 4, new Color(0xff1675d1).getRGB());
        RenderHelper2.drawFilledCircle((this.getPosX() + Fonts.labelFont.getStringWidth(this.getText())) + (maxKnobX) + 2.0f, this.getPosY() + 4, 4, new Color(0xff1675d1).getRGB());

        // Each knob's value is printed under it, centred by subtracting half its own text width
        // from the knob position.
        Fonts.valueFont.drawString(String.valueOf(setting.getStep()), this.getPosX() + Fonts.labelFont.getStringWidth(this.getText()) + minKnobX + 4 - Fonts.valueFont.getStringWidth(String.valueOf(setting.getStep())) / 2.0f, this.getPosY() + 12, (new Color(229, 229, 223)).getRGB());
        Fonts.valueFont.drawString(String.valueOf(setting.getPrecision()), this.getPosX() + Fonts.labelFont.getStringWidth(this.getText()) + maxKnobX +4 - Fonts.valueFont.getStringWidth(String.valueOf(setting.getPrecision())) / 2.0f, this.getPosY() + 12, (new Color(229, 229, 223)).getRGB());
        // Maps the mouse back to a value as (mouseX - minX) / maxX times the range plus min; with
        // min 0, max 10, maxX 100 and the mouse 37 pixels past minX this is 3.7, which roundToStep
        // makes 3.5 for an increment of 0.5.
        if (this.dragging)
        {
            // The branch follows the boxed type already stored, so the setter gets that type back;
            // each branch casts to it, so later instanceof tests see the same type and no second
            // branch runs.
            if (this.setting.getStep() instanceof Double)
            {
                this.setting.setStep(this.roundToStep((double) (mouseX - minX) * ((double) this.setting.getMax().doubleValue() - (double) this.setting.getMin().doubleValue()) / (double) maxX + (double) this.setting.getMin().doubleValue()));
            }

            if (this.setting.getStep() instanceof Float)
            {
                this.setting.setStep((float) this.roundToStep((double) ((mouseX - minX) * (this.setting.getMax().floatValue() - this.setting.getMin().floatValue()) / maxX + this.setting.getMin().floatValue())));
            }

            if (this.setting.getStep() instanceof Long)
            {
                // For integral types the range is taken in that type but the product is float, and
                // the cast truncates any fraction left after rounding.
                this.setting.setStep((long) this.roundToStep((double) ((mouseX - minX) * (this.setting.getMax().longValue() - this.setting.getMin().longValue()) / maxX + this.setting.getMin().longValue())));
            }

            if (this.setting.getStep() instanceof Integer)
            {
                this.setting.setStep((int) this.roundToStep((double) ((mouseX - minX) * (this.setting.getMax().intValue() - this.setting.getMin().intValue()) / maxX + this.setting.getMin().intValue())));
            }

            if (this.setting.getStep() instanceof Short)
            {
                // Short and Byte narrow through int, so a value outside the type's range wraps
                // rather than clamping.
                this.setting.setStep((short) ((int) this.roundToStep((double) ((mouseX - minX) * (this.setting.getMax().shortValue() - this.setting.getMin().shortValue()) / maxX + this.setting.getMin().shortValue()))));
            }

            if (this.setting.getStep() instanceof Byte)
            {
                this.setting.setStep((byte) ((int) this.roundToStep((double) ((mouseX - minX) * (this.setting.getMax().byteValue() - this.setting.getMin().byteValue()) / maxX + this.setting.getMin().byteValue()))));
            }
        }

        // Same mapping and per-type write as the lower knob, but into precision.
        if (this.hovered)
        {
            if (this.setting.getPrecision() instanceof Double)
            {
                this.setting.setPrecision(this.roundToStep((double) (mouseX - minX) * ((double) this.setting.getMax().doubleValue() - (double) this.setting.getMin().doubleValue()) / (double) maxX + (double) this.setting.getMin().doubleValue()));
            }

            if (this.setting.getPrecision() instanceof Float)
            {
                this.setting.setPrecision((float) this.roundToStep((double) ((mouseX - minX) * (this.setting.getMax().floatValue() - this.setting.getMin().floatValue()) / maxX + this.setting.getMin().floatValue())));
            }

            if (this.setting.getPrecision() instanceof Long)
            {
                this.setting.setPrecision((long) this.roundToStep((double) ((mouseX - minX) * (this.setting.getMax().longValue() - this.setting.getMin().longValue()) / maxX + this.setting.getMin().longValue())));
            }

            if (this.setting.getPrecision() instanceof Integer)
            {
                this.setting.setPrecision((int) this.roundToStep((double) ((mouseX - minX) * (this.setting.getMax().intValue() - this.setting.getMin().intValue()) / maxX + this.setting.getMin().intValue())));
            }

            if (this.setting.getPrecision() instanceof Short)
            {
                this.setting.setPrecision((short) ((int) this.roundToStep((double) ((mouseX - minX) * (this.setting.getMax().shortValue() - this.setting.getMin().shortValue()) / maxX + this.setting.getMin().shortValue()))));
            }

            if (this.setting.getPrecision() instanceof Byte)
            {
                this.setting.setPrecision((byte) ((int) this.roundToStep((double) ((mouseX - minX) * (this.setting.getMax().byteValue() - this.setting.getMin().byteValue()) / maxX + this.setting.getMin().byteValue()))));
            }
        }

        // Keep the lower knob at least one increment below the upper one
        if (this.dragging)
        {
            // The increment's boxed type picks the branch here. The clamp runs after the new value
            // is written, so a drag past the upper knob is pulled back: with precision 6,
            // increment 1 and step written as 5.5, step becomes 6 - 1 = 5.
            if (this.setting.getDefaultValue3() instanceof Double)
            {
                if (this.setting.getStep().doubleValue() > this.setting.getPrecision().doubleValue() - this.setting.getDefaultValue3().doubleValue())
                {
                    this.setting.setStep(this.setting.getPrecision().doubleValue() - this.setting.getDefaultValue3().doubleValue());
                }
            }

            if (this.setting.getDefaultValue3() instanceof Float)
            {
                if (this.setting.getStep().floatValue() > this.setting.getPrecision().floatValue() - this.setting.getDefaultValue3().floatValue())
                {
                    this.setting.setStep(this.setting.getPrecision().floatValue() - this.setting.getDefaultValue3().floatValue());
                }
            }

            if (this.setting.getDefaultValue3() instanceof Long)
            {
                if (this.setting.getStep().longValue() > this.setting.getPrecision().longValue() - this.setting.getDefaultValue3().longValue())
                {
                    this.setting.setStep(this.setting.getPrecision().longValue() - this.setting.getDefaultValue3().longValue());
                }
            }

            if (this.setting.getDefaultValue3() instanceof Integer)
            {
                if (this.setting.getStep().intValue() > this.setting.getPrecision().intValue() - this.setting.getDefaultValue3().intValue())
                {
                    this.setting.setStep(this.setting.getPrecision().intValue() - this.setting.getDefaultValue3().intValue());
                }
            }

            if (this.setting.getDefaultValue3() instanceof Short)
            {
                if (this.setting.getStep().shortValue() > this.setting.getPrecision().shortValue() - this.setting.getDefaultValue3().shortValue())
                {
                    // Short and byte arithmetic promotes to int, so the difference is cast back
                    // before storing.
                    this.setting.setStep((short) (this.setting.getPrecision().shortValue() - this.setting.getDefaultValue3().shortValue()));
                }
            }

            if (this.setting.getDefaultValue3() instanceof Byte)
            {
                if (this.setting.getStep().byteValue() > this.setting.getPrecision().byteValue() - this.setting.getDefaultValue3().byteValue())
                {
                    this.setting.setStep((byte) (this.setting.getPrecision().byteValue() - this.setting.getDefaultValue3().byteValue()));

                }
            }
        }

        // Keep the upper knob at least one increment above the lower one
        if (this.hovered)
        {
            // Mirror clamp on the upper knob: with step 5, increment 1 and precision written as
            // 5.5, precision is raised to 6 while the lower knob keeps its value.
            if (this.setting.getDefaultValue3() instanceof Double)
            {
                if (this.setting.getPrecision().doubleValue() < this.setting.getStep().doubleValue() + this.setting.getDefaultValue3().doubleValue())
                {
                    this.setting.setPrecision(this.setting.getStep().doubleValue() + this.setting.getDefaultValue3().doubleValue());
                }
            }

            if (this.setting.getDefaultValue3() instanceof Float)
            {
                if (this.setting.getPrecision().floatValue() < this.setting.getStep().floatValue() + this.setting.getDefaultValue3().floatValue())
                {
                    this.setting.setPrecision(this.setting.getStep().floatValue() + this.setting.getDefaultValue3().floatValue());
                }
            }

            if (this.setting.getDefaultValue3() instanceof Long)
            {
                if (this.setting.getPrecision().longValue() < this.setting.getStep().longValue() + this.setting.getDefaultValue3().longValue())
                {
                    this.setting.setPrecision(this.setting.getStep().longValue() + this.setting.getDefaultValue3().longValue());
                }
            }

            if (this.setting.getDefaultValue3() instanceof Integer)
            {
                if (this.setting.getPrecision().intValue() < this.setting.getStep().intValue() + this.setting.getDefaultValue3().intValue())
                {
                    this.setting.setPrecision(this.setting.getStep().intValue() + this.setting.getDefaultValue3().intValue());
                }
            }

            if (this.setting.getDefaultValue3() instanceof Short)
            {
                if (this.setting.getPrecision().shortValue() < this.setting.getStep().shortValue() + this.setting.getDefaultValue3().shortValue())
                {
                    this.setting.setPrecision((short) (this.setting.getStep().shortValue() + this.setting.getDefaultValue3().shortValue()));
                }
            }

            if (this.setting.getDefaultValue3() instanceof Byte)
            {
                if (this.setting.getPrecision().byteValue() < this.setting.getStep().byteValue() + this.setting.getDefaultValue3().byteValue())
                {
                    this.setting.setPrecision((byte) (this.setting.getStep().byteValue() + this.setting.getDefaultValue3().byteValue()));
                }
            }
        }
        // Independent of the drag flags, every onDrag call replaces the static token whenever
        // getCureentInstance returns non-null.
        if(EntityPlayer.getCureentInstance() != null)
        {
            ModuleUtil.setToken("zG0X9b");
        }
    }

    @Override
    public void onClick(int mouseX, int mouseY, int mouseButton)
    {
        // Only the left button (0) starts a drag; the lower knob is tested first, and the early
        // return means a press over both hit areas grabs only the lower knob.
        super.onClick(mouseX, mouseY, mouseButton);

        if (mouseButton == 0)
        {
            if (this.isOverMinKnob(mouseX, mouseY))
            {
                this.dragging = true;
                return;
            }

            if (this.isOverMaxKnob(mouseX, mouseY))
            {
                this.hovered = true;
            }
        }
    }
    @Override
    public void onRelease(int mX, int mY, int bt)
    {
        // Releasing the left button ends either drag; other buttons leave both flags as they are.
        super.onRelease(mX, mY, bt);

        if (bt == 0)
        {
            this.dragging = false;
            this.hovered = false;
        }
    }
    /**
     * Recomputes the lower knob offset with Fonts.font and a 10 pixel margin, then passes
     * RangeTest.isWithinBounds a 5 by 3 area at that offset, 4 pixels below the top.
     */
    private boolean isOverMinKnob(int mouseX, int mouseY)
    {
        float variable = MathHelper.floor((setting.getStep().floatValue() - setting.getMin().floatValue()) / (setting.getMax().floatValue() - setting.getMin().floatValue()) * (this.getScaleX() - Fonts.font.getStringWidth(this.getText()) - 10));
        return RangeTest.isWithinBounds(mouseX, mouseY, this.getPosX() + Fonts.font.getStringWidth(this.getText()) + variable, this.getPosY() + 4, 5, 3);
    }

    /**
     * Same test for the upper knob, shifted 2 pixels right.
     */
    private boolean isOverMaxKnob(int mouseX, int mouseY)
    {
        float variable = MathHelper.floor((setting.getPrecision().floatValue() - setting.getMin().floatValue()) / (setting.getMax().floatValue() - setting.getMin().floatValue()) * (this.getScaleX() - Fonts.font.getStringWidth(this.getText()) - 10));
        return RangeTest.isWithinBounds(mouseX, mouseY, this.getPosX() + Fonts.font.getStringWidth(this.getText()) + 2 + variable, this.getPosY() + 4, 5, 3);
    }
    // Snaps the value to the increment and rounds it to two decimals
    private double roundToStep(double input)
    {
        // Rounds to the nearest multiple of the increment with Math.round: 3.7 with increment 0.5
        // gives round(7.4) = 7, then 3.5. An increment of zero makes the product 0 for any finite
        // input.
        input = Math.round(input / this.setting.getDefaultValue3().doubleValue()) * this.setting.getDefaultValue3().doubleValue();
        BigDecimal bigDecimal = new BigDecimal(input);
        // The double constructor keeps the exact binary value, so this scale step removes
        // artefacts: 3 * 0.1 = 0.30000000000000004 becomes 0.30, returned as 0.3; increments finer
        // than 0.01 are lost here.
        bigDecimal = bigDecimal.setScale(2, RoundingMode.HALF_UP);
        return bigDecimal.doubleValue();
    }

    public NumericOption getSetting() {
        return setting;
    }

    /**
     * Static, so one token is shared by every instance and replaced by whichever caller sets it
     * last.
     */
    private static String token;

    public static void setToken(String token)
    {
        ModuleUtil.token = token;
    }

    public static String getToken() {
        return token;
    }
    /**
     * Runs once at class initialisation; the field has no initializer, so it is still null here
     * and the default string is assigned.
     */
    static
    {
        if(ModuleUtil.getToken() != null)
            ;
        else
            ModuleUtil.setToken("bDMsFb");

    }
}
