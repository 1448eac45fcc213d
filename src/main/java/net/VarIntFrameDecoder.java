/*
 * Splits a Netty byte stream into frames, each preceded by a var-int length of at most three
 * bytes. decode reads prefix bytes until one is non-negative, decodes the length with
 * PacketBuffer, and passes the next k bytes downstream as a new ByteBuf. If the prefix or the body
 * is incomplete, it rewinds to the mark so Netty retries once more data has arrived. If three
 * prefix bytes all have the high bit set, it throws CorruptedFrameException.
 */
package net;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.CorruptedFrameException;

import java.util.List;

public class VarIntFrameDecoder extends ByteToMessageDecoder {

    private static final String corruptedMessage;

    static {
        char[] str = "".toCharArray();
        int n2 = 83;
        for (int index = 0; index < str.length; index++) {
            char c = str[index];
            switch (index % 7) {
                case 0: {
                    c = (char) (c ^ n2 ^ 'f');
                    break;
                }

                case 1: {
                    c = (char) (c ^ n2 ^ '*');
                    break;
                }

                case 2: {
                    c = (char) (c ^ n2 ^ 't');
                    break;
                }

                case 3: {
                    c = (char) (c ^ n2 ^ 'K');
                    break;
                }

                case 4: {
                    c = (char) (c ^ n2 ^ 'x');
                    break;
                }

                case 5: {
                    c = (char) (c ^ n2 ^ '\'');
                    break;
                }

                default: {
                    c = (char) (c ^ n2 ^ '@');
                    break;
                }
            }
            str[index] = c;
        }
        corruptedMessage = new String(str).intern();
    }

    @Override
    protected void decode(ChannelHandlerContext channelhandlercontext, ByteBuf bytebuf, List<Object> list) throws Exception {
        // The mark lets both incomplete cases rewind past any prefix bytes already consumed.
        bytebuf.markReaderIndex();
        int packetSize = ControlState.current();
        // Unused trailing slots stay zero, and decoding stops at the first byte with the high bit
        // clear, so they do not affect the length. For example, the bytes 0xAC 0x02 give 0x2C +
        // (0x02 << 7) = 44 + 256 = 300.
        byte[] abyte = new byte[3];
        for (int j = 0; j < abyte.length; j++) {
            // This starts as a 1/0 readability flag and is then overwritten with the signed byte
            // just read.
            int readable = bytebuf.isReadable() ? 1 : 0;
            if (packetSize == 0) {
                if (readable == 0) {
                    bytebuf.resetReaderIndex();
                    return;
                }
                abyte[j] = bytebuf.readByte();
                readable = abyte[j];
            }
            // a non-negative byte ends the length prefix
            if (readable >= 0) {
                PacketBuffer packetbuffer = new PacketBuffer(Unpooled.wrappedBuffer(abyte));
                try {
                    int k = packetbuffer.readVarInt();
                    int readableBytes = bytebuf.readableBytes();
                    if (packetSize != 0) {
                        return;
                    }
                    if (readableBytes < k) {
                        bytebuf.resetReaderIndex();
                    } else {
                        // readBytes returns a new buffer holding exactly k bytes, and the buffer's
                        // ownership passes to the next handler.
                        list.add(bytebuf.readBytes(k));
                    }
                } catch (Throwable t) {
                    // The temporary wrapper is released on both the failure path and the normal
                    // path.
                    packetbuffer.release();
                    throw t;
                }
                packetbuffer.release();
                return;
            }
        }
        // This is reached only when every slot holds a continuation byte, which means the length
        // does not fit in three bytes.
        throw new CorruptedFrameException(corruptedMessage);
    }

}
