/*
 * Accepts runnable tasks, returning futures, and reports whether it has stopped.
 */
package net;

import com.google.common.util.concurrent.ListenableFuture;

public interface TaskScheduler
{
	ListenableFuture<Object> submit(Runnable task);

	boolean isStopped();
}
