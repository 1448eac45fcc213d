package net;

import java.util.Objects;

public class LabelButton extends AbstractWidget {
    private static final String[] labels;
    public LabelButton(float y) {
        super(labels[1],y);
    }
    @Override
    public void render(int mouseX, int mouseY, ScaleCalculator resolution) {
        String[] flags = FlagStore.getFlags();
        boolean hover = RangeTest.isWithinBounds(mouseX, mouseY, this.getX(), this.getY(), 96.0, 20.0);
        float x = this.getX();
        if (flags != null) {
            // Not drawn while the widget has no horizontal position
            if (x == 0.0F)
                return;
            x = this.getX();
        }
        int color = hover ? 1 : 0;
        if (flags != null)
            color = hover ? -16761970 : -15374912;
        RenderHelper2.drawRectColor(x, this.getY(), 96D, 20D, color);
        Minecraft.getInstance().fontRenderer.drawString(this.getLabel(), this.getX() + 49F - Minecraft.getInstance().fontRenderer.getStringWidth(this.getLabel()) / 2F,
                this.getY() + 10F - Minecraft.getInstance().fontRenderer.fontHeight / 2F, -1);
    }
    @Override
    public void onPress() {
        int directoryBody = Objects.requireNonNull(ModClient.INSTANCE.getConfigManager().getDirectory().list()).length + 1;
        ModClient.INSTANCE.getConfigManager().add(new RadarWidget(labels[0] + directoryBody));
    }
    // Decodes the packed string table
    static{
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0005';
        int index = -1;
        while (true) {
            index++;
            char[] chars = packed.substring(index, index + chunkLength).toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                switch (pos % 7) {
                    case 0:
                        key = 16;
                        break;
                    case 1:
                        key = 87;
                        break;
                    case 2:
                        key = 15;
                        break;
                    case 3:
                        key = 74;
                        break;
                    case 4:
                        key = 121;
                        break;
                    case 5:
                        key = 122;
                        break;
                    default:
                        key = 118;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (98 ^ key));
            }
            decoded[count++] = new String(chars).intern();
            if ((index += chunkLength) < packedLength) {
                chunkLength = packed.charAt(index);
                continue;
            }
            labels = decoded;
            break;
        }
    }
}
