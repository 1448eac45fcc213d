/*
 * Video options screen with a grid of 14 fixed options, two per row, plus a done button and hover
 * tooltips. initGui rebuilds the button list, making a slider for float options and a cycling
 * button for the rest. actionPerformed steps a cycling option by one and refreshes its label from
 * the settings, and button 200 saves and returns to the parent. drawScreen paints background,
 * title and widgets, then passes the button list to the tooltip renderer last so tips lie on top.
 */
package net;

public class VideoSettingsScreen2 extends GuiScreen {
   private GuiScreen parentScreen;
   protected String title;
   private GameSettings settings;
   /**
    * Static list in display order; position i picks the grid cell.
    */
   private static GameOption[] options;
   private TooltipRenderer tooltipRenderer;
   /**
    * Two label keys: index 0 the done button, 1 the title.
    */
   private static final String[] STRINGS;

   public VideoSettingsScreen2(GuiScreen parentScreen, GameSettings settings) {
      this.tooltipRenderer = new TooltipRenderer(this);
      this.parentScreen = parentScreen;
      this.settings = settings;
   }

   @Override
   public void initGui() {
      int flag = CachedMethod.getModeCode();
      this.title = Localization2.translate(STRINGS[1]);
      // Clearing first keeps buttons from piling up when initGui runs again.
      this.buttonList.clear();

      for(int i = 0; i < options.length; ++i) {
         GameOption option = options[i];
         // Column comes from i % 2 and row from i / 2 with 21-pixel spacing, so option 5 lands at
         // x width/2+5, y height/6+30.
         int x = this.width / 2 - 155 + i % 2 * 160;
         int y = this.height / 6 + 21 * (i / 2) - 12;
         boolean slider = option.isFloat();
         // A zero mode code stops before any widget or the done button is added.
         if (flag == 0) {
            return;
         }

         // Sliders get no label here; cycling buttons start with the current value's display
         // string.
         if (slider) {
            this.buttonList.add(new HolderWidget(option.getId(), x, y, option));
         } else {
            this.buttonList.add(new SettingButton(option.getId(), x, y, option, this.settings.getOptionDisplayString(option)));
         }
      }

      // Id 200 sets the done button apart from option buttons, which actionPerformed picks out by
      // id < 200.
      this.buttonList.add(new Button(200, this.width / 2 - 100, this.height / 6 + 168 + 11, Localization2.translate(STRINGS[0])));
   }

   @Override
   protected void actionPerformed(Button button) {
      int mode = ControlFlags.getMode();
      if (mode == 0 && button.enabled) {
         if (button.id < 200 && button instanceof SettingWidget) {
            // Steps the option forward by one, then rebuilds the label by looking the option up
            // again by button id, which relies on button ids equalling option ids as set in
            // initGui.
            this.settings.setOptionValue(((SettingWidget)button).getSetting(), 1);
            button.displayString = this.settings.getOptionDisplayString(GameOption.byId(button.id));
         }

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
      // Drawn after the widgets so the tooltip appears on top.
      this.tooltipRenderer.show(mouseX, mouseY, this.buttonList);
   }

   static {
      // Single-block chunked decoding: each chunk's characters are XOR-ed with 16 combined with a
      // positional mask, and the character after a chunk gives the next length until the data
      // ends.
      String[] strings = new String[2];
      int count = 0;
      String data = "";
      int dataLength = data.length();
      int chunkLength = 8;
      int pos = -1;

      while(true) {
         ++pos;
         char[] chars = data.substring(pos, pos + chunkLength).toCharArray();

         for(int i = 0; i < chars.length; ++i) {
            int mask;
            switch(i % 7) {
            case 0:
               mask = 47;
               break;
            case 1:
               mask = 98;
               break;
            case 2:
               mask = 72;
               break;
            case 3:
               mask = 89;
               break;
            case 4:
               mask = 17;
               break;
            case 5:
               mask = 57;
               break;
            default:
               mask = 62;
            }

            chars[i] = (char)(chars[i] ^ (16 ^ mask));
         }

         strings[count++] = (new String(chars)).intern();
         if ((pos += chunkLength) >= dataLength) {
            break;
         }

         chunkLength = data.charAt(pos);
      }

      STRINGS = strings;
      options = new GameOption[]{GameOption.CLOUDS, GameOption.CLOUD_HEIGHT, GameOption.TREES, GameOption.RAIN, GameOption.SKY, GameOption.STARS, GameOption.SUN_MOON, GameOption.SHOW_CAPES, GameOption.TRANSLUCENT_BLOCKS, GameOption.HELD_ITEM_TOOLTIPS, GameOption.DROPPED_ITEMS, GameOption.ENTITY_SHADOWS, GameOption.VIGNETTE, GameOption.DYNAMIC_FOV};
   }
}
