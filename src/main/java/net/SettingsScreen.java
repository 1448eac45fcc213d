/*
 * Builds the options menu, turns its button clicks into option changes or screen switches, and
 * draws it. initGui lays out one widget per entry in settingOptions, then a difficulty button with
 * an optional lock toggle when a world is loaded, then a fixed grid of navigation buttons.
 * actionPerformed dispatches on each button's id, and most branches save the game settings before
 * opening another screen. The lock toggle opens a ConfirmScreen whose answer comes back through
 * onChanged with id 109. Labels come from the strings table that the static block fills once at
 * class load.
 */
package net;

import java.io.IOException;

/**
 * Options screen with the option widgets, the difficulty controls and the buttons
 * that open the other settings screens.
 * Implements StateListener so the confirm screen can report back.
 */
public class SettingsScreen
        extends GuiScreen
        implements StateListener {

    /**
     * Options that get their own widget at the top of the screen; it holds a single entry, so the
     * layout loop in initGui runs once.
     */
    private static final GameOption[] settingOptions;
    /**
     * Seventeen labels and translation keys filled by the static block, read by fixed index across
     * the class.
     */
    private static final String[] strings;

    static {
        String[] decoded = new String[17];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        // Length of the first chunk; each later chunk's length is read from the char just before
        // that chunk.
        char chunkLength = '\u0010';
        int position = -1;
        int seed = 113;
        boolean secondBlock = false;

        while (true) {
            // Skips the length char, so position lands on the chunk's first char; starting at -1
            // makes the first chunk begin at index 0.
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int key;
                // The key cycles through seven constants by index mod 7 and is XORed with the
                // block's seed, so each char is masked by seed ^ key.
                switch (index % 7) {
                    case 0:
                        key = 21;
                        break;
                    case 1:
                        key = 22;
                        break;
                    case 2:
                        key = 48;
                        break;
                    case 3:
                        key = 70;
                        break;
                    case 4:
                        key = 5;
                        break;
                    case 5:
                        key = 37;
                        break;
                    default:
                        key = 114;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (seed ^ key));
            }
            decoded[count++] = new String(chars).intern();

            // Moves past the chunk; if data remains, the char there is the next chunk's length.
            if ((position += chunkLength) < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            // The loop ends only after the second block runs out; the first block's end falls
            // through to load the second.
            if (secondBlock) {
                break;
            }
            // the second block is decoded with its own seed
            packed = "";
            packedLength = packed.length();
            chunkLength = '\u0014';
            position = -1;
            seed = 107;
            secondBlock = true;
        }

        strings = decoded;
        // Set after the decoding loop; the option list does not depend on the decoded strings.
        settingOptions = new GameOption[]{GameOption.FOV};
    }

    private final GuiScreen parentScreen;
    private final GameSettings optionsManager;
    /**
     * Holds the difficulty button despite its name; it stays null when no world is loaded during
     * initGui.
     */
    private Button fovButton;
    /**
     * Only created in singleplayer outside spectator mode, so it may be null.
     */
    private StateButton toggleButton;
    protected String title;

    public SettingsScreen(GuiScreen parentScreen, GameSettings optionsIn) {
        // Placeholder title; initGui replaces it with the translated title.
        this.title = strings[14];
        this.parentScreen = parentScreen;
        this.optionsManager = optionsIn;
    }

    @Override
    public void initGui() {
        this.title = Localization2.translate(strings[9]);
        int index = 0;
        GameOption[] options = settingOptions;
        int count = options.length;

        GameOption option;
        for (int i = 0; i < count; ++i) {
            option = options[i];

            if (option.isFloat()) {
                // Widgets fill a two-column grid, with index % 2 picking the column and index >> 1
                // the row; with width 400, index 1 gives x = 200 - 155 + 160 = 205 and row 0.
                this.buttonList.add(new SettingSlider3(option.getId(), this.width / 2 - 155 + index % 2 * 160,
                        this.height / 6 - 12 + 24 * (index >> 1), option));
            } else {
                SettingWidget settingWidget = new SettingWidget(option.getId(), this.width / 2 - 155 + index % 2 * 160,
                        this.height / 6 - 12 + 24 * (index >> 1), option, this.optionsManager.getOptionDisplayString(option));
                this.buttonList.add(settingWidget);
            }

            ++index;
        }

        // After the loop, index is 1, so the difficulty button takes the right-hand slot beside
        // the single option widget.
        if (this.mc.world != null) {
            Difficulty2 enumdifficulty = this.mc.world.getDifficulty();
            this.fovButton = new Button(108, this.width / 2 - 155 + index % 2 * 160,
                    this.height / 6 - 12 + 24 * (index >> 1), 150, 20, this.formatLabel(enumdifficulty));
            this.buttonList.add(this.fovButton);

            // The difficulty button gives up 20 pixels so the toggle fits flush to its right at
            // the same y.
            if (this.mc.isSingleplayer() && !this.mc.world.getInfo().isSpectator()) {
                this.fovButton.setWidth(this.fovButton.getWidth() - 20);
                this.toggleButton = new StateButton(109, this.fovButton.xPosition + this.fovButton.getWidth(), this.fovButton.yPosition);
                this.buttonList.add(this.toggleButton);
                this.toggleButton.setHovered(this.mc.world.getInfo().isPvpEnabled());
                // Both buttons take the negation of the toggle's state read back after it was set
                // from the world's PvP flag.
                this.toggleButton.enabled = !this.toggleButton.isHovered2();
                this.fovButton.enabled = !this.toggleButton.isHovered2();
            } else {
                this.fovButton.enabled = false;
            }
        }

        // The remaining rows are fixed at 24-pixel steps below height / 6, with the left column at
        // width / 2 - 155 and the right one at width / 2 + 5.
        this.buttonList.add(new Button(110, this.width / 2 - 155, this.height / 6 + 48 - 6, 150, 20, Localization2.translate(strings[11])));
        this.buttonList.add(new DescriptionWidget(this, 8675309, this.width / 2 + 5, this.height / 6 + 48 - 6, 150, 20,
                strings[12]));
        this.buttonList.add(new Button(106, this.width / 2 - 155, this.height / 6 + 72 - 6, 150, 20, Localization2.translate(strings[13])));
        this.buttonList.add(new Button(107, this.width / 2 + 5, this.height / 6 + 72 - 6, 150, 20, Localization2.translate(strings[4])));
        this.buttonList.add(new Button(101, this.width / 2 - 155, this.height / 6 + 96 - 6, 150, 20, Localization2.translate(strings[6])));
        this.buttonList.add(new Button(100, this.width / 2 + 5, this.height / 6 + 96 - 6, 150, 20, Localization2.translate(strings[1])));
        this.buttonList.add(new Button(102, this.width / 2 - 155, this.height / 6 + 120 - 6, 150, 20, Localization2.translate(strings[0])));
        this.buttonList.add(new Button(103, this.width / 2 + 5, this.height / 6 + 120 - 6, 150, 20, Localization2.translate(strings[7])));
        this.buttonList.add(new Button(105, this.width / 2 - 155, this.height / 6 + 144 - 6, 150, 20, Localization2.translate(strings[15])));
        this.buttonList.add(new Button(104, this.width / 2 + 5, this.height / 6 + 144 - 6, 150, 20, Localization2.translate(strings[8])));

        this.buttonList.add(new Button(200, this.width / 2 - 100, this.height / 6 + 168, Localization2.translate(strings[2])));

        if (Entity2.getCurrent() != null) {
            // Passes an array of three null entries.
            DrawUtil.setStrings(new String[3]);
        }

    }

    /**
     * Joins the component made from strings[16], the literal strings[5] and the component made
     * from the difficulty's key into one formatted label.
     */
    public String formatLabel(Difficulty2 difficulty) {
        ChatComponent itextcomponent = new NamedTag("");
        itextcomponent.appendSibling(new AchievementNotification(strings[16]));
        itextcomponent.append2(strings[5]);
        itextcomponent.appendSibling(new AchievementNotification(difficulty.getKey()));
        return itextcomponent.getFormattedText();
    }

    @Override
    public void onChanged(boolean confirmed, int id) {
        // Returns to this screen before handling the answer, for any id and whether or not it was
        // confirmed.
        this.mc.displayGuiScreen(this);
        if (id == 109) {
            // Once confirmed, PvP is set on and both buttons are disabled, so this screen offers
            // no way to turn it back.
            if (confirmed && this.mc.world != null) {
                this.mc.world.getInfo().setPvpEnabled(true);
                this.toggleButton.setHovered(true);
                this.toggleButton.enabled = false;
                this.fovButton.enabled = false;
            }
        }

    }

    @Override
    protected void actionPerformed(Button button) throws IOException {
        if (button.enabled) {
            // Widget ids below 100 come from option.getId() in initGui, so the id can also be used
            // to look the option up again.
            if (button.id < 100 && button instanceof SettingWidget) {
                GameOption option = ((SettingWidget) button).getOption();
                // Steps the option by 1, then refreshes the label from the new value.
                this.optionsManager.setOptionValue(option, 1);
                button.displayString = this.optionsManager.getOptionDisplayString(GameOption.byId(button.id));
            }

            if (button.id == 108) {
                // Moves to the difficulty whose id is one higher than the current one and relabels
                // the button; this button only exists when a world was present at initGui.
                this.mc.world.getInfo().setDifficulty(Difficulty2.byId(this.mc.world.getDifficulty().getId() + 1));
                this.fovButton.displayString = this.formatLabel(this.mc.world.getDifficulty());
            }

            if (button.id == 109) {
                // Opens the confirm dialog with this screen as listener and id 109, so onChanged
                // can tell the answer came from this button.
                this.mc
                        .displayGuiScreen(
                                new ConfirmScreen(this, (new AchievementNotification(strings[10])).getFormattedText(),
                                        (new AchievementNotification(strings[3], new AchievementNotification(this.mc.world.getInfo().getDifficulty().getKey()))).getFormattedText(), 109));
            }

            if (button.id == 110) {
                // Settings are saved before each screen switch so changes made here persist when
                // another screen takes over.
                this.mc.gameSettings.saveOptions();
                this.mc.displayGuiScreen(new OptionsScreen(this));
            }

            if (button.id == 8675309) {
                this.mc.gameRenderer.toggleEffect();
            }

            if (button.id == 101) {
                this.mc.gameSettings.saveOptions();
                this.mc.displayGuiScreen(new VideoSettingsScreen(this, this.optionsManager));
            }

            if (button.id == 100) {
                this.mc.gameSettings.saveOptions();
                this.mc.displayGuiScreen(new MouseOptionsScreen(this, this.optionsManager));
            }

            if (button.id == 102) {
                this.mc.gameSettings.saveOptions();
                this.mc
                        .displayGuiScreen(new LanguageOptionsScreen(this, this.optionsManager, this.mc.getLanguageManager()));
            }

            if (button.id == 103) {
                this.mc.gameSettings.saveOptions();
                this.mc.displayGuiScreen(new ChatOptionsScreen(this, this.optionsManager));
            }

            if (button.id == 104) {
                this.mc.gameSettings.saveOptions();
                this.mc.displayGuiScreen(new SnooperScreen(this, this.optionsManager));
            }

            if (button.id == 200) {
                this.mc.gameSettings.saveOptions();
                this.mc.displayGuiScreen(this.parentScreen);
            }

            if (button.id == 105) {
                this.mc.gameSettings.saveOptions();
                this.mc.displayGuiScreen(new GuiResourcePacks(this));
            }

            if (button.id == 106) {
                this.mc.gameSettings.saveOptions();
                this.mc.displayGuiScreen(new GameSettingsScreen(this, this.optionsManager));
            }
        }

    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        drawDefaultBackground();
        // The background is drawn first, then the title at y = 15 with color 16777215 (0xFFFFFF),
        // and finally super draws the buttons on top.
        drawCenteredString(this.fontRenderer, this.title, this.width / 2, 15, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
