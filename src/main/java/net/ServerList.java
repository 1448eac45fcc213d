package net;

import com.google.common.collect.Lists;

import java.io.File;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ServerList
{
    private static final Logger logger;
    private final Minecraft client;
    private final List<FrameStats> servers = Lists.<FrameStats>newArrayList();
    private static final String[] strings;

    // Decodes the class's string table.
    static {
        String[] decoded = new String[6];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        char partLength = '\u000b';
        int offset = -1;
        int key = 18;
        boolean lastPart = false;
        while (true) {
            offset++;
            char[] chars = data.substring(offset, offset + partLength).toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int mask;
                switch (pos % 7) {
                    case 0:
                        mask = 14;
                        break;
                    case 1:
                        mask = 76;
                        break;
                    case 2:
                        mask = 56;
                        break;
                    case 3:
                        mask = 77;
                        break;
                    case 4:
                        mask = 109;
                        break;
                    case 5:
                        mask = 69;
                        break;
                    default:
                        mask = 48;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((offset += partLength) < dataLength) {
                partLength = data.charAt(offset);
                continue;
            }
            if (lastPart) {
                break;
            }
            data = "";
            dataLength = data.length();
            partLength = '\u0007';
            offset = -1;
            key = 112;
            lastPart = true;
        }
        strings = decoded;
        logger = LogManager.getLogger();
    }

    public ServerList(Minecraft client)
    {
        this.client = client;
        this.load();
    }

    public void load()
    {
        try
        {
            this.servers.clear();
            NBTTagCompound oldNbt = DataStore.readFile(new File(this.client.gameDirectory, strings[0]));

            if (oldNbt == null)
            {
                return;
            }

            ListTag listNbt = oldNbt.getList(strings[1], 10);

            for (int i = 0; i < listNbt.size(); ++i)
            {
                this.servers.add(FrameStats.fromTag(listNbt.getCompound(i)));
            }
        }
        catch (Exception exception)
        {
            logger.error(strings[2], exception);
        }
    }

    public void save()
    {
        try
        {
            ListTag nbttaglist = new ListTag();

            for (FrameStats serverData : this.servers)
            {
                nbttaglist.add(serverData.toTag());
            }

            NBTTagCompound nbttagcompound = new NBTTagCompound();
            nbttagcompound.put(strings[4], nbttaglist);
            DataStore.saveFile(nbttagcompound, new File(this.client.gameDirectory, strings[5]));
        }
        catch (Exception exception)
        {
            logger.error(strings[3], exception);
        }
    }

    /**
     * Gets the server data with the given index.
     */
    public FrameStats get(int index)
    {
        return this.servers.get(index);
    }

    public void remove(int index)
    {
        this.servers.remove(index);
    }

    public void add(FrameStats server)
    {
        this.servers.add(server);
    }

    public int size()
    {
        return this.servers.size();
    }

    public void swap(int first, int second)
    {
        FrameStats ServerData = this.get(first);
        this.servers.set(first, this.get(second));
        this.servers.set(second, ServerData);
        this.save();
    }

    public void set(int index, FrameStats server)
    {
        this.servers.set(index, server);
    }

    /**
     * Replaces the saved entry whose name and address match the given server data, then saves the list.
     */
    public static void addOrUpdate(FrameStats server)
    {
        ServerList serverList = new ServerList(Minecraft.getInstance());
        serverList.load();

        for (int i = 0; i < serverList.size(); ++i)
        {
            FrameStats serverData = serverList.get(i);

            if (serverData.name.equals(server.name) && serverData.serverIp.equals(server.serverIp))
            {
                serverList.set(i, server);
                break;
            }
        }

        serverList.save();
    }
}
