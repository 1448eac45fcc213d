/*
 * Drives the new-world setup screen. It collects a display name, a seed, a game mode and several
 * option flags, then starts an integrated server with them. initGui builds the buttons and two
 * text fields at the same spot, and setMoreOptions decides which page's controls are visible.
 * Every click or keystroke changes the shared flag fields and then calls updateButtonLabels so the
 * labels stay in step. sanitizeWorldName recomputes the folder name after each keystroke. Button 0
 * turns the flags into a ReplyStatus and launches the world once. All text keys are read by index
 * from encodedStrings, which the static initializer fills.
 */
package net;

import java.io.IOException;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;
import org.lwjgl.input.Keyboard;

public class CreateWorldScreen extends GuiScreen
{
    private GuiScreen parentScreen;
    private TextBox worldNameField;
    private TextBox seedField;
    private String worldName;
    /**
     * Starts as the key at index 46, which is also what restoreFromSave and the game mode cycle
     * use for the survival case.
     */
    private String gameModeId = encodedStrings[46];
    /**
     * Holds gameModeId while the quinary entry forces its own mode. It is null at all other times,
     * so setMoreOptions can tell whether there is something to restore.
     */
    private String savedGameModeId;
    private boolean generateStructures = true;
    /**
     * Toggled by button 6 and shown on that button's label. It is passed on as a bonus chest
     * request only when hardcoreMode is false.
     */
    private boolean bonusChestEnabled;
    /**
     * Set once button 6 is clicked. After that, changing the game mode no longer overwrites
     * bonusChestEnabled.
     */
    private boolean worldNameEdited;
    private boolean allowCommands;
    /**
     * Set only by the game mode cycle. While true, it overrides both allowCommands and
     * bonusChestEnabled, both on the labels and in the settings sent at launch.
     */
    private boolean hardcoreMode;
    /**
     * Latches on the first launch so a second trigger, such as Enter after a click, returns early
     * instead of starting another server.
     */
    private boolean worldCreating;
    /** If more world options is toggled */
    private boolean showMoreOptions;
    private Button gameModeButton;
    private Button moreOptionsButton;
    /** The GUI Button for the 'Generate Structures' option */
    private Button generateStructuresButton;
    private Button allowCommandsButton;
    private Button bonusChestButton;
    private Button hardcoreButton;
    private Button worldTypeButton;
    private String gameModeDescription;
    private String gameModeHelpText;
    /** This String is the seed used to generate the new world. */
    private String seedText;
    /** This String is the name displayed on the world creation screen. */
    private String worldNameText;
    /**
     * Index into OptionKind.byIndex. Button 5 advances it, and it picks the entry passed to
     * ReplyStatus and checked by setMoreOptions.
     */
    private int gameModeIndex;
    /**
     * Handed to the sub-screens opened by button 8 and attached to the settings through withNote.
     * It is cleared whenever gameModeIndex changes.
     */
    public String worldFolderName = "";
    /**
     * Compared case-insensitively against candidate folder names in uniqueWorldName. It is filled
     * from encodedStrings in the static initializer.
     */
    private static final String[] reservedNames;
    private static final String[] encodedStrings;

    /**
     * The text fields do not exist yet, so the initial name and seed are kept in worldNameText and
     * seedText and copied into the fields by initGui.
     */
    public CreateWorldScreen(GuiScreen parentScreen)
    {
        this.parentScreen = parentScreen;
        this.seedText = "";
        this.worldNameText = Localization2.translate(encodedStrings[23]);
    }

    /**
     * Updates the text fields of the screen.
     */
    @Override
    public void updateScreen()
    {
        // Needs initGui to have run first, because both fields are created there.
        this.worldNameField.tick();
        this.seedField.tick();
    }

