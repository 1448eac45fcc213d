package net;

import java.awt.Color;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;

import javax.vecmath.Vector3d;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

/**
 * Static drawing helpers over the fixed-function GL pipeline. GL calls only act on the thread that
 * holds the GL context, so call these from the render thread. The static buffers and the collider
 * are shared and not guarded.
 */
public class RenderHelper2 {
	private static final Minecraft minecraft = Minecraft.getMinecraft();
	private static final PositionedCollider collider = new PositionedCollider();

	private static final FloatBuffer winCoords = GlListUtil.createFloatBuffer(4);
	/**
	 * Holds 16 entries although the viewport has 4 values, because LWJGL's glGetInteger requires
	 * 16 remaining elements.
	 */
	private static final IntBuffer viewport = GlListUtil.createIntBuffer(16);
	private static final FloatBuffer modelMatrix = GlListUtil.createFloatBuffer(16);
	private static final FloatBuffer projectionMatrix = GlListUtil.createFloatBuffer(16);

	public static double lerp(double start, double end, double value) {
		// Argument order is reversed from the usual lerp: value 1 returns start and value 0
		// returns end. For example, lerp(10, 4, 0.25) = 4 + 6 * 0.25 = 5.5. Callers pass the
		// current position as start and the previous tick's as end.
		return end + (start - end) * value;
	}

	public static void drawNameTag(String str, double x, double y, double z, int color) {
		final int[] baseFlags = GlHelper.getFlags();
		// x, y and z are relative to the render position, so the render offset is added back to
		// get the world distance. The scale grows with distance so the tag keeps a steady screen
		// size.
		float size = (float) (minecraft.player.getDistance(
				x + minecraft.getRenderManager().camX,
				y + minecraft.getRenderManager().camY,
				z + minecraft.getRenderManager().camZ
				) / 8);
		int halfWidth;
		if (baseFlags != null) {
			halfWidth = size < 1.6F ? -1 : size == 1.6F ? 0 : 1;
		} else {
			// Example: distance 40 gives size 5 and scale 0.1. Distance 8 gives size 1, which is
			// raised to 1.6, for scale 0.032.
			if (size < 1.6F) size = 1.6F;
			float size3 = (size / 50);
			GL11.glPushMatrix();
			GL11.glTranslatef((float)x, (float)y + 1.4f, (float)z);
			GL11.glNormal3f(0.0f, 1.0f, 0.0f);
			GL11.glRotatef(-minecraft.getRenderManager().yaw, 0.0f, 1.0f, 0.0f);
			GL11.glRotatef(minecraft.getRenderManager().pitch, 1.0f, 0.0f, 0.0f);
			// Negative x and y scales flip the GUI's downward y axis so the text reads upright
			// facing the camera.
			GL11.glScalef(-(size3), -(size3), size3);
			GL11.glDisable(2896);
			GL11.glDisable(2929);
			GL11.glEnable(3042);
			GL11.glBlendFunc(770, 771);
			halfWidth = minecraft.fontRenderer.getStringWidth(str) / 2;
		}
		GL11.glPushMatrix();
		GL11.glPopMatrix();
		GL11.glColor4f(1, 1, 1, 1);
		// The background spans from -halfWidth - 1 to halfWidth + 1, which centres it on the text.
		DrawUtil.drawRect(-halfWidth - 1, -(minecraft.fontRenderer.fontHeight + 8), -halfWidth - 1 + 2 + (halfWidth * 2), -(minecraft.fontRenderer.fontHeight - 1), 0);
		GL11.glScalef(0.5f, 0.5f, 0.5f);
		minecraft.fontRenderer.drawString(str, -halfWidth, -(minecraft.fontRenderer.fontHeight + 7), color); // text
		GL11.glScalef(1 , 1 ,1);
		GlStateManager.enableTexture();
		GL11.glDisable(3042);
		GL11.glEnable(2896);
		GL11.glEnable(2929);
		GL11.glPopMatrix();
		GL11.glColor4f(1, 1, 1, 1);
	}

	public static void setColor(Color c) {
		GL11.glColor4d(c.getRed() / (float)255, c.getGreen() / (float)255, c.getBlue() / (float)255, c.getAlpha() / (float)255);
	}

	public static void drawTexturedQuad(
			int x1,
			int y1,
			int u,
			int v,
			int x2,
			int y2,
			float z
			) {
		// 0.00390625 is 1/256, so a texel offset of 128 maps to 0.5.
		float scaledU = 0.00390625F;
		float scaledV = 0.00390625F;
		Tessellator pool = Tessellator.getShared();
		VertexBuffer2 buffer = pool.getBuffer();
		buffer.begin(7, BufferLayouts.shadowLayout);
		// Corners run bottom-left, bottom-right, top-right, top-left. x2 and y2 are the quad's
		// width and height in pixels and in texels.
		buffer.putPosition(x1, y1 + y2, z).put2d( u * scaledU, (v + y2) * scaledV).nextVertex();
		buffer.putPosition(x1 + x2, y1 + y2, z).put2d( (u + x2) * scaledU, (v + y2) * scaledV).nextVertex();
		buffer.putPosition(x1 + x2, y1, z).put2d( (u + x2) * scaledU, v * scaledV).nextVertex();
		buffer.putPosition(x1, y1, z).put2d( u * scaledU, v * scaledV).nextVertex();
		pool.flush();
	}

	public static int withAlpha(int baseColor, float alpha) {
		// Keeps the RGB bytes and replaces the alpha. Color rejects an alpha outside 0..1.
		return new Color((baseColor >> 16 & 255) / 255.0F, (baseColor >> 8 & 255) / 255.0F, (baseColor >> 0 & 255) / 255.0F, alpha).getRGB();
	}

	public static ScaleCalculator getScaledResolution() {
		return new ScaleCalculator(minecraft);
	}

	public static BlockBuilder worldToScreen(double x, double y, double z) {
		// Fresh buffers on every call, so this never touches the static buffers used by
		// projectVector.
		FloatBuffer winPos = BufferUtils.createFloatBuffer(3);
		IntBuffer viewport = BufferUtils.createIntBuffer(16);
		FloatBuffer modelMatrix = BufferUtils.createFloatBuffer(16);
		FloatBuffer projectionMatrix = BufferUtils.createFloatBuffer(16);

		GL11.glGetFloat(2982, modelMatrix);
		GL11.glGetFloat(2983, projectionMatrix);
		GL11.glGetInteger(2978, viewport);

		boolean result = GLU.gluProject((float)x, (float)y, (float)z, modelMatrix, projectionMatrix, viewport, winPos);

		if (result) {
			// GL window y counts up from the bottom, so it is flipped against the display height.
			// The result is raw pixels, not GUI units.
			return new BlockBuilder(winPos.get(0), Display.getHeight() - winPos.get(1), winPos.get(2));
		}
		return null;
	}

	public static void drawCheckmark(float x, float y, boolean left, int color) {
		final int[] baseFlags = GlHelper.getFlags();
		GL11.glPushMatrix();
		GL11.glScaled(1.3, 1.3, 1.3);
		// Coordinates are divided by the same 1.3 as the scale, so the mark stays at the requested
		// screen position while its lines grow. For example, x = 13 becomes 10 in scaled space,
		// which lands back at 13 on screen.
		x = (float) (x / 1.3);
		y = (float) (y / 1.3);
		GL11.glEnable(2848);
		GL11.glDisable(3553);
		setGlColor(color);
		GL11.glLineWidth(2.0f);
		GL11.glBegin(1);
		// left picks whether the middle vertex sits 4 above or 4 below the two ends.
		GL11.glVertex2d(x, y + ((baseFlags != null) ? ((left) ? 1 : 0) : ((left) ? 4 : 0)));
		GL11.glVertex2d(x + 3.f, y + ((baseFlags != null) ? ((left) ? 1 : 0) : ((left) ? 0 : 4)));
		GL11.glEnd();
		GL11.glBegin(1);
		GL11.glVertex2d(x + 3.f, y + ((baseFlags != null) ? ((left) ? 1 : 0) : ((left) ? 0 : 4)));
		GL11.glVertex2d(x + 6.f, y + ((baseFlags != null) ? ((left) ? 1 : 0) : ((left) ? 4 : 0)));
		GL11.glEnd();
		GL11.glEnable(3553);
		GL11.glDisable(2848);
		GL11.glPopMatrix();
	}

