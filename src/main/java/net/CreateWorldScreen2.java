package net;

import com.google.common.base.Predicate;

import java.io.IOException;

import org.lwjgl.input.Keyboard;

public class CreateWorldScreen2 extends GuiScreen
{
    private final GuiScreen parentScreen;
    private final FrameStats worldSettings;
    private TextBox seedField;
    private TextBox nameField;
    private Button createButton;
    private Predicate<String> nameValidator = new HostnameValidator(this);
    private static final String[] strings;

    public CreateWorldScreen2(GuiScreen parentScreen, FrameStats worldSettings)
    {
        this.parentScreen = parentScreen;
        this.worldSettings = worldSettings;
    }

    @Override
    public void updateScreen()
    {
        this.nameField.tick();
        this.seedField.tick();
    }

    @Override
    @SuppressWarnings("unchecked")
	public void initGui()
    {

        Keyboard.enableRepeatEvents(true);
        this.buttonList.clear();
        this.buttonList.add(new Button(0, this.width / 2 - 100, this.height / 4 + 96 + 18, Localization2.translate(strings[3])));
        this.buttonList.add(new Button(1, this.width / 2 - 100, this.height / 4 + 120 + 18, Localization2.translate(strings[4])));
        this.buttonList.add(this.createButton = new Button(2, this.width / 2 - 100, this.height / 4 + 72, Localization2.translate(strings[8]) + strings[1] + this.worldSettings.getWorldType().getName().getKey()));
        this.nameField = new TextBox(0, this.fontRenderer, this.width / 2 - 100, 66, 200, 20);
        this.nameField.setFocused(true);
        this.nameField.setText(this.worldSettings.name);
        this.seedField = new TextBox(1, this.fontRenderer, this.width / 2 - 100, 106, 200, 20);
        this.seedField.setMaxStringLength(128);
        this.seedField.setText(this.worldSettings.serverIp);
        this.seedField.setValidator(this.nameValidator);
        Button guibutton = (Button)this.buttonList.get(0);
        boolean enable = this.seedField.getText().length() > 0
                && this.seedField.getText().split("").length > 0
                && this.nameField.getText().length() > 0;
        guibutton.enabled = enable;
    }

    /**
     * Called when the screen is unloaded. Used to disable keyboard repeat events
     */
    @Override
    public void onGuiClosed()
    {
        Keyboard.enableRepeatEvents(false);
    }

    @Override
	protected void actionPerformed(Button button) throws IOException
    {
    	if (!button.enabled){
    		return;
    	}
    	
        if (button.id == 1){
            this.parentScreen.onChanged(false, 0);
        }
        else if (button.id == 0)
        {
            this.worldSettings.name = this.nameField.getText();
            this.worldSettings.serverIp = this.seedField.getText();
            this.parentScreen.onChanged(true, 0);
        }
        else if (button.id == 2)
        {
            this.worldSettings.setWorldType(WorldType.values()[(this.worldSettings.getWorldType().ordinal() + 1) % WorldType.values().length]);
            this.createButton.displayString = Localization2.translate(strings[6])  + strings[2] + this.worldSettings.getWorldType().getName().getKey();
        }
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) throws IOException
    {
        this.nameField.textboxKeyTyped(typedChar, keyCode);
        this.seedField.textboxKeyTyped(typedChar, keyCode);

        if (keyCode == 15)
        {
            this.nameField.setFocused(!this.nameField.getFocused());
            this.seedField.setFocused(!this.seedField.getFocused());
        }

        if (keyCode == 28 || keyCode == 156)
        {
            this.actionPerformed(this.buttonList.get(0));
        }

        Button guibutton = (Button)this.buttonList.get(0);
        guibutton.enabled = this.seedField.getText().length() > 0
                && this.seedField.getText().split("").length > 0
                && this.nameField.getText().length() > 0;
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException
    {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        this.seedField.mouseClicked(mouseX, mouseY, mouseButton);
        this.nameField.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRenderer, Localization2.translate(strings[0]), this.width / 2, 17, 16777215);
        this.drawString(this.fontRenderer, Localization2.translate(strings[7]), this.width / 2 - 100, 53, 10526880);
        this.drawString(this.fontRenderer, Localization2.translate(strings[5]), this.width / 2 - 100, 94, 10526880);
        this.nameField.drawTextBox();
        this.seedField.drawTextBox();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
    
    // Decodes the text keys used by this screen
    static {
        String[] decoded = new String[9];
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        char chunkLength = '\u000f';
        int pos = -1;
        outer: while (true) {
            int seed = 75;
            pos++;
            String chunk = data.substring(pos, pos + chunkLength);
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                while (true) {
                    if (charCount <= index) {
                        String value = new String(chars).intern();
                        switch (stage) {
                            case 0:
                                decoded[count++] = value;
                                if ((pos += chunkLength) < dataLength) {
                                    chunkLength = data.charAt(pos);
                                    break;
                                }
                                strings = decoded;
                                break outer;
                            default:
                                decoded[count++] = value;
                                if ((pos += chunkLength) < dataLength) {
                                    chunkLength = data.charAt(pos);
                                    continue outer;
                                }
                                data = "";
                                dataLength = ""
                                        .length();
                                chunkLength = '\u0013';
                                pos = -1;
                                break;
                        }
                        seed = 27;
                        pos++;
                        chunk = data.substring(pos, pos + chunkLength);
                        stage = 0;
                        break;
                    }
                    int key;
                    switch (index % 7) {
                        case 0:
                            key = 68;
                            break;
                        case 1:
                            key = 14;
                            break;
                        case 2:
                            key = 84;
                            break;
                        case 3:
                            key = 35;
                            break;
                        case 4:
                            key = 123;
                            break;
                        case 5:
                            key = 66;
                            break;
                        default:
                            key = 94;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (seed ^ key));
                    index++;
                }
            }
        }
    }
}
