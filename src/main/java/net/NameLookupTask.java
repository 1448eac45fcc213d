/*
 * Callable that returns CrashReport's location description for the stored block position; call
 * never reads the world.
 */
package net;

import java.util.concurrent.Callable;

class NameLookupTask implements Callable<String> {
    final BlockPos source;
    final World world;

    NameLookupTask(World world, BlockPos source) {
        this.world = world;
        this.source = source;
    }

    @Override
    public String call() throws Exception {
        return CrashReport.describeLocation(this.source);
    }
}
