package net;

import com.google.common.base.Charsets;
import com.google.common.collect.Iterables;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

class ServerPingHandler extends SimpleChannelInboundHandler<ByteBuf> {
    /** The NetworkClient instance that uses this ServerPingHandler */
    final NetworkClient connection;
    
    private static final String[] stringTable;
    
    ServerPingHandler(NetworkClient networkclient) {
        connection = networkclient;
    }

    @Override
    public void channelActive(ChannelHandlerContext channelhandlercontext) throws Exception {
        super.channelActive(channelhandlercontext);
        ByteBuf bytebuf = Unpooled.buffer();

        try {
            bytebuf.writeByte(254);
            bytebuf.writeByte(1);
            bytebuf.writeByte(250);

            char[] char_array = stringTable[1].toCharArray();
            bytebuf.writeShort(char_array.length); // String length

            for(char c0 : char_array) {
                bytebuf.writeChar(c0);
            }

            // Size of what follows: version byte, host string with its length and the int
            bytebuf.writeShort(7 + 2 * connection.handshake.toAsciiHost().length());
            bytebuf.writeByte(127);
            char_array = connection.handshake.toAsciiHost().toCharArray();
            
            bytebuf.writeShort(char_array.length); // String length

            for(char c0 : char_array) {
                bytebuf.writeChar(c0);
            }

            bytebuf.writeInt(connection.handshake.getPort());
            channelhandlercontext.channel().writeAndFlush(bytebuf).addListener(ChannelFutureListener.CLOSE_ON_FAILURE);
        } finally {
            bytebuf.release();
        }
    }
    
    @Override
    protected void channelRead0(ChannelHandlerContext channelhandlercontext, ByteBuf bytebuf) throws Exception {
        short packetId = bytebuf.readUnsignedByte();

        if(packetId == 255) {
            String s = new String(bytebuf.readBytes(bytebuf.readShort() * 2).array(), Charsets.UTF_16BE);
            String[] astring = (String[]) Iterables.toArray(NetworkClient.getSplitter().split(s), String.class);

            if(stringTable[0].equals(astring[0])) {
                MathHelper.parseInt(astring[1], 0);
                String s1 = astring[2];
                String s2 = astring[3];
                int k = MathHelper.parseInt(astring[4], -1);
                int l = MathHelper.parseInt(astring[5], -1);
                connection.serverInfo.ping = -1;
                connection.serverInfo.motd = s2;
                connection.serverInfo.versionName = s1;
                connection.serverInfo.playerCount = TextFormatting.GRAY + "" + k + TextFormatting.DARK_GRAY + "" + TextFormatting.GRAY + l;
            }
        }

        channelhandlercontext.close();
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext channelhandlercontext, Throwable throwable) throws Exception {
        channelhandlercontext.close();
    }

    static {
        String[] table = new String[2];
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '\u0002';
        int offset = -1;

        while(true) {
            ++offset;
            char[] char_array = encoded.substring(offset, offset + chunkLength).toCharArray();

            for(int l = 0; l < char_array.length; ++l) {
                int key;

                switch(l % 7) {
                case 0:
                    key = 85;
                    break;

                case 1:
                    key = 100;
                    break;

                case 2:
                    key = 115;
                    break;

                case 3:
                    key = 101;
                    break;

                case 4:
                    key = 27;
                    break;

                case 5:
                    key = 83;
                    break;

                default:
                    key = 14;
                    break;
                }

                char_array[l] = (char) (char_array[l] ^ (78 ^ key));
            }

            table[count++] = (new String(char_array)).intern();

            if((offset += chunkLength) >= encodedLength) {
                break;
            }

            // Each following chunk is prefixed by its length
            chunkLength = encoded.charAt(offset);
        }

        stringTable = table;
    }

}
