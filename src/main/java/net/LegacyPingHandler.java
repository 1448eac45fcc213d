/*
 * Answers a short status request on a new connection, or hands the bytes on to the rest of the
 * pipeline. When PacketBuffer.getDebugFlag() is true and the first byte is 254, the bytes that
 * remain pick one of three request shapes, and each is answered with a formatted server summary
 * wrapped by createKickPacket and sent by sendAndClose, which closes the channel. Any other input,
 * including input that runs out of bytes mid-check, has its reader index reset, this handler
 * removed from the pipeline by a name from STRINGS, and the same message fired onward. STRINGS and
 * LOGGER are both set by the static initializer.
 */
package net;

import com.google.common.base.Charsets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import java.net.InetSocketAddress;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LegacyPingHandler extends ChannelInboundHandlerAdapter {
    private static final Logger LOGGER;
    private Server server;
    /**
     * Filled by the static initializer; entry 8 is the pipeline name used when removing this
     * handler, and the others are format strings, log messages and an expected text.
     */
    private static final String[] STRINGS;

    public LegacyPingHandler(Server server) {
        this.server = server;
    }

    @Override
    public void channelRead(ChannelHandlerContext context, Object msg) throws Exception {
        boolean flag = PacketBuffer.getDebugFlag();
        ByteBuf buf = (ByteBuf) msg;
        // The mark lets every forwarding path rewind to the first byte, so the next handler sees
        // the message unread.
        buf.markReaderIndex();
        boolean passThrough = true;
        boolean forward;
        String handlerName;

        exit:
        {
            try {
                try {
                    short packetId = buf.readUnsignedByte();
                    if (!flag) {
                        // With the flag off, nothing is parsed, and the message is forwarded only
                        // when the first byte is nonzero.
                        forward = packetId != 0;
                        handlerName = STRINGS[8];
                        break exit;
                    }

                    if (packetId != 254) {
                        forward = passThrough;
                        handlerName = STRINGS[8];
                        break exit;
                    }

                    InetSocketAddress address = (InetSocketAddress) context.channel().remoteAddress();
                    MinecraftServer minecraftServer = this.server.getMinecraftServer();
                    // The count is taken after the 254 byte has been read, so 0 means a lone 254,
                    // 1 means 254 followed by one byte, and more selects the long form.
                    int readable = buf.readableBytes();
                    switch (readable) {
                        case 0:
                            LOGGER.debug(STRINGS[5], new Object[]{address.getAddress(), address.getPort()});
                            String response = String.format(STRINGS[2], minecraftServer.getMotd(), minecraftServer.getCurrentPlayerCount(), minecraftServer.getMaxPlayers());
                            this.sendAndClose(context, this.createKickPacket(response));
                            break;
                        case 1:
                            if (buf.readUnsignedByte() != 1) {
                                forward = passThrough;
                                handlerName = STRINGS[6];
                                break exit;
                            }

                            LOGGER.debug(STRINGS[7], new Object[]{address.getAddress(), address.getPort()});
                            String versionedResponse = String.format(STRINGS[4], 127, minecraftServer.getMinecraftVersion(), minecraftServer.getMotd(), minecraftServer.getCurrentPlayerCount(), minecraftServer.getMaxPlayers());
                            this.sendAndClose(context, this.createKickPacket(versionedResponse));
                            break;
                        default:
                            // Each check is ANDed into valid so every field is read in order even
                            // after one fails. A short length that runs past the end makes
                            // readBytes throw, which the RuntimeException catch turns into
                            // forwarding.
                            int valid = buf.readUnsignedByte() == 1 ? 1 : 0;
                            valid &= buf.readUnsignedByte() == 250 ? 1 : 0;
                            valid &= STRINGS[3].equals(new String(buf.readBytes(buf.readShort() * 2).array(), Charsets.UTF_16BE)) ? 1 : 0;
                            int dataLength = buf.readUnsignedShort();
                            valid &= buf.readUnsignedByte() >= 73 ? 1 : 0;
                            // The second string's byte count plus 7 must equal dataLength; a
                            // 9-character string is 18 bytes, so dataLength must be 3 + 18 + 4 =
                            // 25.
                            valid &= 3 + buf.readBytes(buf.readShort() * 2).array().length + 4 == dataLength ? 1 : 0;
                            valid &= buf.readInt() <= 65535 ? 1 : 0;
                            valid &= buf.readableBytes() == 0 ? 1 : 0;
                            if (valid == 0) {
                                forward = passThrough;
                                handlerName = STRINGS[8];
                                break exit;
                            }

                            LOGGER.debug(STRINGS[1], new Object[]{address.getAddress(), address.getPort()});
                            String fullResponse = String.format(STRINGS[0], 127, minecraftServer.getMinecraftVersion(), minecraftServer.getMotd(), minecraftServer.getCurrentPlayerCount(), minecraftServer.getMaxPlayers());
                            ByteBuf kickPacket = this.createKickPacket(fullResponse);

                            try {
                                this.sendAndClose(context, kickPacket);
                            } finally {
                                kickPacket.release();
                            }
                            break;
                    }

                    // The request has been answered, so the incoming buffer is released here and
                    // is not passed on.
                    buf.release();
                    passThrough = false;
                } catch (RuntimeException e) {
                    // malformed request; the message is handed on below
                }
            } catch (Throwable t) {
                if (flag) {
                    if (passThrough) {
                        buf.resetReaderIndex();
                        context.channel().pipeline().remove(STRINGS[8]);
                        context.fireChannelRead(msg);
                    }
                } else {
                    context.fireChannelRead(msg);
                }
                // Errors that are not RuntimeExceptions are forwarded in the same way but then
                // rethrown to Netty.
                throw t;
            }

            // Reached after a normal reply or a caught RuntimeException; only the second case
            // still has passThrough set and forwards.
            if (flag) {
                if (!passThrough) {
                    return;
                }
                buf.resetReaderIndex();
                context.channel().pipeline().remove(STRINGS[8]);
            }
            context.fireChannelRead(msg);
            return;
        }

        // Reached through break exit; handlerName picks which pipeline entry is removed before
        // forwarding.
        if (forward) {
            buf.resetReaderIndex();
            context.channel().pipeline().remove(handlerName);
            context.fireChannelRead(msg);
        }
    }

    /**
     * Writing from the pipeline's first context sends the raw buffer without passing through the
     * outbound handlers behind it, and the CLOSE listener shuts the channel once the write
     * completes.
     */
    private void sendAndClose(ChannelHandlerContext context, ByteBuf buf) {
        context.pipeline().firstContext().writeAndFlush(buf).addListener(ChannelFutureListener.CLOSE);
    }

    /**
     * Lays out byte 255, a short holding the character count, then each char as two big-endian
     * bytes, so "ab" gives FF 00 02 00 61 00 62.
     */
    private ByteBuf createKickPacket(String message) {
        ByteBuf buffer = Unpooled.buffer();
        buffer.writeByte(255);
        char[] chars = message.toCharArray();
        buffer.writeShort(chars.length);
        boolean stopEarly = PacketBuffer.isDebugFlagClear();
        int index = 0;

        while (index < chars.length) {
            char c = chars[index];
            buffer.writeChar(c);
            // When PacketBuffer.isDebugFlagClear() returns true, the loop returns after writing
            // the first char, while the length short still holds the full count.
            if (stopEarly) {
                return buffer;
            }

            ++index;
        }

        return buffer;
    }

    // decodes the string table, chunk by chunk
    static {
        // Runs in two passes over length-prefixed chunks: each chunk's length is the char just
        // before it, and each char is XORed with key ^ mask, where mask cycles through seven
        // values by position. For example, position 8 gives mask 29, so with key 79 the char is
        // XORed with 82.
        String[] strings = new String[9];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u0011';
        int offset = -1;

        outer:
        while (true) {
            int key = 79;
            ++offset;
            String chunk = data.substring(offset, offset + chunkLength);
            int mode = -1;

            while (true) {
                char[] chars = chunk.toCharArray();
                int pos = 0;

                while (true) {
                    if (chars.length <= pos) {
                        String decoded = new String(chars).intern();
                        switch (mode) {
                            case 0:
                                strings[count++] = decoded;
                                // A chunk ending inside data reads the next length char and goes
                                // on; at the end of data, the second pass publishes the table and
                                // creates the logger.
                                if ((offset += chunkLength) < dataLength) {
                                    chunkLength = data.charAt(offset);
                                    break;
                                }

                                STRINGS = strings;
                                LOGGER = LogManager.getLogger();
                                break outer;
                            default:
                                strings[count++] = decoded;
                                if ((offset += chunkLength) < dataLength) {
                                    chunkLength = data.charAt(offset);
                                    continue outer;
                                }

                                // The end of the first pass resets the data, offset and chunk
                                // length and switches to key 49 and mode 0 for the second pass.
                                data = "";
                                dataLength = "".length();
                                chunkLength = '\u001c';
                                offset = -1;
                                break;
                        }

                        key = 49;
                        ++offset;
                        chunk = data.substring(offset, offset + chunkLength);
                        mode = 0;
                        break;
                    }

                    char current = chars[pos];
                    int mask;
                    switch (pos % 7) {
                        case 0:
                            mask = 10;
                            break;
                        case 1:
                            mask = 29;
                            break;
                        case 2:
                            mask = 28;
                            break;
                        case 3:
                            mask = 33;
                            break;
                        case 4:
                            mask = 73;
                            break;
                        case 5:
                            mask = 17;
                            break;
                        default:
                            mask = 28;
                            break;
                    }

                    chars[pos] = (char) (current ^ (key ^ mask));
                    ++pos;
                }
            }
        }
    }
}
