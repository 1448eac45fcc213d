package net;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

import org.lwjgl.input.Keyboard;

/** A one-line text field: typing, the cursor and selection, the clipboard, and its drawing. */
public class TextBox extends DrawUtil
{
    private final int id;
    private final FontRenderer2 font;
    public int xPos;
    public int yPos;
    public int width;
    public int height;
    private String text = "";
    private int maxStringLength = 32;
    private int cursorCounter;
    private boolean enableBackgroundDrawing = true;
    private boolean focused;
    private boolean enabled = true;
    private boolean visible = true;
    private int lineScrollOffset;
    private int cursorPosition;
    private int selectionEnd;
    private int enabledColor = 14737632;
    private int disabledColor = 7368816;
    private Predicate<String> validator = Predicates.<String>alwaysTrue();

    public TextBox(int id, FontRenderer2 font, int x, int y, int width, int height)
    {
        this.id = id;
        this.font = font;
        this.xPos = x;
        this.yPos = y;
        this.width = width;
        this.height = height;
    }

    public void tick()
    {
        ++this.cursorCounter;
    }

    public void setText(String text)
    {
        if (this.validator.apply(text))
        {
            this.text = text.length() > this.maxStringLength ? text.substring(0, this.maxStringLength) : text;
            this.setCursorPosition(this.text.length());
        }
    }

    public String getText()
    {
        return this.text;
    }

    private String getSelectedText()
    {
        int start = Math.min(this.cursorPosition, this.selectionEnd);
        int end = Math.max(this.cursorPosition, this.selectionEnd);
        return this.text.substring(start, end);
    }

    public void setValidator(Predicate<String> validator)
    {
        this.validator = validator;
    }

    /** Replaces the selection with the given text, keeping only characters that may be typed. */
    private void writeText(String typed)
    {
        StringBuilder filtered = new StringBuilder();

        for (char c : typed.toCharArray())
        {
            if (isAllowed(c))
            {
                filtered.append(c);
            }
        }

        int start = Math.min(this.cursorPosition, this.selectionEnd);
        int end = Math.max(this.cursorPosition, this.selectionEnd);
        int room = this.maxStringLength - this.text.length() + (end - start);
        String insert = filtered.length() > room ? filtered.substring(0, Math.max(0, room)) : filtered.toString();
        String result = this.text.substring(0, start) + insert + this.text.substring(end);

        if (this.validator.apply(result))
        {
            this.text = result;
            this.setCursorPosition(start + insert.length());
        }
    }

    private static boolean isAllowed(char c)
    {
        return c != '\u00a7' && c >= ' ' && c != 127;
    }

    private void deleteFromCursor(int count)
    {
        if (this.text.isEmpty())
        {
            return;
        }

        if (this.selectionEnd != this.cursorPosition)
        {
            this.writeText("");
            return;
        }

        int target = Math.max(0, Math.min(this.text.length(), this.cursorPosition + count));
        int start = Math.min(target, this.cursorPosition);
        int end = Math.max(target, this.cursorPosition);
        String result = this.text.substring(0, start) + this.text.substring(end);

        if (this.validator.apply(result))
        {
            this.text = result;
            this.setCursorPosition(start);
        }
    }

    private void setCursorPosition(int position)
    {
        this.cursorPosition = Math.max(0, Math.min(this.text.length(), position));
        this.setSelectionPos(this.cursorPosition);
    }

    private void setSelectionPos(int position)
    {
        this.selectionEnd = Math.max(0, Math.min(this.text.length(), position));

        if (this.lineScrollOffset > this.text.length())
        {
            this.lineScrollOffset = this.text.length();
        }

        int visibleWidth = this.getWidth();
        String shown = this.trimToWidth(this.text.substring(this.lineScrollOffset), visibleWidth);
        int shownEnd = shown.length() + this.lineScrollOffset;

        if (this.selectionEnd == this.lineScrollOffset)
        {
            this.lineScrollOffset -= this.trimToWidthFromEnd(this.text.substring(0, this.lineScrollOffset), visibleWidth).length();
        }

        if (this.selectionEnd > shownEnd)
        {
            this.lineScrollOffset += this.selectionEnd - shownEnd;
        }
        else if (this.selectionEnd <= this.lineScrollOffset)
        {
            this.lineScrollOffset -= this.lineScrollOffset - this.selectionEnd;
        }

        this.lineScrollOffset = Math.max(0, Math.min(this.text.length(), this.lineScrollOffset));
    }

