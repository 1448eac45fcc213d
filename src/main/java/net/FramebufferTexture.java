/*
 * Wraps an off-screen OpenGL render target: a framebuffer object with one color texture and,
 * optionally, a depth renderbuffer, all sized to a view width and height. The constructor calls
 * resize, which frees any existing objects, allocates new ones through allocate, calls checkStatus
 * and rebinds the default framebuffer. Callers draw into it between begin and end, and drawQuad or
 * draw then paints the texture as a screen-sized quad. Most GL calls are skipped when
 * BlendState.isSupported() is false, and resize then only records the size.
 */
package net;

import java.nio.ByteBuffer;

import org.lwjgl.opengl.GL11;

public class FramebufferTexture
{
	public int viewWidth;
	public int viewHeight;
	/**
	 * allocate sets the texture size equal to the view size, so the texture-coordinate ratios in
	 * drawQuad come out as 1.0 unless these fields are changed elsewhere.
	 */
	public int textureWidth;
	public int textureHeight;
	public boolean depthEnabled;
	/**
	 * Holds the framebuffer object id from genFramebuffer, not an earlier binding; -1 means none
	 * exists, and resize tests it to decide whether to delete first.
	 */
	public int previousFramebuffer;
	public int textureId;
	public int depthBufferId;
	/**
	 * Red, green, blue and alpha used by clear; it defaults to white with zero alpha.
	 */
	public float[] clearColor;
	/**
	 * Records the value last applied by setFilterMode; allocate passes 9728, which is GL_NEAREST.
	 */
	public int filterMode;
	private static Entity2[] threadState;
	/**
	 * checkStatus uses index 1 for an incomplete attachment, 3 for a missing attachment, 4 for the
	 * draw buffer, 0 for the read buffer and 2 as a prefix before an unknown status code.
	 */
	private static final String[] statusMessages;

	static
	{
		// Decodes the framebuffer status messages
		String[] decoded = new String[5];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		setThreadState(null);
		int chunkLength = '%';
		int key = 110;
		boolean lastBlock = false;
		int pos = -1;
		while (true) {
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			for (int n = 0; n < chars.length; n++) {
				int mask;
				switch (n % 7) {
					case 0:
						mask = 22;
						break;
					case 1:
						mask = 12;
						break;
					case 2:
						mask = 20;
						break;
					case 3:
						mask = 9;
						break;
					case 4:
						mask = 120;
						break;
					case 5:
						mask = 41;
						break;
					default:
						mask = 81;
						break;
				}
				chars[n] = (char)(chars[n] ^ (key ^ mask));
			}
			decoded[count++] = new String(chars).intern();
			if ((pos += chunkLength) < dataLength) {
				chunkLength = data.charAt(pos);
				continue;
			}
			if (lastBlock) {
				break;
			}
			lastBlock = true;
			data = "";
			dataLength = "".length();
			chunkLength = ',';
			key = 44;
			pos = -1;
		}
		statusMessages = decoded;
	}
	
	/**
	 * The fields must be set before resize, because allocate and clear read depthEnabled and
	 * clearColor, and the -1 id keeps resize from deleting objects that were never created.
	 */
	public FramebufferTexture(int viewWidthIn, int viewHeightIn, boolean enableDepthIn)
	{
		this.depthEnabled = enableDepthIn;
		this.previousFramebuffer = -1;
		this.textureId = -1;
		this.depthBufferId = -1;
		this.clearColor = new float[4];
		this.clearColor[0] = 1.0f;
		this.clearColor[1] = 1.0f;
		this.clearColor[2] = 1.0f;
		this.clearColor[3] = 0.0f;
		this.resize(viewWidthIn, viewHeightIn);
	}
	
	public void resize(int viewWidthIn, int viewHeightIn)
	{
		if (!BlendState.isSupported()) {
			this.viewWidth = viewWidthIn;
			this.viewHeight = viewHeightIn;
			return;
		}
		GlStateManager.enableDepthTest();
		if (this.previousFramebuffer >= 0) {
			this.delete();
		}
		this.allocate(viewWidthIn, viewHeightIn);
		this.checkStatus();
		BlendState.bindFramebuffer(BlendState.framebufferTarget, 0);
	}
	
