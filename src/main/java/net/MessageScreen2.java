package net;

import java.io.IOException;

public class MessageScreen2 extends GuiScreen
{
    private String line1;
    private String line2;
    private static final String buttonText;

    public MessageScreen2(String line1, String line2)
    {
        this.line1 = line1;
        this.line2 = line2;
    }

    /**
     * Adds the buttons (and other controls) to the screen in question.
     */
    @Override
    public void initGui()
    {
        super.initGui();
        this.buttonList.add(new Button(0, this.width / 2 - 100, 140, Localization2.translate(buttonText)));
    }

    /**
     * Draws the screen and all the components in it. Args : mouseX, mouseY,
     * renderPartialTicks
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawGradientRect(0, 0, this.width, this.height, -12574688, -11530224);
        this.drawCenteredString(this.fontRenderer, this.line1, this.width / 2, 90, 16777215);
        this.drawCenteredString(this.fontRenderer, this.line2, this.width / 2, 110, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /**
     * Fired when a key is typed. This is the equivalent of
     * KeyListener.keyTyped(KeyEvent e). Args : character (character on the key), keyCode (lwjgl Keyboard key code)
     */
    @Override
    protected void keyTyped(char typedChar, int keyCode) throws IOException
    {
    }

    /**
     * Fired when a control is clicked. This is the equivalent of
     * ActionListener.actionPerformed(ActionEvent e).
     */
    @Override
    protected void actionPerformed(Button button) throws IOException
    {
        this.minecraft.displayGuiScreen((GuiScreen)null);
    }

    static
    {
        // Decodes the button label
        char[] chars = "".toCharArray();
        int key = 24;

        for (int index = 0; index < chars.length; ++index)
        {
            int mask;

            switch (index % 7)
            {
                case 0:
                    mask = 27;
                    break;

                case 1:
                    mask = 38;
                    break;

                case 2:
                    mask = 42;
                    break;

                case 3:
                    mask = 119;
                    break;

                case 4:
                    mask = 118;
                    break;

                case 5:
                    mask = 48;
                    break;

                default:
                    mask = 4;
                    break;
            }

            chars[index] = (char)(chars[index] ^ (key ^ mask));
        }

        buttonText = (new String(chars)).intern();
    }
}
