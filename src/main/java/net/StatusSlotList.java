/*
 * Lists the entries in EntryRegistry.pendingEntries as rows, each showing a display name and a
 * value formatted from the parent screen's stat file. Rows cannot be selected, and the parent's
 * background is drawn through onClose.
 */
package net;

class StatusSlotList extends ScrollableList
{
    final ButtonListener2 parent;
    
    public StatusSlotList(final ButtonListener2 parent, final Minecraft minecraft) {
        // Spans from y 32 to 64 pixels above the parent's bottom, with 10-pixel rows to match
        // getContentHeight.
        super(minecraft, parent.width, parent.height, 32, parent.height - 64, 10);
        this.parent = parent;
        this.setShowSelectionBox(false);
    }
    
    @Override
    protected int getSlotCount() {
        return EntryRegistry.pendingEntries.size();
    }
    
    @Override
    protected void selectSlot(final int slotIndex, final boolean doubleClick, final int mouseX, final int mouseY) {
    }
    
    @Override
    protected boolean isSlotSelected(final int slotIndex) {
        return false;
    }
    
    @Override
    protected int getContentHeight() {
        return this.getSlotCount() * 10;
    }
    
    @Override
    protected void onClose() {
        this.parent.drawDefaultBackground();
    }
    
    @Override
    protected void drawSlot(final int slotIndex, final int x, final int y, final int slotHeight, final int mouseX, final int mouseY) {
        final Achievement achievement = EntryRegistry.pendingEntries.get(slotIndex);
        // Rows alternate between white (16777215 is 0xFFFFFF) on even indices and gray (9474192 is
        // 0x909090) on odd ones.
        this.parent.drawString(ButtonListener2.getLabelFont(this.parent), achievement.getDisplayName().getText(), x + 2, y + 1, (slotIndex % 2 == 0) ? 16777215 : 9474192);
        final String value = achievement.format(ButtonListener2.getStatFile(this.parent).getValue(achievement));
        // The value is right-aligned at x + 215 by subtracting its width; for example, a 30-pixel
        // string starts at x + 185.
        this.parent.drawString(ButtonListener2.getValueFont(this.parent), value, x + 2 + 213 - ButtonListener2.getMeasureFont(this.parent).getStringWidth(value), y + 1, (slotIndex % 2 == 0) ? 16777215 : 9474192);
    }
}
