package net;

/** The shared vertex buffer that immediate drawing fills, and draws with the GL vertex renderer. */
public class Tessellator {
	private static final Tessellator INSTANCE = new Tessellator(2097152);
	private final VertexBuffer2 buffer;
	private final GlVertexRenderer renderer = new GlVertexRenderer();

	public Tessellator(int bufferSize) {
		this.buffer = new VertexBuffer2(bufferSize);
	}

	public static Tessellator getInstance() {
		return INSTANCE;
	}

	public static Tessellator getShared() {
		return INSTANCE;
	}

	public VertexBuffer2 getBuffer() {
		return this.buffer;
	}

	/** Ends the buffer's vertices and draws them. */
	public void draw() {
		this.buffer.unbind();
		this.renderer.renderVertices(this.buffer);
	}

	public void flush() {
		this.draw();
	}
}
