/*
 * Shows a list of preset entries next to an editable text box that starts out holding the parent
 * screen's settings string. Done hands the box text back to the parent through loadSettings and
 * then shows the parent again, while Cancel shows the parent without handing anything back. The
 * entry list and the string table are static and are built once, when the class loads, by decoding
 * a table and translating names. initGui must run before drawing or input, because it creates the
 * box, the list panel and the buttons that the other methods use.
 */
package net;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.List;

import org.lwjgl.input.Keyboard;

public class EntryListScreen4 extends GuiScreen
{
    /**
     * Gives the initial text for the box, takes the edited text on Done, and is shown again after
     * either button.
     */
    private ScreenHost parentScreen;
    /**
     * Only a default, because initGui replaces it with a translated value.
     */
    protected String title = strings[17];
    private String firstLine;
    private String secondLine;
    /**
     * Shared by every instance and filled only in the static initializer, so opening the screen
     * again never adds entries a second time.
     */
    private static final List<NamedSlot> entries = Lists.<NamedSlot>newArrayList();
    private ListPanel scrollPanel;
    private Button doneButton;
    private TextBox searchField;
    /**
     * Filled by the static block, and every key below is an index into it.
     */
    private static final String[] strings;

    public EntryListScreen4(ScreenHost parentScreen)
    {
        this.parentScreen = parentScreen;
    }

    @Override
    public void initGui()
    {
        // Clearing first stops repeated initGui calls from stacking duplicate buttons.
        this.buttonList.clear();
        // Turned back off in onGuiClosed.
        Keyboard.enableRepeatEvents(true);
        String titleKey = strings[22];
        this.title = Localization2.translate(titleKey);
        String firstLineKey = strings[26];
        this.firstLine = Localization2.translate(firstLineKey);
        String secondLineKey = strings[13];
        this.secondLine = Localization2.translate(secondLineKey);
        // Leaves a 50-pixel margin on each side, so a 400-wide screen gives a box from x 50 to x
        // 350, at y 40 and 20 high.
        this.searchField = new TextBox(2, this.fontRenderer, 50, 40, this.width - 100, 20);
        this.scrollPanel = new ListPanel(this);
        // Set before the parent's text is loaded, so the limit applies to it.
        this.searchField.setMaxStringLength(2000);
        this.searchField.setText(this.parentScreen.settingsString());
        String doneKey = strings[2];
        // Done has id 0 and sits at centre-102 with width 100, so it ends 2 pixels left of centre,
        // and Cancel starts 3 pixels right of it, leaving a 5-pixel gap; both are 27 pixels above
        // the bottom.
        this.buttonList.add(this.doneButton = new Button(0, this.width / 2 - 102, this.height - 27, 100, 20, Localization2.translate(doneKey)));
        String cancelKey = strings[19];
        this.buttonList.add(new Button(1, this.width / 2 + 3, this.height - 27, 100, 20, Localization2.translate(cancelKey)));
        // Must come after doneButton is assigned, since it dereferences that field.
        this.updateDoneButton();
    }

    @Override
    public void updateScreen() throws IOException
    {
        super.updateScreen();
        this.scrollPanel.handleMouseInput();
    }

