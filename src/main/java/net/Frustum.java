package net;

import java.nio.FloatBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/** The clipping planes of the current GL projection and modelview matrices. */
public class Frustum extends FrustumBase {
	private static final Frustum INSTANCE = new Frustum();
	private final FloatBuffer projectionBuffer = BufferUtils.createFloatBuffer(16);
	private final FloatBuffer modelviewBuffer = BufferUtils.createFloatBuffer(16);

	/** Reads the matrices now in use and returns the shared frustum built from them. */
	public static FrustumBase getInstance() {
		INSTANCE.update();
		return INSTANCE;
	}

	private void update() {
		this.projectionBuffer.clear();
		this.modelviewBuffer.clear();
		GL11.glGetFloat(GL11.GL_PROJECTION_MATRIX, this.projectionBuffer);
		GL11.glGetFloat(GL11.GL_MODELVIEW_MATRIX, this.modelviewBuffer);
		this.projectionBuffer.rewind();
		this.projectionBuffer.get(this.projection);
		this.modelviewBuffer.rewind();
		this.modelviewBuffer.get(this.modelview);

		// clip = projection * modelview, both column-major
		for(int col = 0; col < 4; ++col) {
			for(int row = 0; row < 4; ++row) {
				float sum = 0.0F;
				for(int k = 0; k < 4; ++k) {
					sum += this.projection[k * 4 + row] * this.modelview[col * 4 + k];
				}
				this.clipping[col * 4 + row] = sum;
			}
		}

		// each plane is the fourth row plus or minus one of the first three
		for(int i = 0; i < 6; ++i) {
			int axis = i / 2;
			float sign = i % 2 == 0 ? -1.0F : 1.0F;
			float[] plane = this.planes[i];
			for(int col = 0; col < 4; ++col) {
				plane[col] = this.clipping[col * 4 + 3] + sign * this.clipping[col * 4 + axis];
			}
			float length = (float) Math.sqrt(plane[0] * plane[0] + plane[1] * plane[1] + plane[2] * plane[2]);
			if(length > 0.0F) {
				for(int col = 0; col < 4; ++col) {
					plane[col] /= length;
				}
			}
		}
	}
}
