/*
 * Draws and drives a two-handle range slider for a NumericOption: draw paints the bar, fills the
 * band between the lower value (getStep) and the upper value (getPrecision), writes both numbers,
 * and while the widget is active moves whichever handle is held. mouseClicked sets dragging or
 * hoveringHandle from hit tests on thin strips at each value's position, and mouseReleased clears
 * both, so a drag is a left click, then repeated draw calls, then a left release. New values come
 * from the cursor's x mapped onto min..max, rounded by snap to multiples of getDefaultValue3, and
 * then kept at least that increment apart. The static active flag is shared by every instance and
 * gates the value updates in draw, handle arming in mouseClicked and flag clearing in
 * mouseReleased.
 */
package net;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.lwjgl.opengl.GL11;

public class SliderWidget extends Widget {

    /**
     * The option this slider edits: its step and precision are the two handle values, min and max
     * span the bar, and getDefaultValue3 is both the snapping increment and the minimum gap
     * between the handles.
     */
    private final NumericOption setting;
    /**
     * True from a left click on the lower handle until a left release; while true, each draw call
     * moves the step value to the cursor.
     */
    private boolean dragging;
    /**
     * Set when a left click lands on the upper handle rather than the lower one; while true, each
     * draw call moves the precision value to the cursor, and a left release clears it.
     */
    private boolean hoveringHandle;

    /**
     * Static, so one flag is shared by all slider instances; the static initializer sets it to
     * true.
     */
    private static boolean active;

    public SliderWidget(NumericOption setting, float x, float y, float width, float height, float initialWidth, float initialHeight) {
        // The option's key becomes the widget's name, which draw later prints as the start of the
        // label.
        super(setting.getKey(), x, y, width, height, initialWidth, initialHeight);
        this.setting = setting;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
    }

