package net;

import java.io.IOException;

/** The first screen: to the saved worlds, the servers, the settings, the language, the mod client's accounts and changelog, or out of the game. */
public class MainMenuScreen extends GuiScreen
{
    /** The points drifting over the background as the mouse moves. */
    private final EntityManager points = new EntityManager();

    @Override
    public void initGui()
    {
        int top = this.height / 4 + 48;
        this.buttonList.add(new Button(1, this.width / 2 - 100, top, Localization2.translate("mainmenuscreen.singleplayer")));
        this.buttonList.add(new Button(0, this.width / 2 - 100, top + 24, 98, 20, Localization2.translate("mainmenuscreen.options")));
        this.buttonList.add(new Button(5, this.width / 2 + 2, top + 24, 98, 20, Localization2.translate("mainmenuscreen.language")));
        this.buttonList.add(new Button(4, this.width / 2 - 100, top + 48, Localization2.translate("mainmenuscreen.quit")));
        this.buttonList.add(new Button(2, this.width / 2 - 100, top + 72, 98, 20, Localization2.translate("mainmenuscreen.multiplayer")));
        this.buttonList.add(new Button(6, this.width / 2 + 2, top + 72, 98, 20, "Accounts"));
        this.buttonList.add(new Button(7, this.width / 2 - 100, top + 96, "Changelog"));
    }

    @Override
    protected void actionPerformed(Button button) throws IOException
    {
        switch (button.id)
        {
            case 0:
                this.mc.displayGuiScreen(new SettingsScreen(this, this.mc.gameSettings));
                break;
            case 1:
                this.mc.displayGuiScreen(new WorldSelectionScreen(this));
                break;
            case 2:
                this.mc.displayGuiScreen(new LoginCallback(this));
                break;
            case 4:
                this.mc.shutdown();
                break;
            case 6:
                this.mc.displayGuiScreen(new AccountListScreen(this));
                break;
            case 5:
                this.mc.displayGuiScreen(new LanguageOptionsScreen(this, this.mc.gameSettings, this.mc.getLanguageManager()));
                break;
            case 7:
                this.mc.displayGuiScreen(new ChangelogScreen());
                break;
            default:
                break;
        }
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) throws IOException
    {
        // the first screen stays open: there is nothing behind it
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();
        this.points.moveEntities(mouseX, mouseY);
        this.drawCenteredString(this.fontRenderer, "Client " + this.mc.version, this.width / 2, this.height / 4, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
