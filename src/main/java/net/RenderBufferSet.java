package net;

/** One vertex buffer for each block render layer, that a chunk compile task fills. */
public class RenderBufferSet {
	private final VertexBuffer2[] buffers = new VertexBuffer2[BlockRenderLayer.values().length];

	public RenderBufferSet() {
		this.buffers[BlockRenderLayer.SOLID.ordinal()] = new VertexBuffer2(2097152);
		this.buffers[BlockRenderLayer.CUTOUT.ordinal()] = new VertexBuffer2(131072);
		this.buffers[BlockRenderLayer.CUTOUT_MIPPED.ordinal()] = new VertexBuffer2(131072);
		this.buffers[BlockRenderLayer.TRANSLUCENT.ordinal()] = new VertexBuffer2(262144);
	}

	public VertexBuffer2 getBuffer(BlockRenderLayer layer) {
		return this.buffers[layer.ordinal()];
	}

	public VertexBuffer2 getBuffer(int layer) {
		return this.buffers[layer];
	}
}
