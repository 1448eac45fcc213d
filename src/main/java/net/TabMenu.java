package net;

import java.util.ArrayList;
import java.util.List;
import org.lwjgl.input.Keyboard;

/**
 * The tab GUI of the HUD: a column of categories; the arrow keys pick a category, open its modules (ListGroup)
 * and a module's settings (EntryListPanel), and enter switches the selected module.
 */
public class TabMenu {
    private final Minecraft minecraft = Minecraft.getInstance();
    private final List<ListGroup> tabs = new ArrayList<>();
    private final float x;
    private final float y;
    private final float width;
    private Category category = Category.values()[0];
    private boolean expanded;
    private boolean active;
    private boolean pinned;

    public TabMenu(final float x, final float y, final float width) {
        this.x = x;
        this.y = y;
        this.width = width;
    }

    /**
     * Makes one tab for each category, stacked from the top.
     */
    public void initTabs() {
        this.tabs.clear();
        final float rowHeight = this.minecraft.fontRenderer.fontHeight + 2;
        float rowY = this.y;
        for (final Category each : Category.values()) {
            this.tabs.add(new ListGroup(this, each, this.x, rowY, this.width, rowHeight));
            rowY += rowHeight;
        }
        this.tabs.forEach(ListGroup::init);
    }

    /**
     * Draws the tabs on their background.
     */
    public void handleKey(final ScaleCalculator resolution) {
        final float rowHeight = this.minecraft.fontRenderer.fontHeight + 2;
        RenderHelper2.drawBorder(this.x, this.y, this.width, rowHeight * this.tabs.size() + 2, 0.5, 0xFF000000, 0x60000000);
        this.tabs.forEach(tab -> tab.render(resolution));
    }

    /**
     * Moves through the categories while they are closed, opens and closes the selected one, and hands the key to the tabs.
     */
    public void handleKey(final int key) {
        final Category[] categories = Category.values();
        if (!this.expanded) {
            switch (key) {
                case Keyboard.KEY_DOWN:
                    this.category = categories[(this.category.ordinal() + 1) % categories.length];
                    return;
                case Keyboard.KEY_UP:
                    this.category = categories[(this.category.ordinal() + categories.length - 1) % categories.length];
                    return;
                case Keyboard.KEY_RIGHT:
                    this.expanded = true;
                    return;
                default:
                    return;
            }
        }
        if (key == Keyboard.KEY_LEFT && !this.active && !this.pinned) {
            this.expanded = false;
            return;
        }
        this.tabs.forEach(tab -> tab.onKeyPressed(key));
    }

    public Category getCategory() {
        return this.category;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    /**
     * @return whether the selected module's settings are open
     */
    public boolean isActive() {
        return this.active;
    }

    public void setActive(final boolean active) {
        this.active = active;
    }

    /**
     * @return whether the selected setting takes the arrow keys
     */
    public boolean isPinned() {
        return this.pinned;
    }

    public void setPinned(final boolean pinned) {
        this.pinned = pinned;
    }
}
