/*
 * Handles the replies of a server status query. It fills a FrameStats entry with the message of
 * the day, version, player count, player list and icon, then sends a timestamped LongPacket. When
 * the reply arrives it stores the round-trip time and disconnects. The finished and pinging flags
 * share state across the handler calls: handleServerPacket must run before handleClientPacket for
 * the ping to mean anything, and onSelect marks the entry as failed only if no status reply was
 * fully processed. Most branches check whether EntityList.getEntities() returned null and take a
 * fallback path when it did not.
 */
package net;

import com.mojang.authlib.GameProfile;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Each instance serves one query and writes its results into the entry passed to the constructor.
 */
class ServerPinger implements PacketHandler
{
    /**
     * Set only at the end of handleServerPacket; onSelect reads it to tell a completed query from
     * a failed one.
     */
    private boolean finished;
    /**
     * Becomes true on the first status reply, so a second reply leads to a disconnect.
     */
    private boolean pinging;
    /**
     * Stays 0 until a status reply is handled; if the pong arrived first, ping would come out as
     * the raw current time.
     */
    private long pingStart;
    final NetConnection screen;
    final FrameStats entry;
    final NetworkClient client;
    /**
     * Holds twelve messages, indexed 0 to 11, filled once by the static initializer below.
     */
    private static final String[] strings;


    ServerPinger(NetworkClient client, NetConnection screen, FrameStats entry)
    {
        this.client = client;
        this.screen = screen;
        this.entry = entry;
        this.finished = false;
        this.pinging = false;
        this.pingStart = 0L;
    }

    @Override
    public void handleServerPacket(PayloadSerializer packet)
    {
        // looked up once; most branches below only take their regular path while this is null
        Entity2[] entities = EntityList.getEntities();

        // A repeated status reply while the entity list is null ends the connection and leaves the
        // entry untouched.
        if (entities == null && this.pinging)
        {
            try
            {
                this.screen.disconnect(new NamedTag(strings[8]));
                return;
            }
            catch (WrappedException throwable3)
            {
                throw passThrough(throwable3);
            }
        }

        this.pinging = true;
        SettingsHolder serverstatusresponse = packet.getPayload();

        try
        {
            // With no component, or a non-null entity list, the motd becomes empty rather than
            // stale.
            if (entities == null && serverstatusresponse.getComponent() != null)
            {
                this.entry.motd = serverstatusresponse.getComponent().getFormattedText();
            }
            else
            {
                this.entry.motd = "";
            }
        }
        catch (WrappedException throwable2)
        {
            throw passThrough(throwable2);
        }

        try
        {
            versionCheck:
            {
                // The reported name and protocol are kept only on the null-entity path; every
                // other case falls through to the fallback name and protocol 0.
                if (serverstatusresponse.getExtra() != null)
                {
                    this.entry.versionName = serverstatusresponse.getExtra().getName();
                    this.entry.protocol = serverstatusresponse.getExtra().getProtocol();

                    if (entities == null)
                    {
                        break versionCheck;
                    }
                }

                this.entry.versionName = strings[7];
                this.entry.protocol = 0;
            }
        }
        catch (WrappedException throwable1)
        {
            throw passThrough(throwable1);
        }

        try
        {
            ProfileBatch players = serverstatusresponse.getBatch();

            playerSection:
            {
                // With a null batch, the count shows a dark-gray placeholder and the player list
                // is left as it was.
                if (entities == null)
                {
                    if (players == null)
                    {
                        this.entry.playerCount = TextFormatting.DARK_GRAY + strings[11];
                        break playerSection;
                    }

                    // Joins getChunkZ and getChunkX with formatting codes between them, e.g. Z=3,
                    // X=20 gives gray 3, dark gray, then gray 20.
                    this.entry.playerCount = TextFormatting.GRAY + "" + serverstatusresponse.getBatch().getChunkZ() + "" + TextFormatting.DARK_GRAY + "" + TextFormatting.GRAY + serverstatusresponse.getBatch().getChunkX();
                    players = serverstatusresponse.getBatch();
                }

                // An empty or null profile array skips the list, so playerList keeps its earlier
                // value.
                if (!ArrayUtils.isNotEmpty(players.getProfiles()))
                {
                    break playerSection;
                }

                StringBuilder stringbuilder = new StringBuilder();

                // Names are separated by newlines, with no trailing newline.
                for (GameProfile gameprofile : serverstatusresponse.getBatch().getProfiles())
                {
                    if (entities != null)
                    {
                        break;
                    }

                    if (stringbuilder.length() > 0)
                    {
                        stringbuilder.append("\n");
                    }

                    stringbuilder.append(gameprofile.getName());
                }

                // Reused below: it is first compared with getChunkZ, then holds the builder length
                // to decide on a separating newline.
                int length = serverstatusresponse.getBatch().getProfiles().length;

                remainder:
                {
                    if (entities == null)
                    {
                        // When the profiles sent cover getChunkZ, no remainder line is added.
                        if (length >= serverstatusresponse.getBatch().getChunkZ())
                        {
                            break remainder;
                        }

                        length = stringbuilder.length();
                    }

                    if (length > 0)
                    {
                        stringbuilder.append("\n");
                    }

                    // Appends the count not listed, e.g. getChunkZ 10 with 3 profiles appends 7
                    // between the two messages.
                    stringbuilder.append(strings[3]).append(serverstatusresponse.getBatch().getChunkZ() - serverstatusresponse.getBatch().getProfiles().length).append(strings[10]);
                }

                this.entry.playerList = stringbuilder.toString();

                if (entities != null)
                {
                    this.entry.playerCount = TextFormatting.DARK_GRAY + strings[11];
                }
            }
        }
        catch (WrappedException throwable5)
        {
            throw passThrough(throwable5);
        }

        try
        {
            String s = serverstatusresponse.getLabel();

            // A missing label clears any icon held by the entry.
            if (entities == null && s == null)
            {
                this.entry.setIcon((String)null);
            }
            else
            {
                if (entities == null)
                {
                    s = serverstatusresponse.getLabel();
                }

                String s1 = s;

                // Only labels with the expected prefix are used; the icon gets the text after a
                // leading part as long as strings[0].
                if (entities == null && s1.startsWith(strings[6]))
                {
                    this.entry.setIcon(s1.substring(strings[0].length()));
                }
                else
                {
                    // A label without the prefix is logged, and the icon is left unchanged.
                    NetworkClient.getLogger().error(strings[5]);
                }

                if (entities != null)
                {
                    this.entry.setIcon((String)null);
                }
            }
        }
        catch (WrappedException throwable6)
        {
            throw passThrough(throwable6);
        }

        // The timestamp is kept so that handleClientPacket can measure the round trip from this
        // send.
        this.pingStart = Clock.getSystemTime();
        this.screen.sendPacket(new LongPacket(this.pingStart));
        this.finished = true;
    }

