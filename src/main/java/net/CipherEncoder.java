/*
 * Netty outbound stage that hands each outgoing buffer and Netty's target buffer to a CipherCodec
 * wrapping the supplied Cipher; exceptions from the codec propagate out of encode.
 */
package net;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import javax.crypto.Cipher;
import javax.crypto.ShortBufferException;

public class CipherEncoder extends MessageToByteEncoder<ByteBuf> {
	private final CipherCodec cipher;

	public CipherEncoder(Cipher cipher) {
		this.cipher = new CipherCodec(cipher);
	}

	@Override
	protected void encode(ChannelHandlerContext context, ByteBuf in, ByteBuf out) throws ShortBufferException, Exception {
		this.cipher.decode(in, out);
	}
}
