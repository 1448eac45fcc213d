/*
 * On each call, returns CrashReport.describeLocation for the stored BlockPos as a deferred
 * Callable, keeping a Chunk alongside it.
 */
package net;

import java.util.concurrent.Callable;

class StringCallable implements Callable<String> {

    final BlockPos source;
    final Chunk context;

    StringCallable(Chunk context, BlockPos source)
    {
        this.context = context;
        this.source = source;
    }

    public String call() throws Exception
    {
        return CrashReport.describeLocation(this.source);
    }
}
