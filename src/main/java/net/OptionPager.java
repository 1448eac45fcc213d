package net;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

/**
 * Pages of options shown two to a row: sliders, toggles, text fields and headings. One page is shown at a
 * time; the widgets report their changes to the listener.
 */
public class OptionPager extends EntryListBase
{
    private final Minecraft minecraft;
    private final SettingSetter listener;
    private final List<List<Row>> pages = Lists.newArrayList();
    private final Map<Integer, DrawUtil> widgets = Maps.newHashMap();
    private final List<TextBox> textBoxes = Lists.newArrayList();
    private int page;
    private TextBox focused;

    public OptionPager(Minecraft minecraft, int width, int height, int top, int bottom, int slotHeight, SettingSetter listener, NamedOption[]... pageOptions)
    {
        super(minecraft, width, height, top, bottom, slotHeight);
        this.minecraft = minecraft;
        this.listener = listener;
        this.centerListVertically = false;

        for (NamedOption[] options : pageOptions)
        {
            List<Row> rows = Lists.newArrayList();

            for (int i = 0; i < options.length; i += 2)
            {
                NamedOption left = options[i];
                NamedOption right = i + 1 < options.length ? options[i + 1] : null;
                rows.add(new Row(this.createWidget(left, right == null), this.createWidget(right, false)));
            }

            this.pages.add(rows);
        }

        this.showPageWidgets();
    }

    private DrawUtil createWidget(NamedOption option, boolean wholeRow)
    {
        if (option == null)
        {
            return null;
        }

        DrawUtil widget;

        if (option instanceof ToolSpec)
        {
            ToolSpec slider = (ToolSpec)option;
            widget = new SliderWidget3(this.listener, option.getId(), 0, 0, option.getName(), slider.getMin(), slider.getMax(), slider.getValue(), slider.getFormatter());
        }
        else if (option instanceof BooleanOption)
        {
            widget = new ToggleTextWidget(this.listener, option.getId(), 0, 0, option.getName(), ((BooleanOption)option).getEnabled());
        }
        else if (option instanceof TextOption)
        {
            TextBox textBox = new TextBox(option.getId(), this.minecraft.fontRenderer, 0, 0, 150, 20);
            textBox.setText(option.getName());
            textBox.setValidator(((TextOption)option).getFilter());
            this.textBoxes.add(textBox);
            widget = textBox;
        }
        else
        {
            ListPanel2 label = new ListPanel2(this.minecraft.fontRenderer, option.getId(), 0, 0, wholeRow ? 310 : 150, 20, 16777215);
            label.addLine(option.getName());
            label.center();
            widget = label;
        }

        this.widgets.put(option.getId(), widget);
        return widget;
    }

    /** Only the widgets of the page shown take part; the others are hidden. */
    private void showPageWidgets()
    {
        for (int p = 0; p < this.pages.size(); ++p)
        {
            for (Row row : this.pages.get(p))
            {
                setVisible(row.widget, p == this.page);
                setVisible(row.altWidget, p == this.page);
            }
        }
    }

    private static void setVisible(DrawUtil widget, boolean visible)
    {
        if (widget instanceof Button)
        {
            ((Button)widget).visible = visible;
        }
        else if (widget instanceof TextBox)
        {
            ((TextBox)widget).setVisible(visible);
        }
        else if (widget instanceof ListPanel2)
        {
            ((ListPanel2)widget).visible = visible;
        }
    }

    private static void place(DrawUtil widget, int x, int y)
    {
        if (widget instanceof Button)
        {
            ((Button)widget).xPosition = x;
            ((Button)widget).yPosition = y;
        }
        else if (widget instanceof TextBox)
        {
            ((TextBox)widget).xPos = x;
            ((TextBox)widget).yPos = y;
        }
        else if (widget instanceof ListPanel2)
        {
            ((ListPanel2)widget).x = x;
            ((ListPanel2)widget).y = y;
        }
    }

    public int getPage()
    {
        return this.page;
    }

    public int getPageCount()
    {
        return this.pages.size();
    }

    public void setPage(int page)
    {
        if (page != this.page && page >= 0 && page < this.pages.size())
        {
            this.page = page;
            this.setFocused(null);
            this.showPageWidgets();
            this.scrollAmount = 0.0F;
        }
    }

    public void nextPage()
    {
        this.setPage(this.page + 1);
    }

    public void previousPage()
    {
        this.setPage(this.page - 1);
    }

    public int getScroll()
    {
        return this.getScrollOffset();
    }

    public void setScroll(int scroll)
    {
        this.scrollAmount = (float)scroll;
        this.clampScroll();
    }

    public DrawUtil getWidgetByIndex(int id)
    {
        return this.widgets.get(id);
    }

    public int getEntryCount()
    {
        return this.getSlotCount();
    }

    public Row getEntry(int index)
    {
        return this.getListEntry(index);
    }

    public DrawUtil getFocusedWidget()
    {
        return this.focused;
    }

    private void setFocused(TextBox textBox)
    {
        if (this.focused != null && this.focused != textBox)
        {
            this.focused.setFocused(false);
        }

        this.focused = textBox;

        if (textBox != null)
        {
            textBox.setFocused(true);
        }
    }

    /** Hands the text of the field being edited to the listener and lets go of it. */
    public void flush()
    {
        if (this.focused != null)
        {
            this.listener.setString(this.focused.getId(), this.focused.getText());
            this.setFocused(null);
        }
    }

