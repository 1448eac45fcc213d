package net;

class TextPairSlotList extends SlotListBase
{
    final SnooperScreen parent;
    
    public TextPairSlotList(final SnooperScreen parent) {
        super(parent.mc, parent.width, parent.height, 80, parent.height - 40, parent.fontRenderer.fontHeight + 1);
        this.parent = parent;
    }
    
    @Override
    protected int getSize() {
        return SnooperScreen.getInfoLines(this.parent).size();
    }
    
    @Override
    protected void elementClicked(final int slotIndex, final boolean doubleClick, final int mouseX, final int mouseY) {
    }
    
    @Override
    protected boolean isSelected(final int slotIndex) {
        return false;
    }
    
    @Override
    protected void drawBackground() {
    }
    
    @Override
    protected void drawSlot(final int slotIndex, final int x, final int y, final int slotHeight, final int mouseX, final int mouseY) {
        this.parent.fontRenderer.drawText((String)SnooperScreen.getInfoLines(this.parent).get(slotIndex), 10.0f, y, 16777215);
        this.parent.fontRenderer.drawText((String)SnooperScreen.getValueLines(this.parent).get(slotIndex), 230.0f, y, 16777215);
    }
    
    @Override
    protected int getScrollBarX() {
        return this.width - 10;
    }
}
