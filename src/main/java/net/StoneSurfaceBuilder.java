/*
 * Chooses a stone-brick variant or air and leaves the chosen block in the inherited field for
 * callers to read.
 */
package net;

import java.util.Random;

class StoneSurfaceBuilder extends SurfaceBuilder {
	private StoneSurfaceBuilder() {
	}

	@Override
	public void generateSurface(Random random, int i, int j, int k, boolean flag) {
		String name = StructureComponent.getName();
		if (flag) {
			// When flag is set and a structure name exists, one uniform float picks the block:
			// cracked below 0.2 (20%), mossy below 0.5 (30%), monster-egg brick below 0.55 (5%),
			// and plain brick otherwise (45%); every other case gives air.
			float f = random.nextFloat();
			if (name != null) {
				if (f < 0.2F) {
					this.block = Blocks.STONEBRICK.getStateFromMeta(StoneBrickBlock.CRACKED_META);
					return;
				}

				if (f < 0.5F) {
					this.block = Blocks.STONEBRICK.getStateFromMeta(StoneBrickBlock.MOSSY_META);
					return;
				}

				if (f < 0.55F) {
					this.block = Blocks.MONSTER_EGG.getStateFromMeta(StoneBlockVariant.STONEBRICK.getMetadata());
					return;
				}

				this.block = Blocks.STONEBRICK.getDefaultState();
				return;
			}
		}

		this.block = Blocks.AIR.getDefaultState();
	}

	StoneSurfaceBuilder(BoundedFilter villagesculpturemanager) {
		this();
	}
}
