package net;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/** A task that compiles one chunk section: its kind, status, buffers and result, guarded by its lock. */
public class RenderChunk {
	private final ElementRenderer renderer;
	private final ChunkTaskType taskType;
	private final ReentrantLock lock = new ReentrantLock();
	private final List<Runnable> finishRunnables = Lists.newArrayList();
	private RenderBufferSet buffers;
	private ProgressTracker tracker;
	private ChunkStatus status = ChunkStatus.PENDING;
	private boolean finished;

	public RenderChunk(ElementRenderer renderer, ChunkTaskType taskType) {
		this.renderer = renderer;
		this.taskType = taskType;
	}

	public ChunkStatus getStatus() {
		return this.status;
	}

	public ElementRenderer getRenderer() {
		return this.renderer;
	}

	public ChunkTaskType getTaskType() {
		return this.taskType;
	}

	public ProgressTracker getTracker() {
		return this.tracker;
	}

	public ProgressTracker getLayers() {
		return this.tracker;
	}

	public void setLayers(ProgressTracker tracker) {
		this.tracker = tracker;
	}

	public RenderBufferSet getBuffers() {
		return this.buffers;
	}

	public void setBuffers(RenderBufferSet buffers) {
		this.buffers = buffers;
	}

	public void setStatus(ChunkStatus status) {
		this.lock.lock();
		try {
			this.status = status;
		} finally {
			this.lock.unlock();
		}
	}

	/** Ends the task: marks it done and runs what waits for its end, such as cancelling its upload. */
	public void cancel() {
		this.lock.lock();
		try {
			if(this.taskType == ChunkTaskType.REBUILD_CHUNK && this.status != ChunkStatus.DONE) {
				this.renderer.setVisible(true);
			}
			this.finished = true;
			this.status = ChunkStatus.DONE;
			for(Runnable runnable : this.finishRunnables) {
				runnable.run();
			}
		} finally {
			this.lock.unlock();
		}
	}

	public void cancelRebuild() {
		this.cancel();
	}

	/** Runs the action when the task ends, or now if it has ended already. */
	public void setUploadFuture(Runnable action) {
		this.lock.lock();
		try {
			this.finishRunnables.add(action);
			if(this.finished) {
				action.run();
			}
		} finally {
			this.lock.unlock();
		}
	}

	public ReentrantLock getLock() {
		return this.lock;
	}

	public boolean isFinished() {
		return this.finished;
	}

	public boolean isReady() {
		return this.finished;
	}
}
