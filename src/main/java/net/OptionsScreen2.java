/*
 * Builds and runs a settings screen that shows nine game options as a two-column grid of buttons,
 * plus two action buttons, and draws them under a centered title. initGui creates one button per
 * option, and actionPerformed handles clicks by advancing a setting, saving and returning to
 * parentScreen, or saving and opening a ConfirmScreen. That ConfirmScreen calls back into
 * onChanged with the user's answer, which may reset all settings before this screen is shown
 * again. Several branches depend on values returned by CachedMethod, so the same click can be
 * handled differently.
 */
package net;

public class OptionsScreen2 extends GuiScreen implements StateListener {

    private GuiScreen parentScreen;
    protected String title;
    private GameSettings gameSettings;
    private static GameOption[] options;
    private TooltipRenderer optionList = new TooltipRenderer(this);
    private static final String[] strings;

    static {
        String[] decoded = new String[4];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        int chunkLength = 21;
        int step = 13;
        int index = -1;
        boolean lastPart = false;
        while (true) {
            index++;
            char[] str = packed.substring(index, index + chunkLength).toCharArray();
            for (int len = 0; len < str.length; len++) {
                char c1 = str[len];
                switch (len % 7) {
                    case 0: {
                        c1 = (char) (c1 ^ step ^ 21);
                        break;
                    }

                    case 1: {
                        c1 = (char) (c1 ^ step ^ 18);
                        break;
                    }

                    case 2: {
                        c1 = (char) (c1 ^ step ^ 11);
                        break;
                    }

                    case 3: {
                        c1 = (char) (c1 ^ step ^ 26);
                        break;
                    }

                    case 4: {
                        c1 = (char) (c1 ^ step ^ 20);
                        break;
                    }

                    case 5: {
                        c1 = (char) (c1 ^ step ^ 111);
                        break;
                    }

                    default: {
                        c1 = (char) (c1 ^ step ^ 27);
                        break;
                    }
                }
                str[len] = c1;
            }
            decoded[count++] = new String(str).intern();
            index += chunkLength;
            if (index < packedLength) {
                // each following chunk is prefixed by its length
                chunkLength = packed.charAt(index);
                continue;
            }
            if (lastPart) {
                break;
            }
            packed = "";
            packedLength = "".length();
            chunkLength = 22;
            step = 32;
            index = -1;
            lastPart = true;
        }
        strings = decoded;
        // The grid order follows this array: even indexes go in the left column and odd indexes in
        // the right, two per row.
        options = new GameOption[]{GameOption.LAGOMETER, GameOption.PROFILER,
            GameOption.WEATHER, GameOption.TIME, GameOption.USE_FULLSCREEN,
            GameOption.FULLSCREEN_MODE, GameOption.SHOW_FPS,
            GameOption.AUTOSAVE_TICKS, GameOption.ANAGLYPH};
    }

    public OptionsScreen2(GuiScreen screen, GameSettings gamesettings) {
        parentScreen = screen;
        gameSettings = gamesettings;
    }

    @Override
    public void initGui() {
        // The mode is read once, before any buttons are built; a non-zero value stops initGui
        // partway through building the grid.
        int m = CachedMethod.getMode();
        title = Localization2.translate(strings[0]);
        // Clearing first keeps repeated initGui calls, such as after a resize, from stacking
        // duplicate buttons.
        buttonList.clear();
        for (int i = 0; i < options.length; i++) {
            GameOption gameoption = options[i];
            // Columns sit 160 pixels apart around the center. For i = 3, i % 2 = 1, so x = width/2
            // - 155 + 160 = width/2 + 5, and i / 2 = 1, so y = height/6 + 21 - 12 = height/6 + 9.
            int j = (width / 2 - 155) + (i % 2) * 160;
            int k = 21 * (i / 2) - 12 + height / 6;
            try {
                boolean isFloat = gameoption.isFloat();
                if (m != 0) {
                    return;
                }
                // Options that report isFloat get a HolderWidget; all other options get a
                // SettingButton labelled with the option's current display string.
                if (isFloat) {
                    buttonList.add(new HolderWidget(gameoption.getId(), j, k, gameoption));
                } else {
                    buttonList.add(new SettingButton(gameoption.getId(), j, k, gameoption, gameSettings.getOptionDisplayString(gameoption)));
                }
            } catch (WrappedException ex) {
                throw rethrow(ex);
            }
        }

        // Button 210 sits 44 pixels above button 200, which is at height/6 + 179. These ids are
        // kept at or above 200 so the id < 200 check in actionPerformed never treats them as
        // option buttons.
        buttonList.add(new Button(210, width / 2 - 100, 168 + 11 + height / 6 - 44, Localization2.translate(strings[1])));
        buttonList.add(new Button(200, width / 2 - 100, 168 + 11 + height / 6, Localization2.translate(strings[3])));
    }

    @Override
    protected void actionPerformed(Button guibutton) {
        int m = CachedMethod.getModeCode();
        if (m != 0) {
            if (!guibutton.enabled) {
                return;
            }
            // Option buttons use their option id as the button id. After advancing the setting by
            // 1, the label is rebuilt from GameOption.byId so it shows the new value.
            if (guibutton.id < 200 && guibutton instanceof SettingWidget) {
                gameSettings.setOptionValue(((SettingWidget) guibutton).getSetting(), 1);
                guibutton.displayString = gameSettings.getOptionDisplayString(GameOption.byId(guibutton.id));
            }
            if (guibutton.id == 200) {
                this.mc.gameSettings.saveOptions();
                this.mc.displayGuiScreen(parentScreen);
            }
        }
        // This branch runs whatever the mode code is. Options are saved before the dialog opens,
        // and the dialog gets this screen as its listener and 9999 as its id.
        if (guibutton.id == 210) {
            this.mc.gameSettings.saveOptions();
            ConfirmScreen guiyesno = new ConfirmScreen(this, Localization2.translate(strings[2]), "", 9999);
            this.mc.displayGuiScreen(guiyesno);
        }
    }

    @Override
    public void onChanged(boolean bool, int i) {
        try {
            if (CachedMethod.getMode() != 0) {
                return;
            }
            // The whole condition is true exactly when bool is true, so a positive answer resets
            // the settings.
            if ((bool | false) && ((boolean) ((Object) true) & bool)) {
                this.mc.gameSettings.resetSettings();
            }
            // The screen is shown again after either answer, which calls initGui and rebuilds the
            // labels from the possibly reset settings.
            this.mc.displayGuiScreen(this);
        } catch (WrappedException e) {
            throw rethrow(e);
        }
    }

    @Override
    public void drawScreen(int i, int j, float f) {
        drawDefaultBackground();
        drawCenteredString(fontRenderer, title, width / 2, 15, 0xffffff);
        // super.drawScreen draws the buttons. optionList is given the mouse position and the
        // button list afterwards, so whatever it draws appears on top of them.
        super.drawScreen(i, j, f);
        optionList.show(i, j, buttonList);
    }

    /**
     * The exception is returned unchanged so callers can write "throw rethrow(ex)".
     */
    private static WrappedException rethrow(WrappedException wrappedException) {
        return wrappedException;
    }

}