	public static void drawTriangle(float x, float y, float size, float widthTop, float bottomWidth, int color) {
		// The previous enable state is remembered so it can be restored below only if it was off.
		final boolean base3 = GL11.glIsEnabled(3042);
		GL11.glEnable(3042);
		GL11.glDisable(3553);
		GL11.glBlendFunc(770, 771);
		GL11.glPushMatrix();
		setGlColor(color);
		final int[] baseFlags = GlHelper.getFlags();
		GL11.glShadeModel(7425);
		GL11.glBegin(5);
		// The apex and the points are rounded to whole pixels. widthTop and bottomWidth divide
		// size. For example, size 10 and widthTop 2 give a half-width of 5.
		GL11.glVertex2d(Math.round(x), Math.round(y));
		GL11.glVertex2d(Math.round(x) - size / widthTop, Math.round(y) + size);
		GL11.glVertex2d(Math.round(x), Math.round(y) + size / bottomWidth);
		GL11.glVertex2d(Math.round(x) + size / widthTop, Math.round(y) + size);
		GL11.glVertex2d(Math.round(x), Math.round(y));
		GL11.glEnd();
		GL11.glPopMatrix();
		GL11.glShadeModel(7424);
		GL11.glEnable(3553);
		if (baseFlags != null) {
			GL11.glDisable(base3 ? 1 : 0);
		} else {
			if (!base3) GL11.glDisable(3042);
			GL11.glDisable(2848);
		}
	}

	public static void setGlColor(int color) {
		// The top byte is alpha, so a colour written without one, such as 0xFF0000, draws fully
		// transparent when blended. Example: 0x80FF0000 gives red 1 and alpha about 0.502.
		float alpha = (color >> 24 & 0xFF) / 255.0f;
		float red = (color >> 16 & 0xFF) / 255.0f;
		float green = (color >> 8 & 0xFF) / 255.0f;
		float blue = (color & 0xFF) / 255.0f;
		GL11.glColor4f(red, green, blue, alpha);
	}

	public static void drawColoredBox(double x, double y, double z, double r, double h, Color rgb, boolean outline) {
		GL11.glPushMatrix();
		GlHelper.setCapability(3042, true);
		GlHelper.setCapability(3553, false);
		GlHelper.setCapability(2896, false);
		GlHelper.setCapability(2929, false);
		GL11.glDepthMask(false);
		int[] baseFlags = GlHelper.getFlags();
		GL11.glLineWidth(1.8f);
		GL11.glBlendFunc(770, 771);
		GlHelper.setCapability(2848, true);
		GL11.glDepthMask(true);
		// h is the half-width and r the height. Both sides are inset by 0.25, so x = 0 and h = 0.5
		// span -0.25 to 0.25.
		BoundingBox aabb = new BoundingBox(x - h + 0.25, y + 0.1, z - h + 0.25, x + h - 0.25, y + r + 0.25, z + h - 0.25);
		// The fill always uses alpha 120. The outline below uses the colour's own alpha.
		drawBoxFilled(aabb, new Color(rgb.getRed(), rgb.getGreen(), rgb.getBlue(), 120).getRGB());
		int[] flags = baseFlags;
		if (flags != null) return;
		if (outline) drawBoxOutline(new BoundingBox(x - h + 0.25, y + 0.1, z - h + 0.25, x + h - 0.25, y + r + 0.25, z + h - 0.25), 1.0f, rgb.getRGB());
		GlHelper.restoreAll();
		GL11.glPopMatrix();
		GL11.glColor4f(1, 1, 1, 1);
	}

	public static int rainbowColor(int speed, int delay, float saturation) {
		// Hue is the position within a speed-millisecond cycle. For example, speed 2000 with (now
		// + delay) % 2000 = 500 gives hue 0.25. delay shifts the phase, and a speed of 0 throws
		// ArithmeticException.
		return Color.getHSBColor(
				((System.currentTimeMillis() + delay) % speed) / (float) speed, saturation, 1).getRGB();
	}

	public static float getStringWidth(String s, boolean msg, FontRenderer font){
		final int[] base = GlHelper.getFlags();
		if (base != null) return msg ? 1 : 0;
		return msg ? font.getStringWidth(s) : (float) minecraft.fontRenderer.getStringWidth(s);
	}

	public static Color interpolateColor(Color firstColor, Color secondColor, double normalizedValue) {
		final int[] baseFlags = GlHelper.getFlags();
		double complement;
		if (baseFlags != null) {
			complement = normalizedValue - 1;
		} else {
			// Values above 1 ping-pong: 1.3 becomes 0.7 and 2.3 becomes 0.3. Exactly 1 is left as
			// is. Negative values are not folded, and callers must avoid them because Color
			// rejects channels outside 0..255.
			if (normalizedValue > 1) {
				double fractionPart = normalizedValue % 1.0;
				int integerPart = (int) normalizedValue;
				normalizedValue = (((integerPart % 2) == 0) ? (fractionPart) : ((1 - fractionPart)));
			}
			complement = 1 - normalizedValue;
		}
		int red = (int) (firstColor.getRed() * complement + secondColor.getRed() * normalizedValue);
		int green = (int) (firstColor.getGreen() * complement + secondColor.getGreen() * normalizedValue);
		int blue = (int) (firstColor.getBlue() * complement + secondColor.getBlue() * normalizedValue);
		return new Color(red, green, blue);
	}

	public static Color blendColors(double t, Color firstColor, Color secondColor, Color thirdColor) {
		final int[] baseFlags = GlHelper.getFlags();
		Color baseColor = firstColor;
		Color targetColor = secondColor;
		if (baseFlags == null) {
			// Folds t into 0..1 the same way as interpolateColor. Doubling it then splits the
			// range into two halves. Example: t = 0.75 becomes 1.5, which is halfway from the
			// second colour to the third.
			if (t > 1.0) {
				double fraction = t % 1.0;
				int t2 = (int) (t);
				t = (t2 % 2 == 0) ? fraction : 1.0 - fraction;
			}
			t *= 2;
		}
		// The upper half blends from the second color to the third one
		if (t >= 1) {
			t -= 1;
			baseColor = secondColor;
			targetColor = thirdColor;
		}
		double inverseT = 1 - t;
		int red = (int) (baseColor.getRed() * inverseT + targetColor.getRed() * t);
		int green = (int) (baseColor.getGreen() * inverseT + targetColor.getGreen() * t);
		int blue = (int) (baseColor.getBlue() * inverseT + targetColor.getBlue() * t);
		return new Color(red, green, blue);
	}


	public static void drawCross(float x, float y, boolean left, int color) {
		GL11.glPushMatrix();
		final int[] baseFlags = GlHelper.getFlags();
		GL11.glScaled(1.3, 1.3, 1.3);
		x = (float) (x / 1.3);
		y = (float) (y / 1.3);
		GL11.glEnable(2848);
		GL11.glDisable(3553);
		setGlColor(color);
		GL11.glLineWidth(2.0f);
		GL11.glBegin(1);
		GL11.glVertex2d(x, y + ((baseFlags != null) ? ((left) ? 1 : 0) : ((left) ? 4 : 0)));
		GL11.glVertex2d(x + 2.f, y + ((baseFlags != null) ? ((left) ? 1 : 0) : ((left) ? 0 : 4)));
		GL11.glEnd();
		GL11.glBegin(1);
		GL11.glVertex2d(x + 2.f, y + ((baseFlags != null) ? ((left) ? 1 : 0) : ((left) ? 0 : 4)));
		GL11.glVertex2d(x + 4.f, y + ((baseFlags != null) ? ((left) ? 1 : 0) : ((left) ? 4 : 0)));
		GL11.glEnd();
		GL11.glEnable(3553);
		GL11.glDisable(2848);
		GL11.glPopMatrix();
	}

