package net;

/**
 * A scrolling selection list written against the screen API: the subclass gives the items and draws them, and the
 * list it stands for (a BiomeSelectionList) does the scrolling and the clicks.
 */
public abstract class ViewWrapper
{
    protected final BiomeSelectionList proxy;

    public ViewWrapper(int width, int height, int top, int bottom, int slotHeight)
    {
        this.proxy = new BiomeSelectionList(this, width, height, top, bottom, slotHeight);
    }

    /** The number of items. */
    public abstract int getBaseValue();

    /** An item was clicked, or double-clicked. */
    public abstract void onStateChanged(int index, boolean doubleClick, int mouseX, int mouseY);

    /** Whether the item is the selected one. */
    public abstract boolean isEnabled(int index);

    /** Draws what lies behind the list. */
    public abstract void onUpdate();

    public abstract void drawTexture(int index, int x, int y, int height, int mouseX, int mouseY);

    /** The height of all items together. */
    public int getMode()
    {
        return this.getBaseValue() * this.proxy.getSlotHeight();
    }

    /** Where the scroll bar stands. */
    public int getCenterOffset()
    {
        return this.proxy.getWidth() / 2 + 124;
    }
}
