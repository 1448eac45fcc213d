/*
 * Draws a labelled on/off switch for a ConfigOption and flips that option when its switch area is
 * left-clicked. Each draw looks up the color module by moduleName through the module manager. It
 * then fills a background row, prints the option key as a label, and paints a dark track with an
 * 8-wide knob whose place and color depend on toggle.matchesDefault(). mouseClicked hit-tests only
 * the track rectangle, so clicks on the label do nothing.
 */
package net;

public class CheckBox extends Widget {
   private final ConfigOption toggle;
   /**
    * Built once in the static initializer and used in draw as the lookup key for the module that
    * supplies the colors.
    */
   private static final String moduleName;

   public CheckBox(ConfigOption toggle, float initialX, float initialY, float x, float y, float width, float height) {
      super(toggle.getKey(), initialX, initialY, x, y, width, height);
      this.toggle = toggle;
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
      // The cast requires the module found under moduleName to be a SliderModule; any other type
      // throws ClassCastException on every frame.
      SliderModule module = (SliderModule)ModClient.INSTANCE.getModuleManager().getModule(moduleName);
      RenderHelper2.drawRectColor((double)(this.getRight() + 1.0F), (double)this.getBottom(), (double)(this.getInitialWidth() - 2.0F), (double)this.getInitialHeight(), module.getColor());
      GlStateManager.resetColor();
      // The label's y centers the text in the row: top plus half the row height minus half the
      // text height, nudged down by 0.5.
      Fonts.regular.drawString(this.getName(), this.getRight() + 5.0F, this.getBottom() + this.getInitialHeight() / 2.0F - Fonts.regular.getStringHeight(this.getName()) / 2.0F + 0.5F, -1);
      // The track sits 20 units in from the row's right end, is 16 wide and is inset 3 at top and
      // bottom; with an initial width of 100 it spans getRight()+80 to getRight()+96.
      RenderHelper2.drawRectColor((double)(this.getRight() + this.getInitialWidth() - 20.0F), (double)(this.getBottom() + 3.0F), 16.0D, (double)(this.getInitialHeight() - 6.0F), -15460588);
      float boxX = this.getRight() + this.getInitialWidth() - 20.0F;
      // The knob shifts 8 units right when the option matches its default, so with that width of
      // 100 it covers getRight()+88 to +96, and otherwise getRight()+80 to +88.
      int offset = this.toggle.matchesDefault()?8:0;
      double knobX = (double)(boxX + (float)offset);
      double knobY = (double)(this.getBottom() + 3.0F);
      double knobHeight = (double)(this.getInitialHeight() - 6.0F);
      int color = this.toggle.matchesDefault()?module.colorSetting.getValue().intValue():-13487566;
      RenderHelper2.drawRectColor(knobX, knobY, 8.0D, knobHeight, color);
   }

   @Override
   public void keyTyped(char typedChar, int keyCode) {
      super.keyTyped(typedChar, keyCode);
   }

   @Override
   public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
      super.mouseClicked(mouseX, mouseY, mouseButton);
      // Uses the same rectangle as the track in draw, so only the switch itself responds to
      // clicks.
      if(!RangeTest.isWithinBounds(mouseX, mouseY, this.getRight() + this.getInitialWidth() - 20.0F, this.getBottom() + 3.0F, 16.0D, (double)(this.getInitialHeight() - 6.0F))) {
         return;
      }

      if(mouseButton != 0) {
         return;
      }

      ConfigOption option = this.getToggle();
      boolean enabled = this.getToggle().getValue();
      // Writes the inverted current value back through the option.
      option.setValue(Boolean.valueOf(!enabled));
   }

   @Override
   public void mouseReleased(int mouseX, int mouseY, int mouseButton) {
      super.mouseReleased(mouseX, mouseY, mouseButton);
   }

   public ConfigOption getToggle() {
      return this.toggle;
   }

   static {
      // Each character is XORed with 20 ^ a key picked by index % 7, and the resulting string is
      // interned into moduleName.
      char[] chars = "".toCharArray();

      for(int index = 0; index < chars.length; index++) {
         int key;
         switch(index % 7) {
         case 0:
            key = 25;
            break;
         case 1:
            key = 56;
            break;
         case 2:
            key = 87;
            break;
         case 3:
            key = 45;
            break;
         case 4:
            key = 107;
            break;
         case 5:
            key = 65;
            break;
         default:
            key = 89;
         }

         chars[index] = (char)(chars[index] ^ (20 ^ key));
      }

      moduleName = (new String(chars)).intern();
   }
}
