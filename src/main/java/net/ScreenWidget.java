package net;

/**
 * A clickable scrolling list written against the screen API: the subclass gives the items and draws them, and the
 * list it stands for (a ForwardingWidget) does the scrolling and the clicks.
 */
public abstract class ScreenWidget
{
    protected final ForwardingWidget proxy;

    public ScreenWidget(int width, int height, int top, int bottom, int slotHeight)
    {
        this.proxy = new ForwardingWidget(this, width, height, top, bottom, slotHeight);
    }

    /** The number of items. */
    public abstract int getValue();

    /** An item was clicked, or double-clicked. */
    public abstract void onSelect(int index, boolean doubleClick, int mouseX, int mouseY);

    /** Whether the item is the selected one. */
    public abstract boolean isEnabled(int index);

    /** Draws what lies behind the list. */
    public abstract void onClick();

    public abstract void drawRect(int index, int x, int y, int height, int mouseX, int mouseY);

    /** The height of all items together. */
    public int getPadding()
    {
        return this.getValue() * this.proxy.getSlotHeight();
    }

    /** Where the scroll bar stands. */
    public int getCenterX()
    {
        return this.proxy.getWidth() / 2 + 124;
    }
}
