/*
 * Shows language options in a scrolling list with 18-pixel rows. The constructor copies the
 * settings' sorted entries into a list of keys and a key-to-option map. Rows are found by index in
 * the list, then by key in the map. Selecting a row sets the language, reloads resources,
 * reconfigures the screen's font, relabels two buttons and saves the options. The static
 * initializer decodes the translation key used for the done button.
 */
package net;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

class ServerList2 extends ScrollableList {

    /**
     * names keeps the display order, while entriesByName maps each key to its option. If a key
     * appears twice, the map keeps the last option but the key is listed twice, so both rows show
     * that option.
     */
    private final List<String> names = Lists.newArrayList();
    private final Map<String, NamedOption2> entriesByName;
    final LanguageOptionsScreen screen;
    private static final String decodedText;

    public ServerList2(LanguageOptionsScreen parent, Minecraft minecraft) {
        // The list runs from y 32 down to height minus 61, with 18-pixel slots to match
        // getContentHeight.
        super(minecraft, parent.width, parent.height, 32, parent.height - 65 + 4, 18);
        this.screen = parent;
        String[] strings = DrawUtil.getStrings();

        this.entriesByName = Maps.newHashMap();
        String[] guard = strings;
        Iterator iterator = LanguageOptionsScreen.getSettings(parent).getSortedEntries().iterator();

        while (iterator.hasNext()) {
            NamedOption2 option = (NamedOption2) iterator.next();

            this.entriesByName.put(option.getKey(), option);
            this.names.add(option.getKey());
            // A null guard array stops the copy after the first entry.
            if (guard == null) {
                break;
            }
        }

    }

    @Override
    protected int getSlotCount() {
        return this.names.size();
    }

    @Override
    protected void selectSlot(int index, boolean flag, int mouseX, int mouseY) {
        NamedOption2 option = this.entriesByName.get(this.names.get(index));
        String[] strings = DrawUtil.getStrings();

        LanguageOptionsScreen.getSettings(this.screen).select(option);

        FontRenderer2 font;
        boolean unicode;

        try {
            LanguageOptionsScreen.getManager(this.screen).language = option.getKey();
            this.game.refreshResources();
            font = this.screen.fontRenderer;
            // The unicode font is used when the settings report ready, or, when strings is
            // non-null, when forceUnicodeFont is set. For example, ready false and force true give
            // true.
            unicode = LanguageOptionsScreen.getSettings(this.screen).isReady();

            if (strings != null && !unicode) {
                unicode = LanguageOptionsScreen.getManager(this.screen).forceUnicodeFont;
            }
        } catch (WrappedException ex) {
            throw wrapException(ex);
        }

        font.setUnicode(unicode);
        // Bidirectional text follows whether the settings have selection enabled.
        this.screen.fontRenderer.setBidirectional(LanguageOptionsScreen.getSettings(this.screen).hasEnabledSelection());
        // Both button labels are set after refreshResources, so they are translated against the
        // reloaded resources.
        LanguageOptionsScreen.getDoneButton(this.screen).displayString = Localization2.translate(decodedText);
        LanguageOptionsScreen.getLanguageButton(this.screen).displayString = LanguageOptionsScreen.getManager(this.screen).getOptionDisplayString(GameOption.FORCE_UNICODE_FONT);
        // The options are saved last, after every field above has changed.
        LanguageOptionsScreen.getManager(this.screen).saveOptions();
    }

    @Override
    protected boolean isSlotSelected(int index) {
        // Rows are compared by key, so a row shows as selected when its key equals the current
        // selection's key.
        return this.names.get(index).equals(LanguageOptionsScreen.getSettings(this.screen).getSelected().getKey());
    }

    @Override
    protected int getContentHeight() {
        // Each row is 18 pixels high; for example, 10 languages give a height of 180.
        return this.getSlotCount() * 18;
    }

    @Override
    protected void onClose() {
        this.screen.drawDefaultBackground();
    }

    @Override
    protected void drawSlot(int index, int x, int y, int slotHeight, int mouseX, int mouseY) {
        // Bidirectional rendering is forced on while each name is drawn, then set back to the
        // selected entry's enabled flag.
        this.screen.fontRenderer.setBidirectional(true);
        // The name is centred at half the list width, one pixel below the row top, in white
        // (16777215 is 0xFFFFFF).
        this.screen.drawCenteredString(this.screen.fontRenderer, this.entriesByName.get(this.names.get(index)).toString(), this.listWidth / 2, y + 1, 16777215);
        this.screen.fontRenderer.setBidirectional(LanguageOptionsScreen.getSettings(this.screen).getSelected().isEnabled());
    }

    private static WrappedException wrapException(WrappedException ex) {
        return ex;
    }

    static {
        // Decodes the obfuscated string constant.
        char[] encoded = "".toCharArray();
        char[] chars = encoded;
        int length = encoded.length;
        char key = 42;
        int index = 0;

        while (length > index) {
            char ch = chars[index];
            byte mask;
            // Each character is XORed with the key 42 and with a mask that cycles every seven
            // positions.
            switch (index % 7) {
                case 0:
                    mask = 97;
                    break;
                case 1:
                    mask = 111;
                    break;
                case 2:
                    mask = 49;
                    break;
                case 3:
                    mask = 26;
                    break;
                case 4:
                    mask = 127;
                    break;
                case 5:
                    mask = 3;
                    break;
                default:
                    mask = 111;
            }

            chars[index] = (char) (ch ^ key ^ mask);
            ++index;
        }

        decodedText = new String(chars).intern();
    }
}
