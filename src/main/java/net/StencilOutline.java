package net;

import org.lwjgl.opengl.GL11;

/**
 * The stencil passes that draw an outline around what the outline modules draw (ChestEsp, EntityOutline): the shapes
 * are drawn three times between these calls; the first draw marks their edges as lines in the stencil buffer, the
 * second clears their filled inside again, and the third draws the lines left marked, over everything.
 */
public final class StencilOutline {
	private static final float LINE_WIDTH = 3.0F;

	private StencilOutline() {
	}

	/** First pass: the shapes' edges, as wide lines, mark the stencil buffer. */
	public static void beginStencil() {
		GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);
		GL11.glDisable(GL11.GL_ALPHA_TEST);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glLineWidth(LINE_WIDTH);
		GL11.glEnable(GL11.GL_LINE_SMOOTH);
		GL11.glEnable(GL11.GL_STENCIL_TEST);
		GL11.glClearStencil(15);
		GL11.glClear(GL11.GL_STENCIL_BUFFER_BIT);
		GL11.glStencilFunc(GL11.GL_NEVER, 1, 15);
		GL11.glStencilOp(GL11.GL_REPLACE, GL11.GL_REPLACE, GL11.GL_REPLACE);
		GL11.glPolygonMode(GL11.GL_FRONT_AND_BACK, GL11.GL_LINE);
	}

	/** Second pass: the shapes' filled inside clears the mark again. */
	public static void stencilSecondPass() {
		GL11.glStencilFunc(GL11.GL_NEVER, 0, 15);
		GL11.glStencilOp(GL11.GL_REPLACE, GL11.GL_REPLACE, GL11.GL_REPLACE);
		GL11.glPolygonMode(GL11.GL_FRONT_AND_BACK, GL11.GL_FILL);
	}

	/** Third pass: from here only the marked outline is drawn, as lines. */
	public static void stencilThirdPass() {
		GL11.glStencilFunc(GL11.GL_EQUAL, 1, 15);
		GL11.glStencilOp(GL11.GL_KEEP, GL11.GL_KEEP, GL11.GL_KEEP);
		GL11.glPolygonMode(GL11.GL_FRONT_AND_BACK, GL11.GL_LINE);
	}

	/** The outline is drawn through walls: no depth test, lines pulled to the front. */
	public static void stencilFourthPass() {
		GL11.glDepthMask(false);
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glEnable(GL11.GL_POLYGON_OFFSET_LINE);
		GL11.glPolygonOffset(1.0F, -2000000.0F);
	}

	/** Puts the state back as it was before the first pass. */
	public static void endStencil() {
		GL11.glPolygonOffset(1.0F, 2000000.0F);
		GL11.glDisable(GL11.GL_POLYGON_OFFSET_LINE);
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		GL11.glDepthMask(true);
		GL11.glDisable(GL11.GL_STENCIL_TEST);
		GL11.glDisable(GL11.GL_LINE_SMOOTH);
		GL11.glPolygonMode(GL11.GL_FRONT_AND_BACK, GL11.GL_FILL);
		GL11.glPopAttrib();
	}
}
