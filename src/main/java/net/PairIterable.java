/*
 * Iterable of MutableBlockPos that holds two positions and returns a new RegionIterator, built
 * from itself, on each iterator call.
 */
package net;

import java.util.Iterator;

final class PairIterable implements Iterable<MutableBlockPos>
{
    final BlockPos second;
    final BlockPos first;

    PairIterable(BlockPos first, BlockPos second)
    {
        this.first = first;
        this.second = second;
    }

    @Override
    public Iterator<MutableBlockPos> iterator()
    {
        return new RegionIterator(this);
    }
}
