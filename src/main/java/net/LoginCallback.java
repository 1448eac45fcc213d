package net;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * The multiplayer screen: the saved servers with their status (pinged when the screen opens) and the games open on the
 * LAN, found by listening to their announcements. A server is joined by a double click or the join button; servers are
 * added, edited, moved and deleted here, and the list is saved.
 */
public class LoginCallback extends GuiScreen
{
    private static final Logger LOGGER = LogManager.getLogger();
    private static final int ROW_HEIGHT = 36;
    private static final int LIST_TOP = 32;
    private static final ExecutorService PING_POOL = Executors.newFixedThreadPool(5, new ThreadFactoryBuilder().setNameFormat("Server Pinger #%d").setDaemon(true).build());
    private final GuiScreen parentScreen;
    private final NetworkClient pinger = new NetworkClient();
    private final List<AbstractWidget2> lanEntries = Lists.newArrayList();
    /** The icon that each server's texture was made from, by the server's address. */
    private final Map<String, String> serverIcons = Maps.newHashMap();
    private ServerList savedServers;
    private ConnectionRegistry lanServers;
    private MulticastListener lanListener;
    private FrameStats editedServer;
    private int editingIndex = -1;
    private int selected = -1;
    private int scroll;
    private long lastClick;
    private boolean initialized;
    private Button joinButton;
    private Button editButton;
    private Button deleteButton;

    public LoginCallback(GuiScreen parentScreen)
    {
        this.parentScreen = parentScreen;
    }

    @Override
    public void initGui()
    {
        if (!this.initialized)
        {
            this.initialized = true;

            if (this.savedServers == null)
            {
                this.savedServers = new ServerList(this.mc);
                this.lanServers = new ConnectionRegistry();
            }

            try
            {
                this.lanListener = new MulticastListener(this.lanServers);
                this.lanListener.start();
            }
            catch (Exception | LinkageError exception)
            {
                LOGGER.warn("Unable to start LAN server detection: {}", exception.toString());
            }

            this.pingAll();
        }

        this.buttonList.clear();
        this.buttonList.add(this.joinButton = new Button(1, this.width / 2 - 154, this.height - 52, 100, 20, Localization2.translate("logincallback.select")));
        this.buttonList.add(new Button(3, this.width / 2 - 50, this.height - 52, 100, 20, Localization2.translate("logincallback.add")));
        this.buttonList.add(new Button(8, this.width / 2 + 54, this.height - 52, 100, 20, Localization2.translate("logincallback.refresh")));
        this.buttonList.add(this.editButton = new Button(7, this.width / 2 - 154, this.height - 28, 100, 20, Localization2.translate("logincallback.edit")));
        this.buttonList.add(this.deleteButton = new Button(2, this.width / 2 - 50, this.height - 28, 100, 20, Localization2.translate("logincallback.delete")));
        this.buttonList.add(new Button(0, this.width / 2 + 54, this.height - 28, 100, 20, Localization2.translate("logincallback.cancel")));
        this.updateButtons();
    }

    private void pingAll()
    {
        for (int i = 0; i < this.savedServers.size(); ++i)
        {
            FrameStats server = this.savedServers.get(i);

            try
            {
                // each saved server is pinged on the pool; ServerPingTask's message table is hidden, so where it cannot start the ping runs here
                PING_POOL.submit(new ServerPingTask(new SavedServerEntry(this, server)));
                continue;
            }
            catch (LinkageError error)
            {
            }

            try
            {
                this.pinger.ping(server);
            }
            catch (UnknownHostException exception)
            {
                server.ping = -1L;
                server.motd = TextFormatting.DARK_RED + Localization2.translate("logincallback.cannotResolve");
            }
            catch (Exception exception)
            {
                server.ping = -1L;
                server.motd = TextFormatting.DARK_RED + Localization2.translate("logincallback.cannotConnect");
            }
        }
    }

    NetworkClient getPinger()
    {
        return this.pinger;
    }

    private int getEntryCount()
    {
        return this.savedServers.size() + this.lanEntries.size();
    }