	public static void drawEntityCircle(Entity2 e, Color c, float partialTicks, double yPlus){
		GL11.glPushMatrix();
		int[] baseFlags = GlHelper.getFlags();
		GL11.glDisable(3553);
		GL11.glEnable(3042);
		GL11.glDisable(3553);
		GlStateManager.disableAlphaTest();
		GL11.glDisable(2929);
		GL11.glDepthMask(false);
		int alpha = c.getAlpha();
		if (baseFlags != null) {
			GL11.glShadeModel(alpha);
		} else {
			// This capability is enabled only for fully opaque colours, and the matching disable
			// below uses the same test.
			if (alpha >= 255) GL11.glEnable(2848);
			GL11.glShadeModel(7425);
		}
		// Interpolates between the last tick and the current one, then subtracts the render
		// position to get camera-relative coordinates.
		double x = RenderHelper2.lerp(e.posX, e.lastTickPosX, partialTicks) - minecraft.getRenderManager().camX;
		double y = RenderHelper2.lerp(e.posY + yPlus, e.lastTickPosY + yPlus, partialTicks) - minecraft.getRenderManager().camY;
		double z = RenderHelper2.lerp(e.posZ, e.lastTickPosZ, partialTicks) - minecraft.getRenderManager().camZ;
		GL11.glLineWidth(2f);
		new ArrayList<>();
		// 0.003921569 is 1/255.
		GL11.glColor4f(0.003921569f * c.getRed(), 0.003921569f * c.getGreen(), 0.003921569f * c.getBlue(), c.getAlpha() / 255f);
		GL11.glBegin(3);
		for (int i = 0; i <= 360; i++) {
			GL11.glVertex3d(x + e.width * Math.cos(i * 6.283185307179586 / 180.0),
					y, z + e.width * Math.sin(i * 6.283185307179586 / 180.0));
			if (baseFlags != null) break;
		}
		if (baseFlags == null) {
			GL11.glEnd();
			GL11.glDepthMask(true);
		}
		alpha = c.getAlpha();
		if (baseFlags != null) {
			GL11.glEnable(alpha);
		} else {
			if (alpha >= 255) GL11.glDisable(2848);
			GL11.glEnable(3553);
			GL11.glEnable(2929);
			GL11.glDisable(3042);
			GlStateManager.enableAlphaTest();
			GL11.glDisable(3042);
			GL11.glEnable(3553);
		}
		GL11.glPopMatrix();
	}

	public static float[] argbToFloats(int argb) {
		float r = (argb >> 16 & 0xFF) / 255.0f;
		float g = (argb >> 8 & 0xFF) / 255.0f;
		float b = (argb & 0xFF) / 255.0f;
		float a = (argb >> 24 & 0xFF) / 255.0f;
		// The result is ordered r, g, b, a even though the input is ARGB. Example: 0x80FF8000
		// gives {1, 0.502, 0, 0.502}.
		return new float[]{r, g, b, a};
	}

	/**
	 * The parameter order is height, then width.
	 */
	public static void drawTexture(NamespacedId resourceLocation, float x, float y, int height, int width) {
		GL11.glColor4f(1f, 1f, 1f, 1f);
		Minecraft.getMinecraft().getTextureManager().bindTexture(resourceLocation);
		DrawUtil.drawScaledTextureRect(x, y, 0, width, height, width, height, width);
	}

	public static void drawTextureSized(NamespacedId resourceLocation, float x, float y, float height, float width) {
		GL11.glColor4f(1f, 1f, 1f, 1f);
		Minecraft.getMinecraft().getTextureManager().bindTexture(resourceLocation);
		DrawUtil.drawScaledTextureRect(x, y, 0, width, height, width, height, width);
	}

	public static void drawFilledCircle(float x, float y, float radius, int color) {
		float[] baseColor = argbToFloats(color);
		GL11.glPushMatrix();
		GlStateManager.enableBlend();
		GlStateManager.disableTexture();
		GL11.glLineWidth(1f);
		GL11.glBlendFunc(770, 771);
		int[] baseFlags = GlHelper.getFlags();
		GL11.glColor4f(baseColor[0], baseColor[1], baseColor[2], baseColor[3]);
		GL11.glEnable(2881);
		GL11.glBegin(6);
		int i = 0;
		while (i <= 360) {
			// x and y are the top-left of a bounding square, and radius is its side length. The
			// circle is centred at x + radius / 2 with radius radius / 2. For example, x = 10 and
			// radius = 20 span 10 to 30. Angle 0 is the bottom point, since y grows downward.
			double dx = Math.sin(i * Math.PI / 180) * (radius / 2);
			double dy = Math.cos(i * Math.PI / 180) * (radius / 2);
			GL11.glVertex2d(x + radius / 2 + dx, y + radius / 2 + dy);
			i++;
			if (baseFlags != null) break;
		}
		if (baseFlags == null) {
			GL11.glEnd();
			GL11.glBegin(6);
		}
		for (i = 0; i <= 360; i++) {
			double dx = Math.sin(i * Math.PI / 180) * (radius / 2);
			double dy = Math.cos(i * Math.PI / 180) * (radius / 2);
			GL11.glVertex2d(x + radius / 2 + dx, y + radius / 2 + dy);
			if (baseFlags != null) return;
		}
		GL11.glEnd();

		GL11.glDisable(2881);
		GlStateManager.enableTexture();
		GlStateManager.disableBlend();
		GL11.glPopMatrix();
	}

	public static void drawCircleRing(float x, float y, float radius, int color) {
		float[] baseColor = argbToFloats(color);
		GL11.glPushMatrix();
		GlStateManager.enableBlend();
		GlStateManager.disableTexture();
		GL11.glLineWidth(1f);
		int[] baseFlags = GlHelper.getFlags();
		GL11.glColor4f(baseColor[0], baseColor[1], baseColor[2], baseColor[3]);
		// Same square geometry as drawFilledCircle, emitted as one filled fan.
		GL11.glBegin(6);
		int i = 0;
		while (i <= 360) {
			double dx = Math.sin(i * Math.PI / 180) * (radius / 2);
			double dy = Math.cos(i * Math.PI / 180) * (radius / 2);
			GL11.glVertex2d(x + radius / 2 + dx, y + radius / 2 + dy);
			i++;
			if (baseFlags != null) return;
		}
		GL11.glEnd();
		GlStateManager.enableTexture();
		GL11.glPopMatrix();
	}

	public static void drawCircleLine(float x, float y, float radius, int color) {
		float alpha = (color >> 24 & 0xFF) / 255.0f;
		float red = (color >> 16 & 0xFF) / 255.0f;
		float green = (color >> 8 & 0xFF) / 255.0f;
		float blue = (color & 0xFF) / 255.0f;
		GL11.glPushMatrix();
		GlStateManager.enableBlend();
		GlStateManager.disableTexture();
		GL11.glEnable(3042);
		GL11.glDisable(3553);
		GL11.glEnable(2848);
		GlStateManager.setBlendFuncSeparate(770, 771, 1, 0);
		GL11.glColor4f(red, green, blue, alpha);
		GL11.glLineWidth(1f);
		GL11.glEnable(2848);
		GL11.glBegin(3);
		int[] baseFlags = GlHelper.getFlags();
		int i = 0;
		// 361 points, 0 to 360 inclusive, so the last point lands on the first and closes the
		// outline.
		while (i <= 360) {
			double dx = Math.sin(i * Math.PI / 180) * (radius / 2);
			double dy = Math.cos(i * Math.PI / 180) * (radius / 2);
			GL11.glVertex2d(x + radius / 2 + dx, y + radius / 2 + dy);
			i++;
			if (baseFlags != null) return;
		}
		GL11.glEnd();
		GL11.glDisable(2848);
		GL11.glDisable(2848);
		GL11.glEnable(3553);
		GL11.glDisable(3042);
		GlStateManager.enableTexture();
		GlStateManager.disableBlend();
		GL11.glPopMatrix();
	}

	public static void drawArc(float x, float y, float radius, int color, int start, int end) {
		float alpha = (color >> 24 & 0xFF) / 255.0f;
		float red = (color >> 16 & 0xFF) / 255.0f;
		float green = (color >> 8 & 0xFF) / 255.0f;
		float blue = (color & 0xFF) / 255.0f;
		GL11.glPushMatrix();
		GL11.glEnable(3042);
		GL11.glDisable(3553);
		GlStateManager.setBlendFuncSeparate(770, 771, 1, 0);
		int[] baseFlags = GlHelper.getFlags();
		GL11.glColor4f(red, green, blue, alpha);
		GL11.glLineWidth(2f);
		GL11.glEnable(2848);
		GL11.glBegin(3);
		int i = start;
		// start and end are degrees and both are inclusive. 0 is straight below the centre and 90
		// is to the right. If start > end, the begin/end pair is empty and nothing is drawn.
		while (i <= end) {
			double dx = Math.sin(i * Math.PI / 180) * (radius / 2);
			double dy = Math.cos(i * Math.PI / 180) * (radius / 2);
			GL11.glVertex2d(x + radius / 2 + dx, y + radius / 2 + dy);
			i++;
			if (baseFlags != null) return;
		}
		GL11.glEnd();
		GL11.glDisable(2848);
		GL11.glEnable(3553);
		GL11.glDisable(3042);
		GL11.glPopMatrix();
	}

	public static void drawBoxOutline(BoundingBox aa, float width, int c) {
		RenderHelper2.beginBoxState();
		GL11.glLineWidth(width);
		RenderHelper2.applyGlColor(c);
		RenderHelper2.drawBoxWireframe(aa);
		RenderHelper2.endBoxState();
	}

	public static void drawBoxFilled(BoundingBox aa, int c) {
		RenderHelper2.beginBoxState();
		RenderHelper2.applyGlColor(c);
		RenderHelper2.drawBoxFaces(aa);
		RenderHelper2.endBoxState();
	}

