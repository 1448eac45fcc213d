package net;

import static org.junit.Assert.*;

import io.netty.buffer.Unpooled;
import org.junit.Test;

/** The world border: a square around its centre that can move over time, and that a client's border copies from the server's packets. */
public class WorldBorderTest
{
	private static Tween border(double x, double z, double size)
	{
		Tween border = new Tween();
		border.setPosition(x, z);
		border.jumpTo(size);
		return border;
	}

	private static Tween sendTo(Tween client, Tween server, BlockTypeEnum kind) throws Exception
	{
		PacketBuffer wire = new PacketBuffer(Unpooled.buffer());
		new EntitySnapshot2(server, kind).write(wire);
		EntitySnapshot2 received = new EntitySnapshot2();
		received.read(wire);
		assertEquals(0, wire.readableBytes());
		received.applyTo(client);
		return client;
	}

	/** A world with no chunks, as the world-border and placement tests need it. */
	static World emptyWorld()
	{
		return new World(null, null, Dimension2.create(0), null, false)
		{
			@Override
			protected Board createChunkProvider()
			{
				return null;
			}

			@Override
			protected int getViewDistance()
			{
				return 0;
			}
		};
	}

	@Test
	public void blocksInsideTheSquareAroundTheCentreAreWithinAndEdgesAreMeasured()
	{
		Tween border = border(100, -50, 20);
		assertTrue(border.contains(new BlockPos(90, 64, -60)));
		assertTrue(border.contains(new BlockPos(109, 0, -41)));
		assertFalse(border.contains(new BlockPos(110, 64, -50)));
		assertFalse(border.contains(new BlockPos(100, 64, -61)));
		assertEquals(10.0, border.distanceToEdge(100, -50), 1e-9);
		assertEquals(-5.0, border.distanceToEdge(115, -50), 1e-9);
		Tween world = new Tween();
		assertEquals(-29999984.0, world.getLeft(), 0.0);
		assertEquals(29999984.0, world.getBottom(), 0.0);
	}

	@Test
	public void aWorldLetsBlocksBeChangedOnlyWithinItsBorder()
	{
		World world = emptyWorld();
		assertTrue(world.isBlockModifiable(null, new BlockPos(29999983, 64, -29999984)));
		world.getWorldBorder().setPosition(8, 0);
		world.getWorldBorder().jumpTo(32);
		assertTrue(world.isBlockModifiable(null, new BlockPos(23, 64, -16)));
		assertFalse(world.isBlockModifiable(null, new BlockPos(24, 64, 0)));
		assertFalse(world.canMineAt(null, new BlockPos(8, 64, -17)));
	}

	@Test
	public void aResizeRunsOverItsTimeAndAResizeWithoutTimeEndsAtOnce()
	{
		Tween border = border(0, 0, 200);
		border.animateTo(200, 50, 1000000L);
		assertEquals(GrowthState.SHRINKING, border.getState());
		assertTrue(border.getValue() <= 200 && border.getValue() > 190);
		assertTrue(border.getRemainingTime() > 0);
		border.animateTo(50, 80, 0L);
		assertEquals(80.0, border.getValue(), 0.0);
		assertEquals(GrowthState.STATIONARY, border.getState());
	}

	@Test
	public void aClientBorderTakesTheServersCentreSizeAndWarningsFromItsPackets() throws Exception
	{
		Tween server = border(-300, 1200, 64);
		server.setPrecision(7);
		server.setSteps(20);
		server.setLimit(1000);
		Tween client = sendTo(new Tween(), server, BlockTypeEnum.INITIALIZE);
		assertEquals(-300.0, client.getX(), 0.0);
		assertEquals(1200.0, client.getY(), 0.0);
		assertEquals(64.0, client.getValue(), 0.0);
		assertEquals(7, client.getPrecision());
		assertEquals(20, client.getSteps());
		assertEquals(1000, client.getLimit());

		server.animateTo(64, 16, 600000L);
		sendTo(client, server, BlockTypeEnum.LERP_SIZE);
		assertEquals(GrowthState.SHRINKING, client.getState());
		assertEquals(16.0, client.getTarget(), 0.0);

		server.setPosition(5, 6);
		sendTo(client, server, BlockTypeEnum.SET_CENTER);
		assertEquals(5.0, client.getX(), 0.0);
		assertEquals(16.0, client.getTarget(), 0.0);
	}
}