    /**
     * Adds the buttons (and other controls) to the screen in question.
     */
    @Override
    public void initGui()
    {
        // Key repeat stays on while this screen is open and is turned off again in onGuiClosed.
        Keyboard.enableRepeatEvents(true);
        // initGui runs again whenever the screen is rebuilt, so clearing first keeps buttons from
        // being added twice.
        this.buttonList.clear();
        this.buttonList.add(new Button(0, this.width / 2 - 155, this.height - 28, 150, 20, Localization2.translate(encodedStrings[35])));
        this.buttonList.add(new Button(1, this.width / 2 + 5, this.height - 28, 150, 20, Localization2.translate(encodedStrings[27])));
        this.buttonList.add(this.gameModeButton = new Button(2, this.width / 2 - 75, 115, 150, 20, Localization2.translate(encodedStrings[45])));
        this.buttonList.add(this.moreOptionsButton = new Button(3, this.width / 2 - 75, 187, 150, 20, Localization2.translate(encodedStrings[54])));
        this.buttonList.add(this.generateStructuresButton = new Button(4, this.width / 2 - 155, 100, 150, 20, Localization2.translate(encodedStrings[22])));
        // The extra option buttons start hidden; setMoreOptions below sets their real visibility
        // for the current page and entry.
        this.generateStructuresButton.visible = false;
        this.buttonList.add(this.allowCommandsButton = new Button(7, this.width / 2 + 5, 151, 150, 20, Localization2.translate(encodedStrings[28])));
        this.allowCommandsButton.visible = false;
        this.buttonList.add(this.bonusChestButton = new Button(5, this.width / 2 + 5, 100, 150, 20, Localization2.translate(encodedStrings[52])));
        this.bonusChestButton.visible = false;
        this.buttonList.add(this.hardcoreButton = new Button(6, this.width / 2 - 155, 151, 150, 20, Localization2.translate(encodedStrings[20])));
        this.hardcoreButton.visible = false;
        this.buttonList.add(this.worldTypeButton = new Button(8, this.width / 2 + 5, 120, 150, 20, Localization2.translate(encodedStrings[3])));
        this.worldTypeButton.visible = false;
        // Both text fields share one position. Input, clicks and drawing only go to the one that
        // belongs to the visible page.
        this.worldNameField = new TextBox(9, this.fontRenderer, this.width / 2 - 100, 60, 200, 20);
        this.worldNameField.setFocused(true);
        // Restores the name typed before a rebuild, because keyTyped copies every edit into
        // worldNameText.
        this.worldNameField.setText(this.worldNameText);
        this.seedField = new TextBox(10, this.fontRenderer, this.width / 2 - 100, 60, 200, 20);
        this.seedField.setText(this.seedText);
        // setMoreOptions already refreshes the labels, but sanitizeWorldName must run too so
        // drawScreen has a folder name to show.
        this.setMoreOptions(this.showMoreOptions);
        this.sanitizeWorldName();
        this.updateButtonLabels();
    }

    /**
     * Reads the world name from the text field and turns it into a valid, unused folder name
     */
    private void sanitizeWorldName()
    {
        // Builds the folder name in three steps: trim the text, replace each disallowed file name
        // character with '_', and fall back to a fixed key if nothing is left. Uniqueness against
        // existing saves is resolved last. For example, " a " becomes "a" before any replacement.
        this.worldName = this.worldNameField.getText().trim();

        for (char c0 : ChatAllowedCharacters.disallowedFileNameCharacters)
        {
            this.worldName = this.worldName.replace(c0, '_');
        }

        if (StringUtils.isEmpty(this.worldName))
        {
            // The fallback key is used as it is, without going through Localization2.
            this.worldName = encodedStrings[24];
        }

        this.worldName = uniqueWorldName(this.minecraft.getSaveLoader(), this.worldName);
    }