	public static void beginBoxState() {
		// These are fixed values, not the caller's prior state. endBoxState sets fixed values too,
		// so a caller that needs different state afterwards must reset it.
		GL11.glEnable(3042);
		GL11.glBlendFunc(770, 771);
		GL11.glDisable(3553);
		GL11.glEnable(2848);
		GL11.glDisable(2929);
		GL11.glDepthMask(false);
	}

	public static void endBoxState() {
		GL11.glDisable(2848);
		GL11.glEnable(3553);
		GL11.glEnable(2929);
		GL11.glDepthMask(true);
		GL11.glDisable(3042);
	}

	public static void applyGlColor(int c) {
		float a = (float)(c >> 24 & 255) / 255.0F;
		float r = (float)(c >> 16 & 255) / 255.0F;
		float g = (float)(c >> 8 & 255) / 255.0F;
		float b = (float)(c & 255) / 255.0F;
		GL11.glColor4f(r, g, b, a);
	}

	public static void drawBoxWireframe(BoundingBox aa) {
		Tessellator pool = Tessellator.getShared();
		VertexBuffer2 buf = pool.getBuffer();
		// Bottom loop: five points, so the last point returns to the first corner and closes the
		// square.
		buf.begin(3, BufferLayouts.skyLayout);
		buf.putPosition(aa.minX, aa.minY, aa.minZ).nextVertex();
		GlHelper.getFlags();
		buf.putPosition(aa.maxX, aa.minY, aa.minZ).nextVertex();
		buf.putPosition(aa.maxX, aa.minY, aa.maxZ).nextVertex();
		buf.putPosition(aa.minX, aa.minY, aa.maxZ).nextVertex();
		buf.putPosition(aa.minX, aa.minY, aa.minZ).nextVertex();
		pool.flush();
		buf.begin(3, BufferLayouts.skyLayout);
		buf.putPosition(aa.minX, aa.maxY, aa.minZ).nextVertex();
		buf.putPosition(aa.maxX, aa.maxY, aa.minZ).nextVertex();
		buf.putPosition(aa.maxX, aa.maxY, aa.maxZ).nextVertex();
		buf.putPosition(aa.minX, aa.maxY, aa.maxZ).nextVertex();
		buf.putPosition(aa.minX, aa.maxY, aa.minZ).nextVertex();
		pool.flush();
		// The four vertical edges, sent as separate point pairs.
		buf.begin(1, BufferLayouts.skyLayout);
		buf.putPosition(aa.minX, aa.minY, aa.minZ).nextVertex();
		buf.putPosition(aa.minX, aa.maxY, aa.minZ).nextVertex();
		buf.putPosition(aa.maxX, aa.minY, aa.minZ).nextVertex();
		buf.putPosition(aa.maxX, aa.maxY, aa.minZ).nextVertex();
		buf.putPosition(aa.maxX, aa.minY, aa.maxZ).nextVertex();
		buf.putPosition(aa.maxX, aa.maxY, aa.maxZ).nextVertex();
		buf.putPosition(aa.minX, aa.minY, aa.maxZ).nextVertex();
		buf.putPosition(aa.minX, aa.maxY, aa.maxZ).nextVertex();
		pool.flush();
		if (Entity2.getMarkers() != null)
			GlHelper.setFlags(new int[4]);
	}

	public static void drawBoxFaces(BoundingBox aa) {
		Tessellator pool = Tessellator.getShared();
		VertexBuffer2 buf = pool.getBuffer();
		buf.begin(7, BufferLayouts.shadowLayout);
		buf.putPosition(aa.minX, aa.minY, aa.minZ).nextVertex();
		buf.putPosition(aa.minX, aa.maxY, aa.minZ).nextVertex();
		buf.putPosition(aa.maxX, aa.minY, aa.minZ).nextVertex();
		buf.putPosition(aa.maxX, aa.maxY, aa.minZ).nextVertex();
		buf.putPosition(aa.maxX, aa.minY, aa.maxZ).nextVertex();
		buf.putPosition(aa.maxX, aa.maxY, aa.maxZ).nextVertex();
		buf.putPosition(aa.minX, aa.minY, aa.maxZ).nextVertex();
		buf.putPosition(aa.minX, aa.maxY, aa.maxZ).nextVertex();
		pool.flush();
		int[] baseFlags = GlHelper.getFlags();
		// This batch repeats the previous vertices in reverse order, for the opposite winding.
		buf.begin(7, BufferLayouts.shadowLayout);
		buf.putPosition(aa.maxX, aa.maxY, aa.minZ).nextVertex();
		buf.putPosition(aa.maxX, aa.minY, aa.minZ).nextVertex();
		buf.putPosition(aa.minX, aa.maxY, aa.minZ).nextVertex();
		buf.putPosition(aa.minX, aa.minY, aa.minZ).nextVertex();
		buf.putPosition(aa.minX, aa.maxY, aa.maxZ).nextVertex();
		buf.putPosition(aa.minX, aa.minY, aa.maxZ).nextVertex();
		buf.putPosition(aa.maxX, aa.maxY, aa.maxZ).nextVertex();
		buf.putPosition(aa.maxX, aa.minY, aa.maxZ).nextVertex();
		pool.flush();
		// Top and bottom faces: each batch emits the face once, then again in reverse winding. The
		// face therefore shows from both sides if face culling is on.
		buf.begin(7, BufferLayouts.shadowLayout);
		buf.putPosition(aa.minX, aa.maxY, aa.minZ).nextVertex();
		buf.putPosition(aa.maxX, aa.maxY, aa.minZ).nextVertex();
		buf.putPosition(aa.maxX, aa.maxY, aa.maxZ).nextVertex();
		buf.putPosition(aa.minX, aa.maxY, aa.maxZ).nextVertex();
		buf.putPosition(aa.minX, aa.maxY, aa.minZ).nextVertex();
		buf.putPosition(aa.minX, aa.maxY, aa.maxZ).nextVertex();
		buf.putPosition(aa.maxX, aa.maxY, aa.maxZ).nextVertex();
		buf.putPosition(aa.maxX, aa.maxY, aa.minZ).nextVertex();
		pool.flush();
		buf.begin(7, BufferLayouts.shadowLayout);
		buf.putPosition(aa.minX, aa.minY, aa.minZ).nextVertex();
		buf.putPosition(aa.maxX, aa.minY, aa.minZ).nextVertex();
		buf.putPosition(aa.maxX, aa.minY, aa.maxZ).nextVertex();
		buf.putPosition(aa.minX, aa.minY, aa.maxZ).nextVertex();
		buf.putPosition(aa.minX, aa.minY, aa.minZ).nextVertex();
		buf.putPosition(aa.minX, aa.minY, aa.maxZ).nextVertex();
		buf.putPosition(aa.maxX, aa.minY, aa.maxZ).nextVertex();
		buf.putPosition(aa.maxX, aa.minY, aa.minZ).nextVertex();
		pool.flush();
		buf.begin(7, BufferLayouts.shadowLayout);
		buf.putPosition(aa.minX, aa.minY, aa.minZ).nextVertex();
		buf.putPosition(aa.minX, aa.maxY, aa.minZ).nextVertex();
		buf.putPosition(aa.minX, aa.minY, aa.maxZ).nextVertex();
		buf.putPosition(aa.minX, aa.maxY, aa.maxZ).nextVertex();
		buf.putPosition(aa.maxX, aa.minY, aa.maxZ).nextVertex();
		buf.putPosition(aa.maxX, aa.maxY, aa.maxZ).nextVertex();
		buf.putPosition(aa.maxX, aa.minY, aa.minZ).nextVertex();
		buf.putPosition(aa.maxX, aa.maxY, aa.minZ).nextVertex();
		pool.flush();
		buf.begin(7, BufferLayouts.shadowLayout);
		buf.putPosition(aa.minX, aa.maxY, aa.maxZ).nextVertex();
		buf.putPosition(aa.minX, aa.minY, aa.maxZ).nextVertex();
		buf.putPosition(aa.minX, aa.maxY, aa.minZ).nextVertex();
		buf.putPosition(aa.minX, aa.minY, aa.minZ).nextVertex();
		buf.putPosition(aa.maxX, aa.maxY, aa.minZ).nextVertex();
		buf.putPosition(aa.maxX, aa.minY, aa.minZ).nextVertex();
		buf.putPosition(aa.maxX, aa.maxY, aa.maxZ).nextVertex();
		buf.putPosition(aa.maxX, aa.minY, aa.maxZ).nextVertex();
		pool.flush();
		if (baseFlags != null)
			Entity2.setMarkers(new String[4]);
	}


