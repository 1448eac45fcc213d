/*
 * Handles a StatusPacket2 by choosing what the connection does next. Case 1 switches the
 * connection to the login state. It then installs a ServerLoginHandler only for protocol version
 * 47 and kicks any other version with a message. Case 2 switches to the status state and installs
 * a ClientConnection. Kick and error texts come from a three-entry table that the static block
 * decodes when the class loads. The server and connection given to the constructor are passed on
 * to whichever listener is installed.
 */
package net;

public class PacketHandler2 implements PacketHandler3
{
    /**
     * Passed unchanged to the next listener; this class does not use it otherwise.
     */
    private final MinecraftServer server;
    /**
     * The connection whose state and listener this handler changes, and through which kick packets
     * are sent.
     */
    private final NetConnection output;
    /**
     * Index 0 is the kick text for versions below 47, index 2 for versions above 47, and index 1
     * prefixes the error for an unhandled status.
     */
    private static final String[] messages;

    public PacketHandler2(MinecraftServer server, NetConnection output)
    {
        this.server = server;
        this.output = output;
    }

    @Override
    public void handle(StatusPacket2 packet)
    {
        // PacketStateMap.STATES maps the status enum's ordinal to a case number: 1 leads to login,
        // 2 to status, and any other value throws.
        switch (PacketStateMap.STATES[packet.getStatus().ordinal()])
        {
            case 1:
                // The state is set to LOGIN before the version check, so a rejected client is
                // disconnected while in that state.
                this.output.setConnectionState(ConnectionState.LOGIN);

                // only protocol version 47 may log in; others are disconnected with a message
                if (packet.getVersion() > 47)
                {
                    NamedTag kickcomponent = new NamedTag(messages[2]);
                    // The kick text goes out as a packet first and is then passed to disconnect,
                    // so the packet is sent before disconnect is called.
                    this.output.sendPacket(new HandlePacket(kickcomponent));
                    this.output.disconnect(kickcomponent);
                    break;
                }

                if (packet.getVersion() < 47)
                {
                    NamedTag kickcomponent = new NamedTag(messages[0]);
                    this.output.sendPacket(new HandlePacket(kickcomponent));
                    this.output.disconnect(kickcomponent);
                    break;
                }

                // Version exactly 47: later packets on this connection go to a new login handler
                // built on the same server and connection.
                this.output.setPacketListener(new ServerLoginHandler(this.server, this.output));
                break;
            case 2:
                this.output.setConnectionState(ConnectionState.STATUS);
                this.output.setPacketListener(new ClientConnection(this.server, this.output));
                break;
            default:
                // Any status other than the two handled ones ends in an exception whose message
                // joins messages[1] with the status value.
                throw new UnsupportedOperationException(messages[1] + packet.getStatus());
        }
    }

    /**
     * Empty: this handler takes no action for this callback.
     */
    @Override
    public void onSelect(ChatComponent reason)
    {
    }

    // decodes the message table
    static
    {
        // Three slots, filled in order as the parts are decoded in a single pass.
        String[] decoded = new String[3];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        // Length of the first part; each later length is the character that follows the previous
        // part.
        char partLength = 33;
        int pos = -1;

        outer:
        while (true)
        {
            ++pos;
            char[] chars = data.substring(pos, pos + partLength).toCharArray();
            // One key serves every part and is combined with a position mask that repeats every
            // seven characters.
            int key = 107;
            int index = 0;

            while (true)
            {
                if (chars.length <= index)
                {
                    decoded[count++] = (new String(chars)).intern();
                    pos += partLength;

                    if (pos < dataLength)
                    {
                        partLength = data.charAt(pos);
                        break;
                    }

                    // The end of the data has been reached: the finished array becomes messages.
                    messages = decoded;
                    break outer;
                }

                char mask;

                switch (index % 7)
                {
                    case 0:
                        mask = 14;
                        break;

                    case 1:
                        mask = 29;
                        break;

                    case 2:
                        mask = 109;
                        break;

                    case 3:
                        mask = 69;
                        break;

                    case 4:
                        mask = 125;
                        break;

                    case 5:
                        mask = 23;
                        break;

                    default:
                        mask = 125;
                }

                // Example: at index 3, the character is XORed with 107 and 69, which together
                // equal 107 ^ 69 = 46.
                chars[index] = (char)(chars[index] ^ key ^ mask);
                ++index;
            }
        }
    }
}
