/*
 * Builds an options screen where the player picks a game mode and toggles a boolean, then hands
 * both to the integrated server's shareToLan call and reports the outcome in chat. Every label and
 * mode key comes from a string table that the static block decodes. initGui creates the buttons,
 * and updateLabels refreshes their text whenever mode or enabled changes. Most buttons act only
 * when DrawUtil.getStrings returns non-null.
 */
package net;

import java.io.IOException;
import java.util.List;

public class ModeOptionsScreen extends GuiScreen {
   private final GuiScreen parentScreen;
   private Button statusButton;
   private Button modeButton;
   /**
    * Holds a key from the string table: it is cycled by button 104 and appended to a translation
    * prefix in updateLabels.
    */
   private String mode;
   /**
    * Starts false, is flipped by button 103 and is passed as the second argument to shareToLan.
    */
   private boolean enabled;
   private static final String[] strings;

   // Unpacks the string table: two packed segments of length-prefixed chunks, each XOR-decoded with its own key
   static {
      String[] decoded = new String[21];
      int count = 0;
      String packed = "";
      int packedLength = packed.length();
      int chunkLength = 9;
      // Starts at -1 because the loop increments it before reading. With chunkLength 9, the first
      // chunk is chars 0 to 8, index then moves to 9, and the char there gives the next chunk's
      // length.
      int index = -1;
      int key = 107;
      boolean secondSegment = false;

      while(true) {
         index++;
         String chunk = packed.substring(index, index + chunkLength);
         decoded[count++] = decode(chunk, key);
         if ((index += chunkLength) < packedLength) {
            chunkLength = packed.charAt(index);
            continue;
         }

         if (secondSegment) {
            break;
         }

         // After the first segment, the loop restarts on a second segment with its own first-chunk
         // length and key, and breaks once that segment is exhausted.
         secondSegment = true;
         packed = "";
         packedLength = packed.length();
         chunkLength = 24;
         index = -1;
         key = 96;
      }

      strings = decoded;
   }

   public ModeOptionsScreen(GuiScreen parentScreen) {
      String[] table = strings;
      this.mode = table[1];
      this.parentScreen = parentScreen;
   }

   @Override
   public void initGui() {
      this.buttonList.clear();
      List buttons = this.buttonList;
      // Each bottom button is 150 wide with a 10-pixel gap between them. For width 400, they span
      // 45 to 195 and 205 to 355.
      int left = width / 2 - 155;
      int bottom = height - 28;
      String[] table = strings;
      buttons.add(new Button(101, left, bottom, 150, 20, Localization2.translate(table[14])));
      this.buttonList.add(new Button(102, width / 2 + 5, height - 28, 150, 20, Localization2.translate(table[17])));
      Button button = new Button(104, width / 2 - 155, 100, 150, 20, Localization2.translate(table[6]));
      this.modeButton = button;
      this.buttonList.add(button);
      this.buttonList.add(this.statusButton = new Button(103, width / 2 + 5, 100, 150, 20, Localization2.translate(table[13])));
      // Must run after both fields are assigned, because updateLabels dereferences modeButton and
      // statusButton.
      this.updateLabels();
   }

   private void updateLabels() {
      String[] flags = DrawUtil.getStrings();
      Button button = this.modeButton;
      String label = Localization2.translate(strings[8]);
      button.displayString = label + " " + Localization2.translate(strings[2] + this.mode);
      this.statusButton.displayString = Localization2.translate(strings[12]) + " ";
      // The "on" text appears only when the flag table exists and enabled is true. Otherwise the
      // other text is shown.
      if (flags != null && this.enabled) {
         this.statusButton.displayString += Localization2.translate(strings[9]);
      } else {
         this.statusButton.displayString += Localization2.translate(strings[18]);
      }

   }

   @Override
   protected void actionPerformed(Button button) throws IOException {
      String[] flags = DrawUtil.getStrings();
      if (flags != null && button.id == 102) {
         this.minecraft.displayGuiScreen(this.parentScreen);
      } else if (flags != null && button.id == 104) {
         // Three known keys each map to a fixed successor, and any other value falls through to
         // strings[3].
         if (this.mode.equals(strings[7])) {
            this.mode = strings[20];
         } else if (this.mode.equals(strings[16])) {
            this.mode = strings[0];
         } else if (this.mode.equals(strings[10])) {
            this.mode = strings[5];
         } else {
            this.mode = strings[3];
         }

         this.updateLabels();
      } else if (flags != null && button.id == 103) {
         this.enabled = !this.enabled;
         this.updateLabels();
      } else if (button.id == (flags != null ? 101 : 102)) {
         // without the flag table the start action answers to id 102
         this.minecraft.displayGuiScreen((GuiScreen)null);
         // The screen is closed before sharing. A null result, or a missing flag table, selects
         // the plain message instead of the notification.
         String result = this.minecraft.getIntegratedServer().shareToLan(GameMode.byName(this.mode), this.enabled);
         AbstractComponent message;
         if (result != null && flags != null) {
            message = new AchievementNotification(strings[19], result);
         } else {
            message = new NamedTag(strings[4]);
         }

         this.minecraft.ingameHud.getChatHud().printChatMessage(message);
      }

   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.drawDefaultBackground();
      FontRenderer2 font = this.fontRenderer;
      String title = Localization2.translate(strings[11]);
      int centerX = width / 2;
      this.drawCenteredString(font, title, centerX, 50, 16777215);
      this.drawCenteredString(this.fontRenderer, Localization2.translate(strings[15]), width / 2, 82, 16777215);
      // Called last so the buttons draw over the centered text.
      super.drawScreen(mouseX, mouseY, partialTicks);
   }

   private static String decode(String chunk, int key) {
      char[] chars = chunk.toCharArray();
      int length = chars.length;

      for(int i = 0; i < length; i++) {
         int mask;
         switch(i % 7) {
         case 0:
            mask = 25;
            break;
         case 1:
            mask = 74;
            break;
         case 2:
            mask = 32;
            break;
         case 3:
            mask = 115;
            break;
         case 4:
            mask = 51;
            break;
         case 5:
            mask = 119;
            break;
         default:
            mask = 38;
            break;
         }

         // The mask repeats every 7 chars, so each char is XORed with key ^ mask. For example, key
         // 107 at i = 0 gives 107 ^ 25 = 114.
         chars[i] = (char)(chars[i] ^ (key ^ mask));
      }

      return new String(chars).intern();
   }
}
