package net;

import static org.junit.Assert.*;

import io.netty.buffer.Unpooled;

import org.junit.Test;

/** The handshake opens a connection: it names the protocol, the address and port, and the state to go on in. */
public class HandshakeTest
{
	private static StatusPacket2 roundTrip(StatusPacket2 sent) throws Exception
	{
		PacketBuffer buf = new PacketBuffer(Unpooled.buffer());
		sent.write(buf);
		StatusPacket2 read = new StatusPacket2();
		read.read(buf);
		assertEquals(0, buf.readableBytes());
		return read;
	}

	@Test
	public void theServerGoesOnInTheStateTheClientAskedFor() throws Exception
	{
		StatusPacket2 login = roundTrip(new StatusPacket2(47, "localhost", 25565, ConnectionState.LOGIN));
		assertSame(ConnectionState.LOGIN, login.getStatus());
		assertEquals(47, login.getVersion());
		assertSame(ConnectionState.STATUS, roundTrip(new StatusPacket2(47, "localhost", 25565, ConnectionState.STATUS)).getStatus());
	}
}
