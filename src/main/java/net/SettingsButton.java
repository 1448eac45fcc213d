/*
 * Toggle button drawn from the container screen texture that shows a translated label through the
 * screen's drawLabel helper while the mouse is over it.
 */
package net;

class SettingsButton extends ToggleWidget2 {

   final ContainerScreen2 screen;

   private static final String label = "";

   public SettingsButton(ContainerScreen2 screen, int id, int x, int y) {
      // The icon comes from the cell at u=112, v=220 of the container texture.
      super(id, x, y, ContainerScreen2.getTexture(), 112, 220);
      this.screen = screen;

   }

   @Override
   public void mouseMoved(int mouseX, int mouseY) {
      // The label is translated on every mouse move, not cached.
      ContainerScreen2.drawLabel(this.screen, Localization2.translate(label), mouseX, mouseY);
   }

}
