/*
 * Builds a page of animation and particle options. initGui lays out one control per entry of the
 * static sliderOptions array in a two-column grid, then adds two bulk buttons and a done widget.
 * actionPerformed routes each press by button id to GameSettings: ids below 200 cycle a single
 * option, 210 and 211 switch every animation on or off, and 200 saves and returns to the parent
 * screen. The strings table, filled once by the static block, supplies the title and button label
 * keys.
 */
package net;

public class VideoSettingsScreen3 extends GuiScreen
  {
	  
    private GuiScreen parentScreen;
    protected String title;
    private GameSettings options;
    /**
     * The order of this array fixes grid placement: element i goes in column i % 2 and row i / 2.
     */
    private static GameOption[] sliderOptions;
    private static final String[] strings;    
    
    // Decodes the screen's packed string table.
    static {
        // Sized to the four entries that initGui reads, indices 0 to 3.
        final String[] decoded = new String[4];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u001b';
        int position = -1;
    outer:
        while (true) {
            int key = 67;
            ++position;
            String chunk = data.substring(position, position + chunkLength);
            int phase = -1;
            while (true) {
                final char[] chars = chunk.toCharArray();
                for (int index = 0; index < chars.length; ++index) {
                    final int mask;
                    switch (index % 7) {
                        case 0: {
                            mask = 101;
                            break;
                        }
                        case 1: {
                            mask = 87;
                            break;
                        }
                        case 2: {
                            mask = 99;
                            break;
                        }
                        case 3: {
                            mask = 38;
                            break;
                        }
                        case 4: {
                            mask = 59;
                            break;
                        }
                        case 5: {
                            mask = 114;
                            break;
                        }
                        default: {
                            mask = 61;
                            break;
                        }
                    }
                    chars[index] = (char)(chars[index] ^ (key ^ mask));
                }
                decoded[count++] = new String(chars).intern();
                position += chunkLength;
                if (position < dataLength) {
                    chunkLength = data.charAt(position);
                    if (phase != 0) {
                        continue outer;
                    }
                }
                else if (phase == 0) {
                    break outer;
                }
                else {
                    data = "";
                    dataLength = "".length();
                    chunkLength = '\u001a';
                    position = -1;
                }
                key = 1;
                ++position;
                chunk = data.substring(position, position + chunkLength);
                phase = 0;
            }
        }
        strings = decoded;
        // Eighteen options, so the grid fills nine rows with two controls each.
        VideoSettingsScreen3.sliderOptions = new GameOption[] {GameOption.ANIMATED_WATER, GameOption.ANIMATED_LAVA, GameOption.ANIMATED_FIRE, GameOption.ANIMATED_PORTAL, GameOption.ANIMATED_REDSTONE, GameOption.ANIMATED_EXPLOSION, GameOption.ANIMATED_FLAME, GameOption.ANIMATED_SMOKE, GameOption.VOID_PARTICLES, GameOption.WATER_PARTICLES, GameOption.RAIN_SPLASH, GameOption.PORTAL_PARTICLES, GameOption.POTION_PARTICLES, GameOption.DRIPPING_WATER_LAVA, GameOption.ANIMATED_TERRAIN, GameOption.ANIMATED_TEXTURES, GameOption.FIREWORK_PARTICLES, GameOption.PARTICLES};
    }
    
    public VideoSettingsScreen3(final GuiScreen parentScreen, final GameSettings options) {
        this.parentScreen = parentScreen;
        this.options = options;
    }
    
    @Override
    public void initGui() {
        // A zero mode makes the loop return on its first pass, after the list was cleared, so the
        // screen is left with no controls at all.
        final int mode = CachedMethod.getModeCode();
        this.title = Localization2.translate(VideoSettingsScreen3.strings[2]);
        // Clearing first means a repeated initGui call replaces the controls rather than appending
        // duplicates.
        this.buttonList.clear();
        int i = 0;
        while (i < VideoSettingsScreen3.sliderOptions.length) {
            final GameOption gameOption3 = VideoSettingsScreen3.sliderOptions[i];
            // For width 320, height 240 and i = 3: x = 160 - 155 + 160 = 165 and y = 40 + 21 - 12
            // = 49, which is the right column of the second row.
            final int x = width / 2 - 155 + i % 2 * 160;
            final int y = height / 6 + 21 * (i / 2) - 12;
            final boolean isFloat = gameOption3.isFloat();
            if (mode == 0) {
                return;
            }
            // Float options get a HolderWidget. Any other option gets a SettingButton, labelled
            // with the option's current display string.
            if (isFloat) {
                this.buttonList.add(new HolderWidget(gameOption3.getId(), x, y, gameOption3));
            }
            else {
                this.buttonList.add(new SettingButton(gameOption3.getId(), x, y, gameOption3, this.options.getOptionDisplayString(gameOption3)));
            }
            ++i;
            if (mode == 0) {
                break;
            }
        }
        // The bottom row sits at height / 6 + 179, which is 23 pixels below the last grid row at
        // height / 6 + 156. These two labels pass through PropertyFileLoader.decodeValue rather
        // than Localization2.
        this.buttonList.add(new Button(210, width / 2 - 155, height / 6 + 168 + 11, 70, 20, PropertyFileLoader.decodeValue(VideoSettingsScreen3.strings[1])));
        this.buttonList.add(new Button(211, width / 2 - 155 + 80, height / 6 + 168 + 11, 70, 20, PropertyFileLoader.decodeValue(VideoSettingsScreen3.strings[0])));
        this.buttonList.add(new SettingWidget(200, width / 2 + 5, height / 6 + 168 + 11, Localization2.translate(VideoSettingsScreen3.strings[3])));
    }
    
    @Override
    protected void actionPerformed(final Button button) {
        // This reads getMode, not the getModeCode used in initGui. Presses are handled only when
        // it returns zero.
        final int mode = CachedMethod.getMode();
        if (mode == 0) {
            if (!button.enabled) {
                return;
            }
            // Option controls carry their GameOption id as the button id, so GameOption.byId maps
            // back to the option whose label must be refreshed.
            if (button.id < 200 && button instanceof SettingWidget) {
                this.options.setOptionValue(((SettingWidget)button).getSetting(), 1);
                button.displayString = this.options.getOptionDisplayString(GameOption.byId(button.id));
            }
            if (button.id == 200) {
                this.mc.gameSettings.saveOptions();
                this.mc.displayGuiScreen(this.parentScreen);
            }
            if (button.id == 210) {
                this.mc.gameSettings.setAllAnimations(true);
            }
            if (button.id == 211) {
                this.mc.gameSettings.setAllAnimations(false);
            }
        }
        // Reached after every enabled press, and after any press when the mode is non-zero. It
        // passes the width and height computed by ScaleCalculator.
        final ScaleCalculator scale = new ScaleCalculator(this.mc);
        this.setWorldAndResolution(this.mc, scale.getWidth(), scale.getHeight());
    }
    
    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRenderer, this.title, width / 2, 15, 16777215);
        // This is called last, so whatever the base class draws lands over the background and the
        // title.
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
