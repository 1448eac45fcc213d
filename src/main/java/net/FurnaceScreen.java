package net;

public class FurnaceScreen extends ContainerScreen {
    private static final NamespacedId background;
    private InventoryContainer playerInventory;
    private InventoryContainer containerInventory;
    private Mob tileEntity;
    private float mouseX;
    private float mouseY;

    public FurnaceScreen(final InventoryContainer playerInv, final InventoryContainer furnaceInv, final Mob te) {
        super(new MobInventoryContainer(playerInv, furnaceInv, te, Minecraft.getMinecraft().player));
        this.playerInventory = playerInv;
        this.containerInventory = furnaceInv;
        this.tileEntity = te;
        this.allowUserInput = false;
    }

    /**
     * Draw the foreground layer for the GuiContainer (everything in front of the items)
     */
    @Override
    protected void drawForegroundLayer(final int mouseX, final int mouseY) {
        this.fontRenderer.drawString(this.containerInventory.getDisplayName().getText(), 8.0f, 6.0f, 4210752);
        this.fontRenderer.drawString(this.playerInventory.getDisplayName().getText(), 8.0f, (float) (this.ySize - 96 + 2), 4210752);
    }

    /**
     * Args : renderPartialTicks, mouseX, mouseY
     */
    @Override
    protected void drawBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
        final String label = SlotListener.getLabel();

        GlStateManager.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        this.mc.getTextureManager().bindTexture(background);
        final int n = (this.width - this.xSize) / 2;
        final int n2 = (this.height - this.ySize) / 2;
        this.drawTexturedRect(n, n2, 0, 0, this.xSize, this.ySize);
        // with a label present the overlays are skipped and the storage flag is used as the entity x
        int entityX = this.tileEntity.hasStorage() ? 1 : 0;
        if (label == null) {
            if (entityX != 0) {
                this.drawTexturedRect(n + 79, n2 + 17, 0, this.ySize, 90, 54);
            }
            if (this.tileEntity.hasArmorSlot()) {
                this.drawTexturedRect(n + 7, n2 + 35, 0, this.ySize + 54, 18, 18);
            }
            entityX = n + 51;
        }
        EntityPreviewScreen.drawEntityOnScreen(entityX, n2 + 60, 17, n + 51 - this.mouseX, n2 + 75 - 50 - this.mouseY, this.tileEntity);
    }

    /**
     * Draws the screen and all the components in it.
     */
    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        this.mouseX = (float) mouseX;
        this.mouseY = (float) mouseY;
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    static {
        final char[] cs = "".toCharArray();
        int n = cs.length, n2 = 78, n3 = 0;
        while (n > n3) {
            final char c = cs[n3];
            cs[n3] = (char) (c ^ (n2 ^ (n3 % 7 == 0 ? ',' : n3 % 7 == 1 ? 'Q' : n3 % 7 == 2 ? '\u000e' : n3 % 7 == 3 ? '$' : n3 % 7 == 4 ? '\u0018' : n3 % 7 == 5 ? 'H' : 'e')));
            ++n3;
        }
        background = new NamespacedId(new String(cs).intern());
    }
}
