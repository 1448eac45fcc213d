/*
 * Factory that builds an ElementRenderer for a world, layout, position and integer value.
 */
package net;

public interface ObjectFactory {
   ElementRenderer create(World world, Layout layout, BlockPos pos, int value);
}