	public static Vector3d projectVector(double x, double y, double z){
		// Reuses the static buffers, which are overwritten on every call. The values are copied
		// into the vector before returning.
		GL11.glGetFloat(2982, modelMatrix);
		GL11.glGetFloat(2983, projectionMatrix);
		GL11.glGetInteger(2978, viewport);
		boolean result = GLU.gluProject((float)x, (float)y, (float)z, modelMatrix, projectionMatrix, viewport, winCoords);
		if (result) {
			// Dividing by the GUI scale turns window pixels into GUI units.
			return new Vector3d(winCoords.get(0) / RenderHelper2.getScaledResolution().getScale(), (Display.getHeight() - winCoords.get(1)) / RenderHelper2.getScaledResolution().getScale(), winCoords.get(2));
		}
		return null;
	}

	public static void drawCheckMarkLines(float xPos, float yPos, int xFix, int color) {
		float a = (color >> 24 & 0xFF) / 255.0f;
		float r = (color >> 16 & 0xFF) / 255.0f;
		float g = (color >> 8 & 0xFF) / 255.0f;
		float b = (color & 0xFF) / 255.0f;
		GL11.glPushMatrix();
		GL11.glEnable(3042);
		GL11.glBlendFunc(770, 771);
		GL11.glDisable(3553);
		GL11.glEnable(2848);
		GL11.glBlendFunc(770, 771);
		GL11.glLineWidth(1.5f);
		GL11.glBegin(3);
		GL11.glColor4f(r, g, b, a);
		GL11.glVertex2d(xPos + xFix - 6.5, yPos + 3);
		GL11.glVertex2d(xPos + xFix - 11.5, yPos + 10);
		GL11.glVertex2d(xPos + xFix - 13.5, yPos + 8);
		GL11.glEnd();
		GL11.glEnable(3553);
		GL11.glDisable(3042);
		GL11.glPopMatrix();
		GL11.glColor4f(1f, 1f, 1f, 1f);
	}

	public static void drawChevronDown(float xPos, float yPos, int xFix, int color) {
		float a = (color >> 24 & 0xFF) / 255.0f;
		float r = (color >> 16 & 0xFF) / 255.0f;
		float g = (color >> 8 & 0xFF) / 255.0f;
		float b = (color & 0xFF) / 255.0f;
		GL11.glPushMatrix();
		GL11.glEnable(3042);
		GL11.glBlendFunc(770, 771);
		GL11.glDisable(3553);
		GL11.glEnable(2848);
		GL11.glBlendFunc(770, 771);
		GL11.glLineWidth(2.5f);
		GL11.glColor4f(r, g, b, a);
		GL11.glBegin(3);
		GL11.glVertex2d(xPos + xFix - 5.75, yPos + 4);
		GL11.glVertex2d(xPos + xFix - 11, yPos + 9.8);
		GL11.glVertex2d(xPos + xFix - 14, yPos + 7);
		GL11.glEnd();
		GL11.glEnable(3553);
		GL11.glDisable(3042);
		GL11.glPopMatrix();
		GL11.glColor4f(1f, 1f, 1f, 1f);
	}

	public static void drawChevronUp(float xPos, float yPos, int xFix, int color) {
		float a = (color >> 24 & 0xFF) / 255.0f;
		float r = (color >> 16 & 0xFF) / 255.0f;
		float g = (color >> 8 & 0xFF) / 255.0f;
		float b = (color & 0xFF) / 255.0f;
		GL11.glPushMatrix();
		GL11.glEnable(3042);
		GL11.glBlendFunc(770, 771);
		GL11.glDisable(3553);
		GL11.glEnable(2848);
		GL11.glBlendFunc(770, 771);
		GL11.glLineWidth(2.5f);
		GL11.glBegin(3);
		GL11.glColor4f(r, g, b, a);
		GL11.glVertex2d(xPos + xFix - 8.75, yPos - 9);
		GL11.glVertex2d(xPos + xFix - 25, yPos + 9.8);
		GL11.glVertex2d(xPos + xFix - 34, yPos + 3);
		GL11.glEnd();
		GL11.glEnable(3553);
		GL11.glDisable(3042);
		GL11.glPopMatrix();
		GL11.glColor4f(1f, 1f, 1f, 1f);
	}

	public static void drawCrossMark(float x, float y, int color) {
		GL11.glPushMatrix();
		GL11.glEnable(2848);
		GL11.glDisable(3553);
		GL11.glEnable(3042);
		RenderHelper2.setGlColor(color);
		GL11.glLineWidth(2.0f);
		GL11.glBegin(1);
		GL11.glVertex2d(x + 1, y + 1);
		GL11.glVertex2d(x + 3, y + 4);
		GL11.glEnd();
		GL11.glBegin(1);
		GL11.glVertex2d(x + 3, y + 4);
		GL11.glVertex2d(x + 7, y - 2);
		GL11.glEnd();
		GL11.glDisable(3042);
		GL11.glEnable(3553);
		GL11.glDisable(2848);
		GL11.glPopMatrix();
	}

	public static boolean isVisible(Entity2 e) {
		final int[] baseFlags = GlHelper.getFlags();
		// Entities that skip the frustum check always count as visible.
		boolean visible = isBoxVisible(e.getEntityBoundingBox());
		if (baseFlags != null) return visible;
		if (visible) return true;
		return e.ignoreFrustum;
	}

	public static boolean isBoxVisible(BoundingBox bb) {
		Entity2 renderView = Minecraft.getMinecraft().getRenderViewEntity();
		// The shared collider is moved to the render view entity, so one must exist.
		collider.setPosition(renderView.posX, renderView.posY, renderView.posZ);
		return collider.collides(bb);
	}

	public static void applyScissor(ScaleCalculator sc, float x, float y, float x2, float y2) {
		float maxX = x + x2;
		float maxY = y + y2;
		int scaleFactor = sc.getScale();
		// x2 and y2 are a width and height. GUI coordinates have their origin at the top left,
		// while glScissor takes framebuffer pixels from the bottom left. Example: scale 2, scaled
		// height 240, box (10, 20, 100, 50) gives glScissor(20, (240 - 70) * 2 = 340, 200, 100).
		// This only sets the box; the caller enables and disables the scissor test.
		GL11.glScissor((int) (x * scaleFactor), (int) (((sc.getHeight() - maxY) * scaleFactor)), (int) (((maxX - x) * scaleFactor)), (int) (((maxY - y) * scaleFactor)));
	}


	/** The same frame as drawBorder, given by its corners (BoxEsp). */
	public static void drawBorderedRect(double x1, double y1, double x2, double y2, double borderWidth, int insideColor, int borderColor) {
		drawBorder(x1, y1, x2 - x1, y2 - y1, borderWidth, insideColor, borderColor);
	}

	public static void drawBorder(double x, double y, double width, double height, double borderWidth, int insideColor, int borderColor){
		// The whole area is painted in borderColor first. The four edge strips, each borderWidth
		// thick, are then painted in insideColor on top.
		DrawUtil.drawRect(x, y, x + width, y + height, borderColor);
		DrawUtil.drawRect(x, y, x + width, y + borderWidth, insideColor);
		DrawUtil.drawRect(x, y, x + borderWidth, y + height, insideColor);
		DrawUtil.drawRect(x + width, y, x + width - borderWidth, y + height, insideColor);
		DrawUtil.drawRect(x, y + height, x + width, y + height - borderWidth, insideColor);
	}

	public static void drawRoundedRect(double x, double y, double width, double height, double thickness, int color, boolean outer, double outerValue){
		double quarterWidth = width/4;
		int[] baseN = GlHelper.getFlags();
		double quarterHeight = height/4;
		int[] baseN2 = baseN;
		double rectX = x;
		double rectY = y;
		// Corner brackets: eight strips, each a quarter of its side long, plus outerValue when
		// outer is set. For example, width 40 and outerValue 2 give 12-unit horizontal strips.
		double rectWidth = quarterWidth + (outer ? outerValue : 0);
		if (baseN2 == null) {
			drawRectColor(rectX, rectY, rectWidth, thickness, color);
			rectX = x + width;
			rectY = quarterWidth;
			rectWidth = outer ? outerValue : 0;
		}
		double rightX = rectX - (rectY + rectWidth);
		double secondX = rightX;
		double secondY = y;
		double secondWidth = quarterWidth;
		double secondExtra = thickness;
		if (baseN2 == null) {
			drawRectColor(secondX, secondY, secondWidth, secondExtra, color);
			secondX = x;
			secondY = y + height - thickness;
			secondWidth = quarterWidth;
			secondExtra = outer ? outerValue : 0;
		}
		drawRectColor(secondX, secondY, secondWidth + secondExtra, thickness, color);
		drawRectColor(rightX, y + height - thickness, quarterWidth, thickness, color);
		drawRectColor(x, y, thickness, quarterHeight + (outer ? outerValue : 0), color);
		drawRectColor(x + width - thickness, y, thickness, quarterHeight + (outer ? outerValue : 0), color);

		drawRectColor(x, y + height -(quarterHeight + (outer ? outerValue : 0)), thickness, quarterHeight, color);
		drawRectColor(x + width - thickness, y + height - (quarterHeight + (outer ? outerValue : 0)), thickness, quarterHeight, color);

	}