    /** Handles a typed key when the field is focused; true when the field used it. */
    public boolean textboxKeyTyped(char typedChar, int keyCode)
    {
        if (!this.focused)
        {
            return false;
        }

        boolean shift = GuiScreen.isShiftKeyDown();

        if (GuiScreen.isCtrlKeyDown())
        {
            switch (keyCode)
            {
                case Keyboard.KEY_A:
                    this.setCursorPosition(this.text.length());
                    this.setSelectionPos(0);
                    return true;
                case Keyboard.KEY_C:
                    GuiScreen.setClipboardString(this.getSelectedText());
                    return true;
                case Keyboard.KEY_V:
                    if (this.enabled)
                    {
                        this.writeText(GuiScreen.getClipboardString());
                    }
                    return true;
                case Keyboard.KEY_X:
                    GuiScreen.setClipboardString(this.getSelectedText());
                    if (this.enabled)
                    {
                        this.writeText("");
                    }
                    return true;
                default:
                    break;
            }
        }

        switch (keyCode)
        {
            case Keyboard.KEY_BACK:
                if (this.enabled)
                {
                    this.deleteFromCursor(-1);
                }
                return true;
            case Keyboard.KEY_DELETE:
                if (this.enabled)
                {
                    this.deleteFromCursor(1);
                }
                return true;
            case Keyboard.KEY_HOME:
                this.moveCursor(0, shift);
                return true;
            case Keyboard.KEY_END:
                this.moveCursor(this.text.length(), shift);
                return true;
            case Keyboard.KEY_LEFT:
                this.moveCursor((shift ? this.selectionEnd : this.cursorPosition) - 1, shift);
                return true;
            case Keyboard.KEY_RIGHT:
                this.moveCursor((shift ? this.selectionEnd : this.cursorPosition) + 1, shift);
                return true;
            default:
                if (isAllowed(typedChar))
                {
                    if (this.enabled)
                    {
                        this.writeText(Character.toString(typedChar));
                    }
                    return true;
                }
                return false;
        }
    }

    private void moveCursor(int position, boolean select)
    {
        if (select)
        {
            this.setSelectionPos(position);
        }
        else
        {
            this.setCursorPosition(position);
        }
    }

    public void mouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        boolean inside = mouseX >= this.xPos && mouseX < this.xPos + this.width && mouseY >= this.yPos && mouseY < this.yPos + this.height;
        this.setFocused(inside);

        if (this.focused && inside && mouseButton == 0)
        {
            int offset = mouseX - this.xPos - (this.enableBackgroundDrawing ? 4 : 0);
            String shown = this.trimToWidth(this.text.substring(this.lineScrollOffset), this.getWidth());
            this.setCursorPosition(this.trimToWidth(shown, offset).length() + this.lineScrollOffset);
        }
    }

    public void drawTextBox()
    {
        if (!this.visible)
        {
            return;
        }

        if (this.enableBackgroundDrawing)
        {
            drawRect(this.xPos - 1, this.yPos - 1, this.xPos + this.width + 1, this.yPos + this.height + 1, -6250336);
            drawRect(this.xPos, this.yPos, this.xPos + this.width, this.yPos + this.height, -16777216);
        }

        int color = this.enabled ? this.enabledColor : this.disabledColor;
        int cursor = this.cursorPosition - this.lineScrollOffset;
        int selection = Math.min(this.selectionEnd - this.lineScrollOffset, this.text.length() - this.lineScrollOffset);
        String shown = this.trimToWidth(this.text.substring(this.lineScrollOffset), this.getWidth());
        boolean cursorVisible = cursor >= 0 && cursor <= shown.length();
        boolean blink = this.focused && this.cursorCounter / 6 % 2 == 0 && cursorVisible;
        int left = this.enableBackgroundDrawing ? this.xPos + 4 : this.xPos;
        int top = this.enableBackgroundDrawing ? this.yPos + (this.height - 8) / 2 : this.yPos;
        selection = Math.max(0, Math.min(shown.length(), selection));
        int cursorX = left + this.font.getStringWidth(shown.substring(0, Math.max(0, Math.min(shown.length(), cursor))));
        this.font.drawStringWithShadow(shown, (float)left, (float)top, color);

        if (blink)
        {
            drawRect(cursorX, top - 1, cursorX + 1, top + 1 + 9, -3092272);
        }

        if (cursorVisible && selection != cursor)
        {
            int selectionX = left + this.font.getStringWidth(shown.substring(0, selection));
            drawRect(Math.min(cursorX, selectionX), top - 1, Math.max(cursorX, selectionX), top + 1 + 9, 0x600000FF);
        }
    }

    private String trimToWidth(String value, int maxWidth)
    {
        int end = 0;

        while (end < value.length() && this.font.getStringWidth(value.substring(0, end + 1)) <= maxWidth)
        {
            ++end;
        }

        return value.substring(0, end);
    }

    private String trimToWidthFromEnd(String value, int maxWidth)
    {
        int start = value.length();

        while (start > 0 && this.font.getStringWidth(value.substring(start - 1)) <= maxWidth)
        {
            --start;
        }

        return value.substring(start);
    }

    public void setMaxStringLength(int length)
    {
        this.maxStringLength = length;

        if (this.text.length() > length)
        {
            this.text = this.text.substring(0, length);
        }
    }

    public void setEnableBackgroundDrawing(boolean enable)
    {
        this.enableBackgroundDrawing = enable;
    }

    public void setTextColor(int color)
    {
        this.enabledColor = color;
    }

    public void setDisabledTextColor(int color)
    {
        this.disabledColor = color;
    }

    public void setFocused(boolean focused)
    {
        if (focused && !this.focused)
        {
            this.cursorCounter = 0;
        }

        this.focused = focused;
    }

    public boolean getFocused()
    {
        return this.focused;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public boolean isEnabled()
    {
        return this.enabled;
    }

    public int getId()
    {
        return this.id;
    }

    public int getWidth()
    {
        return this.enableBackgroundDrawing ? this.width - 8 : this.width;
    }

    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }

}
