package net;

import java.awt.Color;
import java.math.BigDecimal;
import java.math.RoundingMode;

import org.lwjgl.opengl.GL11;

public class NumberSlider extends MovableBody {
    private final NumberSetting setting;
    private Point2D sliderPos = new Point2D(0, 0);
    private boolean dragging;
    private static final String[] STRINGS;

    static {
        // Decodes the class's string table
        String[] decoded = new String[2];
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char partLength = '\u0003';
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = encoded.substring(offset, offset + partLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int key;
                switch (index % 7) {
                    case 0:
                        key = 48;
                        break;
                    case 1:
                        key = 78;
                        break;
                    case 2:
                        key = 59;
                        break;
                    case 3:
                        key = 12;
                        break;
                    case 4:
                        key = 66;
                        break;
                    case 5:
                        key = 97;
                        break;
                    default:
                        key = 70;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (87 ^ key));
            }
            decoded[count++] = new String(chars).intern();
            if ((offset += partLength) < encodedLength) {
                partLength = encoded.charAt(offset);
                continue;
            }
            break;
        }
        STRINGS = decoded;
    }

    public NumberSlider(NumberSetting setting, float x, float y, float width, float height, float windowWidth, float windowHeight) {
        super(setting.getKey(), x, y, width, height, windowWidth, windowHeight);
        this.setting = setting;
    }

    @Override
    public void reset() {
    }

    @Override
    public void move(float offsetX, float offsetY) {
        super.move(offsetX, offsetY);
    }

    @Override
    public void update(final int mouseX, final int mouseY, final float partialTicks) {
        super.update(mouseX, mouseY, partialTicks);
        ModuleManager moduleRegistry = ModClient.INSTANCE.getModuleManager();
        SliderModule slider = (SliderModule) moduleRegistry.getModule(STRINGS[1]);
        RenderHelper2.drawRectColor(getX(), getY(), getWidth(), getHeight(), slider.getColor());
        Fonts.DEFAULT.drawString(getName() + STRINGS[0] + getSetting().getRawValue().toString(), (float) (getX() + 5), (float) (getY() + getHeight() / 2f - Fonts.DEFAULT.getStringHeight(getName()) / 2f - 2), Color.WHITE.getRGB());
        float offset = getSetting().getRawValue().floatValue();
        float minimum = getSetting().getMinimum().floatValue();
        float maximum = getSetting().getMaximum().floatValue();

        float progress = (offset - minimum) / (maximum - minimum);

        float sliderWidth = getWidth() - 10;
        float mapped = MathHelper.floor((double) (progress * sliderWidth));

        if (sliderPos.getX() == 0) {
            sliderPos.setX(mapped);
        } else {
            sliderPos.lerpTo(mapped, 0, 20f / Minecraft.getDebugFPS());
        }

        RenderHelper2.drawCornerRoundedRect((float) (getX() + 5), (float) (getY() + getHeight() - 5), (float) (getWidth() - 10), 2.0, 1, new Color(25, 25, 25).getRGB());
        RenderHelper2.drawCornerRoundedRect((float) (getX() + 5), (float) (getY() + getHeight() - 5), (sliderPos.getX()), 2.0, 1, slider.colorSetting.getValue());
        RenderHelper2.drawFilledCircle((float) (getX() + 4f + sliderPos.getX()), getY() + getHeight() - 6.5f, 5, slider.colorSetting.getValue());
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        if (!dragging)
            return;
        if (getSetting().getRawValue() instanceof Float) {
            float value = (float) (mouseX - (getX() + 5)) * (maximum - minimum) / (getWidth() - 10) + minimum;
            getSetting().setValue((float) roundToStep(value, 2));
        } else if (getSetting().getRawValue() instanceof Integer) {
            int value = (int) ((float) (mouseX - (getX() + 5)) * (maximum - minimum) / (getWidth() - 10) + minimum);
            getSetting().setValue((int) roundToStep(value, 2));
        } else if (getSetting().getRawValue() instanceof Double) {
            double value = (double) (mouseX - (getX() + 5)) * (getSetting().getMaximum().doubleValue() - getSetting().getMinimum().doubleValue()) / (getWidth() - 10) + getSetting().getMinimum().doubleValue();
            getSetting().setValue(roundToStep(value, 2));
        } else if (getSetting().getRawValue() instanceof Long) {
            long value = (long) ((double) (mouseX - (getX() + 5)) * (getSetting().getMaximum().doubleValue() - getSetting().getMinimum().doubleValue()) / (getWidth() - 10) + getSetting().getMinimum().doubleValue());
            getSetting().setValue((long) roundToStep(value, 2));
        }
    }

    @Override
    public void onKeyTyped(char typedCharacter, int keyCode) {
        super.onKeyTyped(typedCharacter, keyCode);
    }

    @Override
    public void onMouseClick(int mouseX, int mouseY, int mouseButton) {
        super.onMouseClick(mouseX, mouseY, mouseButton);
        if (RangeTest.isWithinBounds(mouseX, mouseY, getX(), getY(), getWidth(), getHeight()))
            if (!(mouseButton != 0))
                this.setDragging(true);
    }

    @Override
    public void onMouseDrag(int mouseX, int mouseY, int mouseButton) {
        super.onMouseDrag(mouseX, mouseY, mouseButton);
        if (this.isDragging())
            this.setDragging(false);
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    private double roundToStep(double value, int places) {
        double toReturn = Math.round(value / getSetting().getIncrement().doubleValue()) * getSetting().getIncrement().doubleValue();
        if (places < 0) {
            throw new IllegalArgumentException();
        }

        BigDecimal bigDecimal = new BigDecimal(toReturn).setScale(places, RoundingMode.HALF_UP);
        return bigDecimal.doubleValue();
    }

    public NumberSetting<Number> getSetting() {
        return setting;
    }

    public boolean isDragging() {
        return dragging;
    }
}