	/**
	 * Each id is reset to -1 after deletion, so a second call does nothing, and the default
	 * framebuffer is bound before its framebuffer is deleted.
	 */
	public void delete()
	{
		if (BlendState.isSupported()) {
			this.unbind();
			this.end();
			if (this.depthBufferId > -1) {
				BlendState.deleteRenderbuffer(this.depthBufferId);
				this.depthBufferId = -1;
			}
			if (this.textureId > -1) {
				ImageLoader.deleteTexture(this.textureId);
				this.textureId = -1;
			}
			if (this.previousFramebuffer > -1) {
				BlendState.bindFramebuffer(BlendState.framebufferTarget, 0);
				BlendState.deleteFramebuffer(this.previousFramebuffer);
				this.previousFramebuffer = -1;
			}
		}
	}
	
	/**
	 * The texture gets RGBA8 storage with no initial data, and the depth renderbuffer uses 24-bit
	 * depth storage of the same size. setFilterMode runs only after textureId is assigned, because
	 * it binds that id.
	 */
	public void allocate(int viewWidthIn, int viewHeightIn)
	{
		this.viewWidth = viewWidthIn;
		this.viewHeight = viewHeightIn;
		this.textureWidth = viewWidthIn;
		this.textureHeight = viewHeightIn;
		if (!BlendState.isSupported()) {
			this.clear();
			return;
		}
		this.previousFramebuffer = BlendState.genFramebuffer();
		this.textureId = ImageLoader.generateTextureId();
		if (this.depthEnabled) {
			this.depthBufferId = BlendState.genRenderbuffer();
		}
		this.setFilterMode(9728);
		GlStateManager.bindTexture(this.textureId);
		GL11.glTexImage2D(3553, 0, 32856, this.textureWidth, this.textureHeight, 0, 6408, 5121, (ByteBuffer)null);
		BlendState.bindFramebuffer(BlendState.framebufferTarget, this.previousFramebuffer);
		BlendState.framebufferTexture2D(BlendState.framebufferTarget, BlendState.colorAttachment, 3553, this.textureId, 0);
		if (this.depthEnabled) {
			BlendState.bindRenderbuffer(BlendState.renderbufferTarget, this.depthBufferId);
			BlendState.renderbufferStorage(BlendState.renderbufferTarget, 33190, this.textureWidth, this.textureHeight);
			BlendState.framebufferRenderbuffer(BlendState.framebufferTarget, BlendState.depthAttachment, BlendState.renderbufferTarget, this.depthBufferId);
		}
		this.clear();
		this.unbind();
	}
	
	/**
	 * The minification and magnification filters both receive the same value, and wrapping is set
	 * to GL_CLAMP on both axes. Texture 0 is left bound afterward.
	 */
	public void setFilterMode(final int filterMode) {
		if (!BlendState.isSupported()) {
			return;
		}
		this.filterMode = filterMode;
		GlStateManager.bindTexture(this.textureId);
		GL11.glTexParameterf(3553, 10241, (float)filterMode);
		GL11.glTexParameterf(3553, 10240, (float)filterMode);
		GL11.glTexParameterf(3553, 10242, 10496.0f);
		GL11.glTexParameterf(3553, 10243, 10496.0f);
		GlStateManager.bindTexture(0);
	}
	
	public void checkStatus() {
		final int checkFramebufferStatus = BlendState.checkFramebufferStatus(BlendState.framebufferTarget);
		if (checkFramebufferStatus == BlendState.framebufferComplete)
			return;
		if (checkFramebufferStatus == BlendState.incompleteAttachment)
			throw new RuntimeException(statusMessages[1]);
		if (checkFramebufferStatus == BlendState.missingAttachment)
			throw new RuntimeException(statusMessages[3]);
		if (checkFramebufferStatus == BlendState.incompleteDrawBuffer)
			throw new RuntimeException(statusMessages[4]);
		if (checkFramebufferStatus == BlendState.incompleteReadBuffer)
			throw new RuntimeException(statusMessages[0]);
		throw new RuntimeException(statusMessages[2] + checkFramebufferStatus);
	}
	
	public void bind() {
		if (BlendState.isSupported())
			GlStateManager.bindTexture(this.textureId);
	}
	
	public void unbind() {
		if (BlendState.isSupported())
			GlStateManager.bindTexture(0);
	}
	
	/**
	 * The flag sets the viewport to the view size, but only when framebuffers are supported.
	 */
	public void begin(final boolean b) {
		boolean b2 = false;
		if (BlendState.isSupported()) {
			BlendState.bindFramebuffer(BlendState.framebufferTarget, this.previousFramebuffer);
			b2 = b;
		}
		if (b2) {
			GlStateManager.setViewport(0, 0, this.viewWidth, this.viewHeight);
		}
	}
	