	public static void drawRoundedGradientRect(double x, double y, double x1, double y1, double borderWidth, int color, int color2) {
		double offset = 0;
		int[] base = GlHelper.getFlags();
		// x1 and y1 are absolute corners, not a width and height.
		if (base != null) {
			RenderHelper2.drawRectSimple(borderWidth, 1.0, x1, y1, color2);
			return;
		}
		if (borderWidth < 1) offset = 1;
		// Each edge is shortened by 1 at one end, pinwheel-style, so no corner is painted twice.
		// With border 1, the top edge stops at x1 - 1 and the right edge covers that corner. A
		// border under 1 sets the offset to 1, which removes the shortening, because a 1-unit step
		// would be wider than the border itself.
		RenderHelper2.drawRectSimple(x + borderWidth, y + borderWidth, x1 - borderWidth, y1 - borderWidth, color); // Center
		RenderHelper2.drawRectSimple(x, y + 1 - offset, x + borderWidth, y1, color2);
		RenderHelper2.drawRectSimple(x, y, x1 - 1 + offset, y + borderWidth, color2);
		RenderHelper2.drawRectSimple(x1 - borderWidth, y, x1, y1 - 1 + offset, color2);
		RenderHelper2.drawRectSimple(x + 1 - offset, y1 - borderWidth, x1, y1, color2);
	}

	public static void drawHealthBar(Entity2 entity, float x, float y, float width, float height, float blockCount, float padding, int color, double startY, double endY) {
		final int[] baseFlags = GlHelper.getFlags();
		float a = (color >> 24 & 0xFF) / 255.0f;
		float r = (color >> 16 & 0xFF) / 255.0f;
		float g = (color >> 8 & 0xFF) / 255.0f;
		float b = (color & 0xFF) / 255.0f;
		Entity3 living = (Entity3) entity;
		// The bar height is scaled to the max health, and health is clamped so the bar never
		// overflows. For example, height 40, max 20 and health 15 give 30. A max health of 0 makes
		// this infinite or NaN.
		double filledHeight = (double) (height / living.getMaxHealth()) * Math.min(living.getHealth(), living.getMaxHealth());
		double barOffset = startY - y;
		double healthStep = height / living.getMaxHealth();
		GL11.glPushMatrix();
		GL11.glColor4f(r, g, b, a);
		drawRoundedGradientRect(x, y, x + width, y + height, 0.10000000149011612, -2013265920, 1728053248);
		int barColor = VisualSettings.useThemeColor.getValue().booleanValue() ? 1 : 0;
		// The theme colour replaces the given colour only when the setting is on.
		if (baseFlags == null) barColor = barColor != 0 ? Compass.getColorForMode() : color;
		// y + barOffset equals startY. The negative height makes the fill grow upward from there.
		drawRectColor(x + 0.5f, y + barOffset - 0.5, width - 1.0f, -filledHeight + 1.0, barColor);
		GL11.glPopMatrix();
	}

	public static void drawRoundedRectFloat(float x, float y, float width, float height, float radius) {
		float x1 = x;
		float y1 = y;
		float x2 = x + width;
		// Fill colour is whatever glColor is current; this method never sets one. width and height
		// must each be at least 2 * radius, or the strips get negative sizes.
		float y2 = y + height;
		int resolution = 45;
		GlStateManager.pushMatrix();
		GlStateManager.enableBlend();
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		drawFilledRect(x1 + radius, y1, width - radius * 2, height);
		drawFilledRect(x1, y1 + radius, radius, height - radius * 2);
		drawFilledRect(x2 - radius, y1 + radius, radius, height - radius * 2);
		// Quarter arcs in radians, with sin on x and cos on y. The arc from -PI to -PI/2 runs from
		// the top point to the left point: the top-left corner.
		drawArcSegment(x1 + radius, y1 + radius, (float) -Math.PI, (float) -(Math.PI / 2), radius, resolution);
		drawArcSegment(x1 + radius, y2 - radius, (float) -(Math.PI / 2), 0, radius, resolution);
		drawArcSegment(x2 - radius, y1 + radius, (float) (Math.PI / 2), (float) Math.PI, radius, resolution);
		drawArcSegment(x2 - radius, y2 - radius, 0, (float) (Math.PI / 2), radius, resolution);
		GlStateManager.disableBlend();
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GlStateManager.popMatrix();
	}

	public static void drawArcSegment(float centerX, float centerY, float startAngle, float endAngle, float radius, int resolution) {
		final int[] baseFlags = GlHelper.getFlags();
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBegin(GL11.GL_POLYGON);
		GL11.glVertex2f(centerX, centerY);
		// Example: 45 steps over PI/2 is 2 degrees each. The fan gets the centre plus resolution +
		// 1 rim points.
		float deltaAngle = (endAngle - startAngle) / resolution;
		for (int i = 0; i <= resolution; i++) {

			float angle = startAngle + (i * deltaAngle);
			float angle1 = MathHelper.sin(angle);
			float angle2 = MathHelper.cos(angle);
			GL11.glVertex2f(centerX + (angle1 * radius), centerY + (angle2 * radius));
			if (baseFlags != null) return;
		}
		GL11.glEnd();
		GL11.glDisable(GL11.GL_POLYGON_SMOOTH);
	}

	public static void drawFilledRect(float x, float y, float x2, float y2) {
		GL11.glBlendFunc(770, 771);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glBegin(GL11.GL_QUADS);
		// x2 and y2 are a width and height, added to x and y.
		GL11.glVertex2f(x, y + y2);
		GL11.glVertex2f(x + x2, y + y2);
		GL11.glVertex2f(x + x2, y);
		GL11.glVertex2f(x, y);
		GL11.glEnd();
	}

	public static void drawProgressBar(Entity2 entity, float x, float y, float width, float height, float blockCount, float padding, int color, double healthValue, double maxHealth) {
		float a = (color >> 24 & 0xFF) / 255.0f;
		float r = (color >> 16 & 0xFF) / 255.0f;
		float g = (color >> 8 & 0xFF) / 255.0f;
		float b = (color & 0xFF) / 255.0f;
		float blockHeight = height / blockCount;
		Entity3 living = (Entity3)entity;
		double barOffset = healthValue - maxHealth;
		// Example: healthValue 30 and maxHealth 20 give barOffset 10. With armour 10,
		// adjustedHealth is 10 / 20 * 10 = 5.
		double adjustedHealth = (barOffset / 20) * living.getTotalArmorValue();
		GL11.glColor4f(r, g, b, a);
		drawBorder(x, y, width, height, 0.5, -16777216, -1442840576);
		drawRectColor(x + 0.5f, y + barOffset - 0.5, width - 1, -adjustedHealth + 1, color);
	}


	public static void drawSegmentedBar(Entity2 entity, float x, float y, float width, float height, float blockCount, float segmentCount, int color) {
		final int[] baseFlags = GlHelper.getFlags();
		float a = (color >> 24 & 0xFF) / 255.0f;
		float r = (color >> 16 & 0xFF) / 255.0f;
		float g = (color >> 8 & 0xFF) / 255.0f;
		float b = (color & 0xFF) / 255.0f;
		// Example: height 40 and blockCount 4 give 10-unit blocks. The first block sits at y + 30,
		// and each later one sits 10 higher.
		float blockHeight = height / blockCount;
		GL11.glColor4f(r, g, b, a);
		drawRoundedGradientRect(x, y, width, height, 0.5, -16777216, -1442840576);
		float blockY = y+height - blockHeight;
		int i = 0;
		// segmentCount is a float compared against an int counter, so 2.5 draws 3 blocks.
		while (i < segmentCount) {
			drawRoundedGradientRect(x + 0.25f, blockY, width - 0.5f, blockHeight, 0.25, -16777216, color);
			blockY -= blockHeight;
			i++;
			if (baseFlags != null) break;
		}
	}

