/*
 * Draws and edits a two-handle range control for one NumericOption: the lower end is read and
 * written through getStep/setStep, the upper end through getPrecision/setPrecision, and both sit
 * on a 137-pixel track spanning getMin to getMax. applyOffset starts a drag on the handle under
 * the mouse, applyPadding ends it, and draw renders the current ends. While a drag flag is set,
 * draw also turns the mouse x into a new value, snaps it with roundToStep and keeps the two ends
 * at least getDefaultValue3 apart. The static cachedItems array is shared by every instance. Once
 * draw sees Entity2.getState() non-null it fills that array, and from then on draw and applyOffset
 * take their alternate branches.
 */
package net;

import com.mojang.realmsclient.gui.ChatFormatting;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class RangeSliderWidget extends Widget5 {

    /**
     * Holds both ends of the range plus min, max and the gap/snap size (getDefaultValue3) that
     * every calculation below reads.
     */
    private NumericOption setting;
    private Frame parent;
    /**
     * Drag flags are set by applyOffset and cleared by applyPadding. draw reads them each frame to
     * decide which end follows the mouse.
     */
    private boolean draggingLow;
    private boolean draggingHigh;

    /**
     * Static, so one assignment through setCachedItems changes the behaviour of every
     * RangeSliderWidget at once. Each `items == null` test below means "normal mode".
     */
    private static Entity2[] cachedItems;

    static {
        if (cachedItems != null) {
            cachedItems = new Entity2[1];
        }
    }

    public RangeSliderWidget(Frame parent, NumericOption setting, float x, float y, float width, float height, float screenWidth) {
        // The label text comes from the option's key, so two widgets for the same option show the
        // same label.
        super(setting.getKey(), x, y, width, height, screenWidth);
        this.setting = setting;
        this.parent = parent;
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    @Override
    public void draw(int mouseX, int mouseY, ScaleCalculator resolution) {
        super.draw(mouseX, mouseY, resolution);
        Fonts.font.drawString(ChatFormatting.GRAY + this.getLabel(), getRight(), getBottom() - 0.5F, -11645101);

        Entity2[] items = cachedItems;
        float starch = this.getRight();

        float drawWidth = 137;
        // Pixel offset of the lower handle, found by mapping the value's fraction of min..max onto
        // 137 pixels. For example, min 0, max 10, low 2.5 gives 0.25 * 137 = 34.25, floored to 34.
        float startX = MathHelper.floor((double) ((setting.getStep().floatValue() - setting.getMin().floatValue()) / (setting.getMax().floatValue() - setting.getMin().floatValue()) * drawWidth));
        // The same mapping for the upper end. With high 8 in that range it gives floor(109.6) =
        // 109, so the filled bar below is 109 - 34 = 75 pixels wide.
        float endX = MathHelper.floor((double) ((setting.getPrecision().floatValue() - setting.getMin().floatValue()) / (setting.getMax().floatValue() - setting.getMin().floatValue()) * drawWidth));

        // track, 137 wide and 4 tall
        RenderHelper2.drawCornerRoundedRect(this.getRight(), this.getBottom() + 10, 137, 4, 2, 0xFF4F545C);

        // The filled segment runs from the lower handle to the upper one. Its width is negative
        // only if low exceeds high, which the gap enforcement further down prevents while
        // dragging.
        RenderHelper2.drawCornerRoundedRect(starch + startX, this.getBottom() + 10, endX - startX, 4, 2, 0xFF7289DA);

        // Both handles are 4 x 9 rectangles centred on their offset (x - 2). isOverLowHandle and
        // isOverHighHandle test the same rectangle, so these numbers must change together.
        RenderHelper2.drawCornerRoundedRect(this.getRight() + startX - 2, this.getBottom() + 7, 4, 9, 2, 0xFFFFFFFF);

        RenderHelper2.drawCornerRoundedRect(this.getRight() + endX - 2, this.getBottom() + 7, 4, 9, 2, 0xFFFFFFFF);

        // The value label stays shown while draggingLow is set, so it does not vanish when the
        // mouse moves faster than the 4-pixel handle.
        if (items != null || RangeTest.isWithinBounds(mouseX, mouseY, this.getRight() + startX - 2, this.getBottom() + 7, 4, 9) || draggingLow) {
            if (items == null) {
                // draw background 4 px taller and 4 px wider than the text, centered on the start x of the slider
                RenderHelper2.drawCornerRoundedRect(this.getRight() + startX - Fonts.font.getStringWidth(setting.getStep().toString()) / 2 - 2, this.getBottom() - 3, Fonts.font.getStringWidth(setting.getStep().toString()) + 4, Fonts.font.getHeight() + 4, 2, 0xFF72767D);
            }
            // now draw the text centered on the start x of the slider
            Fonts.font.drawString(setting.getStep().toString(), this.getRight() + startX - Fonts.font.getStringWidth(setting.getStep().toString()) / 2, this.getBottom(), 0xFFFFFFFF);
        }
        // Computed once here because the hover result is used both for the normal label and for
        // the alternate-mode comparison at the end of draw.
        boolean highHovered = RangeTest.isWithinBounds(mouseX, mouseY, this.getRight() + endX - 2, this.getBottom() + 7, 4, 9);

        if (items == null) {
            if (highHovered || draggingHigh) {
                // draw background 4 px taller and 4 px wider than the text, centered on the end x of the slider
                RenderHelper2.drawCornerRoundedRect(this.getRight() + endX - Fonts.font.getStringWidth(setting.getPrecision().toString()) / 2 - 2, this.getBottom() - 3, Fonts.font.getStringWidth(setting.getPrecision().toString()) + 4, Fonts.font.getHeight() + 4, 2, 0xFF72767D);
                // now draw the text centered on the end x of the slider
                Fonts.font.drawString(setting.getPrecision().toString(), this.getRight() + endX - Fonts.font.getStringWidth(setting.getPrecision().toString()) / 2, this.getBottom(), 0xFFFFFFFF);
            }
        }

        // Dragging writes the value during draw, so it updates once per frame. The offsets above
        // still use the previous frame's value. Each instanceof test writes back the same
        // primitive type the option already holds. Example: min 0, max 10, mouse 70 px right of
        // the track start, snap 0.5 gives 70 * 10 / 137 = 5.109, which snaps to 5.0.
        if (items == null) {
            if (draggingLow) {
                if (setting.getStep() instanceof Double) {
                    setting.setStep(roundToStep((mouseX - starch) * (setting.getMax().doubleValue() - setting.getMin().doubleValue()) / drawWidth + setting.getMin().doubleValue(), 2));
                }
                if (setting.getStep() instanceof Float) {
                    setting.setStep((float) roundToStep((mouseX - starch) * (setting.getMax().floatValue() - setting.getMin().floatValue()) / drawWidth + setting.getMin().floatValue(), 2));
                }
                if (setting.getStep() instanceof Long) {
                    setting.setStep((long) roundToStep((mouseX - starch) * (setting.getMax().longValue() - setting.getMin().longValue()) / drawWidth + setting.getMin().longValue(), 2));
                }
                if (setting.getStep() instanceof Integer) {
                    setting.setStep((int) roundToStep((mouseX - starch) * (setting.getMax().intValue() - setting.getMin().intValue()) / drawWidth + setting.getMin().intValue(), 2));
                }
                if (setting.getStep() instanceof Short) {
                    setting.setStep((short) roundToStep((mouseX - starch) * (setting.getMax().shortValue() - setting.getMin().shortValue()) / drawWidth + setting.getMin().shortValue(), 2));
                }
                if (setting.getStep() instanceof Byte) {
                    setting.setStep((byte) roundToStep((mouseX - starch) * (setting.getMax().byteValue() - setting.getMin().byteValue()) / drawWidth + setting.getMin().byteValue(), 2));
                }
            }
        }


        // Same mapping as the lower end, applied to the upper end while draggingHigh is set.
        if (items == null) {
            if (draggingHigh) {
                if (setting.getPrecision() instanceof Double) {
                    setting.setPrecision(roundToStep((mouseX - starch) * (setting.getMax().doubleValue() - setting.getMin().doubleValue()) / drawWidth + setting.getMin().doubleValue(), 2));
                }
                if (setting.getPrecision() instanceof Float) {
                    setting.setPrecision((float) roundToStep((mouseX - starch) * (setting.getMax().floatValue() - setting.getMin().floatValue()) / drawWidth + setting.getMin().floatValue(), 2));
                }
                if (setting.getPrecision() instanceof Long) {
                    setting.setPrecision((long) roundToStep((mouseX - starch) * (setting.getMax().longValue() - setting.getMin().longValue()) / drawWidth + setting.getMin().longValue(), 2));
                }
                if (setting.getPrecision() instanceof Integer) {
                    setting.setPrecision((int) roundToStep((mouseX - starch) * (setting.getMax().intValue() - setting.getMin().intValue()) / drawWidth + setting.getMin().intValue(), 2));
                }
                if (setting.getPrecision() instanceof Short) {
                    setting.setPrecision((short) roundToStep((mouseX - starch) * (setting.getMax().shortValue() - setting.getMin().shortValue()) / drawWidth + setting.getMin().shortValue(), 2));
                }
                if (setting.getPrecision() instanceof Byte) {
                    setting.setPrecision((byte) roundToStep((mouseX - starch) * (setting.getMax().byteValue() - setting.getMin().byteValue()) / drawWidth + setting.getMin().byteValue(), 2));
                }
            }
        }


        // Runs after the drag update, so a value just taken from the mouse is clamped in the same
        // frame. Only the end being dragged moves. Example: high 8, gap 0.5, low dragged to 9 is
        // set back to 7.5. Dragging high to 6 with low 7.5 raises it to 8.0.
        if (items == null) {
            if (setting.getDefaultValue3() instanceof Double) {
                if (draggingLow) {
                    if (setting.getStep().doubleValue() > setting.getPrecision().doubleValue() - setting.getDefaultValue3().doubleValue()) {
                        setting.setStep(setting.getPrecision().doubleValue() - setting.getDefaultValue3().doubleValue());
                    }
                }
                if (draggingHigh) {
                    if (setting.getPrecision().doubleValue() < setting.getStep().doubleValue() + setting.getDefaultValue3().doubleValue()) {
                        setting.setPrecision(setting.getStep().doubleValue() + setting.getDefaultValue3().doubleValue());
                    }
                }
            }

            if (setting.getDefaultValue3() instanceof Float) {
                if (draggingLow) {
                    if (setting.getStep().floatValue() > setting.getPrecision().floatValue() - setting.getDefaultValue3().floatValue()) {
                        setting.setStep(setting.getPrecision().floatValue() - setting.getDefaultValue3().floatValue());
                    }
                }
                if (draggingHigh) {
                    if (setting.getPrecision().floatValue() < setting.getStep().floatValue() + setting.getDefaultValue3().floatValue()) {
                        setting.setPrecision(setting.getStep().floatValue() + setting.getDefaultValue3().floatValue());
                    }
                }
            }

            if (setting.getDefaultValue3() instanceof Long) {
                if (draggingLow) {
                    if (setting.getStep().longValue() > setting.getPrecision().longValue() - setting.getDefaultValue3().longValue()) {
                        setting.setStep(setting.getPrecision().longValue() - setting.getDefaultValue3().longValue());
                    }
                }
                if (draggingHigh) {
                    if (setting.getPrecision().longValue() < setting.getStep().longValue() + setting.getDefaultValue3().longValue()) {
                        setting.setPrecision(setting.getStep().longValue() + setting.getDefaultValue3().longValue());
                    }
                }
            }

            if (setting.getDefaultValue3() instanceof Integer) {
                if (draggingLow) {
                    if (setting.getStep().intValue() > setting.getPrecision().intValue() - setting.getDefaultValue3().intValue()) {
                        setting.setStep(setting.getPrecision().intValue() - setting.getDefaultValue3().intValue());
                    }
                }
                if (draggingHigh) {
                    if (setting.getPrecision().intValue() < setting.getStep().intValue() + setting.getDefaultValue3().intValue()) {
                        setting.setPrecision(setting.getStep().intValue() + setting.getDefaultValue3().intValue());
                    }
                }
            }

            if (setting.getDefaultValue3() instanceof Short) {
                if (draggingLow) {
                    if (setting.getStep().shortValue() > setting.getPrecision().shortValue() - setting.getDefaultValue3().shortValue()) {
                        setting.setStep(setting.getPrecision().shortValue() - setting.getDefaultValue3().shortValue());
                    }
                }
                if (draggingHigh) {
                    if (setting.getPrecision().shortValue() < setting.getStep().shortValue() + setting.getDefaultValue3().shortValue()) {
                        setting.setPrecision((short) (setting.getStep().shortValue() + setting.getDefaultValue3().shortValue()));
                    }
                }
            }

            if (setting.getDefaultValue3() instanceof Byte) {
                if (draggingLow) {
                    if (setting.getStep().byteValue() > setting.getPrecision().byteValue() - setting.getDefaultValue3().byteValue()) {
                        setting.setStep(setting.getPrecision().byteValue() - setting.getDefaultValue3().byteValue());
                    }
                }
                if (draggingHigh) {
                    if (setting.getPrecision().byteValue() < setting.getStep().byteValue() + setting.getDefaultValue3().byteValue()) {
                        setting.setPrecision((setting.getStep().byteValue() + setting.getDefaultValue3().byteValue()));
                    }
                }
            }
        } else if ((highHovered ? 1 : 0) < setting.getStep().byteValue() + setting.getDefaultValue3().byteValue()) {
            // with the item cache set, the hover flag of the end handle is compared against the byte values
            setting.setPrecision((setting.getStep().byteValue() + setting.getDefaultValue3().byteValue()));
        }

        // Fills the shared cache on the first frame that sees a state, which switches every
        // instance to the alternate branches from the next frame on.
        if (Entity2.getState() != null) {
            setCachedItems(new Entity2[1]);
        }
    }

    @Override
    public void applyOffset(int mouseX, int mouseY, int flag) {
        Entity2[] items = cachedItems;
        if (items != null) {
            if (flag != 0) {
                draggingHigh = true;
            }
            return;
        }
        if (flag != 0) {
            return;
        }
        // The lower handle is tested first, so when both handles overlap (equal values) a click
        // always grabs the lower one.
        if (isOverLowHandle(mouseX, mouseY)) {
            draggingLow = true;
            return;
        }
        if (isOverHighHandle(mouseX, mouseY)) {
            draggingHigh = true;
        }
    }

    @Override
    public void applyPadding(int mouseX, int mouseY, int flag) {
        if (flag == 0) {
            draggingHigh = false;
            draggingLow = false;
        }
    }

    private boolean isOverLowHandle(int mouseX, int mouseY) {
        // Uses the same floor-and-137 mapping as startX in draw, so the clickable area lines up
        // with the drawn handle.
        float handleX = MathHelper.floor((double) ((setting.getStep().floatValue() - setting.getMin().floatValue()) / (setting.getMax().floatValue() - setting.getMin().floatValue()) * 137));
        return RangeTest.isWithinBounds(mouseX, mouseY, this.getRight() + handleX - 2, this.getBottom() + 7, 4, 9);
    }

    private boolean isOverHighHandle(int mouseX, int mouseY) {
        // Mirrors isOverLowHandle using the upper end, matching endX in draw.
        float handleX = MathHelper.floor((double) ((setting.getPrecision().floatValue() - setting.getMin().floatValue()) / (setting.getMax().floatValue() - setting.getMin().floatValue()) * 137));
        return RangeTest.isWithinBounds(mouseX, mouseY, this.getRight() + handleX - 2, this.getBottom() + 7, 4, 9);
    }

    /**
     * Snaps to the nearest multiple of getDefaultValue3, then rounds to places decimals with
     * half-up. Example: 5.109 with snap 0.5 gives round(10.218) = 10, and 10 * 0.5 = 5.0, which
     * becomes 5.00.
     */
    private double roundToStep(double value, int places) {
        value = Math.round(value / setting.getDefaultValue3().doubleValue()) * setting.getDefaultValue3().doubleValue();
        if (places < 0) {
            throw new IllegalArgumentException();
        }
        // The BigDecimal pass strips binary noise left by the multiplication. For example, 3 * 0.1
        // is 0.30000000000000004 as a double and comes back as 0.3 at two places.
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    public NumericOption getSetting() {
        return setting;
    }

    public static void setCachedItems(Entity2[] items) {
        // Replaces the array seen by all instances. Passing null returns every widget to normal
        // mode.
        cachedItems = items;
    }

    public static Entity2[] getCachedItems() {
        return cachedItems;
    }

    /**
     * Returns the given exception unchanged, so a caller can write `throw passThrough(e)`.
     */
    private static IllegalArgumentException passThrough(IllegalArgumentException ex) {

        return ex;

    }

}