    /** Types into the focused text field; Tab moves to the next field of the page. */
    public void keyTyped(char typedChar, int keyCode)
    {
        if (this.focused == null)
        {
            return;
        }

        if (keyCode == 15)
        {
            List<TextBox> onPage = Lists.newArrayList();

            for (Row row : this.pages.get(this.page))
            {
                if (row.widget instanceof TextBox)
                {
                    onPage.add((TextBox)row.widget);
                }

                if (row.altWidget instanceof TextBox)
                {
                    onPage.add((TextBox)row.altWidget);
                }
            }

            int next = onPage.indexOf(this.focused) + (GuiScreen.isShiftKeyDown() ? onPage.size() - 1 : 1);
            this.setFocused(onPage.get(next % onPage.size()));
        }
        else if (this.focused.textboxKeyTyped(typedChar, keyCode))
        {
            this.listener.setString(this.focused.getId(), this.focused.getText());
        }
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);

        for (DrawUtil widget : this.widgets.values())
        {
            if (widget instanceof Button)
            {
                ((Button)widget).enabled = enabled;
            }
            else if (widget instanceof TextBox)
            {
                ((TextBox)widget).setEnabled(enabled);
            }
        }
    }

    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int mouseEvent)
    {
        if (!this.isEnabled() || !this.isYInList(mouseY))
        {
            return false;
        }

        int slot = this.getSlotAt(mouseX, mouseY);
        this.setFocused(null);
        return slot >= 0 && this.getListEntry(slot).isRegionFree(slot, mouseX, mouseY, mouseEvent, 0, 0);
    }

    @Override
    public boolean mouseReleased(int mouseX, int mouseY, int mouseEvent)
    {
        for (int i = 0; i < this.getSlotCount(); ++i)
        {
            this.getListEntry(i).fillBox(i, mouseX, mouseY, mouseEvent, 0, 0);
        }

        return false;
    }

    @Override
    protected int getSlotCount()
    {
        return this.pages.get(this.page).size();
    }

    @Override
    public Row getListEntry(int index)
    {
        return this.pages.get(this.page).get(index);
    }

    @Override
    public int getSlotWidth()
    {
        return 400;
    }

    @Override
    protected int getScrollBarX()
    {
        return super.getScrollBarX() + 32;
    }

    /** One row of the page: a widget on the left and one on the right (or none). */
    public class Row implements RegionPainter
    {
        private final DrawUtil widget;
        private final DrawUtil altWidget;

        Row(DrawUtil widget, DrawUtil altWidget)
        {
            this.widget = widget;
            this.altWidget = altWidget;
        }

        public DrawUtil getWidget()
        {
            return this.widget;
        }

        public DrawUtil getAltWidget()
        {
            return this.altWidget;
        }

        private void draw(DrawUtil widget, int x, int y, int mouseX, int mouseY)
        {
            if (widget == null)
            {
                return;
            }

            place(widget, x, y);

            if (widget instanceof Button)
            {
                ((Button)widget).drawButton(OptionPager.this.minecraft, mouseX, mouseY);
            }
            else if (widget instanceof TextBox)
            {
                ((TextBox)widget).drawTextBox();
            }
            else if (widget instanceof ListPanel2)
            {
                ((ListPanel2)widget).renderLines(OptionPager.this.minecraft, mouseX, mouseY);
            }
        }

        @Override
        public void drawQuad(int slotIndex, int x, int y, int listWidth, int slotHeight, int mouseX, int mouseY, boolean selected)
        {
            int left = OptionPager.this.listLeft + OptionPager.this.listWidth / 2 - 155;
            this.draw(this.widget, left, y, mouseX, mouseY);
            this.draw(this.altWidget, left + 160, y, mouseX, mouseY);
        }

        private boolean press(DrawUtil widget, int mouseX, int mouseY, int mouseEvent)
        {
            if (widget instanceof Button)
            {
                Button button = (Button)widget;

                if (button.mousePressed(OptionPager.this.minecraft, mouseX, mouseY))
                {
                    button.addTexture(OptionPager.this.minecraft.getSoundHandler());
                    return true;
                }
            }
            else if (widget instanceof TextBox)
            {
                TextBox textBox = (TextBox)widget;
                textBox.mouseClicked(mouseX, mouseY, mouseEvent);

                if (textBox.getFocused())
                {
                    OptionPager.this.setFocused(textBox);
                    return true;
                }
            }

            return false;
        }

        @Override
        public boolean isRegionFree(int slotIndex, int mouseX, int mouseY, int mouseEvent, int relativeX, int relativeY)
        {
            return this.press(this.widget, mouseX, mouseY, mouseEvent) | this.press(this.altWidget, mouseX, mouseY, mouseEvent);
        }

        @Override
        public void fillBox(int slotIndex, int mouseX, int mouseY, int mouseEvent, int relativeX, int relativeY)
        {
            if (this.widget instanceof Button)
            {
                ((Button)this.widget).onRelease(mouseX, mouseY);
            }

            if (this.altWidget instanceof Button)
            {
                ((Button)this.altWidget).onRelease(mouseX, mouseY);
            }
        }

        /** A row scrolled out of view moves its widgets along, so that they take no clicks where they are not drawn. */
        @Override
        public void clearCell(int slotIndex, int x, int y)
        {
            int left = OptionPager.this.listLeft + OptionPager.this.listWidth / 2 - 155;
            place(this.widget, left, y);
            place(this.altWidget, left + 160, y);
        }
    }
}
