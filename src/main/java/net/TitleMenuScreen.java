package net;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.lwjgl.input.Mouse;

/**
 * A click GUI: a panel (CategoryPanel3) per category side by side, each dragged by its top strip, with a frame
 * per module that opens the module's settings; the wheel scrolls the frames.
 */
public class TitleMenuScreen extends GuiScreen {
    private final List<CategoryPanel3> panels = new ArrayList<>();

    /**
     * Makes the panels and their frames, in rows as wide as the screen, and has each frame make its settings' widgets.
     */
    public void initElements() {
        this.panels.clear();
        final int perRow = Math.max(1, (new ScaleCalculator(Minecraft.getInstance()).getWidth() - 5) / 105);
        for (final Category category : Category.values()) {
            final int index = this.panels.size();
            final CategoryPanel3 above = index < perRow ? null : this.panels.get(index - perRow);
            final CategoryPanel3 panel = new CategoryPanel3(category, 10.0F + 105.0F * (index % perRow), above == null ? 10.0F : above.getY() + above.getHeight() + 5.0F, 100.0F);
            panel.tickChildren();
            this.panels.add(panel);
        }
    }

    /**
     * Draws the panels' boxes into the blur pass.
     */
    public void apply() {
        for (final CategoryPanel3 panel : this.panels) {
            RenderHelper2.drawRectColor(panel.getX(), panel.getY(), panel.getWidth(), panel.getHeight(), -1);
        }
    }

    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        super.drawScreen(mouseX, mouseY, partialTicks);
        final ScaleCalculator resolution = new ScaleCalculator(Minecraft.getInstance());
        this.panels.forEach(panel -> panel.draw(mouseX, mouseY, resolution));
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
        this.panels.forEach(panel -> panel.handleRelease(mouseX, mouseY, state));
    }

    @Override
    public void handleMouseInput() throws IOException {
        super.handleMouseInput();
        final int wheel = Mouse.getEventDWheel();
        if (wheel != 0) {
            final int mouseX = Mouse.getEventX() * this.width / Minecraft.getInstance().displayWidth;
            final int mouseY = this.height - Mouse.getEventY() * this.height / Minecraft.getInstance().displayHeight - 1;
            this.panels.forEach(panel -> panel.scroll(mouseX, mouseY, wheel));
        }
    }
}