	public void end() {
		if (BlendState.isSupported()) {
			BlendState.bindFramebuffer(BlendState.framebufferTarget, 0);
		}
	}
	
	/**
	 * The new values take effect only on the next clear.
	 */
	public void setClearColor(final float array, final float n, final float n2, final float n3) {
		this.clearColor[0] = array;
		this.clearColor[1] = n;
		this.clearColor[2] = n2;
		this.clearColor[3] = n3;
	}
	
	/**
	 * Passing true disables blending and enables color material before the quad is drawn.
	 */
	public void draw(final int n, final int n2) {
		this.drawQuad(n, n2, true);
	}
	
	/**
	 * The orthographic projection puts y = 0 at the top and y = height at the bottom, with depth
	 * from 1000 to 3000. The translate to -2000 places the quad at z = 0 inside that range.
	 * Example: an 800x600 view with an 800x600 texture gives ratios of 1.0, so the whole texture
	 * is drawn. Depth and color masks are restored at the end, but depth testing stays disabled.
	 */
	public void drawQuad(final int width, final int height, final boolean b) {
		if (!BlendState.isSupported()) {
			return;
		}
		// Alpha writes are masked off, so the destination alpha is kept.
		GlStateManager.setColorMask(true, true, true, false);
		GlStateManager.disableDepthTest();
		GlStateManager.setDepthMask(false);
		GlStateManager.setMatrixMode(5889);
		GlStateManager.loadIdentity();
		GlStateManager.ortho(0.0, width, height, 0.0, 1000.0, 3000.0);
		GlStateManager.setMatrixMode(5888);
		GlStateManager.loadIdentity();
		GlStateManager.translate(0.0f, 0.0f, -2000.0f);
		GlStateManager.setViewport(0, 0, width, height);
		GlStateManager.enableTexture();
		GlStateManager.disableLighting();
		GlStateManager.disableAlphaTest();
		if (b) {
			GlStateManager.disableBlend();
			GlStateManager.enableColorMaterial();
		}
		GlStateManager.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		this.bind();
		final float n = width;
		final float n2 = height;
		final float n3 = (float)this.viewWidth / this.textureWidth;
		final float n4 = (float)this.viewHeight / this.textureHeight;
		final Tessellator shared = Tessellator.getShared();
		final VertexBuffer2 buffer = shared.getBuffer();
		buffer.begin(7, BufferLayouts.waterLayout);
		// The bottom vertex gets v = 0 and the top vertex gets v = n4, which flips the image to
		// match the y-down projection.
		buffer.putPosition(0.0, n2, 0.0).put2d(0.0, 0.0).putColor4i(255, 255, 255, 255).nextVertex();
		buffer.putPosition(n, n2, 0.0).put2d(n3, 0.0).putColor4i(255, 255, 255, 255).nextVertex();
		buffer.putPosition(n, 0.0, 0.0).put2d(n3, n4).putColor4i(255, 255, 255, 255).nextVertex();
		buffer.putPosition(0.0, 0.0, 0.0).put2d(0.0, n4).putColor4i(255, 255, 255, 255).nextVertex();
		shared.flush();
		this.unbind();
		GlStateManager.setDepthMask(true);
		GlStateManager.setColorMask(true, true, true, true);
	}
	
	/**
	 * begin binds this framebuffer and sets its viewport, so the clear covers the whole view
	 * before end rebinds framebuffer 0.
	 */
	public void clear() {
		this.begin(true);
		GlStateManager.setClearColor(this.clearColor[0], this.clearColor[1], this.clearColor[2], this.clearColor[3]);
		// color buffer bit, plus depth buffer bit when depth is enabled
		int mask = 16384;
		if (this.depthEnabled) {
			GlStateManager.setClearDepth(1.0);
			// With depth enabled, the mask becomes 16384 | 256 = 16640.
			mask |= 0x100;
		}
		GlStateManager.clear(mask);
		this.end();
	}
	
	/**
	 * Shared by all instances; the static initializer sets it to null and this class never reads
	 * it.
	 */
	public static void setThreadState(final Entity2[] array) {
		threadState = array;
	}
	
	public static Entity2[] getThreadState() {
		return threadState;
	}
}
