package net;

import com.google.common.collect.Lists;
import com.google.common.collect.Queues;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;

import org.lwjgl.opengl.GL11;

/**
 * Hands chunk compile tasks to worker threads, lends them buffer sets, and uploads what they built into each chunk's
 * vertex buffers (or display lists) on the render thread.
 */
public class RenderContext {
	private static final int WORKERS = Math.max(1, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));
	private final List<Thread> workerThreads = Lists.newArrayList();
	private final List<ChunkRenderTask> workers = Lists.newArrayList();
	private final BlockingQueue<RenderChunk> chunks = Queues.newArrayBlockingQueue(100);
	private final BlockingQueue<RenderBufferSet> presets;
	private final Queue<ListenableFutureTask<?>> uploads = Queues.newArrayDeque();
	private final DispatchingListener uploader = new DispatchingListener();
	private final GlVertexRenderer listCompiler = new GlVertexRenderer();
	private final Thread renderThread;

	public RenderContext() {
		this.renderThread = Thread.currentThread();
		this.presets = Queues.newArrayBlockingQueue(WORKERS * 2);
		for(int i = 0; i < WORKERS * 2; ++i) {
			this.presets.add(new RenderBufferSet());
		}
		for(int i = 0; i < WORKERS; ++i) {
			ChunkRenderTask worker = new ChunkRenderTask(this);
			Thread thread = Executors.defaultThreadFactory().newThread(worker);
			thread.setName("Chunk Batcher " + i);
			thread.setDaemon(true);
			thread.start();
			this.workers.add(worker);
			this.workerThreads.add(thread);
		}
	}

	static BlockingQueue<RenderChunk> getChunks(RenderContext context) {
		return context.chunks;
	}

	static BlockingQueue<RenderChunk> getList(RenderContext context) {
		return context.chunks;
	}

	/** The next chunk task for a worker; waits until there is one. */
	public RenderChunk takeTask() throws InterruptedException {
		return this.chunks.take();
	}

	/** Queues the chunk for a full rebuild; false if the queue is full. */
	public boolean updateChunkLater(ElementRenderer renderer) {
		RenderChunk task = renderer.createTask();
		task.setUploadFuture(new ItemRemovalTask(this, task));
		boolean queued = this.chunks.offer(task);
		if(!queued) {
			task.cancel();
		}
		return queued;
	}

	/** Queues the chunk for sorting its translucent quads again; false if there is nothing to sort or no room. */
	public boolean updateTransparencyLater(ElementRenderer renderer) {
		RenderChunk task = renderer.getSortTask();
		if(task == null) {
			return false;
		}
		task.setUploadFuture(new RemoveFromListTask(this, task));
		return this.chunks.offer(task);
	}

	public RenderBufferSet getDefaultPreset() throws InterruptedException {
		return this.presets.take();
	}

	public void uploadBuffers(RenderBufferSet preset) {
		this.presets.add(preset);
	}

	/** Uploads the layer's buffer now on the render thread, or queues the upload for it. */
	public ListenableFuture<Object> createLayerTask(BlockRenderLayer layer, VertexBuffer2 buffer, ElementRenderer renderer, ProgressTracker tracker) {
		if(Thread.currentThread() == this.renderThread) {
			this.render(layer, buffer, renderer, tracker);
			return Futures.immediateFuture(null);
		}
		ListenableFutureTask<Object> task = ListenableFutureTask.create(new DeferredTask(this, layer, buffer, renderer, tracker), null);
		synchronized(this.uploads) {
			this.uploads.add(task);
		}
		return task;
	}

	/**
	 * Moves the built vertices of the layer into the chunk's vertex buffer for that layer, or, with vertex buffers off,
	 * compiles them into the section's display list for that layer.
	 */
	public void render(BlockRenderLayer layer, VertexBuffer2 buffer, ElementRenderer renderer, ProgressTracker tracker) {
		if(renderer instanceof SlotIndexContainer) {
			GL11.glNewList(((SlotIndexContainer) renderer).slotFor(layer, tracker), GL11.GL_COMPILE);
			GlStateManager.pushMatrix();
			renderer.applyTransform();
			this.listCompiler.renderVertices(buffer);
			GlStateManager.popMatrix();
			GL11.glEndList();
			return;
		}
		this.uploader.setHandler(renderer.getBuffer(layer.ordinal()));
		this.uploader.renderVertices(buffer);
	}

	/** Runs the queued uploads on the render thread; returns whether any ran. */
	public boolean runChunkUploads() {
		boolean ran = false;
		while(true) {
			ListenableFutureTask<?> task;
			synchronized(this.uploads) {
				task = this.uploads.poll();
			}
			if(task == null) {
				return ran;
			}
			task.run();
			ran = true;
		}
	}

	/** Stops the workers and gives back their buffer sets. */
	public void stopWorkerThreads() {
		this.chunks.clear();
		for(Thread thread : this.workerThreads) {
			thread.interrupt();
		}
		this.workerThreads.clear();
		this.workers.clear();
	}
}
