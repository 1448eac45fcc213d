package net;

import static org.junit.Assert.*;

import org.junit.Test;

/** Placing a block: a block without a collision box (a torch, a flower, a rail) takes no room, so its place is clear. */
public class BlockPlacementTest
{
	@Test
	public void aBlockWithoutACollisionBoxFindsItsPlaceClear()
	{
		World world = new World(null, null, Dimension2.create(0), null, false)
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
		assertTrue(world.isBoxClear(null));
	}
}
