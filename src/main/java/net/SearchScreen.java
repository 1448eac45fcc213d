/*
 * A screen that edits the text of its parent EditListScreen. It offers a text box preloaded with
 * that text, a list driven by ListHelper over a fixed set of presets, and two buttons. Button 0 is
 * enabled only when hasValidSelection holds; it writes the text box back to the parent and
 * returns. Button 1 returns without writing. The presets are built once at class load from a
 * decoded string table: each one stacks ItemCount layers into a SegmentedSpec and stores the
 * spec's string form in a ServerEntry.
 */
package net;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.lwjgl.input.Keyboard;

public class SearchScreen extends GuiScreen
{
    /**
     * Shared by every instance and filled once at class load.
     */
    private static final List<ServerEntry> items;
    private final EditListScreen parent;
    private String title;
    private String description;
    private String hint;
    private ListHelper listHelper;
    private Button toggleButton;
    private TextBox searchField;
    private static final String[] stringTable;
    
    public SearchScreen(final EditListScreen parent) {
        this.parent = parent;
    }
    
    @Override
    public void initGui() {
        // Clearing first keeps a repeated initGui from stacking duplicate buttons.
        this.buttonList.clear();
        // Key repeat stays on while the screen is open and is turned off again in onGuiClosed.
        Keyboard.enableRepeatEvents(true);
        this.title = Localization2.translate(SearchScreen.stringTable[8]);
        this.description = Localization2.translate(SearchScreen.stringTable[10]);
        this.hint = Localization2.translate(SearchScreen.stringTable[15]);
        this.searchField = new TextBox(2, this.fontRenderer, 50, 40, this.width - 100, 20);
        this.listHelper = new ListHelper(this);
        this.searchField.setMaxStringLength(1230);
        // Each initGui rebuilds the text box from the parent's text, so any typing not yet saved
        // is replaced when the screen is re-initialised.
        this.searchField.setText(this.parent.getText());
        this.buttonList.add(this.toggleButton = new Button(0, this.width / 2 - 155, this.height - 28, 150, 20, Localization2.translate(SearchScreen.stringTable[26])));
        this.buttonList.add(new Button(1, this.width / 2 + 5, this.height - 28, 150, 20, Localization2.translate(SearchScreen.stringTable[11])));
        // Must run last, because it reads listHelper and writes toggleButton, and both are
        // assigned above.
        this.updateButtons();
    }
    
    @Override
    public void handleMouseInput() throws IOException {
        super.handleMouseInput();
        this.listHelper.handleInput();
    }
    
    @Override
    public void onGuiClosed() {
        Keyboard.enableRepeatEvents(false);
    }
    
    @Override
    protected void mouseClicked(final int mouseX, final int mouseY, final int mouseButton) throws IOException {
        // The text box sees the click before the buttons do, so its focus is settled first.
        this.searchField.mouseClicked(mouseX, mouseY, mouseButton);
        super.mouseClicked(mouseX, mouseY, mouseButton);
    }
    
    @Override
    protected void keyTyped(final char typedChar, final int keyCode) throws IOException {
        final String[] table = FlowState.getTable();
        // The text box can consume a key only when the FlowState table is non-null; otherwise
        // every key goes to the base screen and the box receives none.
        if (table != null && this.searchField.textboxKeyTyped(typedChar, keyCode)) {
            return;
        }
        super.keyTyped(typedChar, keyCode);
    }
    
