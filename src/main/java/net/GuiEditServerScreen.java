package net;

import io.netty.buffer.Unpooled;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;

public class GuiEditServerScreen extends GuiScreen
{
    private final Module serverData;
    private TextBox serverNameField;
    private TextBox serverIpField;
    private Button doneButton;
    private Button cancelButton;
    private Button toggleButton;
    private boolean enabled;
    private static final Logger LOGGER = LogManager.getLogger();
    private static final String[] strings;

    public GuiEditServerScreen(Module serverData)
    {
        this.serverData = serverData;
    }

    @Override
    public void tick()
    {
        this.serverNameField.tick();
    }

    @Override
    public void initGui() {
        Keyboard.enableRepeatEvents(true);
        this.buttonList.clear();
        this.buttonList.add(this.doneButton = new Button(0, this.width / 2 - 4 - 150, this.height / 4 + 120 + 12, 150, 20, Localization2.translate(strings[0])));
        this.buttonList.add(this.cancelButton = new Button(1, this.width / 2 + 4, this.height / 4 + 120 + 12, 150, 20, Localization2.translate(strings[3])));
        this.buttonList.add(this.toggleButton = new Button(4, this.width / 2 + 150 - 20, 150, 20, 20, ""));
        this.serverNameField = new TextBox(2, this.fontRenderer, this.width / 2 - 150, 50, 300, 20);
        this.serverNameField.setMaxStringLength(32767);
        this.serverNameField.setFocused(true);
        this.serverNameField.setText(this.serverData.getName());
        this.serverIpField = new TextBox(3, this.fontRenderer, this.width / 2 - 150, 150, 276, 20);
        this.serverIpField.setMaxStringLength(32767);
        this.serverIpField.setEnabled(false);
        this.serverIpField.setText("");
        this.enabled = this.serverData.isEnabled();
        this.updateState();
        this.doneButton.enabled = this.serverNameField.getText().trim().length() > 0;
    }

    /**
     * Called when the screen is unloaded. Used to disable keyboard repeat events
     */
    @Override
    public void onGuiClosed()
    {
        Keyboard.enableRepeatEvents(false);
    }

    /**
     * Fired when a control is clicked. This is the equivalent of
     * ActionListener.actionPerformed(ActionEvent e).
     */
    @Override
    protected void actionPerformed(Button button) throws IOException
    {
        if (button.enabled)
        {
            if (button.id == 1)
            {
                this.serverData.setEnabled(this.enabled);
                this.minecraft.displayGuiScreen((GuiScreen)null);
            }
            else if (button.id == 0)
            {
                PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
                buffer.writeByte(this.serverData.getSize());
                this.serverData.decode(buffer);
                buffer.writeString(this.serverNameField.getText());
                buffer.writeBoolean(this.serverData.isEnabled());
                this.minecraft.getNetHandler().sendPacket(new NamedPayload(strings[9], buffer));

                if (!this.serverData.isEnabled())
                {
                    this.serverData.setComponent((ChatComponent)null);
                }

                this.minecraft.displayGuiScreen((GuiScreen)null);
            }
            else if (button.id == 4)
            {
                this.serverData.setEnabled(!this.serverData.isEnabled());
                this.updateState();
            }
        }
    }

    /**
     * Fired when a key is typed. This is the equivalent of
     * KeyListener.keyTyped(KeyEvent e). Args : character (character on the key), keyCode (lwjgl Keyboard key code)
     */
    @Override
    protected void keyTyped(char typedChar, int keyCode) throws IOException
    {
        this.serverNameField.textboxKeyTyped(typedChar, keyCode);
        this.serverIpField.textboxKeyTyped(typedChar, keyCode);
        this.doneButton.enabled = this.serverNameField.getText().trim().length() > 0;

        if (keyCode == 1)
        {
            this.actionPerformed(this.cancelButton);
        }

        if (keyCode == 28 || keyCode == 156)
        {
            this.actionPerformed(this.doneButton);
        }
    }

    /**
     * Called when the mouse is clicked. Args : mouseX, mouseY, clickedButton
     */
    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException
    {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        this.serverNameField.mouseClicked(mouseX, mouseY, mouseButton);
        this.serverIpField.mouseClicked(mouseX, mouseY, mouseButton);
    }

    /**
     * Draws the screen and all the components in it. Args : mouseX, mouseY,
     * renderPartialTicks
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawBackground();
        this.drawCenteredString(this.fontRenderer, Localization2.translate(strings[1]), this.width / 2, 20, 16777215);
        this.drawString(this.fontRenderer, Localization2.translate(strings[8]), this.width / 2 - 150, 37, 10526880);
        this.serverNameField.drawTextBox();
        int top = 75;
        int line = 0;
        this.drawString(this.fontRenderer, Localization2.translate(strings[2]), this.width / 2 - 150, top + line++ * this.fontRenderer.fontHeight, 10526880);
        this.drawString(this.fontRenderer, Localization2.translate(strings[6]), this.width / 2 - 150, top + line++ * this.fontRenderer.fontHeight, 10526880);
        this.drawString(this.fontRenderer, Localization2.translate(strings[7]), this.width / 2 - 150, top + line++ * this.fontRenderer.fontHeight, 10526880);
        this.drawString(this.fontRenderer, Localization2.translate(strings[4]), this.width / 2 - 150, top + line++ * this.fontRenderer.fontHeight, 10526880);
        this.drawString(this.fontRenderer, "", this.width / 2 - 150, top + line++ * this.fontRenderer.fontHeight, 10526880);

        if (this.serverIpField.getText().length() > 0)
        {
            this.drawString(this.fontRenderer, Localization2.translate(strings[5]), this.width / 2 - 150, top + line * this.fontRenderer.fontHeight + 16, 10526880);
            this.serverIpField.drawTextBox();
        }

        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    private void updateState()
    {
        if (this.serverData.isEnabled())
        {
            this.toggleButton.displayString = "";

            if (this.serverData.getComponent() != null)
            {
                this.serverIpField.setText(this.serverData.getComponent().getUnformattedText());
            }
        }
        else
        {
            this.toggleButton.displayString = "";
            this.serverIpField.setText("");
        }
    }

    static
    {
        // Decodes the string table from its two encoded blocks of length-prefixed parts
        String[] decoded = new String[10];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char partLength = '\b';
        int position = -1;
        int key = 68;
        boolean lastBlock = false;

        while (true)
        {
            ++position;
            char[] chars = data.substring(position, position + partLength).toCharArray();

            for (int index = 0; index < chars.length; ++index)
            {
                int mask;

                switch (index % 7)
                {
                    case 0:
                        mask = 38;
                        break;

                    case 1:
                        mask = 10;
                        break;

                    case 2:
                        mask = 117;
                        break;

                    case 3:
                        mask = 105;
                        break;

                    case 4:
                        mask = 39;
                        break;

                    case 5:
                        mask = 74;
                        break;

                    default:
                        mask = 11;
                        break;
                }

                chars[index] = (char)(chars[index] ^ (key ^ mask));
            }

            decoded[count++] = (new String(chars)).intern();

            if ((position += partLength) < dataLength)
            {
                partLength = data.charAt(position);
                continue;
            }

            if (lastBlock)
            {
                break;
            }

            data = "";
            dataLength = "".length();
            partLength = '\u000f';
            position = -1;
            key = 11;
            lastBlock = true;
        }

        strings = decoded;
    }
}