    @Override
    public void draw(int mouseX, int mouseY, float eh) {
        super.draw(mouseX, mouseY, eh);
        // The module is found by the first entry of the static strings table and supplies both the
        // border colour and the colour of the filled band.
        SliderModule arrayListModule = (SliderModule) ModClient.INSTANCE.getModuleManager().getModule(strings[0]);

        RenderHelper2.drawRectColor(getRight() + 1d, getBottom(), getInitialWidth() - 2d, getInitialHeight(), arrayListModule.getColor());

        float sliderPosX = getRight() + 1;

        float widthLength = getInitialWidth() - 2;
        // Pixel offset of the lower value along the bar, scaled over the initial width minus two;
        // for example min 0, max 10, width 102 and step 2.5 give floor(0.25 * 100) = 25.
        float sliderWidth = (float) MathHelper.floor(
                (setting.getStep().floatValue() - setting.getMin().floatValue()) / (setting.getMax().floatValue() - setting.getMin().floatValue()) * widthLength
        );

        // Pixel offset of the upper value, computed the same way, so the band drawn below spans
        // from the lower to the upper offset.
        float preciseWidth = (float) MathHelper.floor(
                (setting.getPrecision().floatValue() - setting.getMin().floatValue()) / (setting.getMax().floatValue() - setting.getMin().floatValue()) * widthLength
        );

        // Read once per frame, so the update branch below and the setActive call at its end both
        // use this value.
        boolean inactive = isInactive();

        RenderHelper2.drawRectColor(getRight() + 1d, getBottom(), getInitialWidth() - 2d, getInitialHeight(), arrayListModule.getColor());
        // Fills the inner area one pixel in from each edge, leaving the module-coloured rectangle
        // showing as a border.
        RenderHelper2.drawRectColor(getRight() + 1d, getBottom() + 1, getInitialWidth() - 2d, getInitialHeight() - 2d, -15460588);

        RenderHelper2.drawRectColor(getRight() + 1 + sliderWidth, getBottom() + 1d, preciseWidth - sliderWidth, getInitialHeight() - 2d, arrayListModule.colorSetting.getValue().intValue());
        // The label reads as the name, the lower value, the second strings entry and the upper
        // value, in that order.
        Fonts.defaultFont.drawStringWithShadow(getName() + " " + setting.getStep().toString() + strings[1] + setting.getPrecision().toString() + "",
                getRight() + 5,
                (getBottom() + (getInitialHeight() / 2) - (Fonts.defaultFont.getStringHeight(getName()) / 2.0F) + 0.5f),
                -1);
        GL11.glColor4f(1, 1, 1, 1);

        if (!inactive) {
            // The cursor's offset from the bar's left edge is scaled to min..max and snapped; with
            // min 0, max 10, width 100 and increment 0.5, an offset of 37 gives 3.7, which snaps
            // to 3.5. Each branch casts back to the type the step currently holds.
            if (dragging) {
                if (setting.getStep() instanceof Double) {
                    setting.setStep(snap(((mouseX - sliderPosX) * (setting.getMax().doubleValue() - setting.getMin().doubleValue()) / widthLength) + setting.getMin().doubleValue()));
                }
                if (setting.getStep() instanceof Float) {
                    setting.setStep((float) snap(((mouseX - sliderPosX) * (setting.getMax().floatValue() - setting.getMin().floatValue()) / widthLength) + setting.getMin().floatValue()));
                }
                if (setting.getStep() instanceof Long) {
                    setting.setStep((long) snap(((mouseX - sliderPosX) * (setting.getMax().longValue() - setting.getMin().longValue()) / widthLength) + setting.getMin().longValue()));
                }
                if (setting.getStep() instanceof Integer) {
                    setting.setStep((int) snap(((mouseX - sliderPosX) * (setting.getMax().intValue() - setting.getMin().intValue()) / widthLength) + setting.getMin().intValue()));
                }
                if (setting.getStep() instanceof Short) {
                    setting.setStep((short) snap(((mouseX - sliderPosX) * (setting.getMax().shortValue() - setting.getMin().shortValue()) / widthLength) + setting.getMin().shortValue()));
                }
                if (setting.getStep() instanceof Byte) {
                    setting.setStep((byte) snap(((mouseX - sliderPosX) * (setting.getMax().byteValue() - setting.getMin().byteValue()) / widthLength) + setting.getMin().byteValue()));
                }
            }
            // Same mapping as above, applied to the upper value when the upper handle is held.
            if (hoveringHandle) {
                if (setting.getPrecision() instanceof Double) {
                    setting.setPrecision(snap(((mouseX - sliderPosX) * (setting.getMax().doubleValue() - setting.getMin().doubleValue()) / widthLength) + setting.getMin().doubleValue()));
                }
                if (setting.getPrecision() instanceof Float) {
                    setting.setPrecision((float) snap(((mouseX - sliderPosX) * (setting.getMax().floatValue() - setting.getMin().floatValue()) / widthLength) + setting.getMin().floatValue()));
                }
                if (setting.getPrecision() instanceof Long) {
                    setting.setPrecision((long) snap(((mouseX - sliderPosX) * (setting.getMax().longValue() - setting.getMin().longValue()) / widthLength) + setting.getMin().longValue()));
                }
                if (setting.getPrecision() instanceof Integer) {
                    setting.setPrecision((int) snap(((mouseX - sliderPosX) * (setting.getMax().intValue() - setting.getMin().intValue()) / widthLength) + setting.getMin().intValue()));
                }
                if (setting.getPrecision() instanceof Short) {
                    setting.setPrecision((short) snap(((mouseX - sliderPosX) * (setting.getMax().shortValue() - setting.getMin().shortValue()) / widthLength) + setting.getMin().shortValue()));
                }
                if (setting.getPrecision() instanceof Byte) {
                    setting.setPrecision((byte) snap(((mouseX - sliderPosX) * (setting.getMax().byteValue() - setting.getMin().byteValue()) / widthLength) + setting.getMin().byteValue()));
                }
            }
            // Runs after the new lower value is set, so a drag past the upper handle is pulled
            // back; with precision 8 and increment 0.5, a step of 7.8 becomes 7.5.
            if (dragging) {
                if (setting.getDefaultValue3() instanceof Double) {
                    if (setting.getStep().doubleValue() > setting.getPrecision().doubleValue() - setting.getDefaultValue3().doubleValue()) {
                        setting.setStep(setting.getPrecision().doubleValue() - setting.getDefaultValue3().doubleValue());
                    }
                } else if (setting.getDefaultValue3() instanceof Float) {
                    if (setting.getStep().floatValue() > setting.getPrecision().floatValue() - setting.getDefaultValue3().floatValue()) {
                        setting.setStep(setting.getPrecision().floatValue() - setting.getDefaultValue3().floatValue());
                    }
                } else if (setting.getDefaultValue3() instanceof Long) {
                    if (setting.getStep().longValue() > setting.getPrecision().longValue() - setting.getDefaultValue3().longValue()) {
                        setting.setStep(setting.getPrecision().longValue() - setting.getDefaultValue3().longValue());
                    }
                } else if (setting.getDefaultValue3() instanceof Integer) {
                    if (setting.getStep().intValue() > setting.getPrecision().intValue() - setting.getDefaultValue3().intValue()) {
                        setting.setStep(setting.getPrecision().intValue() - setting.getDefaultValue3().intValue());
                    }
                } else if (setting.getDefaultValue3() instanceof Short) {
                    if (setting.getStep().shortValue() > setting.getPrecision().shortValue() - setting.getDefaultValue3().shortValue()) {
                        setting.setStep(setting.getPrecision().shortValue() - setting.getDefaultValue3().shortValue());
                    }
                } else if (setting.getDefaultValue3() instanceof Byte) {
                    if (setting.getStep().byteValue() > setting.getPrecision().byteValue() - setting.getDefaultValue3().byteValue()) {
                        setting.setStep(setting.getPrecision().byteValue() - setting.getDefaultValue3().byteValue());
                    }
                }
            }
            // Mirror rule for the upper handle: with step 3 and increment 0.5, a precision of 3.2
            // is raised to 3.5, keeping the handles one increment apart.
            if (hoveringHandle) {
                if (setting.getDefaultValue3() instanceof Double) {
                    if (setting.getPrecision().doubleValue() < setting.getStep().doubleValue() + setting.getDefaultValue3().doubleValue()) {
                        setting.setPrecision(setting.getStep().doubleValue() + setting.getDefaultValue3().doubleValue());
                    }
                } else if (setting.getDefaultValue3() instanceof Float) {
                    if (setting.getPrecision().floatValue() < setting.getStep().floatValue() + setting.getDefaultValue3().floatValue()) {
                        setting.setPrecision(setting.getStep().floatValue() + setting.getDefaultValue3().floatValue());
                    }
                } else if (setting.getDefaultValue3() instanceof Long) {
                    if (setting.getPrecision().longValue() < setting.getStep().longValue() + setting.getValue3().longValue()) {
                        setting.setPrecision(setting.getStep().longValue() + setting.getDefaultValue3().longValue());
                    }
                } else if (setting.getDefaultValue3() instanceof Integer) {
                    if (setting.getPrecision().intValue() < setting.getStep().intValue() + setting.getDefaultValue3().intValue()) {
                        setting.setPrecision(setting.getStep().intValue() + setting.getDefaultValue3().intValue());
                    }
                } else if (setting.getDefaultValue3() instanceof Short) {
                    if (setting.getPrecision().shortValue() < setting.getStep().shortValue() + setting.getDefaultValue3().shortValue()) {
                        setting.setPrecision((short) (setting.getStep().shortValue() + setting.getDefaultValue3().shortValue()));
                    }
                } else if (setting.getDefaultValue3() instanceof Byte) {
                    if (setting.getPrecision().byteValue() < setting.getStep().byteValue() + setting.getDefaultValue3().byteValue()) {
                        setting.setPrecision(setting.getStep().byteValue() + setting.getDefaultValue3().byteValue());
                    }
                }
            }

            if (Entity2.getInstance() == null) return;
            setActive(!inactive);
        }
    }

