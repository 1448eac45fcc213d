package net;

import static org.junit.Assert.*;

import io.netty.buffer.Unpooled;
import io.netty.handler.codec.DecoderException;

import org.junit.Test;

/** Packets write their fields as var-ints and length-prefixed UTF-8 strings and read them back alike. */
public class PacketWireFormatTest
{
	private static PacketBuffer buffer()
	{
		return new PacketBuffer(Unpooled.buffer());
	}

	@Test
	public void varIntsTakeOneToFiveBytesAndReadBackTheSame() throws Exception
	{
		int[] values = {0, 127, 128, 16383, 16384, 2097152, Integer.MAX_VALUE, -1, Integer.MIN_VALUE};
		int[] sizes = {1, 1, 2, 2, 3, 4, 5, 5, 5};
		for (int i = 0; i < values.length; i++)
		{
			PacketBuffer buf = buffer();
			new IntPacket(values[i]).write(buf);
			assertEquals(sizes[i], buf.readableBytes());
			assertEquals(sizes[i], PacketBuffer.getVarIntSize(values[i]));
			IntPacket read = new IntPacket();
			read.read(buf);
			assertEquals(values[i], read.getValue());
		}
	}

	@Test(expected = RuntimeException.class)
	public void aVarIntOfMoreThanFiveBytesIsRefused() throws Exception
	{
		PacketBuffer buf = buffer();
		buf.writeBytes(new byte[] {(byte) 0x80, (byte) 0x80, (byte) 0x80, (byte) 0x80, (byte) 0x80, 0x01});
		new IntPacket().read(buf);
	}

	@Test
	public void stringsKeepTheirCharactersAcrossTheWire() throws Exception
	{
		PacketBuffer buf = buffer();
		new StringPairPacket("Grüße \u2713 \uD83D\uDE00", "").write(buf);
		StringPairPacket read = new StringPairPacket();
		read.read(buf);
		assertEquals("Grüße \u2713 \uD83D\uDE00", read.getTitle());
		assertEquals("", read.getSummary());
		assertEquals(0, buf.readableBytes());
	}

	@Test
	public void aStringLongerThanThePacketAllowsIsRefusedOnBothSides() throws Exception
	{
		String tooLong = "0123456789012345678901234567890123456789x";
		try
		{
			new StringPairPacket("title", tooLong);
			fail("a summary of 41 characters must be refused when the packet is made");
		}
		catch (IllegalArgumentException expected)
		{
		}
		PacketBuffer buf = buffer();
		buf.writeString("title");
		buf.writeString(tooLong);
		try
		{
			new StringPairPacket().read(buf);
			fail("a summary of 41 characters must be refused when the packet is read");
		}
		catch (DecoderException expected)
		{
		}
	}

	@Test
	public void aScoreRemovalCarriesNoScoreOnTheWire() throws Exception
	{
		PacketBuffer buf = buffer();
		new ScorePacket("kills").write(buf);
		ScorePacket read = new ScorePacket();
		read.read(buf);
		assertEquals("kills", read.getName());
		assertEquals("", read.getDisplayName());
		assertEquals(0, buf.readableBytes());
	}
}
