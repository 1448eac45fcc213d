/*
 * Shows label and value rows from a SnooperScreen, each one font line plus one pixel tall, with no
 * selection.
 */
package net;

class TextPairSlotList extends ScrollableList
{
    final SnooperScreen parent;
    
    public TextPairSlotList(final SnooperScreen parent) {
        // The list runs from y 80 down to 40 pixels above the parent's bottom.
        super(parent.mc, parent.width, parent.height, 80, parent.height - 40, parent.fontRenderer.fontHeight + 1);
        this.parent = parent;
    }
    
    @Override
    protected int getSlotCount() {
        // The count comes from the info lines only, and drawSlot uses the same index into the
        // value lines, so that list must be at least as long.
        return SnooperScreen.getInfoLines(this.parent).size();
    }
    
    @Override
    protected void selectSlot(final int slotIndex, final boolean doubleClick, final int mouseX, final int mouseY) {
    }
    
    @Override
    protected boolean isSlotSelected(final int slotIndex) {
        return false;
    }
    
    @Override
    protected void onClose() {
    }
    
    @Override
    protected void drawSlot(final int slotIndex, final int x, final int y, final int slotHeight, final int mouseX, final int mouseY) {
        // Labels go at x 10 and values at x 230, both in white; the slot's x argument is not used.
        this.parent.fontRenderer.drawText((String)SnooperScreen.getInfoLines(this.parent).get(slotIndex), 10.0f, y, 16777215);
        this.parent.fontRenderer.drawText((String)SnooperScreen.getValueLines(this.parent).get(slotIndex), 230.0f, y, 16777215);
    }
    
    @Override
    protected int getScrollBarX() {
        return this.listWidth - 10;
    }
}
