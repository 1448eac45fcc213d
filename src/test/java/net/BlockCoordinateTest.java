package net;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

/** Block coordinates: ordered layer by layer, equal by place whether fixed or mutable, and measured from the block's corner or centre. */
public class BlockCoordinateTest
{
	@Test
	public void coordinatesSortByHeightThenZThenX()
	{
		BlockPos2[] positions = {new BlockPos2(5, 2, 0), new BlockPos2(0, 1, 9), new BlockPos2(9, 1, 3), new BlockPos2(-4, 1, 3), new BlockPos2(0, -1, 50)};
		Arrays.sort(positions);
		assertArrayEquals(new BlockPos2[] {new BlockPos2(0, -1, 50), new BlockPos2(-4, 1, 3), new BlockPos2(9, 1, 3), new BlockPos2(0, 1, 9), new BlockPos2(5, 2, 0)}, positions);
		assertEquals(0, new BlockPos2(1, 2, 3).compareTo(new BlockPos2(1, 2, 3)));
	}

	@Test
	public void aMutablePositionFindsTheFixedOneAtItsPlaceUntilItMoves()
	{
		Set<BlockPos> placed = new HashSet<>();
		placed.add(new BlockPos(4, 60, -7));
		MutableBlockPos cursor = new MutableBlockPos().set(4, 60, -7);
		assertTrue(placed.contains(cursor));
		assertEquals(new BlockPos(4, 60, -7).hashCode(), cursor.hashCode());
		cursor.set(4, 61, -7);
		assertFalse(placed.contains(cursor));
		assertEquals(new BlockPos(5, 62, -7), cursor.add(new BlockPos2(1, 1, 0)));
		assertNotEquals(new BlockPos2(1, 2, 3), new BlockPos2(1, 2, 4));
	}

	@Test
	public void crossProductAndDistancesFollowTheAxes()
	{
		assertEquals(new BlockPos2(0, 0, 1), new BlockPos2(1, 0, 0).cross(new BlockPos2(0, 1, 0)));
		assertEquals(new BlockPos2(0, 0, -1), new BlockPos2(0, 1, 0).cross(new BlockPos2(1, 0, 0)));
		BlockPos2 pos = new BlockPos2(2, 3, 4);
		assertEquals(9.0, pos.distanceSquared(2, 3, 7), 0.0);
		assertEquals(0.75, pos.distanceSquaredCentered(2, 3, 4), 1e-9);
		assertEquals(3.0, pos.distanceSquaredTo(new BlockPos2(3, 4, 5)), 0.0);
	}
}
