package net;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** The screen shown while a server is joined: the connection is opened on its own thread; the player may cancel. */
public class GuiConnecting extends GuiScreen
{
    private static final Logger logger = LogManager.getLogger();
    private NetConnection networkManager;
    private boolean cancel;
    private final GuiScreen previousScreen;

    public GuiConnecting(GuiScreen parent, Minecraft mc, FrameStats server, String host, int port)
    {
        this.mc = mc;
        this.minecraft = mc;
        this.previousScreen = parent;
        mc.loadWorld(null);
        mc.setServerData(server);
        new ServerConnectThread(this, "Server connector", host, port).start();
    }

    @Override
    public void updateScreen()
    {
        if (this.networkManager != null)
        {
            if (this.networkManager.isChannelOpen())
            {
                this.networkManager.flush();
            }
            else
            {
                this.networkManager.handleDisconnect();
            }
        }
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) throws IOException
    {
        // keys do not leave this screen; the cancel button does
    }

    @Override
    public void initGui()
    {
        this.buttonList.clear();
        this.buttonList.add(new Button(0, this.width / 2 - 100, this.height / 4 + 120 + 12, Localization2.translate("guiconnecting.cancel")));
    }

    @Override
    protected void actionPerformed(Button button) throws IOException
    {
        if (button.id == 0)
        {
            this.cancel = true;

            if (this.networkManager != null)
            {
                this.networkManager.disconnect(new NamedTag("Aborted"));
            }

            this.mc.displayGuiScreen(this.previousScreen);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();
        String text = Localization2.translate(this.networkManager == null ? "guiconnecting.connecting" : "guiconnecting.authorizing");
        this.drawCenteredString(this.fontRenderer, text, this.width / 2, this.height / 2 - 50, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    static boolean isCancelled(GuiConnecting screen)
    {
        return screen.cancel;
    }

    static NetConnection setClient(GuiConnecting screen, NetConnection connection)
    {
        return screen.networkManager = connection;
    }

    static NetConnection getClient(GuiConnecting screen)
    {
        return screen.networkManager;
    }

    static GuiScreen getParentScreen(GuiConnecting screen)
    {
        return screen.previousScreen;
    }

    static Logger getLogger()
    {
        return logger;
    }

    static Minecraft getMinecraftB(GuiConnecting screen)
    {
        return screen.mc;
    }

    static Minecraft getMinecraftC(GuiConnecting screen)
    {
        return screen.mc;
    }

    static Minecraft getMinecraftD(GuiConnecting screen)
    {
        return screen.mc;
    }

    static Minecraft getMinecraftE(GuiConnecting screen)
    {
        return screen.mc;
    }

    static Minecraft getMinecraftF(GuiConnecting screen)
    {
        return screen.mc;
    }
}
