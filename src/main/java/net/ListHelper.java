package net;

import java.util.List;

/** The list of flat-world presets on the preset screen: each preset's icon and name; selecting one puts its settings into the text field. */
class ListHelper extends ScrollableList
{
    final SearchScreen screen;
    /** The selected preset, -1 for none. */
    public int selectedIndex = -1;

    public ListHelper(SearchScreen screen)
    {
        super(Minecraft.getInstance(), screen.width, screen.height, 80, screen.height - 37, 24);
        this.screen = screen;
    }

    @SuppressWarnings("unchecked")
    private List<ServerEntry> getPresets()
    {
        return SearchScreen.getItems();
    }

    @Override
    protected int getSlotCount()
    {
        return this.getPresets().size();
    }

    @Override
    protected void selectSlot(int slotIndex, boolean isDoubleClick, int mouseX, int mouseY)
    {
        this.selectedIndex = slotIndex;
        this.screen.updateButtons();
        SearchScreen.getSearchField(this.screen).setText(this.getPresets().get(slotIndex).title);
    }

    @Override
    protected boolean isSlotSelected(int slotIndex)
    {
        return slotIndex == this.selectedIndex;
    }

    @Override
    protected void onClose()
    {
        this.screen.drawDefaultBackground();
    }

    @Override
    protected void drawSlot(int slotIndex, int x, int y, int slotHeight, int mouseX, int mouseY)
    {
        ServerEntry preset = this.getPresets().get(slotIndex);
        if (preset.category != null)
        {
            RenderHelper.enableGuiItemLighting();
            this.game.getRenderItem().renderItemIntoGUI(new ItemStack(preset.category, 1, preset.index), x + 2, y + 2);
            RenderHelper.disableStandardItemLighting();
        }
        this.game.fontRenderer.drawString(preset.address, x + 18 + 5, y + 6, 16777215);
    }

    /** Passes the screen's current mouse event on to the list. */
    public void handleInput()
    {
        this.handleMouseInput();
    }

    public void draw(int mouseX, int mouseY, float partialTicks)
    {
        this.drawScreen(mouseX, mouseY, partialTicks);
    }
}
