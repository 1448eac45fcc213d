/*
 * Shows a settings screen with one control per entry of videoOptions, laid out two per row, plus a
 * button with id 200 that saves settings and returns to the parent screen. Options reporting
 * isFloat get a HolderWidget, and the rest get a SettingButton labelled with the current display
 * string. Clicking a setting button advances its value by one and relabels it, then the screen
 * size is re-applied through setWorldAndResolution. Each draw paints the background, title and
 * controls, then passes the mouse position and buttons to optionsList. Options are acted on only
 * when CachedMethod.getMode() returns 0.
 */
package net;

public class VideoSettingsGui
extends GuiScreen {
    private GuiScreen parentScreen;
    protected String title;
    private GameSettings gameSettings;
    /**
     * Seventeen options fill nine grid rows, and DYNAMIC_LIGHTS sits alone in the last row.
     */
    private static GameOption[] videoOptions = new GameOption[]{GameOption.MIPMAP_LEVELS, GameOption.MIPMAP_TYPE, GameOption.AF_LEVEL, GameOption.AA_LEVEL, GameOption.CLEAR_WATER, GameOption.RANDOM_MOBS, GameOption.BETTER_GRASS, GameOption.BETTER_SNOW, GameOption.CUSTOM_FONTS, GameOption.CUSTOM_COLORS, GameOption.SWAMP_COLORS, GameOption.SMOOTH_BIOMES, GameOption.CONNECTED_TEXTURES, GameOption.NATURAL_TEXTURES, GameOption.CUSTOM_SKY, GameOption.CUSTOM_ITEMS, GameOption.DYNAMIC_LIGHTS};
    private TooltipRenderer optionsList = new TooltipRenderer(this);
    private static final String[] strings;

    static {
        // decodes the class's string table
        String[] decoded = new String[2];
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '\b';
        int position = -1;
        while (true) {
            char[] chars = encoded.substring(++position, position + chunkLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int key;
                switch (index % 7) {
                    case 0:
                        key = 114;
                        break;
                    case 1:
                        key = 94;
                        break;
                    case 2:
                        key = 81;
                        break;
                    case 3:
                        key = 21;
                        break;
                    case 4:
                        key = 66;
                        break;
                    case 5:
                        key = 97;
                        break;
                    default:
                        key = 88;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (92 ^ key));
            }
            decoded[count++] = new String(chars).intern();
            if ((position += chunkLength) >= encodedLength) {
                break;
            }
            chunkLength = encoded.charAt(position);
        }
        strings = decoded;
    }

    public VideoSettingsGui(GuiScreen parentScreen, GameSettings gameSettings) {
        this.parentScreen = parentScreen;
        this.gameSettings = gameSettings;
    }

    @Override
    public void initGui() {
        this.title = Localization2.translate(strings[1]);
        int mode = CachedMethod.getMode();
        // Clearing first keeps repeated initGui calls from stacking duplicate controls.
        this.buttonList.clear();
        int index = 0;
        while (index < videoOptions.length) {
            GameOption option = videoOptions[index];
            // Even indexes sit in the left column and odd ones 160 pixels to the right; with width
            // 400, index 3 gets x = 200 - 155 + 160 = 205.
            int x = this.width / 2 - 155 + index % 2 * 160;
            // Two options share each 21-pixel row; index 3 is row 1, so with height 240 its y = 40
            // + 21 - 12 = 49.
            int y = this.height / 6 + 21 * (index / 2) - 12;
            try {
                boolean isFloat = option.isFloat();
                // A non-zero mode returns before any control is added, including the id 200
                // button.
                if (mode != 0) return;
                if (!isFloat) {
                    this.buttonList.add(new SettingButton(option.getId(), x, y, option, this.gameSettings.getOptionDisplayString(option)));
                } else {
                    this.buttonList.add(new HolderWidget(option.getId(), x, y, option));
                }
            }
            catch (WrappedException wrappedException) {
                throw unwrap(wrappedException);
            }
            ++index;
            if (mode != 0) break;
        }
        // The id 200 button sits at height/6 + 179, below the last option row at height/6 + 156.
        this.buttonList.add(new Button(200, this.width / 2 - 100, this.height / 6 + 168 + 11, Localization2.translate(strings[0])));
    }

    @Override
    protected void actionPerformed(Button button) {
        int mode = CachedMethod.getMode();
        boolean enabled = button.enabled;
        if (mode == 0) {
            if (!enabled) return;
            // Id 200 is excluded so the save button is never treated as a setting.
            if (button.id < 200 && button instanceof SettingWidget) {
                this.gameSettings.setOptionValue(((SettingWidget)button).getSetting(), 1);
                // The label is rebuilt from the option looked up by the button id, so it shows the
                // new value.
                button.displayString = this.gameSettings.getOptionDisplayString(GameOption.byId(button.id));
            }
            if (button.id == 200) {
                // Saves through the minecraft instance's settings, not the gameSettings field,
                // before showing the parent screen.
                this.minecraft.gameSettings.saveOptions();
                this.minecraft.displayGuiScreen(this.parentScreen);
            }
        }
        // with a non-zero mode the resolution is always refreshed
        if (mode != 0 || button.id != GameOption.AA_LEVEL.ordinal()) {
            // With mode 0 this runs for every enabled click except on a button whose id equals
            // AA_LEVEL's ordinal; a disabled button has already returned.
            ScaleCalculator scaledResolution = new ScaleCalculator(this.minecraft);
            this.setWorldAndResolution(this.minecraft, scaledResolution.getWidth(), scaledResolution.getHeight());
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 15, 0xFFFFFF);
        super.drawScreen(mouseX, mouseY, partialTicks);
        // Runs after the controls are drawn, so its output appears over them.
        this.optionsList.show(mouseX, mouseY, this.buttonList);
    }

    private static WrappedException unwrap(WrappedException wrappedException) {
        return wrappedException;
    }
}
