package net;

import java.util.ArrayList;

/**
 * A panel of the click GUI that TitleMenuScreen shows: a category's box with a frame (Frame) for each of its modules.
 */
public class CategoryPanel3 {
    private final Category category;
    private final ArrayList<Widget5> children = new ArrayList<>();
    private final float x;
    private final float y;
    private final float width;
    private final float height;

    public CategoryPanel3(final Category category, final float x, final float y, final float width, final float height) {
        this.category = category;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        float rowY = y + 30.0F;
        for (final Module2 module : ModClient.INSTANCE.getModuleManager().getModules(category)) {
            final Frame frame = new Frame(this, module, x + 2.0F, rowY, width - 4.0F, 20.0F, 1.0F);
            frame.refresh();
            this.children.add(frame);
            rowY += 20.0F;
        }
    }

    public void draw(final int mouseX, final int mouseY, final ScaleCalculator resolution) {
        RenderHelper2.drawRectColor(this.x, this.y, this.width, this.height, 0xE0151515);
        Minecraft.getInstance().fontRenderer.drawString(this.category.getDisplayName(), this.x + 4.0F, this.y + 10.0F, -1);
        for (final Widget5 child : this.children) {
            ((Frame) child).draw(mouseX, mouseY, resolution);
        }
    }

    public void mouseClicked(final int mouseX, final int mouseY, final int button) {
        for (final Widget5 child : this.children) {
            ((Frame) child).applyOffset(mouseX, mouseY, button);
        }
    }

    public void keyTyped(final char character, final int keyCode) {
        for (final Widget5 child : this.children) {
            ((Frame) child).onKey(character, keyCode);
        }
    }

    public void scroll(final int mouseX, final int mouseY, final int amount) {
        for (final Widget5 child : this.children) {
            ((Frame) child).applyPadding(mouseX, mouseY, amount);
        }
    }

    public ArrayList<Widget5> getChildren() {
        return this.children;
    }

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    public float getWidth() {
        return this.width;
    }

    public float getHeight() {
        return this.height;
    }
}
