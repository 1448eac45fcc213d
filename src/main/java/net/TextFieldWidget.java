package net;

public class TextFieldWidget
{
    private final GuiButton field;

    public TextFieldWidget(int id, int x, int y, int width, int height)
    {
        FontData font = Minecraft.getInstance().font;
        this.field = new GuiButton(id, font, x, y, width, height);
    }

    public String getText()
    {
        return this.field.getText();
    }

    public void clear()
    {
        this.field.clear();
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
        this.field.typeChar(ch, code);
    }

    public boolean isEditable()
    {
        return this.field.isEditable();
    }

    public void fillArea(int mx, int my, int ph)
    {
        this.field.fillArea(mx, my, ph);
    }

    public void tick()
    {
        this.field.tick();
    }

    public void setMaxLength(int maxLength)
    {
        this.field.setMaxLength(maxLength);
    }

    public void setVisible(boolean visible)
    {
        this.field.setVisible(visible);
    }
}
