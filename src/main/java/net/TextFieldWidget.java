package net;

public class TextFieldWidget
{
    private final TextBox field;

    public TextFieldWidget(int id, int x, int y, int width, int height)
    {
        FontRenderer2 font = Minecraft.getInstance().fontRenderer;
        this.field = new TextBox(id, font, x, y, width, height);
    }

    public String getText()
    {
        return this.field.getText();
    }

    public void clear()
    {
        // Clearing sets an empty string through the box's own setter.
        this.field.setText("");
    }

    public void setEnabled(boolean value)
    {
        this.field.setEnabled(value);
    }

    public void setText(String text)
    {
        this.field.setText(text);
    }

    public void typeChar(char ch, int code)
    {
        this.field.textboxKeyTyped(ch, code);
    }

    public boolean isEditable()
    {
        return this.field.isEnabled();
    }

    public void fillArea(int mx, int my, int ph)
    {
        this.field.mouseClicked(mx, my, ph);
    }

    public void tick()
    {
        this.field.tick();
    }

    public void setMaxLength(int maxLength)
    {
        // Passes the limit unchanged to the box's max string length.
        this.field.setMaxStringLength(maxLength);
    }

    public void setVisible(boolean visible)
    {
        this.field.setVisible(visible);
    }
}
