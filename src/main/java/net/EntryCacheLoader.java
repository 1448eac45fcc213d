/*
 * Guava cache loader that creates a CachedTargetSelector for each requested block position,
 * passing on the world and async flag given at construction.
 */
package net;

import com.google.common.cache.CacheLoader;

class EntryCacheLoader extends CacheLoader<BlockPos, CachedTargetSelector> {
    private final World source;
    private final boolean async;

    public EntryCacheLoader(World source, boolean async) {
        this.source = source;
        this.async = async;
    }

    @Override
    public CachedTargetSelector load(BlockPos pos) throws Exception {
        return new CachedTargetSelector(source, pos, async);
    }
}
