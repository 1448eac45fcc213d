/*
 * Settings screen of volume sliders laid out two per row, plus a done button that saves the game
 * settings and returns to the parent screen. initGui translates the title and the text shown for a
 * zero level, gives the master slider a full row, then adds one slider for each other option.
 * getDisplayString turns an option's level into that off text or a whole percentage, and the label
 * keys come from STRINGS, filled once by the static initializer.
 */
package net;

import java.io.IOException;

public class GameSettingsScreen extends GuiScreen {
   private final GuiScreen parentScreen;
   protected String title;
   private final GameSettings settings;
   private String offText;
   /**
    * Four label keys: index 0 the zero-level text, 1 the title, 2 the initial title, 3 the done
    * button.
    */
   private static final String[] STRINGS;

   public GameSettingsScreen(GuiScreen parentScreen, GameSettings settings) {
      // Untranslated until initGui replaces it with the translated key.
      this.title = STRINGS[2];
      this.parentScreen = parentScreen;
      this.settings = settings;
   }

   @Override
   public void initGui() {
      String[] flags = DrawUtil.getStrings();
      int index = 0;
      this.title = Localization2.translate(STRINGS[1]);
      this.offText = Localization2.translate(STRINGS[0]);
      // The master slider takes index 0 and index then jumps by 2, so it fills a whole row and the
      // next slider starts on row 1 in the left column.
      this.buttonList.add(new VolumeSlider(this, GameOption2.MASTER.getId(), this.width / 2 - 155 + index % 2 * 160, this.height / 6 - 12 + 24 * (index >> 1), GameOption2.MASTER, true));
      index += 2;

      for(GameOption2 option : GameOption2.values()) {
         // without the flag array only the master slider is added
         if (flags == null) {
            // Returning here also skips the done button added below.
            return;
         }

         if (option != GameOption2.MASTER) {
            // Index 2 goes to x width/2-155, y height/6+12 and index 3 to x width/2+5 on the same
            // row; each pair of options shares a row 24 pixels below the last.
            this.buttonList.add(new VolumeSlider(this, option.getId(), this.width / 2 - 155 + index % 2 * 160, this.height / 6 - 12 + 24 * (index >> 1), option, false));
            ++index;
         }
      }

      // Id 200 is the only id actionPerformed reacts to.
      this.buttonList.add(new Button(200, this.width / 2 - 100, this.height / 6 + 168, Localization2.translate(STRINGS[3])));
   }

   @Override
   protected void actionPerformed(Button button) throws IOException {
      String[] flags = DrawUtil.getStrings();
      // Clicks are ignored when the flag array is null or the button is disabled.
      if (flags != null && button.enabled) {
         if (button.id == 200) {
            this.mc.gameSettings.saveOptions();
            this.mc.displayGuiScreen(this.parentScreen);
         }
      }

   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.drawBackground();
      this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 15, 16777215);
      super.drawScreen(mouseX, mouseY, partialTicks);
   }

   protected String getDisplayString(GameOption2 option) {
      float level = this.settings.getLevel(option);
      // Levels are fractions: 0.5 shows "50", 0.999 truncates to "99", and exactly zero shows the
      // translated off text.
      return level == 0.0F ? this.offText : (int)(level * 100.0F) + "";
   }

   /**
    * Static accessor that gives other classes in the package this screen's settings object.
    */
   static GameSettings getSettings(GameSettingsScreen screen) {
      return screen.settings;
   }

   static {
      // Each chunk is XOR-ed with the current key combined with a mask picked by position modulo
      // 7, and the character after a chunk gives the next chunk's length; when the first block
      // runs out a second block is read with key 87 and a starting length of 7.
      String[] strings = new String[4];
      int count = 0;
      String data = "";
      int dataLength = data.length();
      int chunkLength = 11;
      int key = 23;
      boolean lastPart = false;
      int pos = -1;

      while(true) {
         ++pos;
         char[] chars = data.substring(pos, pos + chunkLength).toCharArray();

         for(int i = 0; i < chars.length; ++i) {
            int mask;
            switch(i % 7) {
            case 0:
               mask = 64;
               break;
            case 1:
               mask = 24;
               break;
            case 2:
               mask = 26;
               break;
            case 3:
               mask = 37;
               break;
            case 4:
               mask = 84;
               break;
            case 5:
               mask = 3;
               break;
            default:
               mask = 8;
            }

            chars[i] = (char)(chars[i] ^ (key ^ mask));
         }

         strings[count++] = (new String(chars)).intern();
         if ((pos += chunkLength) < dataLength) {
            chunkLength = data.charAt(pos);
         } else if (!lastPart) {
            // the remaining strings come from a second block with another key
            data = "";
            dataLength = data.length();
            chunkLength = 7;
            pos = -1;
            key = 87;
            lastPart = true;
         } else {
            break;
         }
      }

      STRINGS = strings;
   }
}
