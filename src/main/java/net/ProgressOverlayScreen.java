/*
 * Container screen that draws two labels and a textured background with two animated indicators
 * driven by field 0 of an InventoryContainer. The constructor wraps the player inventory and the
 * model in a ProgressContainer for the superclass and keeps both for the labels and the progress
 * value. The texture id is built once by the static initializer.
 */
package net;

public class ProgressOverlayScreen extends ContainerScreen {
   private static final NamespacedId fillTexture;
   private final PlayerInventory progressSource;
   private InventoryContainer progressModel;

   /**
    * Decodes the masked texture path.
    */
   static {
      char[] chars = "".toCharArray();
      // Each character is XORed with (30 ^ key), where the key cycles through seven values by
      // position mod 7.
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 7) {
            case 0:
               key = 105;
               break;
            case 1:
               key = 13;
               break;
            case 2:
               key = 91;
               break;
            case 3:
               key = 30;
               break;
            case 4:
               key = 24;
               break;
            case 5:
               key = 66;
               break;
            default:
               key = 72;
               break;
         }
         chars[i] = (char) (chars[i] ^ (30 ^ key));
      }
      fillTexture = new NamespacedId(new String(chars).intern());
   }

   public ProgressOverlayScreen(PlayerInventory playerInventory, InventoryContainer model) {
      super(new ProgressContainer(playerInventory, model));
      this.progressSource = playerInventory;
      this.progressModel = model;
   }

   /**
    * Draw the foreground layer for the GuiContainer (everything in front of the items)
    */
   @Override
   protected void drawForegroundLayer(int mouseX, int mouseY) {
      String title = this.progressModel.getDisplayName().getText();
      // Centres the model's title: x = xSize/2 minus half the text width. 4210752 is 0x404040, a
      // dark grey.
      this.fontRenderer.drawString(title, this.xSize / 2 - this.fontRenderer.getStringWidth(title) / 2, 6.0F, 4210752);
      // The player inventory label sits 94 pixels above the bottom edge.
      this.fontRenderer.drawString(this.progressSource.getDisplayName().getText(), 8.0F, (float)(this.ySize - 96 + 2), 4210752);
   }

   /**
    * Draws the background layer of this container (behind the items).
    */
   @Override
   protected void drawBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
      GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      this.minecraft.getTextureManager().bindTexture(fillTexture);
      int left = (this.width - this.xSize) / 2;
      int top = (this.height - this.ySize) / 2;
      this.drawTexturedRect(left, top, 0, 0, this.xSize, this.ySize);
      int progress = this.progressModel.getFieldValue(0);
      // A zero or negative value skips both indicators and leaves only the background.
      if(progress <= 0) {
         return;
      }
      // The bar shrinks linearly as progress rises toward 400. Progress 100 gives (int)(28 * 0.75)
      // = 21 pixels, and any value of 400 or more gives 0, which is not drawn.
      int barHeight = (int)(28.0F * (1.0F - (float)progress / 400.0F));
      if(barHeight > 0) {
         this.drawTexturedRect(left + 97, top + 16, 176, 0, 9, barHeight);
      }

      // progress / 2 % 7 steps through seven heights in a loop. Progress 10 gives 5, which maps to
      // 6 pixels, and progress 14 gives 0, which maps to 29.
      barHeight = progress / 2 % 7;
      switch(barHeight) {
      case 0:
         barHeight = 29;
         break;
      case 1:
         barHeight = 24;
         break;
      case 2:
         barHeight = 20;
         break;
      case 3:
         barHeight = 16;
         break;
      case 4:
         barHeight = 11;
         break;
      case 5:
         barHeight = 6;
         break;
      case 6:
         barHeight = 0;
      }

      if(barHeight > 0) {
         // Drawn bottom-aligned in a 29-pixel slot: both the screen y and the texture v start at
         // 29 - height, so the sprite grows upward. Case 6 gives height 0 and draws nothing.
         this.drawTexturedRect(left + 65, top + 14 + 29 - barHeight, 185, 29 - barHeight, 12, barHeight);
      }

   }
}
