/*
 * Decodes one inbound network packet from each buffer Netty hands over. The packet id comes first
 * as a VarInt. The packet class is looked up in the connection state stored on the channel
 * attribute, together with this decoder's protocol. The packet then reads its own fields. Unknown
 * ids and bytes left unread are both reported as IOException. The decoded packet is passed down
 * the pipeline, with an optional debug log line.
 */
package net;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.io.IOException;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

public class PacketDecoder extends ByteToMessageDecoder {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final Marker MARKER;
    /**
     * Fixed at construction and passed to every packet lookup, so one decoder instance serves a
     * single protocol value.
     */
    private final PacketProtocol protocol;
    /**
     * Message fragments used to build the exception texts and the debug log format in decode.
     */
    private static final String[] MESSAGES;

    static {
        // decodes the encoded string constants, packed as length-prefixed parts
        String[] strings = new String[7];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        int partLength = 14;
        int offset = -1;
        int key = 83;
        boolean secondPart = false;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + partLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 67;
                        break;
                    case 1:
                        mask = 34;
                        break;
                    case 2:
                        mask = 84;
                        break;
                    case 3:
                        mask = 75;
                        break;
                    case 4:
                        mask = 91;
                        break;
                    case 5:
                        mask = 49;
                        break;
                    default:
                        mask = 10;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
            }
            strings[count++] = new String(chars).intern();
            if ((offset += partLength) < packedLength) {
                partLength = packed.charAt(offset);
                continue;
            }
            if (secondPart) {
                break;
            }
            packed = "";
            packedLength = "".length();
            partLength = '$';
            offset = -1;
            key = 87;
            secondPart = true;
        }
        MESSAGES = strings;
        // The marker is a child of NetConnection's marker, so log filters on that parent also
        // cover this decoder's debug output.
        MARKER = MarkerManager.getMarker(MESSAGES[4], NetConnection.CHILD_MARKER);
    }

    public PacketDecoder(PacketProtocol packetProtocol) {
        this.protocol = packetProtocol;
    }

    /**
     * All readable bytes are treated as exactly one packet, so each call must receive one
     * complete, already framed packet.
     */
    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws IOException, InstantiationException, IllegalAccessException, Exception {
        // An empty buffer adds nothing to out, and Netty then stops calling decode until more data
        // arrives.
        if (in.readableBytes() != 0) {
            PacketBuffer packetDataSerializer = new PacketBuffer(in);
            int packetId = packetDataSerializer.readVarInt();
            // The connection state must already be set on the channel; the same id can map to
            // different packet classes in different states.
            Codec packet = ((ConnectionState)ctx.channel().attr(NetConnection.PROTOCOL_STATE_KEY).get()).getPacket(this.protocol, packetId);
            // A null lookup means the id is not registered for this state and protocol; the
            // exception text carries the id.
            if (packet == null) {
                throw new IOException(MESSAGES[0] + packetId);
            } else {
                packet.read(packetDataSerializer);
                // Leftover bytes mean the packet read less than it was sent, so the frame is
                // rejected rather than silently truncated.
                if (packetDataSerializer.readableBytes() > 0) {
                    throw new IOException(MESSAGES[6] + ((ConnectionState)ctx.channel().attr(NetConnection.PROTOCOL_STATE_KEY).get()).getName() + "" + packetId + MESSAGES[1] + packet.getClass().getSimpleName() + MESSAGES[5] + packetDataSerializer.readableBytes() + MESSAGES[3] + packetId);
                } else {
                    out.add(packet);
                    // The level check avoids building the argument array when debug logging is
                    // off.
                    if (LOGGER.isDebugEnabled()) {
                        LOGGER.debug(MARKER, MESSAGES[2], new Object[]{ctx.channel().attr(NetConnection.PROTOCOL_STATE_KEY).get(), packetId, packet.getClass().getName()});
                    }

                }
            }
        }
    }
}
