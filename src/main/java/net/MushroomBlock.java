/*
 * Implements a mushroom plant that spreads on random ticks, accepts only ground canPlantOn allows,
 * and can grow into a huge mushroom of its own colour. randomTick caps local density before
 * choosing a spot, and canPlantOn backs both spreading and canPlaceBlockAt. generate returns true
 * 40% of the time, and populate runs growMushroom.
 */
package net;

import java.util.Iterator;
import java.util.Random;

public class MushroomBlock extends BushBlock implements WorldGenerator {
	protected MushroomBlock() {
		float f = 0.2F;
		this.setBlockBounds(0.5F - f, 0.0F, 0.5F - f, 0.5F + f, f * 2.0F, 0.5F + f);
		this.setTranslucent(true);
	}

	@Override
	public void randomTick(World world, BlockPos blockpos, PropertyHolder propertyHolder, Random random) {
		if (random.nextInt(25) == 0) {
			// i counts down from 5 over the 9x3x9 box around the mushroom, itself included, so a
			// fifth match ends the tick.
			int i = 5;
			int j = 4;

			// Stop spreading once enough mushrooms of this kind are nearby
			for(Iterator iterator = BlockPos.getAllInBox(blockpos.add(-4, -1, -4), blockpos.add(4, 1, 4)).iterator(); iterator.hasNext();) {
				BlockPos blockpos1 = (BlockPos)iterator.next();
				if (world.getBlockState(blockpos1).getBlockType() == this) {
					--i;
					if (i <= 0) {
						return;
					}
				}
			}

			// Each offset is in -1..1, and y uses nextInt(2)-nextInt(2), so 0 is twice as likely
			// as -1 or 1.
			BlockPos blockPos2 = blockpos.add(random.nextInt(3) - 1, random.nextInt(2) - random.nextInt(2), random.nextInt(3) - 1);

			// On each of four hops, a candidate that is air and plantable becomes the new origin
			// before a fresh one is rolled from it, so spread can drift several blocks; only the
			// final candidate is placed, after the same check.
			for(int k = 0; k < 4; ++k) {
				if (world.isAirAt(blockPos2) && this.canPlantOn(world, blockPos2, this.getDefaultState())) {
					blockpos = blockPos2;
				}

				blockPos2 = blockpos.add(random.nextInt(3) - 1, random.nextInt(2) - random.nextInt(2), random.nextInt(3) - 1);
			}

			if (world.isAirAt(blockPos2) && this.canPlantOn(world, blockPos2, this.getDefaultState())) {
				world.setBlock(blockPos2, this.getDefaultState(), 2);
			}
		}

	}

	@Override
	public boolean canPlaceBlockAt(World world, BlockPos pos) {
		return super.canPlaceBlockAt(world, pos) && this.canPlantOn(world, pos, this.getDefaultState());
	}

	@Override
	protected boolean setUnlocalizedName(Block block) {
		return block.isOpaque();
	}

	@Override
	public boolean canPlantOn(World world, BlockPos blockposition, PropertyHolder propertyHolder) {
		// Heights outside 0..255 are rejected before the block below is read.
		if (blockposition.getY() >= 0 && blockposition.getY() < 256) {
			PropertyHolder propertyHolder1 = world.getBlockState(blockposition.down());
			if (propertyHolder1.getBlockType() == Blocks.MYCELIUM) {
				return true;
			} else if (propertyHolder1.getBlockType() == Blocks.DIRT && propertyHolder1.getValue(DirtBlock.VARIANT) == DirtVariant.PODZOL) {
				return true;
			} else {
				// Otherwise the block below must pass setUnlocalizedName, which tests isOpaque,
				// and light must be under 13: 12 passes and 13 fails.
				return world.getLight(blockposition) < 13 && this.setUnlocalizedName(propertyHolder1.getBlockType());
			}
		} else {
			return false;
		}
	}

	/**
	 * Only the two mushroom constants get a huge feature; any other instance falls through to
	 * restoring the state with flag 3.
	 */
	public boolean growMushroom(World world, BlockPos blockpos, PropertyHolder propertyHolder, Random random) {
		world.markForUpdate(blockpos);
		AbstractFeature feature = null;
		if (this == Blocks.BROWN_MUSHROOM) {
			feature = new HugeMushroomFeature(Blocks.BROWN_MUSHROOM_BLOCK);
		} else if (this == Blocks.RED_MUSHROOM) {
			feature = new HugeMushroomFeature(Blocks.RED_MUSHROOM_BLOCK);
		}

		if (feature != null && feature.generate(world, random, blockpos)) {
			return true;
		} else {
			// Put the small mushroom back when no huge one could grow
			world.setBlock(blockpos, propertyHolder, 3);
			return false;
		}
	}

	@Override
	public boolean isValidPosition(World world, BlockPos blockpos, PropertyHolder propertyHolder, boolean isClient) {
		return true;
	}

	@Override
	public boolean generate(World world, Random random, BlockPos blockpos, PropertyHolder propertyHolder) {
		return (double)random.nextFloat() < 0.4;
	}

	@Override
	public void populate(World world, Random random, BlockPos blockpos, PropertyHolder propertyHolder) {
		this.growMushroom(world, blockpos, propertyHolder, random);
	}
}
