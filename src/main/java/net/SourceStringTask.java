/*
 * Waits until call() runs to build a text description of a block position, which it gets from
 * CrashReport.describeLocation.
 */
package net;

import java.util.concurrent.Callable;

final class SourceStringTask implements Callable<String>
{
    final BlockPos source;

    SourceStringTask(BlockPos sourceIn)
    {
        this.source = sourceIn;
    }

    @Override
    public String call() throws Exception
    {
        return CrashReport.describeLocation(this.source);
    }
}
