/*
 * Sets up each new Netty channel: it tries to enable TCP_NODELAY, then builds a pipeline with a 30
 * second read timeout, frame splitting, packet decoding and encoding, and the connection object as
 * the last handler. Inbound bytes pass the timeout, frame decoder and packet decoder before
 * reaching the handler; outbound packets go back through the encoder and then the prepender,
 * because Netty runs outbound handlers in reverse order.
 */
package net;

import io.netty.channel.Channel;
import io.netty.channel.ChannelException;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.timeout.ReadTimeoutHandler;

final class NetworkChannelInitializer extends ChannelInitializer<Channel>
{
    final NetConnection packetHandler;
    private static final String[] pipelineNames;

    NetworkChannelInitializer(NetConnection netConnection) {
        this.packetHandler = netConnection;
    }

    @Override
    protected void initChannel(Channel channel) throws Exception {
        try {
            channel.config().setOption(ChannelOption.TCP_NODELAY, true);
        } catch (ChannelException exception) {
            // ignored
        }
        ChannelPipeline pipeline = channel.pipeline();
        // Handler names come from the table built once in the static block.
        pipeline.addLast(pipelineNames[1], new ReadTimeoutHandler(30)).addLast(pipelineNames[0],
                new VarIntFrameDecoder()).addLast(pipelineNames[3],
                new PacketDecoder(PacketProtocol.CLIENTBOUND)).addLast(pipelineNames[2],
                new VarIntFramePrepender()).addLast(pipelineNames[4], new PacketEncoder(PacketProtocol.SERVERBOUND)).addLast(pipelineNames[5], this.packetHandler);
    }

    static {
        // Each chunk of the packed text has every char XORed with key ^ mask, mask cycling through
        // seven constants by index % 7, and the char right after a chunk gives the next chunk's
        // length. When the first text runs out, a second text is read with key 29 and first length
        // 7, and the loop ends after it; results fill names in order.
        String[] names = new String[6];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        int partLength = 8;
        int pos = -1;
        int key = 1;
        boolean lastPart = false;
        while (true) {
            pos++;
            char[] chars = packed.substring(pos, pos + partLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 57;
                        break;
                    case 1:
                        mask = 112;
                        break;
                    case 2:
                        mask = 15;
                        break;
                    case 3:
                        mask = 52;
                        break;
                    case 4:
                        mask = 59;
                        break;
                    case 5:
                        mask = 44;
                        break;
                    default:
                        mask = 50;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
            }
            names[count++] = new String(chars).intern();
            pos += partLength;
            if (pos < packedLength) {
                partLength = packed.charAt(pos);
                continue;
            }
            if (lastPart) {
                break;
            }
            packed = "";
            packedLength = packed.length();
            partLength = 7;
            pos = -1;
            key = 29;
            lastPart = true;
        }
        pipelineNames = names;
    }
}
