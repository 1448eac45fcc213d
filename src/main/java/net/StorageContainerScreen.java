/*
 * A fixed-size container screen, 133 pixels high, that pairs a storage inventory with another
 * inventory in a single container. It draws one label for each, and it draws its background in a
 * single texture blit.
 */
package net;

public class StorageContainerScreen extends ContainerScreen {
    private static final NamespacedId BACKGROUND_TEXTURE;
    private InventoryContainer inventory;
    private InventoryContainer playerInventory;

    /**
     * The first argument is a `PlayerInventory`, but it is stored as the `inventory` field and its
     * name is drawn in the lower label.
     */
    public StorageContainerScreen(final PlayerInventory inventory, final InventoryContainer playerInventory) {
        super(new StorageContainer(inventory, playerInventory, Minecraft.getInstance().player));
        this.inventory = inventory;
        this.playerInventory = playerInventory;
        this.allowUserInput = false;
        this.ySize = 133;
    }

    @Override
    protected void drawForegroundLayer(final int n, final int n2) {
        this.fontRenderer.drawString(this.playerInventory.getDisplayName().getText(), 8.0f, 6.0f, 4210752);
        // With `ySize` at 133, this label sits at y 39, 94 pixels above the bottom edge.
        this.fontRenderer.drawString(this.inventory.getDisplayName().getText(), 8.0f, this.ySize - 96 + 2, 4210752);
    }

    @Override
    protected void drawBackgroundLayer(final float n, final int n2, final int n3) {
        GlStateManager.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        this.mc.getTextureManager().bindTexture(StorageContainerScreen.BACKGROUND_TEXTURE);
        // The background is centered on screen and copied in one piece from the top-left of the
        // texture, covering the whole `xSize` by `ySize` area.
        this.drawTexturedModalRect((this.width - this.xSize) / 2, (this.height - this.ySize) / 2, 0, 0, this.xSize, this.ySize);
    }

    static {
        BACKGROUND_TEXTURE = new NamespacedId("");
    }
}
