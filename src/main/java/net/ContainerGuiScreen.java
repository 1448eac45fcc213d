/*
 * Draws a furnace-style container screen: the foreground layer writes the container and player
 * inventory names, and the background layer binds a texture, draws the panel centered on the
 * screen, then overlays a fuel flame and a progress arrow sized from the container's numbered
 * field values. Both scaling helpers read fields 0 to 3 of the container and change behaviour when
 * ScreenFlags returns a tag.
 */
package net;

public class ContainerGuiScreen extends ContainerScreen {
   private static final NamespacedId backgroundTexture4;
   private final PlayerInventory playerInventory;
   private InventoryContainer containerSource;

   public ContainerGuiScreen(PlayerInventory playerInventory, InventoryContainer containerSource) {
      super(new ContainerView(playerInventory, containerSource));
      this.playerInventory = playerInventory;
      this.containerSource = containerSource;
   }

   @Override
   protected void drawForegroundLayer(int mouseX, int mouseY) {
      String name = this.containerSource.getDisplayName().getText();
      // Centers the name by starting at half the panel width minus half the text width, so with
      // xSize 176 and a 40-pixel name it starts at x 68; 4210752 is the packed RGB colour
      // 0x404040.
      this.fontRenderer.drawString(name, (float)(this.xSize / 2 - this.fontRenderer.getStringWidth(name) / 2), 6.0F, 4210752);
      // The inventory label sits 94 pixels above the panel's bottom edge, so a ySize of 166 puts
      // it at y 72.
      this.fontRenderer.drawString(this.playerInventory.getDisplayName().getText(), 8.0F, (float)(this.ySize - 96 + 2), 4210752);
   }

   @Override
   protected void drawBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
      GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      String tag = ScreenFlags.getTag();
      this.mc.getTextureManager().bindTexture(backgroundTexture4);
      // These offsets center the panel and are added to every sprite position below.
      int left = (this.width - this.xSize) / 2;
      int top = (this.height - this.ySize) / 2;
      this.drawTexturedRect(left, top, 0, 0, this.xSize, this.ySize);
      // progress first holds 1 or 0 for whether the container has fuel, and only without a tag is
      // it replaced by the scaled arrow width.
      int progress = FurnaceTileEntity.hasFuel(this.containerSource) ? 1 : 0;
      // with a tag set, the arrow width is taken from the active state alone
      if (tag == null) {
         if (progress != 0) {
            int fuel = this.getFuelScaled(13);
            // The flame is drawn bottom-up: with fuel 5 it starts at top+43 and copies 6 rows from
            // texture row 7, so the visible part shrinks toward the bottom as fuel runs out.
            this.drawTexturedRect(left + 56, top + 36 + 12 - fuel, 176, 12 - fuel, 14, fuel + 1);
         }

         progress = this.getProgressScaled(24);
      }

      // The width is progress + 1, so a zero value still draws a one-pixel sliver, and with a tag
      // set the width is 1 or 2 depending on fuel.
      this.drawTexturedRect(left + 79, top + 34, 176, 14, progress + 1, 16);
   }

   /**
    * Scales cook progress (field 2) against its total (field 3) into 0..i, e.g. 100 of 200 with i
    * = 24 gives 12; a zero total or zero progress returns 0, which also avoids dividing by zero,
    * and with a tag the raw total is returned.
    */
   private int getProgressScaled(int i) {
      int progress = this.containerSource.getFieldValue(2);
      String tag = ScreenFlags.getTag();
      int total = this.containerSource.getFieldValue(3);
      if (tag != null) {
         return total;
      } else if (total == 0) {
         return 0;
      } else if (progress == 0) {
         return 0;
      } else {
         return progress * i / total;
      }
   }

   /**
    * Scales remaining burn time (field 0) against full burn time (field 1) into 0..i; a zero field
    * 1 is treated as 200 so the division cannot fail, e.g. 100 of 200 with i = 13 gives 6.
    */
   private int getFuelScaled(int i) {
      String tag = ScreenFlags.getTag();
      int burnTime = this.containerSource.getFieldValue(1);
      if (tag != null) {
         return burnTime;
      } else {
         if (burnTime == 0) {
            burnTime = 200;
         }

         return this.containerSource.getFieldValue(0) * i / burnTime;
      }
   }

   static {
      // Builds the texture id by XOR-ing each character with 17 combined with one of seven masks
      // picked by position modulo 7.
      char[] chars = "".toCharArray();

      for(int i = 0; i < chars.length; ++i) {
         int mask;
         switch(i % 7) {
         case 0:
            mask = 112;
            break;
         case 1:
            mask = 40;
            break;
         case 2:
            mask = 79;
            break;
         case 3:
            mask = 81;
            break;
         case 4:
            mask = 30;
            break;
         case 5:
            mask = 95;
            break;
         default:
            mask = 15;
         }

         chars[i] = (char)(chars[i] ^ (17 ^ mask));
      }

      backgroundTexture4 = new NamespacedId((new String(chars)).intern());
   }
}
