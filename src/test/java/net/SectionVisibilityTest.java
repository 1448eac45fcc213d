package net;

import static org.junit.Assert.*;

import java.util.Set;

import org.junit.Test;

/** Culling: a 16-block section's opaque blocks decide through which of its faces one can see out of another. */
public class SectionVisibilityTest
{
	private static SectionVisibility wallAtY(int y)
	{
		SectionVisibility section = new SectionVisibility();
		for (int x = 0; x < 16; x++)
		{
			for (int z = 0; z < 16; z++)
			{
				section.markBlock(new BlockPos(x, y, z));
			}
		}
		return section;
	}

	@Test
	public void aSectionWithFewOpaqueBlocksIsSeenThroughEverywhere()
	{
		// a floor one block short is below the count that is worth a flood fill
		SectionVisibility sparse = new SectionVisibility();
		for (int i = 0; i < 255; i++)
		{
			sparse.markBlock(new BlockPos(i % 16, 8, i / 16));
		}
		SymmetricPairSet open = sparse.computeVisibility();
		assertTrue(open.isRelated(Direction.UP, Direction.DOWN));
		assertTrue(open.isRelated(Direction.EAST, Direction.WEST));
	}

	@Test
	public void aFloorAcrossTheSectionHidesTheTopFromTheBottomOnly()
	{
		SymmetricPairSet seen = wallAtY(8).computeVisibility();
		assertFalse(seen.isRelated(Direction.UP, Direction.DOWN));
		assertTrue(seen.isRelated(Direction.NORTH, Direction.SOUTH));
		assertTrue(seen.isRelated(Direction.UP, Direction.EAST));
		assertTrue(seen.isRelated(Direction.DOWN, Direction.WEST));
	}

	@Test
	public void aFullSectionHidesEverythingAndAClosedCavitySeesNoFace()
	{
		SectionVisibility full = new SectionVisibility();
		SectionVisibility shell = new SectionVisibility();
		for (int x = 0; x < 16; x++)
		{
			for (int y = 0; y < 16; y++)
			{
				for (int z = 0; z < 16; z++)
				{
					BlockPos pos = new BlockPos(x, y, z);
					full.markBlock(pos);
					if (!(x == 7 && y == 7 && z == 7))
					{
						shell.markBlock(pos);
					}
				}
			}
		}
		SymmetricPairSet none = full.computeVisibility();
		assertFalse(none.isRelated(Direction.NORTH, Direction.SOUTH));
		assertFalse(none.isRelated(Direction.UP, Direction.UP));
		Set<?> fromCavity = shell.getReachableDirections(new BlockPos(7, 7, 7));
		assertTrue(fromCavity.isEmpty());
		SectionVisibility open = wallAtY(8);
		Set<?> fromAbove = open.getReachableDirections(new BlockPos(3, 12, 3));
		assertTrue(fromAbove.contains(Direction.UP));
		assertFalse(fromAbove.contains(Direction.DOWN));
	}
}
