/*
 * Layer that copies its parent's values, but with a seeded 1 in 100 chance sets a cell to
 * Biome.BIOME_14's id when the cell and its four diagonal neighbours are all 0.
 */
package net;

public class SmoothingLayer2 extends SeedChain {
	
	public SmoothingLayer2(long seed, SeedChain next) {
		super(seed);
		this.next = next;
	}
	
	@Override
	public int[] buildIndices(int x, int y, int width, int height) {
		// Asks the parent for a border one cell wider on each side. A 4 by 4 request therefore
		// builds 6 by 6, and output cell (j, i) reads its centre at (j+1, i+1).
		int ox = x - 1;
		int oy = y - 1;
		int ow = width + 2;
		int oh = height + 2;
		int[] seeds = this.next.buildIndices(ox, oy, ow, oh);
		int[] output = IntArrayPool.obtain(width * height);
		for (int i = 0; i < height; ++i) {
		    for (int j = 0; j < width; ++j) {
		        int nw = seeds[j + 0 + (i + 0) * ow];
		        int ne = seeds[j + 2 + (i + 0) * ow];
		        int sw = seeds[j + 0 + (i + 2) * ow];
		        int se = seeds[j + 2 + (i + 2) * ow];
		        int center = seeds[j + 1 + (i + 1) * ow];
		        this.mixPhase(j + x, i + y);
		        if(center == 0 && nw == 0 && ne == 0 && sw == 0 && se == 0 && this.nextBounded(100) == 0) {
	                output[j + i * width] = Biome.BIOME_14.biomeId;
	            } else {
		            output[j + i * width] = center;
		        }
		    }
		}
		return output;
	}

}
