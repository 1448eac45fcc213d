package net;

import static org.junit.Assert.*;

import org.junit.Test;

/** The overworld dimension turns the world time into the sky's angle and the moon's phase, and light levels into brightness. */
public class OverworldDimensionTest
{
	private final Dimension2 overworld = Dimension2.create(0);

	@Test
	public void dimensionZeroIsTheOverworldAndUnknownIdsHaveNone()
	{
		assertTrue(overworld instanceof TitleBiome);
		assertFalse(overworld.hasCeiling());
		assertNull(Dimension2.create(2));
	}

	@Test
	public void theSkyAngleRunsOnceADayFromNoonThroughMidnight()
	{
		assertEquals(0.0F, overworld.getSunBrightness(6000L, 0.0F), 1e-6F);
		assertEquals(0.5F, overworld.getSunBrightness(18000L, 0.0F), 1e-6F);
		float dawn = overworld.getSunBrightness(0L, 0.0F);
		float dusk = overworld.getSunBrightness(12000L, 0.0F);
		assertTrue(dawn > 0.5F && dusk < 0.5F);
		assertEquals(1.0F, dawn + dusk, 1e-5F);
		assertEquals(dawn, overworld.getSunBrightness(24000L * 5, 0.0F), 1e-6F);
		assertEquals(overworld.getSunBrightness(6001L, 0.0F), overworld.getSunBrightness(6000L, 1.0F), 1e-6F);
		for (long time = 0; time < 24000L; time += 500L)
		{
			float angle = overworld.getSunBrightness(time, 0.5F);
			assertTrue(angle >= 0.0F && angle <= 1.0F);
		}
	}

	@Test
	public void theMoonTakesEightDaysThroughItsPhasesAlsoBeforeTimeZero()
	{
		assertEquals(0, overworld.getMoonPhase(0L));
		assertEquals(0, overworld.getMoonPhase(23999L));
		assertEquals(1, overworld.getMoonPhase(24000L));
		assertEquals(7, overworld.getMoonPhase(24000L * 7));
		assertEquals(0, overworld.getMoonPhase(24000L * 8));
		assertEquals(7, overworld.getMoonPhase(-24000L));
	}

	@Test
	public void brightnessRisesFromNothingAtLevelZeroToFullAtFifteen()
	{
		overworld.computeLightTable();
		float[] table = overworld.getLightTable();
		assertEquals(16, table.length);
		assertEquals(0.0F, table[0], 1e-6F);
		assertEquals(1.0F, table[15], 1e-6F);
		for (int i = 1; i < 16; i++)
		{
			assertTrue(table[i] > table[i - 1]);
		}
		assertEquals((7F / 15F) / ((8F / 15F) * 3F + 1F), table[7], 1e-6F);
	}
}
