package net;

import java.awt.Color;

import org.apache.commons.lang3.StringUtils;

public class StatBar extends Widget3 {
    private EnumSetting slot;
    private static final String keyPrefix = "".intern();

    public StatBar(EnumSetting setting, float x, float y) {
        super(setting.getKey(), x, y);
        this.slot = setting;
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks) {
        int[] flags = ChatInputWidget.getFlags();
        boolean focused = RangeTest.isWithinBounds((double) mouseX, (double) mouseY, this.getX(), this.getY(), (double) (Minecraft.getInstance().fontRenderer.getStringWidth(this.getName7() + keyPrefix + StringUtils.capitalize(this.slot.getValue().toString().toLowerCase())) + 4), (double) 10);
        int outlineColor;
        if (flags != null) {
            // With flags present the raw hover state is passed on as the outline value
            outlineColor = focused ? 1 : 0;
        } else {
            outlineColor = focused ? new Color(-11184811).getRGB() : new Color(-12303292).getRGB();
        }
        RenderHelper2.drawBorder((double) this.getX(), (double) this.getY(), 100.0, 12.0, 0.5, -10461088, outlineColor);

        Minecraft.getInstance().fontRenderer.drawString(this.slot.getValue().toString(), (float) this.getX() + 50.0F - Minecraft.getInstance().fontRenderer.getStringWidth(this.slot.getValue().toString()) / 2, (float) this.getY() + 3, -1);
        Minecraft.getInstance().fontRenderer.drawString(this.slot.getKey().toString(), (float) this.getX() + 105.0F, (float) this.getY() + 3, -1);

        super.render(mouseX, mouseY, partialTicks);
    }

    @Override
    public void onClick(int x, int y, int button) {
        super.onClick(x, y, button);
        int[] flags = ChatInputWidget.getFlags();
        boolean withinBounds = RangeTest.isWithinBounds((double) x, (double) y, this.getX(), this.getY(), (double) 100, (double) 10);

        if (flags == null) {
            if (!withinBounds) {
                return;
            }

            if (button == 0) {
                slot.next();
            } else if (button == 1) {
                slot.previous();
            }
        } else if (withinBounds) {
            slot.previous();
        }

        ModClient.INSTANCE.getConfigManager().save();
    }
}
