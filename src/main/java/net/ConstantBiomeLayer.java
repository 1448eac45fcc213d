package net;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * A biome map that reports one fixed biome everywhere and one fixed float as brightness. Every
 * fill method writes that same value into each cell, and the search methods only check whether
 * that biome is allowed.
 */
public class ConstantBiomeLayer extends BlockMap 
{
	private Biome biome;
	private float fillValue;

	public ConstantBiomeLayer(Biome biome, float fillValue)
	{
		this.biome = biome;
		this.fillValue = fillValue;
	}

	@Override
	public Biome getBlockAt(BlockPos pos)
	{
		return this.biome;
	}

	@Override
	public Biome[] fillBlocks(Biome[] out, int intX, int intZ, int xSize, int zSize) 
	{
		String gameTrace = getLookupKey();
		
		// Keeps the caller's array when getLookupKey() is null or when out already has xSize*zSize
		// slots; otherwise it allocates one, e.g. 4 by 4 needs 16, so a 10-slot array is replaced.
		if (gameTrace == null || out != null && (gameTrace == null || out.length >= xSize * zSize))
		{
		}
		else
		{
			out = new Biome[xSize * zSize];
		}

		// Only the first xSize*zSize entries are written; extra entries in a larger array keep
		// their old values.
		Arrays.fill(out, 0, xSize * zSize, this.biome);
		
		return out;
	}

	@Override
	public float[] getBrightness(float[] out, int intX, int intZ, int xSize, int zSize) 
	{
		String gameTrace = getLookupKey(); 
		if (gameTrace == null || out != null && (gameTrace == null || out.length >= xSize * zSize))
		{
		}
		else
		{
			out = new float[xSize * zSize];
		}

		Arrays.fill(out, 0, xSize * zSize, this.fillValue);
		
		return out;
	}

	@Override
	public Biome[] getBlocks(Biome[] out, int intX, int intZ, int xSize, int zSize) 
	{
		String gameTrace = getLookupKey();
		
		if (gameTrace == null || out != null && (gameTrace == null || out.length >= xSize * zSize))
		{
		}
		else
		{
			out = new Biome[xSize * zSize];
		}

		Arrays.fill(out, 0, xSize * zSize, this.biome);
		
		return out;
	}

	@Override
	public Biome[] getBlocksCached(Biome[] previousResults, int intX, int intZ, int xSize, int zSize, boolean writeOrClear) 
	{
		// Nothing needs caching because every cell holds the same biome, so writeOrClear is
		// ignored.
		return this.getBlocks(previousResults, intX, intZ, xSize, zSize);
	}

	@Override
	public BlockPos pickRandomPosition(int centerX, int centerZ, int width, List<Biome> allowedBiomes, Random random) 
	{
		// Picks x and z uniformly within width of the center: width 3 gives nextInt(7), offsets 0
		// to 6, so x runs from centerX-3 to centerX+3; y is always 0.
		return allowedBiomes.contains(this.biome) ? new BlockPos(centerX - width + random.nextInt(width * 2 + 1), 0, centerZ - width + random.nextInt(width * 2 + 1)) : null;
	}

	@Override
	public boolean isAreaWithin(int centerX, int centerZ, int distance, List<Biome> allowedBiomes) 
	{
		return allowedBiomes.contains(this.biome);
	}
}
