/*
 * Builds a screen with one toggle button per PlayerModelPart value, followed by a button with id
 * 200. Clicking a toggle cycles that part in the game settings and relabels the button through
 * getOptionLabel. Clicking id 200 saves the options and shows the parent screen passed to the
 * constructor. The title and labels come from STRINGS, which the static initializer fills once
 * through decodeBlock before any instance exists. Several branches depend on whether
 * DrawUtil.getStrings() returns non-null.
 */
package net;

import java.io.IOException;

public class OptionsScreen
extends GuiScreen {
   private String title;
   private final GuiScreen parentScreen;
   private static final String[] STRINGS;

   public void initGui() {
      int n = 0;
      this.title = Localization2.translate(STRINGS[2]);
      boolean bl = DrawUtil.getStrings() != null;
      PlayerModelPart[] gameOption = PlayerModelPart.values();
      int n2 = gameOption.length;
      int n3 = 0;
      while (n3 < n2) {
         PlayerModelPart option = gameOption[n3];
         // Buttons fill a two-column grid: n % 2 picks a column 160 pixels apart and n >> 1 picks
         // a row 24 pixels down. For n = 3, x is width/2 + 5 and y is height/6 + 24.
         this.buttonList.add(new SlotBinding(this, option.getPartId(), this.width / 2 - 155 + n % 2 * 160, this.height / 6 + 24 * (n >> 1), 150, 20, option));
         ++n;
         ++n3;
         if (!bl) return;
      }
      if (!bl) return;
      // An odd count leaves the last row half full, so n is rounded up and the id 200 button
      // starts a fresh row. With 7 parts, n becomes 8 and the button sits at height/6 + 96.
      if (n % 2 == 1) {
         ++n;
      }
      this.buttonList.add(new Button(200, this.width / 2 - 100, this.height / 6 + 24 * (n >> 1), Localization2.translate(STRINGS[3])));
   }

   protected void actionPerformed(Button button) throws IOException {
      boolean bl = DrawUtil.getStrings() != null;
      if (!button.enabled) {
         return;
      }
      // Id 200 matches the button that initGui adds last.
      if (bl && button.id == 200) {
         this.mc.gameSettings.saveOptions();
         this.mc.displayGuiScreen(this.parentScreen);
         return;
      }
      if (!bl || button instanceof SlotBinding) {
         PlayerModelPart gameOption = SlotBinding.getSlot((SlotBinding)button);
         this.mc.gameSettings.cycle(gameOption);
         // The label is rebuilt after cycling, so the text reflects the new setting.
         button.displayString = this.getOptionLabel(gameOption);
      }
   }

   public void drawScreen(int n, int n2, float f) {
      this.drawDefaultBackground();
      this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 20, 0xFFFFFF);
      super.drawScreen(n, n2, f);
   }

   private String getOptionLabel(PlayerModelPart gameOption) {
      String string;
      boolean bl = DrawUtil.getStrings() != null;
      // The label uses STRINGS[0] only when the part is enabled and getStrings() is non-null;
      // every other case uses STRINGS[4].
      if (this.mc.gameSettings.getEnabledOptions().contains(gameOption)) {
         string = Localization2.translate(STRINGS[0]);
         if (!bl) {
            string = Localization2.translate(STRINGS[4]);
         }
      } else {
         string = Localization2.translate(STRINGS[4]);
      }
      return gameOption.getTooltip().getText() + STRINGS[1] + string;
   }

   /**
    * Gives code elsewhere in the package static access to the private getOptionLabel.
    */
   static String getLabelFor(OptionsScreen optionsScreen, PlayerModelPart gameOption) {
      return optionsScreen.getOptionLabel(gameOption);
   }

   public OptionsScreen(GuiScreen guiScreen) {
      this.parentScreen = guiScreen;
   }

   private static Exception wrapException(Exception exception) {
      return exception;
   }

   static {
      String[] strings = new String[5];
      // The first call returns the next free index, and the second call continues filling the
      // five-entry array from there.
      int index = decodeBlock("", '\n', 116, strings, 0);
      decodeBlock("", '\b', 63, strings, index);
      STRINGS = strings;
   }

   /*
    * Decodes a block of length-prefixed segments (the first segment's length is given,
    * each following one is preceded by its length character) into out, starting at index.
    * Returns the next free index.
    */
   private static int decodeBlock(String data, int firstLength, int key, String[] out, int index) {
      int length = firstLength;
      int pos = 0;
      while (true) {
         char[] chars = data.substring(pos, pos + length).toCharArray();
         for (int j = 0; j < chars.length; j++) {
            int mask;
            switch (j % 7) {
               case 0:
                  mask = 112;
                  break;
               case 1:
                  mask = 101;
                  break;
               case 2:
                  mask = 43;
                  break;
               case 3:
                  mask = 62;
                  break;
               case 4:
                  mask = 70;
                  break;
               case 5:
                  mask = 98;
                  break;
               default:
                  mask = 7;
                  break;
            }
            // Each char is XORed with key XOR a mask chosen by its position modulo 7. Applying the
            // same key and position twice restores the char.
            chars[j] = (char)(chars[j] ^ (key ^ mask));
         }
         out[index++] = new String(chars).intern();
         pos += length;
         if (pos >= data.length()) {
            return index;
         }
         // After each segment, the next char gives the length of the following segment and is
         // skipped before reading it.
         length = data.charAt(pos);
         ++pos;
      }
   }
}