    public void setSelected(int index)
    {
        this.selected = index;
        this.updateButtons();
    }

    private void updateButtons()
    {
        boolean any = this.selected >= 0 && this.selected < this.getEntryCount();
        boolean saved = any && this.selected < this.savedServers.size();
        this.joinButton.enabled = any;
        this.editButton.enabled = saved;
        this.deleteButton.enabled = saved;
    }

    /** A double click on an entry joins it. */
    public void onDoubleClick()
    {
        if (this.selected < 0 || this.selected >= this.getEntryCount())
        {
            return;
        }

        FrameStats server;

        if (this.selected < this.savedServers.size())
        {
            server = this.savedServers.get(this.selected);
        }
        else
        {
            NamedTimestamp lan = this.lanEntries.get(this.selected - this.savedServers.size()).getParent();
            server = new FrameStats(lan.getName(), lan.getValue());
        }

        ServerAddress parsed = ServerAddress.parseAddress(server.serverIp);
        this.mc.displayGuiScreen(new GuiConnecting(this, this.mc, server, parsed.toAsciiHost(), parsed.getPort()));
    }

    @Override
    public void updateScreen() throws IOException
    {
        super.updateScreen();

        if (this.lanServers.isActive())
        {
            this.lanServers.deactivate();
            this.lanEntries.clear();

            for (NamedTimestamp server : this.lanServers.getConnections())
            {
                this.lanEntries.add(new AbstractWidget2(this, server));
            }
        }

        this.pinger.pingPendingNetworks();
    }

    /** Stops listening and pinging; a return to this screen (from the server edit screen) starts both again. */
    @Override
    public void onGuiClosed()
    {
        this.initialized = false;

        if (this.lanListener != null)
        {
            this.lanListener.interrupt();
            this.lanListener = null;
        }

        this.pinger.clearPendingNetworks();
    }

    @Override
    protected void actionPerformed(Button button) throws IOException
    {
        if (!button.enabled)
        {
            return;
        }

        switch (button.id)
        {
            case 0:
                this.mc.displayGuiScreen(this.parentScreen);
                break;
            case 1:
                this.onDoubleClick();
                break;
            case 2:
                this.savedServers.remove(this.selected);
                this.savedServers.save();
                this.setSelected(-1);
                break;
            case 3:
                this.editingIndex = -1;
                this.editedServer = new FrameStats(Localization2.translate("logincallback.defaultName"), "");
                this.mc.displayGuiScreen(new CreateWorldScreen2(this, this.editedServer));
                break;
            case 7:
                this.editingIndex = this.selected;
                FrameStats server = this.savedServers.get(this.selected);
                this.editedServer = new FrameStats(server.name, server.serverIp);
                this.editedServer.setWorldType(server.getWorldType());
                this.editedServer.setIcon(server.getIcon());
                this.mc.displayGuiScreen(new CreateWorldScreen2(this, this.editedServer));
                break;
            case 8:
                this.mc.displayGuiScreen(new LoginCallback(this.parentScreen));
                break;
            default:
                break;
        }
    }

    /** The server edit screen closed: a confirmed new server is added, a confirmed edit replaces the edited one. */
    @Override
    public void onChanged(boolean result, int id)
    {
        if (result && this.editedServer != null)
        {
            if (this.editingIndex >= 0 && this.editingIndex < this.savedServers.size())
            {
                this.savedServers.set(this.editingIndex, this.editedServer);
            }
            else
            {
                this.savedServers.add(this.editedServer);
            }

            this.savedServers.save();
        }

        // back on this screen every saved server, the edited one too, is pinged again
        this.editedServer = null;
        this.mc.displayGuiScreen(this);
    }

