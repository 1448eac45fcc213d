/*
 * Owns one OpenGL array buffer. The constructor generates it, upload fills it with static data and
 * records the vertex count, draw issues glDrawArrays for that many vertices, and delete frees the
 * buffer and marks the id -1.
 */
package net;

import java.nio.ByteBuffer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL15;

public class VertexBuffer {

	private final VertexFormat format;
	private int glId;
	private int vertexCount;

	public VertexBuffer(VertexFormat format) {

		this.format = format;
		this.glId = BlendState.genBuffer();
	}

	public void bind() {

		BlendState.bindBuffer(BlendState.arrayBufferTarget, this.glId);
	}

	public void upload(ByteBuffer buf) {

		this.bind();
		BlendState.bufferData(BlendState.arrayBufferTarget, buf, GL15.GL_STATIC_DRAW);
		this.unbind();
		// The vertex count is the buffer's limit divided by the format's per-vertex length, so 96
		// bytes at 24 per vertex gives 4. Call upload before draw.
		this.vertexCount = buf.limit() / this.format.getLength();
	}

	public void draw(int mode) {

		GL11.glDrawArrays(mode, 0, this.vertexCount);
	}

	public void unbind() {

		BlendState.bindBuffer(BlendState.arrayBufferTarget, 0);
	}

	public void delete() {

		if(Placement2.getStrings() != null && this.glId < 0) return;
		BlendState.deleteBuffer(this.glId);
		this.glId = -1;
	}
}
