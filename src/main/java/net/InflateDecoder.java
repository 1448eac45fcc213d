package net;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.DecoderException;

import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Inflates the incoming packets that CompressionEncoder deflated: each frame starts with the length of
 * the inflated data as a var-int, 0 for a packet sent as it is because it was below the threshold.
 */
public class InflateDecoder extends ByteToMessageDecoder {
	private final Inflater inflater;
	private int threshold;

	public InflateDecoder(int threshold) {
		this.threshold = threshold;
		this.inflater = new Inflater();
	}

	@Override
	protected void decode(ChannelHandlerContext context, ByteBuf in, List<Object> out) throws DataFormatException {
		if (in.readableBytes() == 0) {
			return;
		}

		PacketBuffer buffer = new PacketBuffer(in);
		int length = buffer.readVarInt();

		if (length == 0) {
			out.add(buffer.readBytes(buffer.readableBytes()));
			return;
		}

		if (length < this.threshold) {
			throw new DecoderException("Badly compressed packet - size of " + length + " is below server threshold of " + this.threshold);
		}

		if (length > 2097152) {
			throw new DecoderException("Badly compressed packet - size of " + length + " is larger than protocol maximum of " + 2097152);
		}

		byte[] compressed = new byte[buffer.readableBytes()];
		buffer.readBytes(compressed);
		this.inflater.setInput(compressed);
		byte[] inflated = new byte[length];
		this.inflater.inflate(inflated);
		out.add(Unpooled.wrappedBuffer(inflated));
		this.inflater.reset();
	}

	public void setMaxFrameSize(int threshold) {
		this.threshold = threshold;
	}
}
