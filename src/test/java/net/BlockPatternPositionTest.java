package net;

import static org.junit.Assert.*;

import com.google.common.base.Predicate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;

/** Block patterns (golems, portals) are laid into the world along a forward and an up direction, and searched in every turn. */
public class BlockPatternPositionTest
{
	@Test
	public void aPatternCellLiesRowsForwardColumnsDownAndLayersToTheSide()
	{
		BlockPos origin = new BlockPos(10, 64, 10);
		BlockPos cell = BlockPatternMatcher.offsetPosition(origin, Direction.SOUTH, Direction.UP, 2, 1, 3);
		assertEquals(new BlockPos(8, 63, 13), cell);

		BlockPos turned = BlockPatternMatcher.offsetPosition(origin, Direction.EAST, Direction.UP, 2, 1, 3);
		assertEquals(new BlockPos(13, 63, 12), turned);

		BlockPos lying = BlockPatternMatcher.offsetPosition(origin, Direction.UP, Direction.NORTH, 0, 2, 1);
		assertEquals(new BlockPos(10, 65, 12), lying);
	}

	@Test(expected = IllegalArgumentException.class)
	public void upMayNotRunAlongForward()
	{
		BlockPatternMatcher.offsetPosition(BlockPos.ORIGIN, Direction.NORTH, Direction.SOUTH, 0, 0, 0);
	}

	@SuppressWarnings("unchecked")
	@Test
	public void theSearchTriesEveryCornerOfItsBoxInTwentyFourTurnsAndFindsNothingWhereACellFails()
	{
		Set<BlockPos> firstCells = new HashSet<>();
		List<BlockPos> secondCells = new ArrayList<>();
		Predicate<CachedTargetSelector>[][][] cells = new Predicate[2][1][1];
		cells[0][0][0] = at -> firstCells.add(at.getPos()) || true;
		cells[1][0][0] = at -> secondCells.add(at.getPos()) && false;
		BlockPatternMatcher pattern = new BlockPatternMatcher(cells);

		assertNull(pattern.find(null, new BlockPos(0, 70, 0)));

		assertEquals(8, firstCells.size());
		assertTrue(firstCells.contains(new BlockPos(1, 71, 1)));
		assertEquals(8 * 24, secondCells.size());
		assertEquals("the box and the cells beside its faces", 8 + 6 * 4, new HashSet<>(secondCells).size());
		assertTrue(secondCells.contains(new BlockPos(-1, 70, 0)));
		assertFalse(secondCells.contains(new BlockPos(-1, 69, 0)));
	}
}
