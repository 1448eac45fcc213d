package net;

/**
 * A scrolling list whose slots are entries that draw themselves and take their own clicks
 * (the key bindings, the resource packs).
 */
public abstract class EntryListBase extends ScrollableList
{
    /** Set by lists that start at the top instead of centring a short list; the list draws from the top. */
    protected boolean centerListVertically = true;

    public EntryListBase(Minecraft game, int width, int height, int top, int bottom, int slotHeight)
    {
        super(game, width, height, top, bottom, slotHeight);
    }

    public abstract RegionPainter getListEntry(int index);

    @Override
    protected void selectSlot(int slotIndex, boolean isDoubleClick, int mouseX, int mouseY)
    {
    }

    @Override
    protected boolean isSlotSelected(int slotIndex)
    {
        return false;
    }

    @Override
    protected void onClose()
    {
    }

    @Override
    protected void drawSlot(int slotIndex, int x, int y, int slotHeight, int mouseX, int mouseY)
    {
        this.getListEntry(slotIndex).drawQuad(slotIndex, x, y, this.getSlotWidth(), slotHeight, mouseX, mouseY, this.getSlotAt(mouseX, mouseY) == slotIndex);
    }

    /** A slot scrolled out of view still learns where it stands. */
    @Override
    protected void drawExtra(int slotIndex, int x, int y)
    {
        this.getListEntry(slotIndex).clearCell(slotIndex, x, y);
    }

    private int getSlotLeft()
    {
        return this.listLeft + this.listWidth / 2 - this.getSlotWidth() / 2 + 2;
    }

    private int getSlotTop(int slotIndex)
    {
        return this.listTop + 4 - (int)this.scrollAmount + slotIndex * this.slotHeight + this.headerHeight;
    }

    /** Hands a click to the entry under the mouse; an entry that takes it holds the list until the button is released. */
    public boolean mouseClicked(int mouseX, int mouseY, int mouseEvent)
    {
        if (this.isYInList(mouseY))
        {
            int slot = this.getSlotAt(mouseX, mouseY);

            if (slot >= 0 && this.getListEntry(slot).isRegionFree(slot, mouseX, mouseY, mouseEvent, mouseX - this.getSlotLeft(), mouseY - this.getSlotTop(slot)))
            {
                this.setEnabled(false);
                return true;
            }
        }

        return false;
    }

    public boolean mouseReleased(int mouseX, int mouseY, int mouseEvent)
    {
        for (int i = 0; i < this.getSlotCount(); ++i)
        {
            this.getListEntry(i).fillBox(i, mouseX, mouseY, mouseEvent, mouseX - this.getSlotLeft(), mouseY - this.getSlotTop(i));
        }

        this.setEnabled(true);
        return false;
    }

    /** Lets go of a list that an entry still held when its screen closed. */
    public void onGuiClosed()
    {
        this.setEnabled(true);
    }
}
