/*
 * Shows and edits a list of segments held in a SegmentedSpec that is parsed from a string and
 * turned back into one with toString. Buttons drive the edits: one removes the selected segment,
 * one opens a SearchScreen, and two return to the parent CreateWorldScreen, one of them first
 * writing the serialized list into the parent. After each action the model's offsets are
 * recomputed and the button states are refreshed from the LayerList selection. Labels come from a
 * string table built once in the static initializer.
 */
package net;

import java.io.IOException;

public class EditListScreen extends GuiScreen
{
    /**
     * Screen shown again when this one closes; on confirm it also receives the serialized model.
     */
    private final CreateWorldScreen parent;
    /**
     * Replaced as a whole by setText, so the default value is overwritten as soon as the
     * constructor runs.
     */
    private SegmentedSpec model = SegmentedSpec.createDefault();
    private String titleText;
    private String subtitleText;
    private String hintText;
    /**
     * Rebuilt on each initGui; its selectedIndex counts rows in the opposite order to the model's
     * segment list.
     */
    private LayerList listHelper;
    private Button saveButton;
    private Button removeButton;
    private Button moveButton;
    /**
     * Filled only by the static initializer; initGui reads it by fixed index.
     */
    private static final String[] strings;

    public EditListScreen(CreateWorldScreen parent, String serialized)
    {
        this.parent = parent;
        // Goes through setText so the constructor parses input the same way later callers do.
        this.setText(serialized);
    }

    public String getText()
    {
        return this.model.toString();
    }

    public void setText(String serialized)
    {
        this.model = SegmentedSpec.parse(serialized);
    }

    @Override
    public void initGui()
    {
        // Clearing first stops buttons from piling up when initGui runs more than once.
        this.buttonList.clear();
        String[] strs = EditListScreen.strings;
        this.titleText = Localization2.translate(strs[4]);
        this.subtitleText = Localization2.translate(strs[0]);
        this.hintText = Localization2.translate(strs[5]);
        this.listHelper = new LayerList(this);
        this.buttonList.add(this.saveButton = new Button(2, width / 2 - 154, height - 52, 100, 20, Localization2.translate(strs[3]) + strs[2]));
        this.buttonList.add(this.removeButton = new Button(3, width / 2 - 50, height - 52, 100, 20, Localization2.translate(strs[7]) + strs[10]));
        this.buttonList.add(this.moveButton = new Button(4, width / 2 - 155, height - 52, 150, 20, Localization2.translate(strs[8])));
        this.buttonList.add(new Button(0, width / 2 - 155, height - 28, 150, 20, Localization2.translate(strs[9])));
        this.buttonList.add(new Button(5, width / 2 + 5, height - 52, 150, 20, Localization2.translate(strs[6])));
        this.buttonList.add(new Button(1, width / 2 + 5, height - 28, 150, 20, Localization2.translate(strs[1])));
        Button save = this.saveButton;
        // Both stay hidden for the life of the screen, and updateButtons also keeps them disabled.
        this.removeButton.visible = false;
        save.visible = false;
        // Offsets must be current before any row is drawn or removed.
        this.model.computeOffsets();
        this.updateButtons();
    }

    @Override
    public void handleMouseInput() throws IOException
    {
        super.handleMouseInput();
        // The list handles its own mouse state only after the base screen has processed the event.
        this.listHelper.tick();
    }

    @Override
    protected void actionPerformed(Button btn) throws IOException
    {
        String[] strs = DrawUtil.getStrings();
        // Turns a list row into a model index by counting from the end: with 3 segments, row 0
        // maps to index 2 and row 2 maps to index 0.
        int idx = this.model.getSegments().size() - this.listHelper.selectedIndex - 1;

        // Without a string table, no screen change or removal happens; only the offsets and button
        // states are refreshed.
        if (strs == null)
        {
            if (btn.id != 5)
            {
                this.model.computeOffsets();
            }

            this.updateButtons();
            return;
        }

        if (btn.id == 1)
        {
            this.minecraft.displayGuiScreen(this.parent);
        }
        else if (btn.id == 0)
        {
            // Writes the serialized model into the parent before going back; button 1 goes back
            // without writing.
            this.parent.worldFolderName = this.getText();
            this.minecraft.displayGuiScreen(this.parent);
        }
        else if (btn.id == 5)
        {
            this.minecraft.displayGuiScreen(new SearchScreen(this));
        }
        else if (btn.id == 4)
        {
            if (this.hasSelection())
            {
                this.model.getSegments().remove(idx);
                // Keeps the selection in range after a removal: with 3 segments and row 2
                // selected, 2 remain and the selection drops to 1.
                this.listHelper.selectedIndex = Math.min(this.listHelper.selectedIndex, this.model.getSegments().size() - 1);
            }
        }

        // Every action that reaches this point recomputes offsets, so changes to the list are
        // reflected before the next draw.
        this.model.computeOffsets();
        this.updateButtons();
    }

