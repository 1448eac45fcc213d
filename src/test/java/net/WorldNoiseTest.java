package net;

import static org.junit.Assert.*;

import java.util.Random;

import org.junit.Test;

/**
 * World generation draws its terrain, caves and biome temperatures from seeded noise: the same seed must
 * give the same world, and noise read for neighbouring chunks must join at their border.
 */
public class WorldNoiseTest
{
	private static double[] improved(long seed, double x, int xCount, int yCount, int zCount)
	{
		double[] out = new double[xCount * yCount * zCount];
		new ImprovedNoise(new Random(seed)).accumulateNoise(out, x, 3.0, 7.0, xCount, yCount, zCount, 0.25, 0.25, 0.25, 1.0);
		return out;
	}

	@Test
	public void theSameSeedGivesTheSameNoiseAndAnotherSeedOther()
	{
		assertArrayEquals(improved(42L, 0.0, 4, 4, 4), improved(42L, 0.0, 4, 4, 4), 0.0);
		assertFalse(java.util.Arrays.equals(improved(42L, 0.0, 4, 4, 4), improved(43L, 0.0, 4, 4, 4)));
	}

	@Test
	public void noiseReadInTwoPiecesEqualsNoiseReadAtOnce()
	{
		// a single y layer takes the 2D path, more layers the 3D one
		for (int yCount : new int[] {1, 3})
		{
			double[] whole = improved(7L, -2.0, 8, yCount, 5);
			double[] first = improved(7L, -2.0, 4, yCount, 5);
			double[] second = improved(7L, -1.0, 4, yCount, 5);
			int half = 4 * yCount * 5;
			for (int i = 0; i < half; i++)
			{
				assertEquals(whole[i], first[i], 1e-12);
				assertEquals(whole[half + i], second[i], 1e-12);
			}
		}
	}

	@Test
	public void noiseIsAddedToTheOutputScaledByTheOctavesAmplitude()
	{
		double[] once = improved(9L, 0.0, 2, 2, 2);
		double[] out = new double[8];
		java.util.Arrays.fill(out, 1.0);
		new ImprovedNoise(new Random(9L)).accumulateNoise(out, 0.0, 3.0, 7.0, 2, 2, 2, 0.25, 0.25, 0.25, 0.5);
		for (int i = 0; i < 8; i++)
		{
			assertEquals(1.0 + 2.0 * once[i], out[i], 1e-12);
		}
	}

	@Test
	public void theBiomeNoiseSumsItsOctavesAtHalvingScale()
	{
		Random random = new Random(1234L);
		SimplexNoise first = new SimplexNoise(random);
		SimplexNoise second = new SimplexNoise(random);
		NoiseGenerator octaves = new NoiseGenerator(new Random(1234L), 2);
		double x = 12.5;
		double y = -40.25;
		assertEquals(first.noise(x, y) + second.noise(x / 2, y / 2) * 2, octaves.noise(x, y), 1e-12);
	}

	@Test
	public void aReusedArrayIsClearedBeforeTheNoiseIsAdded()
	{
		NoiseGenerator octaves = new NoiseGenerator(new Random(5L), 3);
		double[] fresh = octaves.noiseArray(null, 10.0, 20.0, 4, 4, 0.05, 0.05, 0.5);
		double[] reused = octaves.noiseArray(fresh.clone(), 10.0, 20.0, 4, 4, 0.05, 0.05, 0.5);
		assertArrayEquals(fresh, reused, 0.0);
	}
}
