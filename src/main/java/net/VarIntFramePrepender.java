package net;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

/** Writes each outgoing packet behind its length as a var-int: the framing that VarIntFrameDecoder reads. */
@ChannelHandler.Sharable
public class VarIntFramePrepender extends MessageToByteEncoder<ByteBuf> {
	@Override
	protected void encode(ChannelHandlerContext context, ByteBuf in, ByteBuf out) throws Exception {
		int length = in.readableBytes();
		int lengthSize = PacketBuffer.getVarIntSize(length);

		if (lengthSize > 3) {
			throw new IllegalArgumentException("unable to fit " + length + " into " + 3);
		}

		PacketBuffer buffer = new PacketBuffer(out);
		buffer.ensureWritable(lengthSize + length);
		buffer.writeVarInt(length);
		buffer.writeBytes(in, in.readerIndex(), length);
	}
}
