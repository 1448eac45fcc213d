/*
 * Builds an options screen with a forced-Unicode-font toggle, a done button and an option list,
 * and routes input among them. initGui creates the two buttons and the list, mouse input and
 * drawing go to the list as well as to the base class, and actionPerformed handles the toggle and
 * the done button, passing every other button id to the list. The static accessors hand the
 * private settings objects and buttons to other classes in the package. Label text comes from
 * LABELS, which the static initializer fills once.
 */
package net;

import java.io.IOException;

public class LanguageOptionsScreen extends GuiScreen {
    protected GuiScreen parentScreen;
    private ServerList2 optionList;
    private final GameSettings manager;
    private final ProfileManager settings;
    private SettingWidget languageButton;
    private SettingWidget doneButton;
    /**
     * Indexed by position: entry 2 labels the done button, entry 1 the heading and entry 0 the
     * line above the buttons.
     */
    private static final String[] LABELS;

    public LanguageOptionsScreen(GuiScreen parent, GameSettings manager, ProfileManager settings) {
        this.parentScreen = parent;
        this.manager = manager;
        this.settings = settings;
    }

    @Override
    public void initGui() {
        // Id 100 must match the case in actionPerformed; its caption is the option's current
        // display string.
        this.buttonList.add(this.languageButton = new SettingWidget(100, this.width / 2 - 155, this.height - 38, GameOption.FORCE_UNICODE_FONT, this.manager.getOptionDisplayString(GameOption.FORCE_UNICODE_FONT)));
        this.buttonList.add(this.doneButton = new SettingWidget(6, this.width / 2 - 155 + 160, this.height - 38, Localization2.translate(LABELS[2])));
        this.optionList = new ServerList2(this, this.mc);
        // Ids 7 and 8 go to the list for its scroll buttons, so they fall through to the default
        // case when clicked.
        this.optionList.registerScrollButtons(7, 8);
    }

    @Override
    public void handleMouseInput() throws IOException {
        super.handleMouseInput();
        // The base class handles its own input first, then the list gets the same event for
        // scrolling.
        this.optionList.handleMouseInput();
    }

    @Override
    protected void actionPerformed(Button button) throws IOException {
        // Clicks on disabled buttons are ignored before any id is checked.
        if (!button.enabled) {
            return;
        }
        switch (button.id) {
            case 5: {
                break;
            }
            case 6: {
                this.mc.displayGuiScreen(this.parentScreen);
                break;
            }
            case 100: {
                if (!(button instanceof SettingWidget)) break;
                // Advances the widget's setting by one step, then refreshes the caption from the
                // manager so it shows the new value.
                this.manager.setOptionValue(((SettingWidget) button).getSetting(), 1);
                button.displayString = this.manager.getOptionDisplayString(GameOption.FORCE_UNICODE_FONT);
                // Re-applying the scaled resolution rebuilds the screen, so the layout reflects
                // the changed font setting.
                ScaleCalculator scaled = new ScaleCalculator(this.mc);
                int width = scaled.getWidth();
                int height = scaled.getHeight();
                this.setWorldAndResolution(this.mc, width, height);
                break;
            }
            default: {
                // Any id not handled here, including the list's scroll ids, is passed on to the
                // list.
                this.optionList.actionPerformed(button);
            }
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // The list is drawn first so the labels and the base class's buttons paint over it.
        this.optionList.drawScreen(mouseX, mouseY, partialTicks);
        this.drawCenteredString(this.fontRenderer, Localization2.translate(LABELS[1]), this.width / 2, 16, 0xFFFFFF);
        this.drawCenteredString(this.fontRenderer, "" + Localization2.translate(LABELS[0]) + "", this.width / 2, this.height - 56, 8421504);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /**
     * Package-level accessors let other code read these private fields from a given screen
     * instance.
     */
    static ProfileManager getSettings(LanguageOptionsScreen d) {
        return d.settings;
    }

    static GameSettings getManager(LanguageOptionsScreen d) {
        return d.manager;
    }

    static SettingWidget getDoneButton(LanguageOptionsScreen d) {
        return d.doneButton;
    }

    static SettingWidget getLanguageButton(LanguageOptionsScreen d) {
        return d.languageButton;
    }

    // Decodes the label strings from length-prefixed, XOR-masked chunks.
    static {
        String[] decoded = new String[3];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0017';
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                // The mask cycles with period 7 over the position within a chunk, and each
                // character is XORed with 86 combined with that key.
                switch (i % 7) {
                    case 0:
                        key = 9;
                        break;
                    case 1:
                        key = 123;
                        break;
                    case 2:
                        key = 97;
                        break;
                    case 3:
                        key = 99;
                        break;
                    case 4:
                        key = 59;
                        break;
                    case 5:
                        key = 56;
                        break;
                    default:
                        key = 6;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (86 ^ key));
            }
            decoded[count++] = new String(chars).intern();
            // After a chunk, the character that follows holds the next chunk's length; the loop
            // stops once the offset reaches the packed length.
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            break;
        }
        LABELS = decoded;
    }
}
