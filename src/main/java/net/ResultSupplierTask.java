/*
 * Returns BlendState.getVersion() as the task result when called.
 */
package net;

import java.util.concurrent.Callable;

public class ResultSupplierTask implements Callable {
    @Override
    public Object call() throws Exception {
        return BlendState.getVersion();
    }
}