    public void updateButtons()
    {
        boolean valid = this.hasSelection();
        this.moveButton.enabled = valid;
        this.removeButton.enabled = valid;
        this.removeButton.enabled = false;
        this.saveButton.enabled = false;
    }

    private boolean hasSelection()
    {
        String[] strs = DrawUtil.getStrings();
        int selected = this.listHelper.selectedIndex;

        if (strs == null)
        {
            return selected < -1;
        }

        // A selection is valid only if it points at an existing segment; -1 means nothing is
        // selected.
        return selected > -1 && selected < this.model.getSegments().size();
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();
        this.listHelper.drawScreen(mouseX, mouseY, partialTicks);
        this.drawCenteredString(this.fontRenderer, this.titleText, width / 2, 8, 16777215);
        // With width 320, startX is 52 and maxX is 267, so the hint ends 215 pixels right of where
        // the subtitle starts.
        int startX = width / 2 - 92 - 16;
        this.drawString(this.fontRenderer, this.subtitleText, startX, 32, 16777215);
        int maxX = startX + 2 + 213;
        // Subtracting the text width right-aligns the hint so that it ends at maxX.
        this.drawString(this.fontRenderer, this.hintText, maxX - this.fontRenderer.getStringWidth(this.hintText), 32, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /**
     * Package-level access to the live model object rather than a serialized form, so edits made
     * through it change this screen's list.
     */
    static SegmentedSpec getModel(EditListScreen screen)
    {
        return screen.model;
    }

    // Builds the string table from the encoded string data
    static
    {
        // Fills an eleven-slot table in two phases. In each phase every character of a segment is
        // XORed with the current key and with a value chosen by its position mod 7. The character
        // after a segment gives the length of the next one. The first phase has result -1; when
        // its data runs out, the loop switches to the second data, key and length with result 0,
        // and when that data ends the table is stored in strings.
        String[] encoded = new String[11];
        int segIdx = 0;
        String enc = "";
        int encLen = enc.length();
        int len = 31;
        int off = -1;

        decode:
        while (true)
        {
            int key = 59;
            off++;
            String encNext = enc.substring(off, off + len);
            int result = -1;

            while (true)
            {
                char[] schar = encNext.toCharArray();
                int scharLen = schar.length;
                char[] cchar = schar;
                int i = 0;

                while (true)
                {
                    if (scharLen <= i)
                    {
                        // Each decoded segment goes into the next slot in order, which is how
                        // initGui's fixed indexes match the labels.
                        encoded[segIdx++] = new String(schar).intern();

                        switch (result)
                        {
                        case 0:
                            if ((off += len) < encLen)
                            {
                                // Reading the next length as a char value means a length can be
                                // any value from 0 to 65535.
                                len = enc.charAt(off);
                                break;
                            }

                            strings = encoded;
                            break decode;
                        default:
                            if ((off += len) < encLen)
                            {
                                len = enc.charAt(off);
                                continue decode;
                            }

                            enc = "";
                            encLen = enc.length();
                            len = 8;
                            off = -1;
                            break;
                        }

                        // The second phase uses a different key and marks result 0, so its end
                        // stores the table instead of starting another phase.
                        key = 26;
                        off++;
                        encNext = enc.substring(off, off + len);
                        result = 0;
                        break;
                    }

                    // For example, position 8 gives 8 mod 7 = 1 and uses 57, so each run of seven
                    // characters reuses the same seven values.
                    cchar[i] ^= key ^ (i % 7 == 0 ? 46 : (i % 7 == 1 ? 57 : (i % 7 == 2 ? 123 : (i % 7 == 3 ? 50 : (i % 7 == 4 ? 64 : (i % 7 == 5 ? 106 : 113))))));
                    ++i;
                }
            }
        }
    }
}
