/*
 * Small toggle button for a potion slot. It takes its icon from the container background texture
 * and shows the translated potion name as a tooltip through the owning screen.
 */
package net;

class ItemSlotWidget extends ToggleWidget2 {
   private final int slotIndex;
   private final int column;
   final ContainerScreen2 screen;
   
   private static final String suffix = "";

   public ItemSlotWidget(ContainerScreen2 screen, int id, int x, int y, int slotIndex, int column) {
                  // Icons sit eight per row in 18-pixel cells starting at v=198, so icon index 10
                  // gives u=2*18=36 and v=198+18=216.
                  super(id, x, y, ContainerScreen.backgroundTexture, 0 + Potion.byId[slotIndex].getIconIndex() % 8 * 18, 198 + Potion.byId[slotIndex].getIconIndex() / 8 * 18);
      this.slotIndex = slotIndex;
      this.column = column;
      this.screen = screen;
   }

   @Override
   public void mouseMoved(int mouseX, int mouseY) {
      String label = SlotListener.getLabel();
      String translated = Localization2.translate(Potion.byId[this.slotIndex].getName());
      // The suffix is added only when SlotListener has no label, the column is 3 or more, and the
      // potion is not regeneration.
      if(label == null && this.column >= 3 && this.slotIndex != Potion.regeneration.id) {
         translated = translated + suffix;
      }
      ContainerScreen2.drawLabelShared(this.screen, translated, mouseX, mouseY);
   }

}
