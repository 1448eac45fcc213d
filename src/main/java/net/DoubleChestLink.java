/*
 * Paints one list row that holds a primary button and an optional secondary one, and passes draws,
 * clicks and releases to them. Each method first checks ControlFlags.getFlags(). When it returns
 * null, only the primary button is drawn, clicked or released, and its position is not changed.
 * Otherwise both buttons are handled and placed at the row's y. When a pressed button is a
 * SettingWidget, its option is set through the game settings and its label is refreshed.
 */
package net;

public class DoubleChestLink implements RegionPainter {
   /**
    * The client instance is taken once at construction and passed to every draw and press call.
    */
   private final Minecraft context = Minecraft.getMinecraft();
   private final Button primary;
   private final Button secondary;

   public DoubleChestLink(Button primary, Button secondary) {
      this.primary = primary;
      this.secondary = secondary;
   }

   @Override
   public void drawQuad(int slotIndex, int x, int y, int listWidth, int slotHeight, int mouseX, int mouseY, boolean selected) {
      String[] flags = ControlFlags.getFlags();
      Button button = this.primary;
      if (flags != null) {
         if (button != null) {
            this.primary.yPosition = y;
            this.primary.drawButton(this.context, mouseX, mouseY);
         }

         button = this.secondary;
         // The secondary button may be null; when flags are set, work then stops after the primary
         // button.
         if (button == null) {
            return;
         }

         this.secondary.yPosition = y;
      }

      button.drawButton(this.context, mouseX, mouseY);
   }

   @Override
   public boolean isRegionFree(int slotIndex, int mouseX, int mouseY, int mouseEvent, int relativeX, int relativeY) {
      if (ControlFlags.getFlags() == null) {
         return this.primary.mousePressed(this.context, mouseX, mouseY);
      } else if (this.primary.mousePressed(this.context, mouseX, mouseY)) {
         if (this.primary instanceof SettingWidget) {
            // Sets the widget's option to 1, then rereads the display string for the option whose
            // id matches the button id, so the label shows the new state.
            this.context.gameSettings.setOptionValue(((SettingWidget)this.primary).getOption(), 1);
            this.primary.displayString = this.context.gameSettings.getOptionDisplayString(GameOption.byId(this.primary.id));
         }

         return true;
      } else if (this.secondary != null && this.secondary.mousePressed(this.context, mouseX, mouseY)) {
         if (this.secondary instanceof SettingWidget) {
            this.context.gameSettings.setOptionValue(((SettingWidget)this.secondary).getOption(), 1);
            this.secondary.displayString = this.context.gameSettings.getOptionDisplayString(GameOption.byId(this.secondary.id));
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public void fillBox(int slotIndex, int mouseX, int mouseY, int mouseEvent, int relativeX, int relativeY) {
      String[] flags = ControlFlags.getFlags();
      Button button = this.primary;
      if (flags != null) {
         if (button != null) {
            this.primary.onRelease(mouseX, mouseY);
         }

         button = this.secondary;
         if (button == null) {
            return;
         }
      }

      button.onRelease(mouseX, mouseY);
   }

   @Override
   public void clearCell(int slotIndex, int x, int y) {
   }
}
