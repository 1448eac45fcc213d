/*
 * Orders entities by their squared distance to a fixed BlockPos, ascending, so nearer entities
 * sort first.
 */
package net;

import com.google.common.collect.ComparisonChain;

import java.util.Comparator;

final class SortKeyComparator implements Comparator<Entity2> {

    final BlockPos sortKey;

    SortKeyComparator(BlockPos sortKey) {
        this.sortKey = sortKey;
    }

    @Override
    public int compare(Entity2 a, Entity2 b) {
        // For example, squared distances 4 for a and 9 for b give a negative result, which places
        // a before b.
        return ComparisonChain.start().compare(a.getDistanceSq(this.sortKey), b.getDistanceSq(this.sortKey)).result();
    }

}