    @Override
    public void onGuiClosed()
    {
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException
    {
        // The box gets the click first so it can take or drop focus, and then super handles the
        // buttons.
        this.searchField.mouseClicked(mouseX, mouseY, mouseButton);
        super.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) throws IOException
    {
        // A key the box consumes goes no further; any other key falls through to super.
        if (this.searchField.textboxKeyTyped(typedChar, keyCode))
        {
            ;
        }
        else
        {
            super.keyTyped(typedChar, keyCode);
        }
    }

    @Override
    protected void actionPerformed(Button button) throws IOException
    {
        switch (button.id)
        {
            case 0:
                // Done hands the edited text to the parent before showing it, so the parent is
                // already updated when it appears.
                this.parentScreen.loadSettings(this.searchField.getText());
                this.mc.displayGuiScreen(this.parentScreen);
                break;
            case 1:
                // Cancel discards the edit, and any other button id is ignored.
                this.mc.displayGuiScreen(this.parentScreen);
                break;
            default:
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        // Drawn back to front, so the buttons drawn by super end up on top of the list, labels and
        // box.
        this.drawDefaultBackground();
        this.scrollPanel.drawScreen(mouseX, mouseY, partialTicks);
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 8, 16777215);
        // The two text lines sit at y 30 and y 70, just above and just below the box at y 40.
        this.drawString(this.fontRenderer, this.firstLine, 50, 30, 10526880);
        this.drawString(this.fontRenderer, this.secondLine, 50, 70, 10526880);
        this.searchField.drawTextBox();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    public void tick()
    {
        // Forwards the tick to the box before the base tick.
        this.searchField.tick();
        super.tick();
    }

    public void updateDoneButton()
    {
        this.doneButton.enabled = this.hasValidSelection();
    }

    private boolean hasValidSelection()
    {
        // Because && binds tighter than ||, this is (index in range) || (text longer than one
        // character). With 7 entries, index 2 gives true, and index -1 with text "ab" also gives
        // true, but index -1 with text "a" gives false.
        return this.scrollPanel.selectedIndex > -1 && this.scrollPanel.selectedIndex < entries.size() || this.searchField.getText().length() > 1;
    }

    static List getEntries()
    {
        return entries;
    }

    /**
     * Package-level static accessors give other classes in the package the private panel and box
     * of a given screen.
     */
    static ListPanel getListPanel(EntryListScreen4 screen)
    {
        return screen.scrollPanel;
    }

    static TextBox getSearchField(EntryListScreen4 screen)
    {
        return screen.searchField;
    }

    static
    {
        // Decodes the string table, then builds the entry list
        String[] decoded = new String[27];
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        // Length of the first segment; position starts at -1 because each read pre-increments it,
        // so the first segment begins at index 0.
        char segmentLength = 733;
        int position = -1;

        outer:
        while (true)
        {
            // Each pass of the outer loop restarts with key 4 and mode -1, while the second source
            // switches to key 30 and mode 0.
            int key = 4;
            ++position;
            String segment = encoded.substring(position, position + segmentLength);
            int mode = -1;

            while (true)
            {
                int currentMode = mode;
                char[] chars = segment.toCharArray();
                int charCount = chars.length;
                int currentKey = key;
                int charIndex = 0;

                while (true)
                {
                    // Once every char of the segment is transformed, it is interned and stored.
                    if (charCount <= charIndex)
                    {
                        String text = (new String(chars)).intern();

                        switch (currentMode)
                        {
                            case 0:
                                decoded[count++] = text;
                                position += segmentLength;

                                // In mode 0 the char after the segment gives the next length; the
                                // break then leads to the reload at the bottom with key 30, and
                                // the end of the data ends the whole decode.
                                if (position < encodedLength)
                                {
                                    segmentLength = encoded.charAt(position);
                                    break;
                                }

                                break outer;

                            default:
                                decoded[count++] = text;
                                position += segmentLength;

                                // In the default mode, more data restarts the outer loop, while
                                // the end of the data switches to a second source read with
                                // segment length 30.
                                if (position < encodedLength)
                                {
                                    segmentLength = encoded.charAt(position);
                                    continue outer;
                                }

                                encoded = "";
                                encodedLength = "".length();
                                segmentLength = 30;
                                position = -1;
                                break;
                        }

                        key = 30;
                        ++position;
                        segment = encoded.substring(position, position + segmentLength);
                        mode = 0;
                        break;
                    }

                    char current = chars[charIndex];
                    int salt;

                    // The salt cycles through seven values by index modulo 7, and indices 5 and 6
                    // share 101.
                    switch (charIndex % 7)
                    {
                        case 0:
                            salt = 68;
                            break;
                        case 1:
                            salt = 105;
                            break;
                        case 2:
                            salt = 10;
                            break;
                        case 3:
                            salt = 57;
                            break;
                        case 4:
                            salt = 6;
                            break;
                        case 5:
                            salt = 101;
                            break;
                        default:
                            salt = 101;
                    }

                    // Each char is XORed with key ^ salt; for example, key 4 at index 0 gives a
                    // mask of 4 ^ 68 = 64.
                    chars[charIndex] = (char)(current ^ (currentKey ^ salt));
                    ++charIndex;
                }
            }
        }

        // Published only after the whole table is decoded, because the entry code below reads from
        // it.
        strings = decoded;

        // Each group builds settings from JSON, an id and a translated name into a NamedSlot and
        // appends it, so the order of the groups is the list order, even though the indices are
        // not sequential.
        String firstSettingsKey = strings[15];
        ViewSettings2 settings = ViewSettings2.fromJson(firstSettingsKey);
        String idKey = strings[3];
        NamespacedId id = new NamespacedId(idKey);
        String nameKey = strings[7];
        String name = Localization2.translate(nameKey);
        NamedSlot slot = new NamedSlot(name, id, settings);
        entries.add(slot);
        String settingsKey = strings[8];
        settings = ViewSettings2.fromJson(settingsKey);
        idKey = strings[12];
        id = new NamespacedId(idKey);
        nameKey = strings[23];
        name = Localization2.translate(nameKey);
        slot = new NamedSlot(name, id, settings);
        entries.add(slot);
        settingsKey = strings[14];
        settings = ViewSettings2.fromJson(settingsKey);
        idKey = strings[16];
        id = new NamespacedId(idKey);
        nameKey = strings[6];
        name = Localization2.translate(nameKey);
        slot = new NamedSlot(name, id, settings);
        entries.add(slot);
        settingsKey = strings[0];
        settings = ViewSettings2.fromJson(settingsKey);
        idKey = strings[9];
        id = new NamespacedId(idKey);
        nameKey = strings[4];
        name = Localization2.translate(nameKey);
        slot = new NamedSlot(name, id, settings);
        entries.add(slot);
        settingsKey = strings[10];
        settings = ViewSettings2.fromJson(settingsKey);
        idKey = strings[1];
        id = new NamespacedId(idKey);
        nameKey = strings[21];
        name = Localization2.translate(nameKey);
        slot = new NamedSlot(name, id, settings);
        entries.add(slot);
        settingsKey = strings[20];
        settings = ViewSettings2.fromJson(settingsKey);
        idKey = strings[25];
        id = new NamespacedId(idKey);
        nameKey = strings[18];
        name = Localization2.translate(nameKey);
        slot = new NamedSlot(name, id, settings);
        entries.add(slot);
        settingsKey = strings[24];
        settings = ViewSettings2.fromJson(settingsKey);
        idKey = strings[5];
        id = new NamespacedId(idKey);
        nameKey = strings[11];
        name = Localization2.translate(nameKey);
        slot = new NamedSlot(name, id, settings);
        // Seven entries, so the valid selectedIndex values in hasValidSelection are 0 to 6.
        entries.add(slot);
    }
}
