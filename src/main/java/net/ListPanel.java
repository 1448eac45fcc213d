package net;

/** The list of presets on the world customisation presets screen; picking one writes its settings into the text field. */
class ListPanel extends ScrollableList
{
    public int selectedIndex = -1;
    final EntryListScreen4 screen;

    public ListPanel(EntryListScreen4 screen)
    {
        super(screen.mc, screen.width, screen.height, 80, screen.height - 32, 38);
        this.screen = screen;
    }

    @Override
    protected int getSlotCount()
    {
        return EntryListScreen4.getEntries().size();
    }

    @Override
    protected void selectSlot(int slotIndex, boolean isDoubleClick, int mouseX, int mouseY)
    {
        this.selectedIndex = slotIndex;
        this.screen.updateDoneButton();
        EntryListScreen4.getSearchField(this.screen).setText(((NamedSlot)EntryListScreen4.getEntries().get(slotIndex)).settings.toString());
    }

    @Override
    protected boolean isSlotSelected(int slotIndex)
    {
        return slotIndex == this.selectedIndex;
    }

    @Override
    protected void onClose()
    {
    }

    @Override
    protected void drawSlot(int slotIndex, int x, int y, int slotHeight, int mouseX, int mouseY)
    {
        NamedSlot slot = (NamedSlot)EntryListScreen4.getEntries().get(slotIndex);
        int iconX = x + 5;
        this.screen.drawHorizontalLine(iconX - 1, iconX + 32, y - 1, -2039584);
        this.screen.drawHorizontalLine(iconX - 1, iconX + 32, y + 32, -6250336);
        this.screen.drawVerticalLine(iconX - 1, y - 1, y + 32, -2039584);
        this.screen.drawVerticalLine(iconX + 32, y - 1, y + 32, -6250336);
        GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        this.game.getTextureManager().bindTexture(slot.texture);
        DrawUtil.drawTexturedRectScaled(iconX, y, 0.0F, 0.0F, 32, 32, 32.0F, 32.0F);
        this.game.fontRenderer.drawString(slot.name, iconX + 32 + 10, y + 14, 16777215);
    }
}