    /** Shift with the up or down arrow moves the selected saved server one place, and the list is saved. */
    @Override
    protected void keyTyped(char typedChar, int keyCode) throws IOException
    {
        int other = keyCode == Keyboard.KEY_UP ? this.selected - 1 : keyCode == Keyboard.KEY_DOWN ? this.selected + 1 : -1;

        if (isShiftKeyDown() && this.selected >= 0 && this.selected < this.savedServers.size() && other >= 0 && other < this.savedServers.size())
        {
            this.savedServers.swap(this.selected, other);
            this.setSelected(other);
            return;
        }

        super.keyTyped(typedChar, keyCode);
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException
    {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        int index = (mouseY - LIST_TOP) / ROW_HEIGHT + this.scroll;
        int left = this.width / 2 - 152;

        if (mouseButton != 0 || mouseY < LIST_TOP || mouseY >= this.height - 64 || mouseX < left || mouseX > left + 304 || index >= this.getEntryCount())
        {
            return;
        }

        if (index >= this.savedServers.size())
        {
            int rowTop = LIST_TOP + (index - this.scroll) * ROW_HEIGHT;
            this.lanEntries.get(index - this.savedServers.size()).isRegionFree(index, mouseX, mouseY, 0, mouseX - left, mouseY - rowTop);
            return;
        }

        long now = Minecraft.getSystemTime();
        boolean doubleClick = index == this.selected && now - this.lastClick < 250L;
        this.lastClick = now;
        this.setSelected(index);

        if (doubleClick)
        {
            this.onDoubleClick();
        }
    }

    @Override
    public void handleMouseInput() throws IOException
    {
        super.handleMouseInput();
        int wheel = Mouse.getEventDWheel();

        if (wheel != 0)
        {
            int visible = Math.max(1, (this.height - 64 - LIST_TOP) / ROW_HEIGHT);
            this.scroll = Math.max(0, Math.min(this.scroll + (wheel > 0 ? -1 : 1), Math.max(0, this.getEntryCount() - visible)));
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRenderer, Localization2.translate("logincallback.title"), this.width / 2, 20, 16777215);
        int left = this.width / 2 - 152;
        int visible = Math.max(1, (this.height - 64 - LIST_TOP) / ROW_HEIGHT);

        for (int row = 0; row < visible && row + this.scroll < this.getEntryCount(); ++row)
        {
            int index = row + this.scroll;
            int top = LIST_TOP + row * ROW_HEIGHT;

            if (index == this.selected)
            {
                drawRect((double)(left - 2), (double)(top - 2), (double)(left + 306), (double)(top + ROW_HEIGHT - 2), 0x80FFFFFF);
            }

            if (index < this.savedServers.size())
            {
                this.drawServer(this.savedServers.get(index), left, top);
            }
            else
            {
                this.lanEntries.get(index - this.savedServers.size()).drawQuad(index, left, top, 304, ROW_HEIGHT - 4, mouseX, mouseY, index == this.selected);
            }
        }

        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    private void drawServer(FrameStats server, int left, int top)
    {
        String icon = server.getIcon();
        NamespacedId location = new NamespacedId("servers/" + server.serverIp + "/icon");

        // a texture per server, made again when its icon changes
        if (icon != null && !icon.equals(this.serverIcons.put(server.serverIp, icon)))
        {
            this.mc.getTextureManager().deleteTexture(location);

            try
            {
                this.mc.getTextureManager().loadTexture(location, new ImageTexture(ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(icon)))));
            }
            catch (IOException | RuntimeException exception)
            {
                LOGGER.error("Invalid icon for server {} ({})", server.name, server.serverIp, exception);
            }
        }

        if (icon != null && this.mc.getTextureManager().getTexture(location) != null)
        {
            this.mc.getTextureManager().bindTexture(location);
            GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
            drawTexturedRectScaled(left, top, 0.0F, 0.0F, 32, 32, 32.0F, 32.0F);
        }

        this.fontRenderer.drawString(server.name, left + 35, top + 1, 16777215);

        if (server.motd != null)
        {
            this.fontRenderer.drawString(server.motd, left + 35, top + 12, 8421504);
        }

        String status = server.ping < 0L ? TextFormatting.DARK_GRAY + "-" : server.ping + " ms";

        if (server.playerCount != null)
        {
            status = server.playerCount + "  " + status;
        }

        this.fontRenderer.drawString(status, left + 302 - this.fontRenderer.getStringWidth(status), top + 1, 8421504);
    }
}