    @Override
    public void keyTyped(char key, int keycode) {
        super.keyTyped(key, keycode);
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        // Captured before super.mouseClicked is called, so the handle tests below use the value
        // from before that call.
        boolean wasActive = isActive();
        super.mouseClicked(mouseX, mouseY, mouseButton);

        if (wasActive) {
            // Only the left button (0) can grab a handle.
            if (mouseButton != 0) {
                return;
            }
            // The lower handle is tested first and returns, so a click where both strips overlap
            // grabs only the lower handle.
            if (isOverLowerHandle(mouseX, mouseY)) {
                dragging = true;
                return;
            }
            if (isOverUpperHandle(mouseX, mouseY)) {
                hoveringHandle = true;
            }
        }
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int mouseButton) {
        // Releases while inactive are ignored entirely, so a held handle stays held until a left
        // release happens while active.
        if (!isInactive()) {
            super.mouseReleased(mouseX, mouseY, mouseButton);
            if (mouseButton != 0) return;
            dragging = false;
            hoveringHandle = false;
        }
    }

    /**
     * Hit strip is three pixels wide and the full height, placed at the lower value's offset; this
     * offset is scaled over the initial width minus ten, so with width 110 and step halfway
     * through the range it starts 50 pixels right of getRight().
     */
    private boolean isOverLowerHandle(int x, int y) {
        float sliderPosX = getRight();
        float sliderWidth = (float) MathHelper.floor(
                (setting.getStep().floatValue() - setting.getMin().floatValue()) / (setting.getMax().floatValue() - setting.getMin().floatValue()) * (getInitialWidth() - 10)
        );
        return RangeTest.isWithinBounds(x, y, sliderPosX + sliderWidth, getBottom(), 3.0, getInitialHeight());
    }

