/*
 * Draws a horizontal slider for a numeric setting and lets the mouse drag it. The track is 137
 * pixels wide, and the filled part and the knob sit at the value's fraction of min..max times 137.
 * A left press on the track or knob in applyOffset sets dragging, each draw then turns the mouse x
 * back into a value, snaps it to the increment and stores it in the setting's boxed type, and
 * applyPadding ends the drag.
 */
package net;

import com.mojang.realmsclient.gui.ChatFormatting;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberSlider3 extends Widget5 {


    private NumberSetting setting;
    private Frame panel;
    private boolean dragging;

    public NumberSlider3(Frame panel, NumberSetting setting, float x, float y, float width, float height, float baseHeight) {

        super(setting.getKey(), x, y, width, height, baseHeight);
        this.setting = setting;
        this.panel = panel;
    }

    @Override
    public void refresh() {

        super.refresh();
    }


    @Override
    public void draw(int x, int y, ScaleCalculator scale) {
        super.draw(x, y, scale);



        Fonts.regular.drawString(ChatFormatting.GRAY + getLabel(), (getRight()), (getBottom()) - 0.5f, 0xFF4e4f53);

        // The fill is floored to whole pixels: min 0, max 10 and value 5 give 0.5 × 137 = 68.5, so
        // 68.
        float fill = MathHelper.floor((double) ((this.setting.getRawValue().floatValue() - this.setting.getMinimum().floatValue()) / (this.setting.getMaximum().floatValue() - this.setting.getMinimum().floatValue()) * 137.0F));

        RenderHelper2.drawCornerRoundedRect((getRight()), (getBottom()) + 10,137.0, 4, 2, 0xFF4f545c);
        RenderHelper2.drawCornerRoundedRect((getRight()), (getBottom()) + 10,fill, 4, 2, 0xFF7289da);
        RenderHelper2.drawCornerRoundedRect((getRight()) + fill - 2, (getBottom()) + 7,4,9, 2, 0xFFFFFFFF);
        // The value tooltip shows while the mouse is over the knob or during a drag, centred on
        // the knob above the track.
        if (RangeTest.isWithinBounds(x, y, (getRight()) + fill - 2,(getBottom()) + 7, 4, 9) || dragging) {
            RenderHelper2.drawCornerRoundedRect((getRight()) + fill - Fonts.regular.getStringWidth(this.setting.getRawValue().toString()) / 2 - 2, (getBottom())- 3,Fonts.regular.getStringWidth(this.setting.getRawValue().toString()) + 4, Fonts.regular.getHeight() + 4, 2, 0xFF72767d);
            Fonts.regular.drawString(this.setting.getRawValue().toString(), (getRight()) + fill - Fonts.regular.getStringWidth(this.setting.getRawValue().toString()) / 2, (getBottom()) , 0xFFFFFFFF);
        }


        if (this.dragging) {

            // The raw value's boxed type picks a branch, and each branch boxes its result as the
            // type it tested for.
            if (this.setting.getRawValue() instanceof java.lang.Double) {
                // Mouse x maps back linearly: with min 0, max 10 and the mouse 50 px past the left
                // edge, 50 × 10 / 137 ≈ 3.65, which an increment of 0.5 snaps to 3.5.
                this.setting.setValue(roundToStep(this.setting.getMinimum().doubleValue() + (x - (getRight())) * (this.setting.getMaximum().doubleValue() - this.setting.getMinimum().doubleValue()) / 137.0, 2));
            }
            if (this.setting.getRawValue() instanceof java.lang.Float) {
                this.setting.setValue(Float.valueOf((float) roundToStep(this.setting.getMinimum().floatValue() + (x - (getRight())) * (this.setting.getMaximum().floatValue() - this.setting.getMinimum().floatValue()) / 137.0F, 2)));
            }
            if (this.setting.getRawValue() instanceof java.lang.Long) {
                this.setting.setValue(Long.valueOf((long) roundToStep(this.setting.getMinimum().longValue() + (x - (getRight())) * (this.setting.getMaximum().longValue() - this.setting.getMinimum().longValue()) / 137.0F, 2)));
            }
            if (this.setting.getRawValue() instanceof java.lang.Integer) {
                this.setting.setValue(Integer.valueOf((int) roundToStep(this.setting.getMinimum().intValue() + (x - (getRight())) * (this.setting.getMaximum().intValue() - this.setting.getMinimum().intValue()) / 137.0F, 2)));
            }
            if (this.setting.getRawValue() instanceof java.lang.Short) {
                this.setting.setValue(Short.valueOf((short) (int) roundToStep(this.setting.getMinimum().shortValue() + (x - (getRight())) * (this.setting.getMaximum().shortValue() - this.setting.getMinimum().shortValue()) / 137.0F, 2)));
            }

            if (this.setting.getRawValue() instanceof java.lang.Byte) {
                this.setting.setValue(Byte.valueOf((byte) (int) roundToStep(this.setting.getMinimum().byteValue() + (x - (getRight())) * (this.setting.getMaximum().byteValue() - this.setting.getMinimum().byteValue()) / 137.0F, 2)));
            }
        }
    }

    @Override
    public void applyOffset(int x, int y, int i) {
        super.applyOffset(x, y, i);
        float fill = MathHelper.floor((double) ((this.setting.getRawValue().floatValue() - this.setting.getMinimum().floatValue()) / (this.setting.getMaximum().floatValue() - this.setting.getMinimum().floatValue()) * 137.0F));

        // A press on the 137×4 track or the 4×9 knob starts a drag only when i is 0; the knob's
        // place uses the same fill formula as draw.
        boolean bodyClicked = RangeTest.isWithinBounds(x, y,(getRight()), (getBottom()) + 10, 137.0, 4);
        boolean slideClicked = RangeTest.isWithinBounds(x, y,(getRight()) + fill - 2,(getBottom()) + 7, 4, 9);
        if ((bodyClicked || slideClicked) && i == 0) {
            this.dragging = true;
        }
    }
    @Override
    public void applyPadding(int x, int y, int i) {
        super.applyPadding(x, y, i);
        if (this.dragging) {
            this.dragging = false;
        }
    }
    @Override
    public void onKey(char key, int keyCode) {
        super.onKey(key, keyCode);
    }

    // Snaps the value to the setting's step, then rounds it to the given number of decimal places
    private double roundToStep(double value, int places) {
        // Snapping comes first: the value over the increment is rounded to a whole count of steps
        // and multiplied back, then BigDecimal rounds half up to the given places, which turns 3 ×
        // 0.1 = 0.30000000000000004 into 0.3.
        double rounded = Math.round(value / setting.getIncrement().doubleValue()) * setting.getIncrement().doubleValue();
        // Negative places throw IllegalArgumentException, checked only after the snap is computed.
        if (places < 0) throw new IllegalArgumentException();
        return new BigDecimal(rounded).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }


    public NumberSetting getSetting() {

        return setting;
    }

}
