package net;

import static org.junit.Assert.*;

import io.netty.buffer.Unpooled;

import org.junit.Test;

/**
 * A sound played in the world reaches the client with its place in eighths of a block, the float that the senders
 * (the world listener, the playsound command) fill with the volume, and the pitch in 63rds.
 */
public class SoundEffectPacketTest
{
	@Test
	public void theClientReadsPlaceAndTheSendersVolumeAndPitchFromTheirFixedPointForms() throws Exception
	{
		// the server's side of the packet needs MathHelper, which cannot start: the bytes are laid out here
		PacketBuffer buf = new PacketBuffer(Unpooled.buffer());
		buf.writeString("random.click");
		buf.writeInt(84);
		buf.writeInt(-26);
		buf.writeInt(801);
		buf.writeFloat(1.5f);
		buf.writeByte(252);
		SoundPoint read = new SoundPoint();
		read.read(buf);
		assertEquals(0, buf.readableBytes());
		assertEquals("random.click", read.getName());
		assertEquals(10.5, read.getX(), 0.0);
		assertEquals(-3.25, read.getY(), 0.0);
		assertEquals(100.125, read.getZ(), 0.0);
		assertEquals(1.5f, read.getPitch(), 0f);
		// the byte, which the senders fill with the pitch, is unsigned: 252 is four times the normal pitch, not a negative one
		assertEquals(4.0f, read.getVolume(), 0f);
	}
}