    /**
     * Same strip test for the upper value, shifted five pixels right of getRight() before the
     * scaled offset is added.
     */
    private boolean isOverUpperHandle(int x, int y) {
        float sliderPosX = getRight() + 5;
        float sliderWidth = (float) MathHelper.floor(
                (setting.getPrecision().floatValue() - setting.getMin().floatValue()) / (setting.getMax().floatValue() - setting.getMin().floatValue()) * (getInitialWidth() - 10)
        );
        return RangeTest.isWithinBounds(x, y, sliderPosX + sliderWidth, getBottom(), 3.0, getInitialHeight());
    }

    /**
     * Rounds to the nearest multiple of getDefaultValue3, then to two decimals with HALF_UP to
     * drop binary noise; for 0.27 with increment 0.1, 2.7 rounds to 3, 3 * 0.1 gives
     * 0.30000000000000004, and the scale step returns 0.3.
     */
    private double snap(double value) {

        double next = Math.round(value / setting.getDefaultValue3().doubleValue()) * setting.getDefaultValue3().doubleValue();
        return new BigDecimal(next).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    public NumericOption getSetting() {
        return setting;
    }

    /**
     * Assigned only by the static initializer below; draw uses entry 0 as the module lookup name
     * and entry 1 inside the label.
     */
    private static final String[] strings;

    // Decodes the class's string table
    static {
        // Room for exactly two entries, matching the two indexes draw reads.
        String[] decoded = new String[2];
        int index = 0;
        String encoded = "";
        int encodedLength = encoded.length();
        // Runs during class initialization, so every slider starts out active.
        setActive(true);
        // Length of the first chunk; every later chunk's length is read from the character just
        // before it.
        char partLength = '\b';
        int position = -1;

        while (true) {
            // Pre-incrementing skips the length character that precedes each chunk after the
            // first; position starts at -1 so the first chunk begins at index 0.
            position++;
            char[] chars = encoded.substring(position, position + partLength).toCharArray();

            for (int i = 0; i < chars.length; i++) {
                int key;
                // The XOR key cycles every seven characters within a chunk, restarting at each
                // chunk.
                switch (i % 7) {
                    case 0:
                        key = 71;
                        break;
                    case 1:
                        key = 33;
                        break;
                    case 2:
                        key = 79;
                        break;
                    case 3:
                        key = 24;
                        break;
                    case 4:
                        key = 61;
                        break;
                    case 5:
                        key = 71;
                        break;
                    default:
                        key = 54;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (45 ^ key));
            }

            decoded[index++] = new String(chars).intern();
            // Advances past the chunk; when that reaches the end of the input the loop stops,
            // otherwise the next character gives the following chunk's length.
            if ((position += partLength) >= encodedLength) {
                break;
            }
            partLength = encoded.charAt(position);
        }
        strings = decoded;
    }

    /**
     * Writes the shared static flag, so it switches every SliderWidget at once.
     */
    public static void setActive(boolean active) {
        SliderWidget.active = active;
    }

    public static boolean isActive() {
        return active;
    }

    public static boolean isInactive() {
        return !isActive();
    }
}
