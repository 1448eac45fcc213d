/*
 * A chest-style container screen whose height grows with the number of nine-slot rows in the
 * bottom inventory. It draws both inventory names as labels, and it draws the background from a
 * texture in two slices so that the slot area matches the row count.
 */
package net;

public class EntityPlayer extends ContainerScreen {
    private static final NamespacedId BACKGROUND_TEXTURE;
    public InventoryContainer inventoryTop;
    public InventoryContainer inventoryBottom;
    private int rows;

    public EntityPlayer(final InventoryContainer inventoryTop, final InventoryContainer inventoryBottom) {
        super(new ChestContainer(inventoryTop, inventoryBottom, Minecraft.getInstance().player));
        this.inventoryTop = inventoryTop;
        this.inventoryBottom = inventoryBottom;
        this.allowUserInput = false;
        // The base height is 114, and each row adds 18 pixels; a 27-slot bottom inventory gives 3
        // rows and a `ySize` of 168.
        this.ySize = 222 - 108;
        // Integer division drops any slots past the last full row of nine.
        this.rows = inventoryBottom.getSize() / 9;
        this.ySize += this.rows * 18;
    }

    public int getRows() {
        return this.rows;
    }

    @Override
    protected void drawForegroundLayer(final int n, final int n2) {
        this.fontRenderer.drawString(this.inventoryBottom.getDisplayName().getText(), 8.0f, 6.0f, 4210752);
        // The label is placed 94 pixels above the bottom edge, matching the lower 96-pixel section
        // drawn below; 4210752 is the dark gray 0x404040.
        this.fontRenderer.drawString(this.inventoryTop.getDisplayName().getText(), 8.0f, this.ySize - 96 + 2, 4210752);
    }

    @Override
    protected void drawBackgroundLayer(final float n, final int n2, final int n3) {
        GlStateManager.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        this.mc.getTextureManager().bindTexture(EntityPlayer.BACKGROUND_TEXTURE);
        final int n4 = (this.width - this.xSize) / 2;
        final int n5 = (this.height - this.ySize) / 2;
        // The top slice covers the header plus 18 pixels per row. The lower 96-pixel slice is
        // always taken from texture row 126 and is placed right under it, whatever the row count.
        this.drawTexturedModalRect(n4, n5, 0, 0, this.xSize, this.rows * 18 + 17);
        this.drawTexturedModalRect(n4, n5 + this.rows * 18 + 17, 0, 126, this.xSize, 96);
    }

    static {
        BACKGROUND_TEXTURE = new NamespacedId("");
    }

    private static EntityPlayer currentInstance;

    public static EntityPlayer getCureentInstance() {
        return currentInstance;
    }
}
