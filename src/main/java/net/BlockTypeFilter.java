/*
 * Guava predicate that accepts a cached selector only when its cached block is a skull and its
 * cached value is a skull tile entity whose type equals 1.
 */
package net;

import com.google.common.base.Predicate;

final class BlockTypeFilter implements Predicate<CachedTargetSelector> {
    @Override
    public boolean apply(final CachedTargetSelector cachedTargetSelector) {
        return (cachedTargetSelector.getCached() != null && cachedTargetSelector.getCached().getBlockType() == Blocks.SKULL) && cachedTargetSelector.getCachedValue() instanceof TileEntitySkull && ((TileEntitySkull)cachedTargetSelector.getCachedValue()).getSkullType() == 1;
    }
}
