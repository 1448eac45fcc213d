/*
 * World feature generation contract: generate, validate a position, and populate, each given the
 * world, position and properties.
 */
package net;

import java.util.Random;

public interface WorldGenerator {
    boolean generate(World world, Random random, BlockPos pos, PropertyHolder properties);

    /**
     * The meaning of the boolean flag is left to each implementation.
     */
    boolean isValidPosition(World world, BlockPos pos, PropertyHolder properties, boolean flag);

    void populate(World world, Random random, BlockPos pos, PropertyHolder properties);
}
