package net;

/** A server of the server list: its name and address, what its last ping told, and its resource pack choice. */
public class FrameStats
{
    public String name;
    public String serverIp;
    public String playerCount;
    public String motd;
    public long ping;
    public int protocol = 47;
    public String versionName;
    public String playerList;
    private WorldType resourceMode = WorldType.PROMPT;
    private String icon;

    public FrameStats(String name, String ip)
    {
        this.name = name;
        this.serverIp = ip;
    }

    public NBTTagCompound toTag()
    {
        NBTTagCompound tag = new NBTTagCompound();
        tag.putString("name", this.name);
        tag.putString("ip", this.serverIp);

        if (this.icon != null)
        {
            tag.putString("icon", this.icon);
        }

        if (this.resourceMode == WorldType.ENABLED)
        {
            tag.putBoolean("acceptTextures", true);
        }
        else if (this.resourceMode == WorldType.DISABLED)
        {
            tag.putBoolean("acceptTextures", false);
        }

        return tag;
    }

    public static FrameStats fromTag(NBTTagCompound tag)
    {
        FrameStats server = new FrameStats(tag.getString("name"), tag.getString("ip"));

        if (tag.contains("icon"))
        {
            server.setIcon(tag.getString("icon"));
        }

        if (tag.contains("acceptTextures"))
        {
            server.setWorldType(tag.getBoolean("acceptTextures") ? WorldType.ENABLED : WorldType.DISABLED);
        }

        return server;
    }

    public WorldType getWorldType()
    {
        return this.resourceMode;
    }

    public void setWorldType(WorldType mode)
    {
        this.resourceMode = mode;
    }

    public String getIcon()
    {
        return this.icon;
    }

    /** The server's icon, as the base64 text of its picture. */
    public void setIcon(String icon)
    {
        this.icon = icon;
    }
}
