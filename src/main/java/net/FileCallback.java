/*
 * Completes a SettableFuture from another future's outcome. On success it first calls startLoad on
 * the DiskCache for the file, and only then sets the future to null. On failure it passes the
 * throwable straight through.
 */
package net;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.SettableFuture;

import java.io.File;

class FileCallback implements FutureCallback<Object> {

    final File file;
    final SettableFuture future;
    final DiskCache listener;

    FileCallback(DiskCache listener, File file, SettableFuture future)
    {
        this.listener = listener;
        this.file = file;
        this.future = future;
    }

    public void onSuccess(Object result)
    {
        this.listener.startLoad(this.file);
        this.future.set(null);
    }

    public void onFailure(Throwable t)
    {
        this.future.setException(t);
    }
}
