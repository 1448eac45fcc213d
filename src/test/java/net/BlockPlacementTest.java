package net;

import static org.junit.Assert.*;

import org.junit.Test;

/** Placing a block: a block without a collision box (a torch, a flower, a rail) takes no room, so its place is clear. */
public class BlockPlacementTest
{
	@Test
	public void aBlockWithoutACollisionBoxFindsItsPlaceClear()
	{
		assertTrue(WorldBorderTest.emptyWorld().isBoxClear(null));
	}
}
