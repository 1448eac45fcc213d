package net;

import static org.junit.Assert.*;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.handler.codec.CorruptedFrameException;

import java.util.Random;

import org.junit.Test;

/** The connection's byte pipeline: packets are compressed above the threshold and framed behind their length. */
public class FramingCompressionTest
{
	private static final int THRESHOLD = 64;

	/** Outbound as the connection orders it: compress, then prepend the frame length. */
	private static EmbeddedChannel sender()
	{
		return new EmbeddedChannel(new VarIntFramePrepender(), new CompressionEncoder(THRESHOLD));
	}

	/** Inbound: split the frames, then inflate. */
	private static EmbeddedChannel receiver()
	{
		return new EmbeddedChannel(new VarIntFrameDecoder(), new InflateDecoder(THRESHOLD));
	}

	private static byte[] bytes(ByteBuf buf)
	{
		byte[] out = new byte[buf.readableBytes()];
		buf.readBytes(out);
		buf.release();
		return out;
	}

	private static byte[] send(EmbeddedChannel sender, byte[] message)
	{
		sender.writeOutbound(Unpooled.wrappedBuffer(message));
		return bytes((ByteBuf) sender.readOutbound());
	}

	@Test
	public void packetsSentInPiecesArriveWholeAndUnchanged()
	{
		EmbeddedChannel out = sender();
		EmbeddedChannel in = receiver();
		byte[] small = {1, 2, 3};
		byte[] large = new byte[5000];
		for (int i = 0; i < large.length; i++)
		{
			large[i] = (byte) (i % 7);
		}
		byte[] noisy = new byte[300];
		new Random(5L).nextBytes(noisy);
		byte[][] messages = {small, large, noisy, large};
		int piece = 1;
		for (byte[] message : messages)
		{
			byte[] wire = send(out, message);
			// the wire hands the frame over in pieces, down to single bytes that split the length prefix
			for (int i = 0; i < wire.length; i += piece)
			{
				in.writeInbound(Unpooled.wrappedBuffer(wire, i, Math.min(piece, wire.length - i)));
			}
			piece = piece == 1 ? 97 : 1;
			assertArrayEquals(message, bytes((ByteBuf) in.readInbound()));
			assertNull(in.readInbound());
		}
	}

	@Test
	public void onlyPacketsFromTheThresholdUpAreCompressed()
	{
		EmbeddedChannel out = sender();
		byte[] small = new byte[THRESHOLD - 1];
		byte[] wire = send(out, small);
		// frame length, then 0 for "not compressed", then the packet as it is
		assertEquals(small.length + 1, wire[0]);
		assertEquals(0, wire[1]);
		assertEquals(small.length + 2, wire.length);
		byte[] large = new byte[4000];
		wire = send(out, large);
		PacketBuffer read = new PacketBuffer(Unpooled.wrappedBuffer(wire));
		int frame = read.readVarInt();
		assertEquals(wire.length, frame + PacketBuffer.getVarIntSize(frame));
		assertEquals(large.length, read.readVarInt());
		assertTrue(wire.length < 100);
	}

	@Test(expected = CorruptedFrameException.class)
	public void aLengthPrefixOfMoreThanThreeBytesIsRefused()
	{
		receiver().writeInbound(Unpooled.wrappedBuffer(new byte[] {(byte) 0x80, (byte) 0x80, (byte) 0x80, 0x01, 0}));
	}
}
