/*
 * Shows a title above a word-wrapped message, with one back button that returns to the parent
 * screen. initGui rebuilds the button and re-wraps the message to the screen width less 50, so the
 * lines follow resizes. setPauseCount disables buttons and stores a counter, which updateScreen
 * counts down before enabling them again.
 */
package net;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class MessageScreen3 extends GuiScreen {
   
   private GuiScreen parentScreen;
   private String title;
   private String message;
   /**
    * Wrapped message lines, cleared and refilled on every initGui.
    */
   private final List lines;
   protected String backText;
   private int pauseCount;
   private static final String translationKey;
   
   public MessageScreen3(GuiScreen parentScreen, String title, String message) {
      this.lines = Lists.newArrayList();
      this.parentScreen = parentScreen;
      this.title = title;
      this.message = message;
      // The back button's label is the translation of the static key; title and message are drawn
      // as given.
      this.backText = Localization2.translate(MessageScreen3.translationKey);
   }

   /** The title given as a translation key, the message as a chat component. */
   public MessageScreen3(GuiScreen parentScreen, String titleKey, ChatComponent message) {
      this(parentScreen, Localization2.translate(titleKey), message.getFormattedText());
   }
   
   @Override
   public void initGui() {
      // Id 0, centred 74 pixels left of middle and a sixth of the height plus 96 down;
      // actionPerformed ignores the id, so any button press returns to the parent.
      this.buttonList.add(new SettingWidget(0, this.width / 2 - 74, this.height / 6 + 96, this.backText));
      this.lines.clear();
      this.lines.addAll(this.fontRenderer.listFormattedStringToWidth(this.message, this.width - 50));
   }
   
   @Override
   protected void actionPerformed(Button button) throws IOException {
      Platform.getMinecraft().displayGuiScreen(this.parentScreen);
   }
   
   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      final int n = CachedMethod.getMode();
      this.drawDefaultBackground();
      this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 70, 16777215);
      // Lines start at y 90, twenty below the title, each one font height lower; with a 9-pixel
      // font the third line lands at 108.
      int n2 = 90;
      for (final Object line : this.lines) {
         this.drawCenteredString(this.fontRenderer, (String) line, this.width / 2, n2, 16777215);
         n2 += this.fontRenderer.fontHeight;
         if (n != 0) {
            return;
         }
         if (n == 0) {
            continue;
         }
         break;
      }
      super.drawScreen(mouseX, mouseY, partialTicks);
   }
   
   /**
    * Call after initGui, since only buttons already in the list are disabled.
    */
   public void setPauseCount(int pauseCount) {
      final int n = CachedMethod.getMode();
      this.pauseCount = pauseCount;
      final Iterator<Button> iterator = this.buttonList.iterator();
      while (iterator.hasNext()) {
         iterator.next().enabled = false;
         if (n != 0) {
            break;
         }
      }
   }
   
   @Override
   public void updateScreen() throws IOException {
      final int n = CachedMethod.getModeCode();
      super.updateScreen();
      if (n != 0) {
         // buttons stay disabled until the pause counter runs out
         if (--this.pauseCount != 0) {
            return;
         }
      }
      final Iterator<Button> iterator = this.buttonList.iterator();
      while (iterator.hasNext()) {
         iterator.next().enabled = true;
         if (n == 0) {
            break;
         }
      }
   }
   
   static {
      // decodes the translation key
      final char[] chars = "".toCharArray();
      for (int i = 0; i < chars.length; i++) {
         chars[i] ^= (char)(113 ^ (new int[] { 125, 5, 80, 26, 22, 35, 1 })[i % 7]);
      }
      // The interned result is the key the constructor translates for the back button.
      translationKey = new String(chars).intern();
   }
}