    private void updateButtonLabels()
    {
        // The mode label is the translated caption, the separator at index 47, and the translation
        // of the prefix key at index 12 joined with gameModeId. The description and help keys are
        // built the same way from the prefix at index 25 and a suffix.
        this.gameModeButton.displayString = Localization2.translate(encodedStrings[30]) + encodedStrings[47] + Localization2.translate(encodedStrings[12] + this.gameModeId);
        this.gameModeDescription = Localization2.translate(encodedStrings[25] + this.gameModeId + encodedStrings[32]);
        this.gameModeHelpText = Localization2.translate(encodedStrings[25] + this.gameModeId + encodedStrings[55]);
        this.generateStructuresButton.displayString = Localization2.translate(encodedStrings[61]) + " ";

        if (this.generateStructures)
        {
            this.generateStructuresButton.displayString = this.generateStructuresButton.displayString + Localization2.translate(encodedStrings[43]);
        }
        else
        {
            this.generateStructuresButton.displayString = this.generateStructuresButton.displayString + Localization2.translate(encodedStrings[13]);
        }

        this.allowCommandsButton.displayString = Localization2.translate(encodedStrings[4]) + " ";

        // Uses the same condition as the markSent call in actionPerformed, so the label matches
        // what will actually be applied.
        if (this.allowCommands && !this.hardcoreMode)
        {
            this.allowCommandsButton.displayString = this.allowCommandsButton.displayString + Localization2.translate(encodedStrings[29]);
        }
        else
        {
            this.allowCommandsButton.displayString = this.allowCommandsButton.displayString + Localization2.translate(encodedStrings[62]);
        }

        // This button's label names the currently selected OptionKind entry through its prefixed
        // name.
        this.bonusChestButton.displayString = Localization2.translate(encodedStrings[26]) + " " + Localization2.translate(OptionKind.byIndex[this.gameModeIndex].getPrefixedName());
        this.hardcoreButton.displayString = Localization2.translate(encodedStrings[66]) + " ";

        // Uses the same condition as the enableBonusChest call at launch.
        if (this.bonusChestEnabled && !this.hardcoreMode)
        {
            this.hardcoreButton.displayString = this.hardcoreButton.displayString + Localization2.translate(encodedStrings[29]);
        }
        else
        {
            this.hardcoreButton.displayString = this.hardcoreButton.displayString + Localization2.translate(encodedStrings[62]);
        }
    }

    /**
     * Makes a world folder name from the given name that is neither a reserved name nor already in use.
     */
    public static String uniqueWorldName(Accounts accounts, String fileName)
    {
        // replaceAll treats the key at index 46... rather, the key at index 2, as a regular
        // expression, so every match is removed from the name.
        String s = fileName.replaceAll(encodedStrings[2], "");

        // Reserved names are matched without regard to case, so any capitalisation of a reserved
        // name is caught.
        for (String s1 : reservedNames)
        {
            if (s.equalsIgnoreCase(s1))
            {
                s = "" + s + "";
            }
        }

        // Keeps changing the name for as long as findEntry reports an existing entry with that
        // name.
        while (accounts.findEntry(s) != null)
        {
            s = s + "";
        }

        return s;
    }

    /**
     * Called when the screen is unloaded. Used to disable keyboard repeat events
     */
    @Override
    public void onGuiClosed()
    {
        Keyboard.enableRepeatEvents(false);
    }