	public static void drawRectColor(double x, double y, double width, double height, int color) {
		float a = (color >> 24 & 0xFF) / 255.0f;
		float r = (color >> 16 & 0xFF) / 255.0f;
		float g = (color >> 8 & 0xFF) / 255.0f;
		float b = (color & 0xFF) / 255.0f;
		GL11.glColor4f(r, g, b, a);
		// width and height are sizes, unlike drawRectSimple, which takes absolute corners.
		DrawUtil.drawRect(x, y, x+width, y+height, color);
	}

	public static void drawRectSimple(double x, double y, double xUp, double yUp, int color) {
		float a = (color >> 24 & 0xFF) / 255.0f;
		float r = (color >> 16 & 0xFF) / 255.0f;
		float g = (color >> 8 & 0xFF) / 255.0f;
		float b = (color & 0xFF) / 255.0f;
		GL11.glColor4f(r, g, b, a);
		// xUp and yUp are absolute corner coordinates.
		DrawUtil.drawRect(x, y, xUp, yUp, color);
	}

	public static void drawRectWithOutline(float x, float y, float width, float height, float radius, float lineWidth, int rectColor, int outlineColor) {
		// outlineColor goes to the filled shape and rectColor to the outline.
		drawCornerRoundedRect(x, y, width, height, radius, outlineColor);
		drawRoundedRectOutline(x, y, width, height, radius, lineWidth, rectColor);
	}

	public static void drawOutlinedRect(double x, double y, double width, double height, double offset, int plateOutlineColor) {
		// The shadow is offset by (2, 1). new Color(0) is opaque black, because the single-int
		// constructor sets alpha to 255.
		RenderHelper2.drawCornerRoundedRect(x + 2, y + 1, width, height + 1, offset, new Color(0).getRGB());
		RenderHelper2.drawCornerRoundedRect(x, y, width, height, offset, plateOutlineColor);
	}

