/*
 * Wraps a block position so a crash report can get its location text, which is worked out only
 * when call runs.
 */
package net;

import java.util.concurrent.Callable;

final class SaveNameCallable implements Callable<String> {
    final BlockPos pos;

    SaveNameCallable(BlockPos pos) {
        this.pos = pos;
    }

    @Override
    public String call() throws Exception {
        return CrashReport.describeLocation(this.pos);
    }
}
