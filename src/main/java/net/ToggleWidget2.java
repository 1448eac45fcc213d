/*
 * 22-by-22 button that draws a frame from the container texture and then an 18-pixel icon from its
 * own texture cell. Subclasses supply the icon's texture and coordinates and add tooltips. The
 * selected flag, set from outside, changes which frame is shown.
 */
package net;

class ToggleWidget2 extends Button {
   private final NamespacedId action;
   private final int textureX;
   private final int textureY;
   private boolean selected;

   protected ToggleWidget2(int id, int x, int y, NamespacedId action, int textureX, int textureY) {
      super(id, x, y, 22, 22, "");
      this.action = action;
      this.textureX = textureX;
      this.textureY = textureY;
   }

   @Override
   public void drawButton(Minecraft minecraft, int mouseX, int mouseY) {
      // A null label selects the normal path: visibility check, texture bind, colour reset,
      // bounds-based hover, and frame drawing.
      String label = SlotListener.getLabel();
      if(label == null) {
         if(!this.visible) {
            return;
         }

         minecraft.getTextureManager().bindTexture(ContainerScreen2.getTexture());
         GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      }

      if(label == null) {
         this.hovered = mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + this.width && mouseY < this.yPosition + this.height;
      } else {
         // With a label present, hover means only that the mouse is left of the button.
         this.hovered = mouseX < this.xPosition;
      }

      int offsetX = 0;
      boolean activeState = this.enabled;
      // Frame priority is disabled, then selected, then hovered. With width 22 the offsets are 44,
      // 22 and 66, or 0 for the plain frame.
      if(label == null) {
         if(!activeState) {
            offsetX += this.width * 2;
         } else if(this.selected) {
            offsetX += this.width * 1;
         } else if(this.hovered) {
            offsetX += this.width * 3;
         }

         this.drawTexturedModalRect(this.xPosition, this.yPosition, offsetX, 219, this.width, this.height);
         // activeState is reused here: it becomes true when the icon texture is already the bound
         // container texture, so no rebind is needed.
         activeState = ContainerScreen2.getTexture().equals(this.action);
      }

      // When a label is present, activeState is still the enabled flag, so a disabled button
      // rebinds the icon texture.
      if(!activeState) {
         minecraft.getTextureManager().bindTexture(this.action);
      }

      // icon is drawn inset by 2 pixels inside the button frame
      this.drawTexturedModalRect(this.xPosition + 2, this.yPosition + 2, this.textureX, this.textureY, 18, 18);
   }

   public boolean isSelected() {
      return this.selected;
   }

   /**
    * Only changes the frame chosen on the next draw. It does not redraw by itself.
    */
   public void setSelected(boolean selected) {
      this.selected = selected;
   }
}
