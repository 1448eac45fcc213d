/*
 * Runnable that calls cancel(false) on the given future, so a computation already running is not
 * interrupted.
 */
package net;

import com.google.common.util.concurrent.ListenableFuture;

class FutureCanceller implements Runnable {

	final ListenableFuture compiledChunkFuture;
	final ChunkRenderTask task;

	FutureCanceller(ChunkRenderTask task, ListenableFuture compiledChunkFuture) {
		this.task = task;
		this.compiledChunkFuture = compiledChunkFuture;
	}

	public void run() {
		this.compiledChunkFuture.cancel(false);
	}

}
