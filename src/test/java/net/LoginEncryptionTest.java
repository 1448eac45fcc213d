package net;

import static org.junit.Assert.*;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

/** After the login the connection runs every byte through a stream cipher, outbound and inbound. */
public class LoginEncryptionTest
{
	private static final byte[] KEY = new byte[16];
	private static final byte[] IV = new byte[16];

	static
	{
		SecureRandom random = new SecureRandom();
		random.nextBytes(KEY);
		random.nextBytes(IV);
	}

	private static Cipher cipher(int mode) throws Exception
	{
		Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
		cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
		return cipher;
	}

	private static byte[] bytes(ByteBuf buf)
	{
		byte[] out = new byte[buf.readableBytes()];
		buf.readBytes(out);
		buf.release();
		return out;
	}

	@Test
	public void messagesEncryptedOneByOneDecryptToTheSameBytes() throws Exception
	{
		EmbeddedChannel out = new EmbeddedChannel(new CipherEncoder(cipher(Cipher.ENCRYPT_MODE)));
		EmbeddedChannel in = new EmbeddedChannel(new CipherDecoder(cipher(Cipher.DECRYPT_MODE)));
		ByteArrayOutputStream sent = new ByteArrayOutputStream();
		ByteArrayOutputStream wire = new ByteArrayOutputStream();
		// sizes grow and shrink, so the codec's reused arrays are both enlarged and reused
		for (int size : new int[] {1, 300, 17, 4096, 2, 1000})
		{
			byte[] message = new byte[size];
			new SecureRandom().nextBytes(message);
			sent.write(message);
			out.writeOutbound(Unpooled.wrappedBuffer(message));
			byte[] encrypted = bytes((ByteBuf) out.readOutbound());
			assertEquals(size, encrypted.length);
			wire.write(encrypted);
			in.writeInbound(Unpooled.wrappedBuffer(encrypted));
			ByteBuf decrypted = (ByteBuf) in.readInbound();
			assertArrayEquals(message, decrypted == null ? new byte[0] : bytes(decrypted));
		}
		// the stream across messages is the cipher run over all the bytes at once
		assertArrayEquals(cipher(Cipher.ENCRYPT_MODE).update(sent.toByteArray()), wire.toByteArray());
	}
}
