/*
 * Shows an EnumSetting as a row with its key on the left and its current value right-aligned, and
 * cycles that value on mouse clicks. draw fetches the color module by moduleName on each frame.
 * mouseClicked hit-tests the whole row, steps the setting forward on the left button and steps it
 * backward on the right button.
 */
package net;

public class ClickButton extends Widget {
   private final EnumSetting action;
   private static final String moduleName;

   public ClickButton(EnumSetting action, float initialX, float initialY, float x, float y, float width, float height) {
      super(action.getKey(), initialX, initialY, x, y, width, height);
      this.action = action;
   }

   @Override
   public void refresh() {
   }

   @Override
   public void setPosition(float x, float y) {
      super.setPosition(x, y);
   }

   @Override
   public void draw(int mouseX, int mouseY, float partialTicks) {
      super.draw(mouseX, mouseY, partialTicks);
      // The cast requires the module under moduleName to be a SliderModule, or ClassCastException
      // is thrown.
      SliderModule module = (SliderModule)ModClient.INSTANCE.getModuleManager().getModule(moduleName);
      RenderHelper2.drawRectColor((double)(this.getRight() + 1.0F), (double)this.getBottom(), (double)(this.getInitialWidth() - 2.0F), (double)this.getInitialHeight(), module.getColor());
      Fonts.regular.drawString(this.getName(), this.getRight() + 5.0F, this.getBottom() + this.getInitialHeight() / 2.0F - Fonts.regular.getStringHeight(this.getName()) / 2.0F + 0.5F, -1);
      // Right-aligns the value text: its x is the row's right end minus 2 minus the text width,
      // and it reuses the label's height for vertical centering.
      Fonts.regular.drawString(this.getAction().getValue().toString(), this.getRight() + this.getInitialWidth() - 2.0F - Fonts.regular.getStringWidth(this.getAction().getValue().toString()), this.getBottom() + this.getInitialHeight() / 2.0F - Fonts.regular.getStringHeight(this.getName()) / 2.0F + 0.5F, -1);
   }

   @Override
   public void keyTyped(char typedChar, int keyCode) {
      super.keyTyped(typedChar, keyCode);
   }

   @Override
   public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
      super.mouseClicked(mouseX, mouseY, mouseButton);
      // Unlike the checkbox, the entire widget rectangle counts as the hit area.
      if(!RangeTest.isWithinBounds(mouseX, mouseY, this.getRight(), this.getBottom(), this.getInitialWidth(), this.getInitialHeight())) {
         return;
      }

      // Button 0 advances with next() and button 1 goes back with previous(); any other button
      // falls through and changes nothing.
      if(mouseButton == 0) {
         this.getAction().next();
         return;
      }

      if(mouseButton == 1) {
         this.getAction().previous();
      }

   }

   @Override
   public void mouseReleased(int mouseX, int mouseY, int mouseButton) {
      super.mouseReleased(mouseX, mouseY, mouseButton);
   }

   public EnumSetting getAction() {
      return this.action;
   }

   static {
      // Each character is XORed with 125 ^ a key picked by index % 7, and the resulting string is
      // interned into moduleName.
      char[] chars = "".toCharArray();

      for(int index = 0; index < chars.length; index++) {
         int key;
         switch(index % 7) {
         case 0:
            key = 11;
            break;
         case 1:
            key = 45;
            break;
         case 2:
            key = 113;
            break;
         case 3:
            key = 60;
            break;
         case 4:
            key = 113;
            break;
         case 5:
            key = 49;
            break;
         default:
            key = 38;
         }

         chars[index] = (char)(chars[index] ^ (125 ^ key));
      }

      moduleName = (new String(chars)).intern();
   }
}