    /**
     * Fired when a control is clicked. This is the equivalent of
     * ActionListener.actionPerformed(ActionEvent e).
     */
    @Override
    protected void actionPerformed(Button button) throws IOException
    {
        // Disabled buttons are ignored. This matters because keyTyped calls this method directly
        // for button 0.
        if (button.enabled)
        {
            if (button.id == 1)
            {
                this.minecraft.displayGuiScreen(this.parentScreen);
            }
            else if (button.id == 0)
            {
                // The screen closes before the server starts. The worldCreating latch below then
                // stops a repeated trigger.
                this.minecraft.displayGuiScreen((GuiScreen)null);

                if (this.worldCreating)
                {
                    return;
                }

                this.worldCreating = true;
                // The seed defaults to a random long. Text that parses to a nonzero long replaces
                // it, so "12345" gives 12345. "0" keeps the random seed. Any other text uses
                // String.hashCode, so "abc" gives 96354.
                long i = (new Random()).nextLong();
                String s = this.seedField.getText();

                if (!StringUtils.isEmpty(s))
                {
                    try
                    {
                        long j = Long.parseLong(s);

                        if (j != 0L)
                        {
                            i = j;
                        }
                    }
                    catch (NumberFormatException e)
                    {
                        i = (long)s.hashCode();
                    }
                }

                GameMode gameMode = GameMode.byName(this.gameModeId);
                // The settings take the seed, the GameMode looked up from gameModeId, the
                // structures and hardcore flags, and the selected OptionKind entry.
                ReplyStatus worldsettings = new ReplyStatus(i, gameMode, this.generateStructures, this.hardcoreMode, OptionKind.byIndex[this.gameModeIndex]);
                worldsettings.withNote(this.worldFolderName);

                if (this.allowCommands && !this.hardcoreMode)
                {
                    worldsettings.markSent();
                }

                if (this.bonusChestEnabled && !this.hardcoreMode)
                {
                    worldsettings.enableBonusChest();
                }

                // The server receives the sanitized folder name as well as the trimmed display
                // name the user typed.
                this.minecraft.launchIntegratedServer(this.worldName, this.worldNameField.getText().trim(), worldsettings);
            }
            else if (button.id == 3)
            {
                this.toggleMoreOptions();
            }
            else if (button.id == 2)
            {
                // Steps gameModeId through a fixed cycle of three keys. Leaving the key at index
                // 19 turns on hardcoreMode and disables the commands and hardcore buttons, and the
                // next step turns them back on. Each step resets bonusChestEnabled unless button 6
                // has been used.
                if (this.gameModeId.equals(encodedStrings[19]))
                {
                    if (!this.worldNameEdited)
                    {
                        this.bonusChestEnabled = false;
                    }

                    this.hardcoreMode = false;
                    this.gameModeId = encodedStrings[34];
                    this.hardcoreMode = true;
                    this.hardcoreButton.enabled = false;
                    this.allowCommandsButton.enabled = false;
                    this.updateButtonLabels();
                }
                else if (this.gameModeId.equals(encodedStrings[5]))
                {
                    if (!this.worldNameEdited)
                    {
                        this.bonusChestEnabled = true;
                    }

                    this.hardcoreMode = false;
                    this.gameModeId = encodedStrings[50];
                    this.updateButtonLabels();
                    this.hardcoreMode = false;
                    this.allowCommandsButton.enabled = true;
                    this.hardcoreButton.enabled = true;
                }
                else
                {
                    if (!this.worldNameEdited)
                    {
                        this.bonusChestEnabled = false;
                    }

                    this.gameModeId = encodedStrings[46];
                    this.updateButtonLabels();
                    this.hardcoreButton.enabled = true;
                    this.allowCommandsButton.enabled = true;
                    this.hardcoreMode = false;
                }

                // Refreshes the labels once more so they reflect the final flag values of
                // whichever branch ran.
                this.updateButtonLabels();
            }
            else if (button.id == 4)
            {
                this.generateStructures = !this.generateStructures;
                this.updateButtonLabels();
            }
            else if (button.id == 7)
            {
                this.allowCommands = !this.allowCommands;
                this.updateButtonLabels();
            }
            else if (button.id == 5)
            {
                // Advances with wrap-around, so from the last entry of OptionKind.byIndex it moves
                // to index 0. The loop then skips any entries that canUseGameMode rejects.
                ++this.gameModeIndex;

                if (this.gameModeIndex >= OptionKind.byIndex.length)
                {
                    this.gameModeIndex = 0;
                }

                // Skip entries that cannot be selected
                while (!this.canUseGameMode())
                {
                    ++this.gameModeIndex;

                    if (this.gameModeIndex >= OptionKind.byIndex.length)
                    {
                        this.gameModeIndex = 0;
                    }
                }

                // Clears the value so one from the previous entry is not passed to the next
                // entry's sub-screen or settings.
                this.worldFolderName = "";
                this.updateButtonLabels();
                // Visibility depends on the selected entry, so the current page is laid out again
                // for the new one.
                this.setMoreOptions(this.showMoreOptions);
            }
            else if (button.id == 6)
            {
                this.worldNameEdited = true;
                this.bonusChestEnabled = !this.bonusChestEnabled;
                this.updateButtonLabels();
            }
            else if (button.id == 8)
            {
                // The secondary entry opens EditListScreen and every other entry opens ScreenHost.
                // Both receive this screen as their parent and the current worldFolderName.
                if (OptionKind.byIndex[this.gameModeIndex] == OptionKind.secondary)
                {
                    this.minecraft.displayGuiScreen(new EditListScreen(this, this.worldFolderName));
                }
                else
                {
                    this.minecraft.displayGuiScreen(new ScreenHost(this, this.worldFolderName));
                }
            }
        }
    }

