package net;

/**
 * A panel of the click GUI that TitleMenuScreen shows: a category's box (Widget4, dragged by its top strip) with a
 * frame (Frame) for each of its modules, placed by its offset from the box's corner so that it follows the box.
 */
public class CategoryPanel3 extends Widget4 {

    /** The box is as high as its title and rows, so that the clamp keeps its strip on the screen. */
    public CategoryPanel3(final Category category, final float x, final float y, final float width) {
        super(category.getDisplayName(), x, y, width, 50.0F);
        for (final Module2 module : ModClient.INSTANCE.getModuleManager().getModules(category)) {
            this.getChildren().add(new Frame(this, module, x, y, 4.0F, this.getHeight(), 1.0F));
            this.setHeight(this.getHeight() + 20.0F);
        }
    }

    /** Follows a drag and stays on the screen, then draws the box and its frames. */
    public void draw(final int mouseX, final int mouseY, final ScaleCalculator resolution) {
        this.moveClamped(mouseX, mouseY, resolution);
        RenderHelper2.drawRectColor(this.getX(), this.getY(), this.getWidth(), this.getHeight(), 0xE0151515);
        Minecraft.getInstance().fontRenderer.drawString(this.getLabel(), this.getX() + 4.0F, this.getY() + 10.0F, -1);
        for (final Widget5 child : this.getChildren()) {
            ((Frame) child).draw(mouseX, mouseY, resolution);
        }
    }

    public void mouseClicked(final int mouseX, final int mouseY, final int button) {
        this.handleClick(mouseX, mouseY, button);
        for (final Widget5 child : this.getChildren()) {
            ((Frame) child).applyOffset(mouseX, mouseY, button);
        }
    }

    public void keyTyped(final char character, final int keyCode) {
        for (final Widget5 child : this.getChildren()) {
            ((Frame) child).onKey(character, keyCode);
        }
    }

    public void scroll(final int mouseX, final int mouseY, final int amount) {
        for (final Widget5 child : this.getChildren()) {
            ((Frame) child).applyPadding(mouseX, mouseY, amount);
        }
    }
}
