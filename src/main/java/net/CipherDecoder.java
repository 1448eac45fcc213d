/*
 * Netty inbound decoder that runs each received buffer through a CipherCodec built around the
 * supplied Cipher and passes the codec's output to the next handler.
 */
package net;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.ShortBufferException;

public class CipherDecoder extends MessageToMessageDecoder<ByteBuf> {
   private final CipherCodec cipherHandler;

   public CipherDecoder(Cipher cipher) {
      this.cipherHandler = new CipherCodec(cipher);
   }

   @Override
   protected void decode(ChannelHandlerContext context, ByteBuf buf, List<Object> list) throws ShortBufferException, Exception {
      // Each inbound buffer yields exactly one output object: whatever the codec's encode call
      // returns for this context and buffer.
      list.add(this.cipherHandler.encode(context, buf));
   }
}
