package net;

import java.io.IOException;

import org.lwjgl.input.Keyboard;

/** Renames a saved world: its name shown in the world list, not its folder. */
public class EditNameScreen extends GuiScreen
{
    private final GuiScreen parentScreen;
    private final String folderName;
    private TextBox nameField;

    public EditNameScreen(GuiScreen parentScreen, String folderName)
    {
        this.parentScreen = parentScreen;
        this.folderName = folderName;
    }

    @Override
    public void updateScreen() throws IOException
    {
        this.nameField.tick();
    }

    @Override
    public void initGui()
    {
        Keyboard.enableRepeatEvents(true);
        this.buttonList.add(new Button(0, this.width / 2 - 100, this.height / 4 + 96 + 12, 200, 20, Localization2.translate("editnamescreen.rename")));
        this.buttonList.add(new Button(1, this.width / 2 - 100, this.height / 4 + 120 + 12, 200, 20, Localization2.translate("editnamescreen.cancel")));
        PlayerData worldInfo = this.mc.getSaveLoader().findEntry(this.folderName);
        String name = worldInfo == null ? this.folderName : worldInfo.getLevelName();
        this.nameField = new TextBox(2, this.fontRenderer, this.width / 2 - 100, 60, 200, 20);
        this.nameField.setFocused(true);
        this.nameField.setText(name);
        this.buttonList.get(0).enabled = name.trim().length() > 0;
    }

    @Override
    public void onGuiClosed()
    {
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    protected void actionPerformed(Button button) throws IOException
    {
        if (!button.enabled)
        {
            return;
        }

        if (button.id == 0)
        {
            this.mc.getSaveLoader().rename(this.folderName, this.nameField.getText().trim());
        }

        this.mc.displayGuiScreen(this.parentScreen);
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) throws IOException
    {
        this.nameField.textboxKeyTyped(typedChar, keyCode);
        this.buttonList.get(0).enabled = this.nameField.getText().trim().length() > 0;

        if (keyCode == Keyboard.KEY_ESCAPE)
        {
            this.actionPerformed(this.buttonList.get(1));
        }

        if (keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER)
        {
            this.actionPerformed(this.buttonList.get(0));
        }
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException
    {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        this.nameField.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRenderer, Localization2.translate("editnamescreen.title"), this.width / 2, 20, 16777215);
        this.drawString(this.fontRenderer, Localization2.translate("editnamescreen.entername"), this.width / 2 - 100, 47, 10526880);
        this.nameField.drawTextBox();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
