/*
 * Builds a settings screen that lays out chat options as a two-column grid of controls: a slider
 * for each float option and a toggle widget for every other one, then a done button below them.
 * The title and the done-button label are looked up through Localization2 from keys decoded once
 * in the static initializer. Clicking a toggle changes its option through the settings object and
 * refreshes the button's label. The done button saves the game settings and reopens the parent
 * screen. drawScreen paints the background and title before the superclass draws the controls.
 */
package net;

import java.io.IOException;

public class ChatOptionsScreen extends GuiScreen
{
    private final GuiScreen parentScreen;
    private String title;
    /** Reference to the GameSettings object. */
    private final GameSettings settingsHelper;
    /**
     * Array order fixes grid placement: entry i goes to column i % 2 and row i / 2, so these ten
     * options fill five rows.
     */
    private static final GameOption[] chatOptions = new GameOption[] {GameOption.CHAT_VISIBILITY, GameOption.CHAT_COLOR, GameOption.CHAT_LINKS, GameOption.CHAT_OPACITY, GameOption.CHAT_LINKS_PROMPT, GameOption.CHAT_SCALE, GameOption.CHAT_HEIGHT_FOCUSED, GameOption.CHAT_HEIGHT_UNFOCUSED, GameOption.CHAT_WIDTH, GameOption.REDUCED_DEBUG_INFO};
    /**
     * Holds two entries: index 0 is the screen title key and index 1 is the done-button label key,
     * both read in initGui.
     */
    private static final String[] translationKeys;

    /**
     * Decodes the masked string constants; after the first one, each is preceded by its length.
     */
    static {
        String[] decoded = new String[2];
        int index = 0;
        String packed = "";
        int packedLength = packed.length();
        // The first chunk is a fixed 18 characters; each later chunk's length is read from the
        // single character just before it.
        int chunkLength = 18;
        int offset = -1;
        while (true) {
            // Skips the length character. On the first pass offset goes from -1 to 0, reads chars
            // 0–17, and lands on 18; char 18 then gives the next length and that chunk starts at
            // 19.
            offset++;
            decoded[index++] = unmask(packed.substring(offset, offset + chunkLength));
            offset += chunkLength;
            if (offset >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(offset);
        }
        translationKeys = decoded;
    }

    private static String unmask(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key cycles through seven values by character position, so the same plain
            // character masks differently depending on where it sits.
            switch (i % 7) {
                case 0:
                    key = 9;
                    break;
                case 1:
                    key = 99;
                    break;
                case 2:
                    key = 82;
                    break;
                case 3:
                    key = 11;
                    break;
                case 4:
                    key = 9;
                    break;
                case 5:
                    key = 52;
                    break;
                default:
                    key = 64;
                    break;
            }
            // XOR with (17 ^ key) is its own inverse, so applying the same pass again restores the
            // input; interning makes equal results share one instance.
            chars[i] = (char) (chars[i] ^ (17 ^ key));
        }
        return new String(chars).intern();
    }

    public ChatOptionsScreen(GuiScreen screen, GameSettings settingsIn){this.parentScreen = screen;
        this.settingsHelper = settingsIn;
    }
    

    
    /**
     * Adds the buttons (and other controls) to the screen in question.
     */
    @Override
    public void initGui() {
        int index = 0;
        this.title = Localization2.translate(translationKeys[0]);
        for (GameOption option : chatOptions) {
            if (option.isFloat()) {
                // x = width/2 - 155 + (index % 2) * 160 and y = height/6 + 24 * (index / 2). For
                // example, width 400 and index 3 give x = 205 on the second row.
                this.buttonList.add(new SettingSlider3(option.getId(), this.width / 2 - 155 + index % 2 * 160, this.height / 6 + 24 * (index >> 1), option));
            } else {
                SettingWidget widget = new SettingWidget(option.getId(), this.width / 2 - 155 + index % 2 * 160, this.height / 6 + 24 * (index >> 1), option, this.settingsHelper.getOptionDisplayString(option));
                this.buttonList.add(widget);
            }
            ++index;
        }
        // Rows sit at offsets 0, 24, 48, 72 and 96, so +120 places the done button one row below
        // the last option row.
        this.buttonList.add(new Button(200, this.width / 2 - 100, this.height / 6 + 120, Localization2.translate(translationKeys[1])));
    }

    /**
     * Fired when a control is clicked. This is the equivalent of ActionListener.actionPerformed(ActionEvent e).
     */
    @Override
    protected void actionPerformed(Button button) throws IOException {
        if (button.enabled) {
            if (button.id < 100 && button instanceof SettingWidget) {
                // Passes 1 to setOptionValue for the widget's setting. Sliders are skipped by the
                // instanceof test, and id 200 fails the id < 100 test.
                this.settingsHelper.setOptionValue(((SettingWidget)button).getSetting(), 1);
                // Looks up the option from the button id, which matches because each widget was
                // created with option.getId().
                button.displayString = this.settingsHelper.getOptionDisplayString(GameOption.byId(button.id));
            }

            if (button.id == 200) {
                this.minecraft.gameSettings.saveOptions();
                this.minecraft.displayGuiScreen(this.parentScreen);
            }
        }
    }

    /**
     * Draws the screen and all the components in it. Args : mouseX, mouseY, renderPartialTicks
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 20, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
