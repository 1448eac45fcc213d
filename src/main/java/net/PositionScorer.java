/*
 * Rates a block position within a given biome as an integer.
 */
package net;

interface PositionScorer {
	int scoreLocation(Biome biome, BlockPos pos);

}
