/*
 * Builds a new ElementRenderer from the given world, layout, position and index on each call.
 */
package net;

public class HudElementFactory implements ObjectFactory {
    @Override
    public ElementRenderer create(World world, Layout layout, BlockPos blockPos, int i) {
        return new ElementRenderer(world, layout, blockPos, i);
    }
}
