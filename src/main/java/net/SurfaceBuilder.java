package net;

import java.util.Random;

/**
 * Base for block pickers: generateSurface stores its choice in block, which stays air until the
 * first call and is then read through getBlock.
 */
public abstract class SurfaceBuilder {
	protected PropertyHolder block = Blocks.AIR.getDefaultState();
	
	public abstract void generateSurface(Random random, int i, int j, int k, boolean flag);
	
	public PropertyHolder getBlock() {
		return this.block;
	}
}
