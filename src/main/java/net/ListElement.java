package net;

import java.util.ArrayList;
import java.util.List;

/**
 * A panel of the click GUI that LevelSelectScreen shows: a titled box whose entries (MovableBody) it fills,
 * scrolls and hands the keys and clicks to.
 */
public class ListElement {
    private final String title;
    private final List<MovableBody> entries = new ArrayList<>();
    private float x;
    private float y;
    private float width;
    private float height;
    private float scrollY;
    private boolean enabled;

    public ListElement(final String title, final float x, final float y, final float width, final float height) {
        this.title = title;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Puts the entries that a panel added at their start.
     */
    public void populate() {
        this.entries.forEach(MovableBody::reset);
    }

    public void resize(final float width, final float height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The box itself draws nothing; the panels draw their title and entries.
     */
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
    }

    public void keyTyped(final char character, final int code) {
        this.entries.forEach(entry -> entry.onKeyTyped(character, code));
    }

    public void mouseClicked(final int mouseX, final int mouseY, final int state) {
        this.entries.forEach(entry -> entry.onMouseClick(mouseX, mouseY, state));
    }

    public void mouseReleased(final int mouseX, final int mouseY, final int state) {
        this.entries.forEach(entry -> entry.onMouseDrag(mouseX, mouseY, state));
    }

    public List<MovableBody> getEntries() {
        return this.entries;
    }

    public String getTitle() {
        return this.title;
    }

    public float getX() {
        return this.x;
    }

    public void setX(final float x) {
        this.x = x;
    }

    public float getY() {
        return this.y;
    }

    public void setY(final float y) {
        this.y = y;
    }

    public float getWidth() {
        return this.width;
    }

    public void setWidth(final float width) {
        this.width = width;
    }

    public float getHeight() {
        return this.height;
    }

    public void setHeight(final float height) {
        this.height = height;
    }

    public float getScrollY() {
        return this.scrollY;
    }

    public void setScrollY(final float scrollY) {
        this.scrollY = scrollY;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }
}