    @Override
    protected void actionPerformed(final Button button) throws IOException {
        final String[] table = FlowState.getTable();
        // Button 0 copies the text to the parent and leaves only when the table is present and the
        // selection is valid; otherwise it does nothing. Button 1 always leaves without copying.
        if (table != null && button.id == 0) {
            if (this.hasValidSelection()) {
                this.parent.setText(this.searchField.getText());
                this.mc.displayGuiScreen(this.parent);
                return;
            }
        }
        if (button.id == 1) {
            this.mc.displayGuiScreen(this.parent);
        }
    }
    
    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        // Drawn back to front: background, list, labels, text box, then the buttons through the
        // base call.
        this.drawDefaultBackground();
        this.listHelper.draw(mouseX, mouseY, partialTicks);
        // 16777215 is 0xFFFFFF white and 10526880 is 0xA0A0A0 grey.
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 8, 16777215);
        this.drawString(this.fontRenderer, this.description, 50, 30, 10526880);
        this.drawString(this.fontRenderer, this.hint, 50, 70, 10526880);
        this.searchField.drawTextBox();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
    
    @Override
    public void updateScreen() throws IOException {
        this.searchField.tick();
        super.updateScreen();
    }
    
    public void updateButtons() {
        final boolean flag = this.hasValidSelection();
        this.toggleButton.enabled = flag;
    }
    
    /**
     * Without a FlowState table, any selected row counts and there is no upper bound check. With
     * the table, a row inside the preset list counts; failing that, the text must be at least two
     * chars long. For example, index -1 with text "ab" gives true, and with "a" gives false.
     */
    private boolean hasValidSelection() {
        final String[] table = FlowState.getTable();
        if (table == null) {
            return this.listHelper.selectedIndex > -1;
        }
        if (this.listHelper.selectedIndex > -1 && this.listHelper.selectedIndex < SearchScreen.items.size()) {
            return true;
        }
        return this.searchField.getText().length() > 1;
    }
    
    /**
     * Adds a preset with item data 0 and no sections.
     */
    private static void addItem(final String server, final Item icon, final Biome status, final ItemCount... banner) {
        addItemWithTagsAndCount(server, icon, 0, status, null, banner);
    }
    
    /**
     * Adds a preset with item data 0 and the given section names.
     */
    private static void addItemWithTags(final String animation, final Item animation2, final Biome animation3, final List<String> animation4, final ItemCount... animations) {
        addItemWithTagsAndCount(animation, animation2, 0, animation3, animation4, animations);
    }
    
    /**
     * Builds one preset. Its layers go into a SegmentedSpec, the length is taken from the biome
     * id, offsets are computed, and each name in directoryName adds an empty section. The spec's
     * string form is stored with the icon, the item data and the display name.
     */
    private static void addItemWithTagsAndCount(final String slotData, final Item advancement, final int itemData, final Biome slotIndex, final List<String> directoryName, final ItemCount... itemCount) {
        final SegmentedSpec item = new SegmentedSpec();
        // layers are stored in reverse order of the arguments
        for (int i = itemCount.length - 1; i >= 0; --i) {
            item.getSegments().add(itemCount[i]);
        }
        item.setLength(slotIndex.biomeId);
        // Runs after all segments and the length are set, and before the spec is turned into a
        // string.
        item.computeOffsets();
        // addItem passes null here, so its presets get no sections.
        if (directoryName != null) {
            for (final String s : directoryName) {
                item.getSections().put(s, Maps.newHashMap());
            }
        }
        SearchScreen.items.add(new ServerEntry(advancement, itemData, slotData, item.toString()));
    }
    
    /**
     * Returns the shared list object itself, not a copy.
     */
    static List getItems() {
        return SearchScreen.items;
    }
    
    /**
     * Gives other classes in the package the list helper and text box of a given screen.
     */
    static ListHelper getListHelper(final SearchScreen searchScreen) {
        return searchScreen.listHelper;
    }
    
    static TextBox getSearchField(final SearchScreen searchScreen) {
        return searchScreen.searchField;
    }
    
    private static Exception wrapException(final Exception ex) {
        return ex;
    }
    
    static {
        // 28 entries filled from two packed parts; the presets below take their names from this
        // table.
        final String[] table = new String[28];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        int chunkLength = 9;
        int position = -1;
        // The first part starts with a 9-char chunk and key 93, the second with a 36-char chunk
        // and key 118. Later chunk lengths are read from the char that follows each chunk.
        int key = 93;
        boolean lastPart = false;
        // decodes the string table, stored in two packed parts with their own keys
        while (true) {
            ++position;
            final char[] chars = data.substring(position, position + chunkLength).toCharArray();
            for (int j = 0; j < chars.length; ++j) {
                final int mask;
                switch (j % 7) {
                    case 0: {
                        mask = 78;
                        break;
                    }
                    case 1: {
                        mask = 18;
                        break;
                    }
                    case 2: {
                        mask = 30;
                        break;
                    }
                    case 3: {
                        mask = 44;
                        break;
                    }
                    case 4: {
                        mask = 55;
                        break;
                    }
                    case 5: {
                        mask = 108;
                        break;
                    }
                    default: {
                        mask = 75;
                        break;
                    }
                }
                // XOR with the part key combined with one of seven masks chosen by index mod 7;
                // the mask cycle restarts with each chunk.
                chars[j] = (char)(chars[j] ^ (key ^ mask));
            }
            table[count++] = new String(chars).intern();
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            // When the first part runs out, the state is reset for the second part; lastPart ends
            // the loop once the second part runs out too.
            if (lastPart) {
                break;
            }
            data = "";
            dataLength = "".length();
            chunkLength = 36;
            position = -1;
            key = 118;
            lastPart = true;
        }
        // Assigned before the presets are built, so addItemWithTags can read names from it.
        stringTable = table;
        items = Lists.newArrayList();
        addItemWithTags(SearchScreen.stringTable[20], Item.fromBlock(Blocks.GRASS), Biome.BIOME_1, (List<String>)Arrays.asList(SearchScreen.stringTable[21]), new ItemCount(1, Blocks.GRASS), new ItemCount(2, Blocks.DIRT), new ItemCount(1, Blocks.BEDROCK));
        // Four layers totalling 1 + 5 + 230 + 1 = 237, stored with bedrock first, plus five
        // section names.
        addItemWithTags(SearchScreen.stringTable[1], Item.fromBlock(Blocks.STONE), Biome.BIOME_3, (List<String>)Arrays.asList(SearchScreen.stringTable[27], SearchScreen.stringTable[9], SearchScreen.stringTable[23], SearchScreen.stringTable[2], SearchScreen.stringTable[16]), new ItemCount(1, Blocks.GRASS), new ItemCount(5, Blocks.DIRT), new ItemCount(230, Blocks.STONE), new ItemCount(1, Blocks.BEDROCK));
        addItemWithTags(SearchScreen.stringTable[14], Items.WATER_BUCKET, Biome.BIOME_24, (List<String>)Arrays.asList(SearchScreen.stringTable[4], SearchScreen.stringTable[13]), new ItemCount(90, Blocks.WATER), new ItemCount(5, Blocks.SAND), new ItemCount(5, Blocks.DIRT), new ItemCount(5, Blocks.STONE), new ItemCount(1, Blocks.BEDROCK));
        // The only preset whose item data comes from DirtType.GRASS.getMeta() rather than 0.
        addItemWithTagsAndCount(SearchScreen.stringTable[12], Item.fromBlock(Blocks.TALLGRASS), DirtType.GRASS.getMeta(), Biome.BIOME_1, (List<String>)Arrays.asList(SearchScreen.stringTable[5], SearchScreen.stringTable[4], SearchScreen.stringTable[19], SearchScreen.stringTable[17], SearchScreen.stringTable[0], SearchScreen.stringTable[22], SearchScreen.stringTable[7], SearchScreen.stringTable[25]), new ItemCount(1, Blocks.GRASS), new ItemCount(3, Blocks.DIRT), new ItemCount(59, Blocks.STONE), new ItemCount(1, Blocks.BEDROCK));
        addItemWithTags(SearchScreen.stringTable[18], Item.fromBlock(Blocks.SNOW_LAYER), Biome.BIOME_12, (List<String>)Arrays.asList(SearchScreen.stringTable[5], SearchScreen.stringTable[4]), new ItemCount(1, Blocks.SNOW_LAYER), new ItemCount(1, Blocks.GRASS), new ItemCount(3, Blocks.DIRT), new ItemCount(59, Blocks.STONE), new ItemCount(1, Blocks.BEDROCK));
        addItemWithTags(SearchScreen.stringTable[3], Items.FEATHER, Biome.BIOME_1, (List<String>)Arrays.asList(SearchScreen.stringTable[5], SearchScreen.stringTable[4]), new ItemCount(1, Blocks.GRASS), new ItemCount(3, Blocks.DIRT), new ItemCount(2, Blocks.COBBLESTONE));
        addItemWithTags(SearchScreen.stringTable[24], Item.fromBlock(Blocks.SAND), Biome.BIOME_2, (List<String>)Arrays.asList(SearchScreen.stringTable[5], SearchScreen.stringTable[4], SearchScreen.stringTable[19], SearchScreen.stringTable[17], SearchScreen.stringTable[0], SearchScreen.stringTable[22]), new ItemCount(8, Blocks.SAND), new ItemCount(52, Blocks.SANDSTONE), new ItemCount(3, Blocks.STONE), new ItemCount(1, Blocks.BEDROCK));
        // Added through addItem, so this preset has no sections.
        addItem(SearchScreen.stringTable[6], Items.REDSTONE, Biome.BIOME_2, new ItemCount(52, Blocks.SANDSTONE), new ItemCount(3, Blocks.STONE), new ItemCount(1, Blocks.BEDROCK));
    }
}
