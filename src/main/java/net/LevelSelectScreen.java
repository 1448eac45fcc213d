package net;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A click GUI: one panel (CategoryPanel2) per category side by side, each listing its modules; the panel that a
 * module's settings opened from holds the focus.
 */
public class LevelSelectScreen extends GuiScreen {
    public static CategoryPanel2 focusedElement;
    private final List<CategoryPanel2> panels = new ArrayList<>();

    /**
     * Makes the panels and their module entries.
     */
    public void tick() {
        this.panels.clear();
        float panelX = 10.0F;
        for (final Category category : Category.values()) {
            final CategoryPanel2 panel = new CategoryPanel2(category, panelX, 10.0F, 110.0F, 18.0F);
            panel.populate();
            this.panels.add(panel);
            panelX += 115.0F;
        }
    }

    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        super.drawScreen(mouseX, mouseY, partialTicks);
        this.panels.forEach(panel -> panel.drawScreen(mouseX, mouseY, partialTicks));
    }

    @Override
    protected void keyTyped(final char typedChar, final int keyCode) throws IOException {
        super.keyTyped(typedChar, keyCode);
        this.panels.forEach(panel -> panel.keyTyped(typedChar, keyCode));
    }

    @Override
    protected void mouseClicked(final int mouseX, final int mouseY, final int mouseButton) throws IOException {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        this.panels.forEach(panel -> panel.mouseClicked(mouseX, mouseY, mouseButton));
    }

    @Override
    protected void mouseReleased(final int mouseX, final int mouseY, final int state) {
        super.mouseReleased(mouseX, mouseY, state);
        this.panels.forEach(panel -> panel.mouseReleased(mouseX, mouseY, state));
    }
}
