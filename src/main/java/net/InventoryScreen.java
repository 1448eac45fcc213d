package net;

/**
 * The player's own inventory, opened by the inventory key: the slots of the player's inventory container (crafting
 * grid and its result, armour, main inventory and hotbar) over the inventory's background.
 */
public class InventoryScreen extends ContainerScreen
{
    public InventoryScreen(Player player)
    {
        super(player.inventoryContainer);
    }

    @Override
    protected void drawBackgroundLayer(float partialTicks, int mouseX, int mouseY)
    {
        GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        this.mc.getTextureManager().bindTexture(backgroundTexture);
        this.drawTexturedRect(this.guiLeft, this.guiTop, 0, 0, this.xSize, this.ySize);
    }
}