    /**
     * Returns whether the player is allowed to use the currently selected Game Mode.
     */
    private boolean canUseGameMode()
    {
        OptionKind genMode = OptionKind.byIndex[this.gameModeIndex];
        // Returns false for a null or disabled entry. The quinary entry counts as usable only
        // while Shift is held, and every other entry is usable.
        return genMode == null ? false : (!genMode.isEnabled() ? false : (genMode == OptionKind.quinary ? this.isShiftKeyDown() : true));
    }

    /**
     * Toggles showing the extra world options buttons
     */
    private void toggleMoreOptions()
    {
        this.setMoreOptions(!this.showMoreOptions);
    }

    private void setMoreOptions(boolean moreOptions)
    {
        // For the quinary entry, gameModeId is forced to the key at index 10 and the game mode
        // button is locked. The first saved mode is kept across repeated calls, and it is restored
        // as soon as another entry is selected.
        this.showMoreOptions = moreOptions;

        // This type keeps its own game mode and only offers the type button among the extra options
        if (OptionKind.byIndex[this.gameModeIndex] == OptionKind.quinary)
        {
            this.gameModeButton.visible = !this.showMoreOptions;
            this.gameModeButton.enabled = false;

            if (this.savedGameModeId == null)
            {
                this.savedGameModeId = this.gameModeId;
            }

            this.gameModeId = encodedStrings[10];
            this.generateStructuresButton.visible = false;
            this.allowCommandsButton.visible = false;
            this.bonusChestButton.visible = this.showMoreOptions;
            this.hardcoreButton.visible = false;
            this.worldTypeButton.visible = false;
        }
        else
        {
            this.gameModeButton.visible = !this.showMoreOptions;
            this.gameModeButton.enabled = true;

            if (this.savedGameModeId != null)
            {
                this.gameModeId = this.savedGameModeId;
                this.savedGameModeId = null;
            }

            // Structures are hidden for the quaternary entry. The type button shows only for the
            // secondary and quaternary entries.
            this.generateStructuresButton.visible = this.showMoreOptions && OptionKind.byIndex[this.gameModeIndex] != OptionKind.quaternary;
            this.allowCommandsButton.visible = this.showMoreOptions;
            this.bonusChestButton.visible = this.showMoreOptions;
            this.hardcoreButton.visible = this.showMoreOptions;
            this.worldTypeButton.visible = this.showMoreOptions && (OptionKind.byIndex[this.gameModeIndex] == OptionKind.secondary || OptionKind.byIndex[this.gameModeIndex] == OptionKind.quaternary);
        }

        this.updateButtonLabels();

        if (this.showMoreOptions)
        {
            this.moreOptionsButton.displayString = Localization2.translate(encodedStrings[38]);
        }
        else
        {
            this.moreOptionsButton.displayString = Localization2.translate(encodedStrings[37]);
        }
    }