	public static void drawRoundedRectOutline(double x, double y, double width, double height, double radius, float lineWidth, int outlineColor) {
		GlStateManager.enableBlend();
		GlStateManager.disableTexture();
		GlStateManager.setBlendFuncSeparate(770, 771, 1, 0);
		double maxX = x + width;
		double maxY = y + height;
		float a = (outlineColor >> 24 & 0xFF) / 255.0f;
		float r = (outlineColor >> 16 & 0xFF) / 255.0f;
		float g = (outlineColor >> 8 & 0xFF) / 255.0f;
		float b = (outlineColor & 0xFF) / 255.0f;
		int[] baseFlags;
		baseFlags = GlHelper.getFlags();
		GL11.glLineWidth(lineWidth);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		// Alpha is fixed at 1, so the outline colour's own alpha byte is ignored.
		GL11.glColor4f(r, g, b, 1);
		GL11.glEnable(GL11.GL_LINE_SMOOTH);
		GL11.glBegin(GL11.GL_LINE_LOOP);
		int degrees = 0;
		while (degrees <= 90) {
			// Each corner is a quarter arc in 3-degree steps, 0 to 90 inclusive, so 31 points. The
			// corners run top-left, bottom-left, bottom-right, top-right, and the loop closes back
			// to the first point.
			GL11.glVertex2d(x + radius + Math.sin(degrees * Math.PI / 180) * (radius * -1), y + radius + Math.cos(degrees * Math.PI / 180) * (radius * -1));
			degrees += 3;
			if (baseFlags != null) break;
		}
		if (baseFlags == null) degrees = 90;
		while (degrees <= 180) {
			GL11.glVertex2d(x + radius + Math.sin(degrees * Math.PI / 180) * (radius * -1), maxY - radius + Math.cos(degrees * Math.PI / 180) * (radius * -1));
			degrees += 3;
			if (baseFlags != null) break;
		}
		if (baseFlags == null) degrees = 0;
		while (degrees <= 90) {
			GL11.glVertex2d(maxX - radius + Math.sin(degrees * Math.PI / 180) * radius, maxY - radius + Math.cos(degrees * Math.PI / 180) * radius);
			degrees += 3;
			if (baseFlags != null) break;
		}
		if (baseFlags == null) degrees = 90;
		while (degrees <= 180) {
			GL11.glVertex2d(maxX - radius + Math.sin(degrees * Math.PI / 180) * radius, y + radius + Math.cos(degrees * Math.PI / 180) * radius);
			degrees += 3;
			if (baseFlags != null) return;
		}
		GL11.glEnd();
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_LINE_SMOOTH);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glColor4f(1, 1, 1, 1);
		GlStateManager.enableTexture();
		GlStateManager.disableBlend();
	}

	public static void drawCornerRoundedRect(double x, double y, double width, double height, double radius, int color) {
		GlStateManager.enableBlend();
		int[] baseB2 = GlHelper.getFlags();
		GlStateManager.disableTexture();
		GlStateManager.setBlendFuncSeparate(770, 771, 1, 0);
		// middleWidth * 2 is just x + width, and middleHeight * 2 is y + height. For example, x =
		// 10 and width = 30 give right = 40.
		double middleWidth = (x/2) + (width/2);
		double middleHeight = (y/2) + (height/2);
		float a = (float)(color >> 24 & 255) / 255.0F;
		float r = (float)(color >> 16 & 255) / 255.0F;
		float g = (float)(color >> 8 & 255) / 255.0F;
		float b = (float)(color & 255) / 255.0F;
		GL11.glPushAttrib(0);
		double doubledX = x * 2;
		double doubledY = y * 2;
		double right = middleWidth * 2;
		double bottom = middleHeight * 2;
		GL11.glDisable(3553);
		GL11.glColor4f(r, g, b, a);
		GL11.glBegin(6);
		int i = 0;
		while (i <= 90) {
			GL11.glVertex2d(doubledX / 2 + radius + Math.sin(i * Math.PI / 180) * (radius * -1), doubledY / 2 + radius + Math.cos(i * Math.PI / 180) * (radius * -1));
			i++;
			if (baseB2 != null) break;
		}
		if (baseB2 == null) i = 90;
		while (i <= 180) {
			// The four arcs use 1-degree steps and run counter-clockwise on screen: top-left,
			// bottom-left, bottom-right, top-right. The fan starts on the rim, which is enough for
			// a convex outline. The radius must not exceed half the shorter side.
			GL11.glVertex2d(doubledX / 2 + radius + Math.sin(i * Math.PI / 180) * (radius * -1), bottom - radius + Math.cos(i * Math.PI / 180) * (radius * -1));
			i++;
			if (baseB2 != null) break;
		}
		if (baseB2 == null) i = 0;
		while (i <= 90) {
			GL11.glVertex2d(right - radius + Math.sin(i * Math.PI / 180) * radius, bottom - radius + Math.cos(i * Math.PI / 180) * radius);
			i++;
			if (baseB2 != null) break;
		}
		if (baseB2 == null) i = 90;
		while (i <= 180) {
			GL11.glVertex2d(right - radius + Math.sin(i * Math.PI / 180) * radius, doubledY / 2 + radius + Math.cos(i * Math.PI / 180) * radius);
			i++;
			if (baseB2 != null) return;
		}
		GL11.glEnd();
		GL11.glEnable(3553);
		GL11.glPopAttrib();
		GL11.glColor4f(1, 1, 1, 1);
		GlStateManager.enableTexture();
		GlStateManager.disableBlend();

	}

	public static void drawGradientRect(double x, double y, double width, double height, int startColor, int endColor) {
		float startAlpha = (startColor >> 24 & 0xFF) / 255.0f;
		float startRed = (startColor >> 16 & 0xFF) / 255.0f;
		float startGreen = (startColor >> 8 & 0xFF) / 255.0f;
		float startBlue = (startColor & 0xFF) / 255.0f;
		float endAlpha = (endColor >> 24 & 0xFF) / 255.0f;
		float endRed = (endColor >> 16 & 0xFF) / 255.0f;
		float endGreen = (endColor >> 8 & 0xFF) / 255.0f;
		float endBlue = (endColor & 0xFF) / 255.0f;
		GL11.glEnable(3042);
		GL11.glDisable(3553);
		GL11.glBlendFunc(770, 771);
		GL11.glEnable(2848);
		GL11.glShadeModel(7425);
		GL11.glPushMatrix();
		GL11.glBegin(7);
		// width and height are the right and bottom coordinates. The left edge takes startColor
		// and the right edge takes endColor.
		GL11.glColor4f(startRed, startGreen, startBlue, startAlpha);
		GL11.glVertex2d(x, y);
		GL11.glVertex2d(x, height);
		GL11.glColor4f(endRed, endGreen, endBlue, endAlpha);
		GL11.glVertex2d(width, height);
		GL11.glVertex2d(width, y);
		GL11.glEnd();
		GL11.glPopMatrix();
		GL11.glEnable(3553);
		GL11.glDisable(3042);
		GL11.glDisable(2848);
		GL11.glShadeModel(7424);
	}

	public static void drawGradientBox(double x, double y, double width, double height, int startColor, int firstMiddleColor, int secondMiddleColor, int endColor) {
		float startAlpha = (startColor >> 24 & 0xFF) / 255.0f;
		float startRed = (startColor >> 16 & 0xFF) / 255.0f;
		float startGreen = (startColor >> 8 & 0xFF) / 255.0f;
		float startBlue = (startColor & 0xFF) / 255.0f;
		float endAlpha = (endColor >> 24 & 0xFF) / 255.0f;
		float endRed = (endColor >> 16 & 0xFF) / 255.0f;
		float endGreen = (endColor >> 8 & 0xFF) / 255.0f;
		float endBlue = (endColor & 0xFF) / 255.0f;
		GL11.glEnable(3042);
		GL11.glDisable(3553);
		GL11.glDisable(3008);
		GL11.glBlendFunc(770, 771);
		GL11.glEnable(2848);
		GL11.glShadeModel(7425);
		GL11.glPushMatrix();
		GL11.glBegin(6);
		// First pass: a horizontal gradient with endColor on the left and startColor on the right.
		// width and height are the right and bottom coordinates, not sizes.
		GL11.glColor4f(endRed, endGreen, endBlue, endAlpha);
		GL11.glVertex2d(x, y);
		GL11.glVertex2d(x, height);
		GL11.glColor4f(startRed, startGreen, startBlue, startAlpha);
		GL11.glVertex2d(width, height);
		GL11.glVertex2d(width, y);
		GL11.glEnd();
		GL11.glBegin(6);
		// Second pass: an overlay from transparent black at the top to opaque black at the bottom,
		// which darkens the lower part.
		GL11.glColor4f(0f, 0, 0f, 0f);
		GL11.glVertex2d(x, y);
		GL11.glColor4f(0f, 0, 0f, 1);
		GL11.glVertex2d(x, height);
		GL11.glVertex2d(width, height);
		GL11.glColor4f(0f, 0, 0f, 0f);
		GL11.glVertex2d(width, y);
		GL11.glEnd();
		GL11.glPopMatrix();
		GL11.glEnable(3553);
		GL11.glDisable(3042);
		GL11.glDisable(2848);
		GL11.glEnable(3008);
		GL11.glShadeModel(7424);
	}


	public static void drawHorizontalGradient(double x, double y, double width, double height, int startColor, int endColor) {
		float startAlpha = (startColor >> 24 & 0xFF) / 255.0f;
		float startRed = (startColor >> 16 & 0xFF) / 255.0f;
		float startGreen = (startColor >> 8 & 0xFF) / 255.0f;
		float startBlue = (startColor & 0xFF) / 255.0f;
		float endAlpha = (endColor >> 24 & 0xFF) / 255.0f;
		float endRed = (endColor >> 16 & 0xFF) / 255.0f;
		float endGreen = (endColor >> 8 & 0xFF) / 255.0f;
		float endBlue = (endColor & 0xFF) / 255.0f;
		GL11.glEnable(3042);
		GL11.glDisable(3553);
		GL11.glBlendFunc(770, 771);
		GL11.glEnable(2848);
		GL11.glShadeModel(7425);
		GL11.glPushMatrix();
		GL11.glBegin(7);
		// The top edge takes startColor and the bottom edge takes endColor. width and height are
		// the right and bottom coordinates.
		GL11.glColor4f(startRed, startGreen, startBlue, startAlpha);
		GL11.glVertex2d(x, y);
		GL11.glColor4f(endRed, endGreen, endBlue, endAlpha);
		GL11.glVertex2d(x, height);
		GL11.glVertex2d(width, height);
		GL11.glColor4f(startRed, startGreen, startBlue, startAlpha);
		GL11.glVertex2d(width, y);
		GL11.glEnd();
		GL11.glPopMatrix();
		GL11.glEnable(3553);
		GL11.glDisable(3042);
		GL11.glDisable(2848);
		GL11.glShadeModel(7424);
	}

	public static void drawVerticalGradient(double x, double y, double width, double height, int startColor, int endColor) {
		float startAlpha = (startColor >> 24 & 0xFF) / 255.0f;
		float startRed = (startColor >> 16 & 0xFF) / 255.0f;
		float startGreen = (startColor >> 8 & 0xFF) / 255.0f;
		float startBlue = (startColor & 0xFF) / 255.0f;
		float endAlpha = (endColor >> 24 & 0xFF) / 255.0f;
		float endRed = (endColor >> 16 & 0xFF) / 255.0f;
		float endGreen = (endColor >> 8 & 0xFF) / 255.0f;
		float endBlue = (endColor & 0xFF) / 255.0f;
		GL11.glEnable(3042);
		GL11.glDisable(3553);
		GL11.glBlendFunc(770, 771);
		GL11.glEnable(2848);
		GL11.glShadeModel(7425);
		GL11.glPushMatrix();
		GL11.glBegin(7);
		GL11.glColor4f(startRed, startGreen, startBlue, startAlpha);
		GL11.glVertex2d(x, y);
		GL11.glVertex2d(x, height);
		GL11.glVertex2d(width, y);
		GL11.glColor4f(startRed, startGreen, startBlue, startAlpha);
		GL11.glVertex2d(width, height);
		GL11.glEnd();
		GL11.glPopMatrix();
		GL11.glEnable(3553);
		GL11.glDisable(3042);
		GL11.glDisable(2848);
		GL11.glShadeModel(7424);
	}

	public static void applyGlColorAlt(int c) {
		float a = (float) (c >> 24 & 255) / 255.0F;
		float r = (float) (c >> 16 & 255) / 255.0F;
		float g = (float) (c >> 8 & 255) / 255.0F;
		float b = (float) (c & 255) / 255.0F;
		GL11.glColor4f(r, g, b, a);
	}

	public static void drawCircleOutline(double x, double y, double r, int color) {
		final int[] baseFlags = GlHelper.getFlags();
		GL11.glPushMatrix();
		applyGlColorAlt(color);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glLineWidth(5f);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glEnable(GL11.GL_LINE_SMOOTH);
		GL11.glBegin(GL11.GL_LINE_LOOP);
		for (int i = 0; i <= 360; i++) {
			// Unlike the square-based circle helpers, x and y are the centre here and r is the
			// real radius.
			GL11.glVertex2d(x + (Math.sin(Math.toRadians(i)) * r), y + (Math.cos(Math.toRadians(i)) * r));
			if (baseFlags != null) return;
		}
		GL11.glEnd();
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glPopMatrix();
	}


	public static void drawHueRing(double x, double y, double r, float value) {
		int[] baseFlags = GlHelper.getFlags();
		GL11.glPushMatrix();

		GL11.glLineWidth(2);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glShadeModel(GL11.GL_SMOOTH);
		GL11.glEnable(GL11.GL_LINE_SMOOTH);
		GL11.glBegin(GL11.GL_LINE_LOOP);
		for (int i = 0; i <= 360; i++) {
			// Each step emits a spoke from the centre to the rim. The centre is grey at the given
			// brightness (saturation 0) and the rim has hue i / 360. Smooth shading fades between
			// them.
			applyGlColorAlt(Color.getHSBColor(1, 0, value).getRGB());
			GL11.glVertex2d(x, y);
			applyGlColorAlt(Color.HSBtoRGB(i / 360.0f, 1, value));
			GL11.glVertex2d(x + (Math.sin(Math.toRadians(i))) * r, y + (Math.cos(Math.toRadians(i)) * r));
			if (baseFlags != null) return;
		}
		GL11.glEnd();
		GL11.glDisable(GL11.GL_LINE_SMOOTH);
		GL11.glShadeModel(GL11.GL_FLAT);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glPopMatrix();
	}

	public static void drawShadowText(String text, float x, float y, int color) {
		// Black copies go one pixel left, right, down and up first. The real text is drawn last so
		// it stays on top.
		minecraft.fontRenderer.drawText(text, x - 1, y, Color.BLACK.getRGB());
		minecraft.fontRenderer.drawText(text, x + 1, y, Color.BLACK.getRGB());
		minecraft.fontRenderer.drawText(text, x, y + 1, Color.BLACK.getRGB());
		minecraft.fontRenderer.drawText(text, x, y - 1, Color.BLACK.getRGB());
		minecraft.fontRenderer.drawText(text, x, y, color);
	}

	public static ScaleCalculator identity(ScaleCalculator scaleCalc) {
		return scaleCalc;
	}

	public static void drawNothing(int x, int y, int width, int height, float scale, int color) {
	}
}