    @Override
    public void handleClientPacket(LongMessage packet)
    {
        // Ping is the elapsed system time between sending the LongPacket and receiving this reply.
        long i = this.pingStart;
        long j = Clock.getSystemTime();
        this.entry.ping = j - i;
        // The connection is closed as soon as the ping is known, since the query is then complete.
        this.screen.disconnect(new NamedTag(strings[2]));
    }

    @Override
    public void onSelect(ChatComponent reason)
    {
        Entity2[] entities = EntityList.getEntities();

        try
        {
            if (entities == null)
            {
                // After a processed status reply, the entry keeps its data and is only reported.
                if (this.finished)
                {
                    return;
                }

                // Logs the server address and the reason text, then marks the motd in dark red and
                // blanks the player count.
                NetworkClient.getLogger().error(strings[1] + this.entry.serverIp + strings[9] + reason.getUnformattedText());
                this.entry.motd = TextFormatting.DARK_RED + strings[4];
                this.entry.playerCount = "";
            }
        }
        catch (WrappedException throwable)
        {
            throw passThrough(throwable);
        }

        // Runs on every path that does not throw, so the client gets the entry whether the query
        // worked or failed.
        NetworkClient.setPingResult(this.client, this.entry);
    }

    /**
     * Returns its argument as is, so each catch above rethrows the same exception.
     */
    private static WrappedException passThrough(WrappedException exception)
    {
        return exception;
    }

    /**
     * Builds the strings array once, when the class loads, before any handler can use it.
     */
    static
    {
        String[] astring = new String[12];
        int i = 0;
        String s = "";
        int j = "".length();
        char c0 = 22;
        int k = -1;

        decode:
        while (true)
        {
            int key = 42;
            ++k;
            String s1 = s.substring(k, k + c0);
            int l = -1;

            while (true)
            {
                char[] achar = s1.toCharArray();

                for (int i1 = 0; i1 < achar.length; ++i1)
                {
                    int mask;

                    switch (i1 % 7)
                    {
                        case 0:
                            mask = 100;
                            break;

                        case 1:
                            mask = 123;
                            break;

                        case 2:
                            mask = 69;
                            break;

                        case 3:
                            mask = 1;
                            break;

                        case 4:
                            mask = 15;
                            break;

                        case 5:
                            mask = 104;
                            break;

                        default:
                            mask = 95;
                    }

                    achar[i1] = (char)(achar[i1] ^ (key ^ mask));
                }

                String s2 = new String(achar).intern();

                switch (l)
                {
                    case 0:
                        astring[i++] = s2;
                        k += c0;

                        if (k < j)
                        {
                            c0 = s.charAt(k);
                            break;
                        }

                        strings = astring;
                        break decode;

                    default:
                        astring[i++] = s2;
                        k += c0;

                        if (k < j)
                        {
                            c0 = s.charAt(k);
                            continue decode;
                        }

                        s = "";
                        j = "".length();
                        c0 = 9;
                        k = -1;
                }

                key = 60;
                ++k;
                s1 = s.substring(k, k + c0);
                l = 0;
            }
        }
    }
}