    /**
     * Fired when a key is typed. This is the equivalent of
     * KeyListener.keyTyped(KeyEvent e). Args : character (character on the key), keyCode (lwjgl Keyboard key code)
     */
    @Override
    protected void keyTyped(char typedChar, int keyCode) throws IOException
    {
        // Keys go only to the field on the visible page. Each edit is copied back so initGui can
        // restore it after a rebuild.
        if (this.worldNameField.getFocused() && !this.showMoreOptions)
        {
            this.worldNameField.textboxKeyTyped(typedChar, keyCode);
            this.worldNameText = this.worldNameField.getText();
        }
        else if (this.seedField.getFocused() && this.showMoreOptions)
        {
            this.seedField.textboxKeyTyped(typedChar, keyCode);
            this.seedText = this.seedField.getText();
        }

        // 28 and 156 are the LWJGL codes for Return and numpad Enter. Both press button 0, subject
        // to its enabled state from the previous keystroke.
        if (keyCode == 28 || keyCode == 156)
        {
            this.actionPerformed(this.buttonList.get(0));
        }

        // Button 0 stays disabled while the name field is empty. The folder name is recomputed
        // after every key so drawScreen shows it live.
        this.buttonList.get(0).enabled = this.worldNameField.getText().length() > 0;
        this.sanitizeWorldName();
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException
    {
        // The superclass handles button clicks. The click is then passed to the visible page's
        // text field only, so the field can take or drop focus.
        super.mouseClicked(mouseX, mouseY, mouseButton);

        if (this.showMoreOptions)
        {
            this.seedField.mouseClicked(mouseX, mouseY, mouseButton);
        }
        else
        {
            this.worldNameField.mouseClicked(mouseX, mouseY, mouseButton);
        }
    }

    /**
     * Draws the screen and all the components in it. Args : mouseX, mouseY, renderPartialTicks
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        // Text colour -6250336 is 0xFFA0A0A0, an opaque grey with the same RGB as the 10526880
        // used for the wrapped note below.
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRenderer, Localization2.translate(encodedStrings[15]), this.width / 2, 20, -1);

        if (this.showMoreOptions)
        {
            this.drawString(this.fontRenderer, Localization2.translate(encodedStrings[49]), this.width / 2 - 100, 47, -6250336);
            this.drawString(this.fontRenderer, Localization2.translate(encodedStrings[11]), this.width / 2 - 100, 85, -6250336);
            if (this.generateStructuresButton.visible) this.drawString(this.fontRenderer, Localization2.translate(encodedStrings[0]), this.width / 2 - 150, 122, -6250336);
            if (this.hardcoreButton.visible) this.drawString(this.fontRenderer, Localization2.translate(encodedStrings[1]), this.width / 2 - 150, 172, -6250336);
            this.seedField.drawTextBox();

            // For a deprecated entry, its display name is wrapped to the bonus chest button's
            // width and drawn just beneath that button.
            if (OptionKind.byIndex[this.gameModeIndex].isDeprecated())
            {
                this.fontRenderer.drawSplitString(Localization2.translate(OptionKind.byIndex[this.gameModeIndex].getDisplayName()), this.bonusChestButton.xPosition + 2, this.bonusChestButton.yPosition + 22, this.bonusChestButton.getWidth(), 10526880);
            }
        }
        else
        {
            this.drawString(this.fontRenderer, Localization2.translate(encodedStrings[36]), this.width / 2 - 100, 47, -6250336);
            // Shows the sanitized, unique folder name computed by sanitizeWorldName, not the raw
            // text that was typed.
            this.drawString(this.fontRenderer, Localization2.translate(encodedStrings[6]) + " " + this.worldName, this.width / 2 - 100, 85, -6250336);
            this.worldNameField.drawTextBox();
            this.drawString(this.fontRenderer, this.gameModeDescription, this.width / 2 - 100, 137, -6250336);
            this.drawString(this.fontRenderer, this.gameModeHelpText, this.width / 2 - 100, 149, -6250336);
        }

        // Buttons are drawn last by the superclass, on top of the labels and fields.
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /**
     * Takes over the settings of an existing world.
     */
    public void restoreFromSave(PlayerData playerData)
    {
        // Only fills the stored values. It must be called before initGui, which copies
        // worldNameText and seedText into the fields. The seed becomes the decimal text of
        // getSessionId, which the launch code parses back to a long.
        this.worldNameText = Localization2.translate(encodedStrings[39], playerData.getLevelName());
        this.seedText = playerData.getSessionId() + "";
        this.gameModeIndex = playerData.getDimension().getIndex();
        this.worldFolderName = playerData.getName();
        this.generateStructures = playerData.isOnGround();
        this.allowCommands = playerData.isSneaking();

        // If none of the three checks matches, gameModeId keeps its current value.
        if (playerData.isSpectator())
        {
            this.gameModeId = encodedStrings[5];
        }
        else if (playerData.getGameMode().isSurvival())
        {
            this.gameModeId = encodedStrings[46];
        }
        else if (playerData.getGameMode().isCreative())
        {
            this.gameModeId = encodedStrings[51];
        }
    }

    /**
     * Fills encodedStrings when the class loads. Each element is a run whose length comes from the
     * char before it, and each char is XORed with a value picked by its position modulo 7 and with
     * a key. Once the data runs out, it copies 24 chosen entries into reservedNames.
     */
    static
    {
        String[] array = new String[67];
        int count = 0;
        String data = "";
        int length = data.length();

        char firstChar = '\u001c';
        int offset = -1;

        outer:
        while (true)
        {
            offset++;
            String element = data.substring(offset, offset + firstChar);

            int key = 94;
            int idx = -1;

            while (true)
            {
                char[] chars = element.toCharArray();
                int l = chars.length;

                for (int i = 0; l > i; ++i)
                {
                    char c = chars[i];
                    short sValue;
                    switch (i % 7)
                    {
                        case 0:
                            sValue = 3;
                            break;
                        case 1:
                            sValue = 82;
                            break;
                        case 2:
                            sValue = 38;
                            break;
                        case 3:
                            sValue = 93;
                            break;
                        case 4:
                            sValue = 51;
                            break;
                        case 5:
                            sValue = 121;
                            break;
                        default:
                            sValue = 49;
                    }
                    chars[i] = (char)(c ^ sValue ^ key);
                }

                // Each element is interned before it is stored.
                element = new String(chars).intern();

                switch (idx)
                {
                    case 0:
                        array[count++] = element;

                        if ((offset += firstChar) < length)
                        {
                            firstChar = data.charAt(offset);
                            break;
                        }

                        // Both static arrays are assigned only here, after every element has been
                        // stored, and this is also where the loop exits.
                        encodedStrings = array;

                        String[] tmpArray = new String[24];

                        tmpArray[0] = encodedStrings[57];
                        tmpArray[1] = encodedStrings[48];
                        tmpArray[2] = encodedStrings[17];
                        tmpArray[3] = encodedStrings[33];
                        tmpArray[4] = encodedStrings[21];
                        tmpArray[5] = encodedStrings[41];
                        tmpArray[6] = encodedStrings[59];
                        tmpArray[7] = encodedStrings[58];
                        tmpArray[8] = encodedStrings[63];
                        tmpArray[9] = encodedStrings[64];
                        tmpArray[10] = encodedStrings[7];
                        tmpArray[11] = encodedStrings[40];
                        tmpArray[12] = encodedStrings[44];
                        tmpArray[13] = encodedStrings[18];
                        tmpArray[14] = encodedStrings[8];
                        tmpArray[15] = encodedStrings[42];
                        tmpArray[16] = encodedStrings[60];
                        tmpArray[17] = encodedStrings[9];
                        tmpArray[18] = encodedStrings[65];
                        tmpArray[19] = encodedStrings[31];
                        tmpArray[20] = encodedStrings[53];
                        tmpArray[21] = encodedStrings[16];
                        tmpArray[22] = encodedStrings[56];
                        tmpArray[23] = encodedStrings[14];
                        reservedNames = tmpArray;
                        break outer;
                    default:
                        array[count++] = element;

                        if ((offset += firstChar) < length)
                        {
                            firstChar = data.charAt(offset);
                            continue outer;
                        }

                        data = "";
                        length = data.length();

                        firstChar = 4;
                        offset = -1;
                }

                key = 14;
                offset++;
                element = data.substring(offset, offset + firstChar);
                idx = 0;
            }
        }
    }
}
