/*
 * A WeaponItem built from the material and a fixed set of efficient soft blocks. It reports that
 * it can harvest only snow layers and snow blocks.
 */
package net;

import com.google.common.collect.Sets;

import java.util.Set;

public class EffectiveBlockTool extends WeaponItem
{
	private static final Set<Block> EFFICIENT_BLOCKS = Sets.newHashSet(new Block[] {Blocks.CLAY, Blocks.DIRT, Blocks.FARMLAND, Blocks.GRASS, Blocks.GRAVEL, Blocks.MYCELIUM, Blocks.SAND, Blocks.SNOW, Blocks.SNOW_LAYER, Blocks.SOUL_SAND});

	public EffectiveBlockTool(ToolMaterial mat)
	{
		super(1.0F, mat, EFFICIENT_BLOCKS);
	}

	@Override
	public boolean canHarvestBlock(Block bl)
	{
		// Both snow kinds return true, and every other block returns false.
		return bl == Blocks.SNOW_LAYER ? true : bl == Blocks.SNOW;
	}
}
