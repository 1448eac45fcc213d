package net;

import static org.junit.Assert.*;

import io.netty.buffer.Unpooled;

import org.junit.Test;

/** Packets that name a block send its position packed into one long: 26 bits x, 12 bits y, 26 bits z. */
public class BlockPositionPacketTest
{
	private static BlockPos roundTrip(BlockPos pos) throws Exception
	{
		PacketBuffer buf = new PacketBuffer(Unpooled.buffer());
		new PacketBlockPos(pos).write(buf);
		assertEquals(8, buf.readableBytes());
		PacketBlockPos read = new PacketBlockPos();
		read.read(buf);
		return read.getPos();
	}

	@Test
	public void positionsAtTheWorldsEdgesAndBelowZeroArriveUnchanged() throws Exception
	{
		int[][] positions = {{0, 0, 0}, {-1, 0, -1}, {29999999, 255, -29999999}, {-30000000, -1, 30000000}, {-33554432, -2048, 33554431}};
		for (int[] p : positions)
		{
			BlockPos read = roundTrip(new BlockPos(p[0], p[1], p[2]));
			assertEquals(p[0], read.getX());
			assertEquals(p[1], read.getY());
			assertEquals(p[2], read.getZ());
		}
	}
}
