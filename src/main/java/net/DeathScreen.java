package net;

import java.io.IOException;

/** The screen shown when the player died: respawn, or leave the world for the title screen. */
public class DeathScreen extends GuiScreen
{
    @Override
    public void initGui()
    {
        this.buttonList.clear();
        this.buttonList.add(new Button(0, this.width / 2 - 100, this.height / 4 + 72, Localization2.translate("deathscreen.respawn")));
        this.buttonList.add(new Button(1, this.width / 2 - 100, this.height / 4 + 96, Localization2.translate("deathscreen.titlescreen")));
    }

    /** Escape does not close it. */
    @Override
    protected void keyTyped(char typedChar, int keyCode) throws IOException
    {
    }

    @Override
    protected void actionPerformed(Button button) throws IOException
    {
        if (button.id == 0)
        {
            this.mc.player.connection.sendPacket(new ApiPacket(PacketAction.PERFORM_RESPAWN));
            this.mc.displayGuiScreen((GuiScreen)null);
        }
        else if (button.id == 1)
        {
            this.mc.getNetHandler().getNetworkManager().disconnect(new NamedNode("Quitting"));
            this.mc.loadWorld((WorldServer)null);
            this.mc.displayGuiScreen(new MainMenuScreen());
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawGradientRect(0, 0, this.width, this.height, 1615855616, -1602211792);
        this.drawCenteredString(this.fontRenderer, Localization2.translate("deathscreen.title"), this.width / 2, 60, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean doesPauseGame()
    {
        return false;
    }
}
