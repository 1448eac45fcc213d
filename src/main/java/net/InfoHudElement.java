package net;

import java.util.Objects;

/**
 * Button of the HUD editor that adds a scoreboard element, named after the count of saved elements.
 */
public class InfoHudElement extends AbstractWidget {

    public InfoHudElement(float y) {
        super("Scoreboard", y);
    }

    @Override
    public void render(int mouseX, int mouseY, ScaleCalculator resolution) {
        boolean hovered = RangeTest.isWithinBounds(mouseX, mouseY, getX(), getY(), 96.0, 20.0);
        RenderHelper2.drawRectColor(getX(), getY(), 96.0, 20.0, hovered ? -16761970 : -15374912);
        Minecraft.getInstance().fontRenderer.drawString(getLabel(),
                getX() + 49.0F - Minecraft.getInstance().fontRenderer.getStringWidth(getLabel()) / 2.0F,
                getY() + 10.0F - Minecraft.getInstance().fontRenderer.fontHeight / 2.0F, -1);
    }

    @Override
    public void onPress() {
        String name = getLabel() + (Objects.requireNonNull(ModClient.INSTANCE.getConfigManager().getDirectory().list()).length + 1);
        ModClient.INSTANCE.getConfigManager().add(new ScoreboardHud(name));
    }
}
