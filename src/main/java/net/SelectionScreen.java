package net;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class SelectionScreen extends ListScreen
{
    private GuiScreen parentScreen;
    protected String title;
    private GameSettings settings;
    private int lastMouseX = 0;
    private int lastMouseY = 0;
    private long hoverStartTime = 0L;
    private String serverList = null;
    private String detailText = null;
    private boolean needsSave = false;
    public static final String LABEL_PREFIX;
    public static final String LABEL_SUFFIX;
    public static final String EMPTY_TEXT = "";
    private static final String[] STRINGS;

    // Decodes the string table: each chunk is XOR-ed with a rotating key, seeded with 2 for the first block and 115 for the second
    static
    {
        String[] decoded = new String[18];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        int chunkLength = '\t';
        int position = -1;

        outer:
        while (true)
        {
            int seed = 2;
            ++position;
            String chunk = data.substring(position, position + chunkLength);
            int stage = -1;

            while (true)
            {
                char[] chars = chunk.toCharArray();

                for (int index = 0; index < chars.length; ++index)
                {
                    int key;

                    switch (index % 7)
                    {
                        case 0:
                            key = 32;
                            break;

                        case 1:
                            key = 3;
                            break;

                        case 2:
                            key = 88;
                            break;

                        case 3:
                            key = 74;
                            break;

                        case 4:
                            key = 126;
                            break;

                        case 5:
                            key = 117;
                            break;

                        default:
                            key = 41;
                            break;
                    }

                    chars[index] = (char)(chars[index] ^ (seed ^ key));
                }

                String value = new String(chars).intern();

                switch (stage)
                {
                    case 0:
                        decoded[count++] = value;

                        if ((position += chunkLength) < dataLength)
                        {
                            chunkLength = data.charAt(position);
                            break;
                        }

                        STRINGS = decoded;
                        LABEL_SUFFIX = STRINGS[2];
                        LABEL_PREFIX = STRINGS[0];
                        break outer;

                    default:
                        decoded[count++] = value;

                        if ((position += chunkLength) < dataLength)
                        {
                            chunkLength = data.charAt(position);
                            continue outer;
                        }

                        data = "";
                        dataLength = "".length();
                        chunkLength = '\u0002';
                        position = -1;
                        break;
                }

                seed = 115;
                ++position;
                chunk = data.substring(position, position + chunkLength);
                stage = 0;
            }
        }
    }

    public SelectionScreen(GuiScreen parentScreen, GameSettings settings)
    {
        this.title = STRINGS[0xc];
        this.parentScreen = parentScreen;
        this.settings = settings;
    }

    public SelectionScreen(GuiScreen parentScreen, GameSettings settings, String serverList)
    {
        this(parentScreen, settings);
        this.serverList = serverList;

        if (serverList != null)
        {
            this.detailText = PropertyFileLoader.decodeOrDefault(STRINGS[0xf] + serverList, serverList);
        }
    }

    @Override
    public void initGui()
    {
        this.title = Localization2.translate(STRINGS[0x6]);
        int baseId = 100;
        int top = 30;
        int rowHeight = 20;
        int rightEdge = this.width - 130;
        int buttonWidth = 120;
        int buttonHeight = 20;
        int columns = 2;
        CyclingOption[] options = RenderOptions.getKeyFor(this.serverList);

        if (options != null)
        {
            if (options.length > 0x12)
            {
                columns = options.length / 0x9 + 1;
            }

            for (int index = 0; index < options.length; ++index)
            {
                CyclingOption option = options[index];

                if (option != null && option.isLocked())
                {
                    int column = index % columns;
                    int row = index / columns;
                    int columnWidth = Math.min(this.width / columns, 200);
                    int x = 5 + column * columnWidth + (this.width - columnWidth * columns) / 2;
                    int y = top + row * rowHeight;
                    int entryWidth = columnWidth - 10;
                    String text = this.formatEntry(option, entryWidth);
                    IconWidget widget = new IconWidget(baseId + index, x, y, entryWidth, buttonHeight, option, text);
                    widget.enabled = option.isEnabled();
                    this.buttonList.add(widget);
                }
            }
        }

        this.buttonList.add(new Button(0xc9, this.width / 0x2 - buttonWidth - 0x14, this.height / 0x6 + 0xa8 + 0xb, buttonWidth, buttonHeight, Localization2.translate(STRINGS[0x9])));
        this.buttonList.add(new Button(0xc8, this.width / 0x2 + 0x14, this.height / 0x6 + 0xa8 + 0xb, buttonWidth, buttonHeight, Localization2.translate(STRINGS[0xe])));
    }

    private String formatEntry(CyclingOption option, int maxWidth)
    {
        String name = option.getKey();

        if (option instanceof StringEntry)
        {
            StringEntry entry = (StringEntry)option;
            return name + STRINGS[0xb];
        }
        else
        {
            FontRenderer2 font = Platform.getMinecraft().fontRenderer;
            int suffixWidth = font.getStringWidth(STRINGS[0x8] + PropertyFileLoader.getFolderName()) + 5;

            while (font.getStringWidth(name) + suffixWidth >= maxWidth && name.length() > 0)
            {
                name = name.substring(0, name.length() - 1);
            }

            String value = option.isModified() ? option.describe(option.getCurrent()) : "";
            value = value + option.getKeyFor(option.getCurrent());
            return name + STRINGS[0x8] + value;
        }
    }

    @Override
    protected void actionPerformed(Button button)
    {
        if (button.enabled)
        {
            int id = button.id;

            if (id < 200)
            {
                if (button instanceof IconWidget)
                {
                    CyclingOption option = ((IconWidget)button).getIcon();

                    if (option instanceof StringEntry)
                    {
                        String path = option.getTitle();
                        SelectionScreen screen = new SelectionScreen(this, this.settings, path);
                        this.minecraft.displayGuiScreen(screen);
                        return;
                    }

                    if (isShiftKeyDown())
                    {
                        option.resetToDefault();
                    }
                    else
                    {
                        option.next();
                    }

                    this.refreshEntries();
                    this.needsSave = true;
                }

                id = button.id;
            }

            if (id == 201)
            {
                CyclingOption[] allOptions = RenderOptions.toOptions(RenderOptions.getAll());

                for (int index = 0; index < allOptions.length; ++index)
                {
                    CyclingOption option = allOptions[index];
                    option.resetToDefault();
                    this.needsSave = true;
                }

                this.refreshEntries();
            }

            if (button.id == 200)
            {
                if (this.needsSave)
                {
                    RenderOptions.save();
                    this.needsSave = false;
                    RenderOptions.reload();
                }

                this.minecraft.displayGuiScreen(this.parentScreen);
            }
        }
    }

    @Override
    protected void onSlotChanged(Button button)
    {
        if (button instanceof IconWidget)
        {
            CyclingOption option = ((IconWidget)button).getIcon();

            if (isShiftKeyDown())
            {
                option.resetToDefault();
            }
            else
            {
                option.previous();
            }

            this.refreshEntries();
            this.needsSave = true;
        }
    }

    @Override
    public void onGuiClosed()
    {
        super.onGuiClosed();

        if (this.needsSave)
        {
            RenderOptions.save();
            this.needsSave = false;
            RenderOptions.reload();
        }
    }

    private void refreshEntries()
    {
        for (Iterator iterator = this.buttonList.iterator(); iterator.hasNext(); )
        {
            Button button = (Button)iterator.next();

            if (button instanceof IconWidget)
            {
                IconWidget widget = (IconWidget)button;
                CyclingOption option = widget.getIcon();

                if (option instanceof DirectoryNode)
                {
                    ((DirectoryNode)option).updateEntries();
                }

                widget.displayString = this.formatEntry(option, widget.getWidth());
            }
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();

        if (this.detailText != null)
        {
            this.drawCenteredString(this.fontRenderer, this.detailText, this.width / 0x2, 0xf, 0xffffff);
        }
        else
        {
            this.drawCenteredString(this.fontRenderer, this.title, this.width / 0x2, 0xf, 0xffffff);
        }

        super.drawScreen(mouseX, mouseY, partialTicks);

        if (Math.abs(mouseX - this.lastMouseX) <= 5 && Math.abs(mouseY - this.lastMouseY) <= 5)
        {
            this.drawTooltip(mouseX, mouseY, this.buttonList);
        }
        else
        {
            this.lastMouseX = mouseX;
            this.lastMouseY = mouseY;
            this.hoverStartTime = System.currentTimeMillis();
        }
    }

    private void drawTooltip(int mouseX, int mouseY, List buttonList)
    {
        long delay = 700L;

        if (System.currentTimeMillis() >= this.hoverStartTime + delay)
        {
            int left = this.width / 0x2 - 0x96;
            int top = this.height / 0x6 - 0x7;

            // Move the tooltip below the cursor when hovering the upper area
            if (mouseY <= top + 98)
            {
                top += 105;
            }

            int right = left + 0x96 + 0x96;
            int bottom = top + 0x54;
            Button hovered = this.findSlotAt(buttonList, mouseX, mouseY);

            if (hovered instanceof IconWidget)
            {
                IconWidget widget = (IconWidget)hovered;
                CyclingOption option = widget.getIcon();
                String[] lines = this.getTooltipLines(option, right - left);

                if (lines != null)
                {
                    this.drawGradientRect(left, top, right, bottom + 10, -536870912, -536870912);

                    for (int index = 0; index < lines.length; ++index)
                    {
                        String line = lines[index];
                        int color = 14540253;

                        if (line.endsWith(EMPTY_TEXT))
                        {
                            color = 16719904;
                        }

                        this.fontRenderer.drawString(line, left + 5, top + 5 + index * 11, color);
                    }
                }
            }
        }
    }

    private String[] getTooltipLines(CyclingOption option, int maxWidth)
    {
        if (option instanceof DirectoryNode)
        {
            return null;
        }
        else
        {
            String name = option.getKey();
            String[] descriptionLines = this.wrapLines(Platform.normalize(option.getEncodedPath()).trim());
            String pathLine = null;

            if (!name.equals(option.getTitle()) && this.settings.advancedItemTooltips)
            {
                pathLine = STRINGS[0x10] + PropertyFileLoader.decodeValue(STRINGS[0x4]) + STRINGS[0xa] + option.getTitle();
            }

            String selectedLine = null;

            if (option.getSelected() != null && this.settings.advancedItemTooltips)
            {
                selectedLine = STRINGS[0x11] + PropertyFileLoader.decodeValue(STRINGS[0x5]) + STRINGS[0x8] + Platform.arrayToString(option.getSelected());
            }

            String defaultLine = null;

            if (option.getDefaultValue() != null && this.settings.advancedItemTooltips)
            {
                String defaultText = option.isEnabled() ? option.getKeyFor(option.getDefaultValue()) : PropertyFileLoader.decodeValue(STRINGS[0xd]);
                defaultLine = STRINGS[0x11] + PropertyFileLoader.getSuffix() + STRINGS[0x8] + defaultText;
            }

            ArrayList lines = new ArrayList();
            lines.add(name);
            lines.addAll(Arrays.asList(descriptionLines));

            if (pathLine != null)
            {
                lines.add(pathLine);
            }

            if (selectedLine != null)
            {
                lines.add(selectedLine);
            }

            if (defaultLine != null)
            {
                lines.add(defaultLine);
            }

            return this.wrapLinesToWidth(maxWidth, lines);
        }
    }

    private String[] wrapLines(String text)
    {
        String[] lines = text.length() > 0 ? PathJoiner.removeSuffix(text, STRINGS[0x3]).split(STRINGS[0x1]) : new String[0];

        for (int index = 0; index < lines.length; ++index)
        {
            lines[index] = STRINGS[0x7] + lines[index].trim();
            lines[index] = PathJoiner.replace(lines[index], EMPTY_TEXT);
        }

        return lines;
    }

    private String[] wrapLinesToWidth(int maxWidth, List<String> lines)
    {
        FontRenderer2 font = Platform.getMinecraft().fontRenderer;
        ArrayList wrapped = new ArrayList();

        for (int index = 0; index < lines.size(); ++index)
        {
            String line = lines.get(index);

            if (line != null && line.length() > 0)
            {
                List parts = font.listFormattedStringToWidth(line, maxWidth);
                Iterator iterator = parts.iterator();

                while (iterator.hasNext())
                {
                    String part = (String)iterator.next();
                    wrapped.add(part);
                }
            }
        }

        String[] result = (String[])((String[])wrapped.toArray(new String[wrapped.size()]));
        return result;
    }
}
