package net;

/** The layers of a flat world on its customisation screen, the top layer first: each layer's block and its number of blocks. */
class LayerList extends ScrollableList
{
    final EditListScreen screen;
    /** The selected row, -1 for none; row 0 is the top layer. */
    public int selectedIndex = -1;

    public LayerList(EditListScreen screen)
    {
        super(Minecraft.getInstance(), screen.width, screen.height, 43, screen.height - 60, 24);
        this.screen = screen;
    }

    private ItemStack2 getLayer(int row)
    {
        java.util.List<ItemStack2> layers = EditListScreen.getModel(this.screen).getSegments();
        return layers.get(layers.size() - row - 1);
    }

    @Override
    protected int getSlotCount()
    {
        return EditListScreen.getModel(this.screen).getSegments().size();
    }

    @Override
    protected void selectSlot(int slotIndex, boolean isDoubleClick, int mouseX, int mouseY)
    {
        this.selectedIndex = slotIndex;
        this.screen.updateButtons();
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
        ItemStack2 layer = this.getLayer(slotIndex);
        PropertyHolder state = layer.getTag();
        Block block = state.getBlockType();
        Item item = Item.fromBlock(block);
        String name = block.getDescriptionId();

        if (item != null)
        {
            ItemStack stack = new ItemStack(item, 1, block.getMetaFromState(state));
            name = stack.getDisplayName();
            RenderHelper.enableGuiItemLighting();
            this.game.getRenderItem().renderItemIntoGUI(stack, x + 2, y + 2);
            RenderHelper.disableStandardItemLighting();
        }

        FontRenderer2 font = this.game.fontRenderer;
        String count = String.valueOf(layer.getCount());
        font.drawString(name, x + 18 + 5, y + 6, 16777215);
        font.drawString(count, x + 2 + 213 - font.getStringWidth(count), y + 6, 16777215);
    }

    /** Passes the screen's current mouse event on to the list. */
    public void tick()
    {
        this.handleMouseInput();
    }
}
