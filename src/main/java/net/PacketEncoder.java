/*
 * A Netty encoder that writes each outgoing packet as a VarInt packet id followed by the packet's
 * own serialized body. The id comes from the connection state stored under
 * NetConnection.PROTOCOL_STATE_KEY and is looked up for the PacketProtocol given to the
 * constructor. The static block first rebuilds a table of three strings, then creates the logger
 * and a marker. The marker takes its name from the third string and has NetConnection.CHILD_MARKER
 * as its parent, so it must be created after the table is filled.
 */
package net;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

public class PacketEncoder extends MessageToByteEncoder<Codec>
{
    private static final Logger LOGGER;
    private static final Marker MARKER;
    private final PacketProtocol protocol;
    private static final String[] STRINGS;

    public PacketEncoder(PacketProtocol packetProtocol)
    {
        this.protocol = packetProtocol;
    }

    @Override
    protected void encode(ChannelHandlerContext context, Codec packet, ByteBuf out) throws IOException, Exception
    {
        // A non-zero flag makes the debug call run even when debug logging is off. Log4j still
        // drops the message unless debug is enabled for this logger.
        boolean bypass = BlockPos2.getFlag() != 0;
        Integer integer = ((ConnectionState)context.channel().attr(NetConnection.PROTOCOL_STATE_KEY).get()).getPacketId(this.protocol, packet);

        if (bypass || LOGGER.isDebugEnabled())
        {
            LOGGER.debug(MARKER, STRINGS[1], context.channel().attr(NetConnection.PROTOCOL_STATE_KEY).get(), integer, packet.getClass().getName());
        }

        // A packet with no id in the current state fails the whole encode with an IOException
        // before any byte is written.
        if (integer == null)
        {
            throw new IOException(STRINGS[0]);
        }
        else
        {
            PacketBuffer packetbuffer = new PacketBuffer(out);
            packetbuffer.writeVarInt(integer.intValue());

            try
            {
                packet.write(packetbuffer);
            }
            catch (Throwable throwable)
            {
                LOGGER.error((Object)throwable);
            }
        }
    }

    static
    {
        // Decodes the string table; every chunk after the first is prefixed by its length
        String[] decoded = new String[3];
        int count = 0;
        String encoded = "";
        int encodedLength = encoded.length();
        // The first chunk is 35 characters long. After each chunk, the character at the next
        // offset gives the length of the following chunk, and the ++offset at the top of the loop
        // steps past it. For example, after the first chunk the offset becomes 35, the length is
        // read from position 35, and the next chunk starts at 36.
        int chunkLength = 35;
        int offset = -1;

        decode:

        while (true)
        {
            ++offset;
            String chunk = encoded.substring(offset, offset + chunkLength);
            char[] chars = chunk.toCharArray();
            int charCount = chars.length;
            int seed = 25;
            int index = 0;

            while (true)
            {
                if (charCount <= index)
                {
                    String text = new String(chars);
                    text = text.intern();
                    // The table has three slots, so the encoded text can hold at most three
                    // chunks.
                    decoded[count++] = text;
                    offset += chunkLength;

                    if (offset < encodedLength)
                    {
                        chunkLength = (char)encoded.charAt(offset);
                        break;
                    }

                    break decode;
                }

                char ch = chars[index];
                char mask;

                switch (index % 7)
                {
                    case 0:
                        mask = 110;
                        break;
                    case 1:
                        mask = 48;
                        break;
                    case 2:
                        mask = 63;
                        break;
                    case 3:
                        mask = 37;
                        break;
                    case 4:
                        mask = 119;
                        break;
                    case 5:
                        mask = 72;
                        break;
                    default:
                        mask = 47;
                }

                chars[index] = (char)(ch ^ seed ^ mask);
                ++index;
            }
        }

        STRINGS = decoded;
        LOGGER = LogManager.getLogger();
        MARKER = MarkerManager.getMarker(STRINGS[2], NetConnection.CHILD_MARKER);
    }
}
