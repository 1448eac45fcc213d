package net;

import java.io.IOException;

import org.lwjgl.input.Keyboard;

/**
 * The editor of a sign that the player placed (Player.openEditSign): the four lines are typed one after the other,
 * the line being written marked on the sign (SlotContainer.selectedIndex); closing it sends the lines to the server.
 */
public class SignEditScreen extends GuiScreen
{
    private final SlotContainer sign;
    private int updateCounter;
    private int editLine;
    private Button doneButton;

    public SignEditScreen(SlotContainer sign)
    {
        this.sign = sign;
    }

    @Override
    public void initGui()
    {
        Keyboard.enableRepeatEvents(true);
        this.buttonList.clear();
        this.buttonList.add(this.doneButton = new Button(0, this.width / 2 - 100, this.height / 4 + 120, Localization2.translate("signeditscreen.done")));
    }

    @Override
    public void onGuiClosed()
    {
        Keyboard.enableRepeatEvents(false);
        this.sign.selectedIndex = -1;

        if (this.minecraft.getNetHandler() != null)
        {
            this.minecraft.getNetHandler().sendPacket(new PacketCodecImpl(this.sign.getPos(), this.sign.slots));
        }
    }

    @Override
    public void updateScreen() throws IOException
    {
        ++this.updateCounter;
    }

    @Override
    protected void actionPerformed(Button button) throws IOException
    {
        if (button.enabled && button.id == 0)
        {
            this.minecraft.displayGuiScreen((GuiScreen)null);
        }
    }

    /** Up and down (or enter) go from line to line, backspace takes the last character away; a line fits the sign. */
    @Override
    protected void keyTyped(char typedChar, int keyCode) throws IOException
    {
        if (keyCode == Keyboard.KEY_UP)
        {
            this.editLine = this.editLine - 1 & 3;
        }

        if (keyCode == Keyboard.KEY_DOWN || keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER)
        {
            this.editLine = this.editLine + 1 & 3;
        }

        String line = this.sign.slots[this.editLine].getUnformattedText();

        if (keyCode == Keyboard.KEY_BACK && line.length() > 0)
        {
            line = line.substring(0, line.length() - 1);
        }

        if (typedChar >= ' ' && typedChar != '\u00a7' && typedChar != 127 && this.fontRenderer.getStringWidth(line + typedChar) <= 90)
        {
            line = line + typedChar;
        }

        this.sign.slots[this.editLine] = new NamedTag(line);

        if (keyCode == Keyboard.KEY_ESCAPE)
        {
            this.actionPerformed(this.doneButton);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRenderer, Localization2.translate("signeditscreen.title"), this.width / 2, 40, 16777215);
        this.sign.selectedIndex = this.updateCounter / 6 % 2 == 0 ? this.editLine : -1;

        for (int i = 0; i < this.sign.slots.length; ++i)
        {
            String line = this.sign.slots[i].getUnformattedText();
            this.drawCenteredString(this.fontRenderer, i == this.sign.selectedIndex ? "> " + line + " <" : line, this.width / 2, this.height / 4 + 40 + i * 10, 16777215);
        }

        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
