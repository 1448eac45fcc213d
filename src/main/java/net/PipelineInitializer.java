package net;

import io.netty.channel.Channel;
import io.netty.channel.ChannelException;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.handler.timeout.ReadTimeoutHandler;

class PipelineInitializer extends ChannelInitializer<Channel> {

    final Server manager;

    PipelineInitializer(Server manager) {
        super();
        this.manager = manager;
    }

    @Override
    protected void initChannel(Channel channel) throws Exception {
        boolean b = PacketBuffer.getDebugFlag();
        try {
            channel.config().setOption(ChannelOption.TCP_NODELAY, true);
        } catch (ChannelException exception1) {
        }

        channel.pipeline()
               .addLast(PIPELINE_NAMES[3], new ReadTimeoutHandler(30))
               .addLast(PIPELINE_NAMES[5], new LegacyPingHandler(manager))
               .addLast(PIPELINE_NAMES[6], new VarIntFrameDecoder())
               .addLast(PIPELINE_NAMES[1], new PacketDecoder(PacketProtocol.SERVERBOUND))
               .addLast(PIPELINE_NAMES[2], new VarIntFramePrepender())
               .addLast(PIPELINE_NAMES[0], new PacketEncoder(PacketProtocol.CLIENTBOUND));

        NetConnection connection = new NetConnection(PacketProtocol.SERVERBOUND);
        Server.getConnections(manager).add(connection);

        channel.pipeline().addLast(PIPELINE_NAMES[4], connection);
        connection.setPacketListener(new PacketHandler2(Server.getServer(manager), connection));
        if (Entity2.getCurrent() == null) {
            return;
        }
        PacketBuffer.setDebugFlag(!b);
    }

    private static final String[] PIPELINE_NAMES;

    // Decodes the handler names: two packed blocks, each XOR-ed with its own key.
    static {
        String[] decoded = new String[7];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char partLength = '\u0007';
        int pos = -1;
        int key = 54;
        boolean lastBlock = false;
        while (true) {
            pos++;
            char[] chars = packed.substring(pos, pos + partLength).toCharArray();
            for (int k = 0; k < chars.length; k++) {
                int mask;
                switch (k % 7) {
                    case 0:
                        mask = 42;
                        break;
                    case 1:
                        mask = 94;
                        break;
                    case 2:
                        mask = 14;
                        break;
                    case 3:
                        mask = 113;
                        break;
                    case 4:
                        mask = 65;
                        break;
                    case 5:
                        mask = 95;
                        break;
                    default:
                        mask = 65;
                        break;
                }
                chars[k] = (char) (chars[k] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((pos += partLength) < packedLength) {
                partLength = packed.charAt(pos);
                continue;
            }
            if (lastBlock) {
                break;
            }
            packed = "";
            packedLength = "".length();
            partLength = '\f';
            pos = -1;
            key = 75;
            lastBlock = true;
        }
        PIPELINE_NAMES = decoded;
    }
}
