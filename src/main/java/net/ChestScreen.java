/*
 * Draws a container screen that pairs the player's inventory with a second inventory, both handed
 * to the parent through a PlayerInventoryContainer. The foreground layer prints the names of both
 * inventories, and the background layer draws one texture, built once when the class loads,
 * centred on the screen.
 */
package net;

public class ChestScreen extends ContainerScreen
{
   private static final NamespacedId backgroundTexture;
   private final PlayerInventory container;
   public InventoryContainer chestInventory;

   // decodes the background texture path
   static {
      char[] chars = "".toCharArray();

      for(int index = 0; index < chars.length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 71;
            break;
         case 1:
            mask = 38;
            break;
         case 2:
            mask = 36;
            break;
         case 3:
            mask = 40;
            break;
         case 4:
            mask = 110;
            break;
         case 5:
            mask = 10;
            break;
         default:
            mask = 2;
         }

         // Each character is XORed with 101 XOR a mask that cycles through seven values by index
         // modulo 7, so the result depends only on each character's position.
         chars[index] = (char)(chars[index] ^ (101 ^ mask));
      }

      backgroundTexture = new NamespacedId((new String(chars)).intern());
   }

   public ChestScreen(PlayerInventory playerInventory, InventoryContainer chestInventory)
   {
      super(new PlayerInventoryContainer(playerInventory, chestInventory));
      this.container = playerInventory;
      this.chestInventory = chestInventory;
   }

   @Override
   protected void drawForegroundLayer(int mouseX, int mouseY)
   {
      String title = this.chestInventory.getDisplayName().getText();
      // Centres the title by taking half its width from half the panel width, at y 6, in dark
      // grey.
      this.fontRenderer.drawString(title, this.xSize / 2 - this.fontRenderer.getStringWidth(title) / 2, 6.0F, 4210752);
      // The player inventory label sits at x 8 and 94 pixels above the panel bottom; with ySize
      // 222 it lands at y 128.
      this.fontRenderer.drawString(this.container.getDisplayName().getText(), 8.0F, (float)(this.ySize - 96 + 2), 4210752);
   }

   @Override
   protected void drawBackgroundLayer(float partialTicks, int mouseX, int mouseY)
   {
      GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      this.mc.getTextureManager().bindTexture(backgroundTexture);
      // Centres the panel on screen; with width 480 and xSize 176, x is (480 - 176) / 2 = 152.
      int x = (this.width - this.xSize) / 2;
      int y = (this.height - this.ySize) / 2;
      this.drawTexturedRect(x, y, 0, 0, this.xSize, this.ySize);
   }
}
