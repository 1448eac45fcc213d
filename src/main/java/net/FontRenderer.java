package net;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/**
 * A font of the mod layer drawn from a system or loaded TrueType font: the first 256 characters are drawn once into a
 * texture with AWT, then each string is drawn as textured quads at half the font's pixel size. A section sign followed
 * by 0-9 or a-f sets the color, r resets it.
 */
public class FontRenderer {
	private static final int IMAGE_SIZE = 512;
	private static final int MARGIN = 4;
	private static final String COLOR_CODES = "0123456789abcdef";
	private final Font font;
	private final boolean antiAlias;
	private final boolean fractionalMetrics;
	private final int[] charX = new int[256];
	private final int[] charY = new int[256];
	private final int[] charWidth = new int[256];
	private final int[] charHeight = new int[256];
	private final int[] colorCodes = new int[32];
	private int fontHeight = -1;
	private BufferedImage glyphImage;
	private int textureId = -1;

	public FontRenderer(Font font, boolean antiAlias, boolean fractionalMetrics) {
		this.font = font;
		this.antiAlias = antiAlias;
		this.fractionalMetrics = fractionalMetrics;
		for(int i = 0; i < 32; ++i) {
			int base = (i >> 3 & 1) * 85;
			int r = (i >> 2 & 1) * 170 + base;
			int g = (i >> 1 & 1) * 170 + base;
			int b = (i & 1) * 170 + base;
			if(i == 6) {
				r += 85;
			}
			if(i >= 16) {
				r /= 4;
				g /= 4;
				b /= 4;
			}
			this.colorCodes[i] = (r & 255) << 16 | (g & 255) << 8 | b & 255;
		}
		this.glyphImage = this.createGlyphImage();
	}

	public Font getFont() {
		return this.font;
	}

	public boolean isBold() {
		return this.font.isBold();
	}

	public boolean isItalic() {
		return this.font.isItalic();
	}

	public boolean isAntiAlias() {
		return this.antiAlias;
	}

	public boolean isFractionalMetrics() {
		return this.fractionalMetrics;
	}

	private void applyHints(Graphics2D graphics) {
		graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, this.antiAlias ? RenderingHints.VALUE_TEXT_ANTIALIAS_ON : RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
		graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, this.antiAlias ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
		graphics.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, this.fractionalMetrics ? RenderingHints.VALUE_FRACTIONALMETRICS_ON : RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
	}

	/** Lays the first 256 characters out in rows of a white-on-clear image and records where each lies. */
	private BufferedImage createGlyphImage() {
		BufferedImage image = new BufferedImage(IMAGE_SIZE, IMAGE_SIZE, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setFont(this.font);
		this.applyHints(graphics);
		graphics.setColor(new Color(255, 255, 255, 0));
		graphics.fillRect(0, 0, IMAGE_SIZE, IMAGE_SIZE);
		graphics.setColor(Color.WHITE);
		FontMetrics metrics = graphics.getFontMetrics();
		int x = MARGIN;
		int y = MARGIN;
		int rowHeight = 0;
		for(int ch = 0; ch < 256; ++ch) {
			int width = Math.max(1, metrics.charWidth((char) ch)) + MARGIN;
			int height = metrics.getHeight();
			if(x + width >= IMAGE_SIZE) {
				x = MARGIN;
				y += rowHeight;
				rowHeight = 0;
			}
			this.charX[ch] = x;
			this.charY[ch] = y;
			this.charWidth[ch] = width;
			this.charHeight[ch] = height;
			if(height > this.fontHeight) {
				this.fontHeight = height;
			}
			rowHeight = Math.max(rowHeight, height);
			graphics.drawString(String.valueOf((char) ch), x + MARGIN / 2, y + metrics.getAscent());
			x += width;
		}
		graphics.dispose();
		return image;
	}

	/** Uploads the glyph image the first time a string is drawn, when a GL context is current. */
	private void bindGlyphTexture() {
		if(this.textureId < 0) {
			int[] pixels = new int[IMAGE_SIZE * IMAGE_SIZE];
			this.glyphImage.getRGB(0, 0, IMAGE_SIZE, IMAGE_SIZE, pixels, 0, IMAGE_SIZE);
			ByteBuffer buffer = BufferUtils.createByteBuffer(IMAGE_SIZE * IMAGE_SIZE * 4);
			for(int pixel : pixels) {
				buffer.put((byte) (pixel >> 16 & 255));
				buffer.put((byte) (pixel >> 8 & 255));
				buffer.put((byte) (pixel & 255));
				buffer.put((byte) (pixel >> 24 & 255));
			}
			buffer.flip();
			this.textureId = GL11.glGenTextures();
			GlStateManager.bindTexture(this.textureId);
			GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, this.antiAlias ? GL11.GL_LINEAR : GL11.GL_NEAREST);
			GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, this.antiAlias ? GL11.GL_LINEAR : GL11.GL_NEAREST);
			GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, IMAGE_SIZE, IMAGE_SIZE, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, buffer);
		}
		GlStateManager.bindTexture(this.textureId);
	}

	private static int glyphIndex(char ch) {
		return ch < 256 ? ch : '?';
	}

	/** Draws the text; returns the x where it ends. */
	public float drawString(String text, double x, double y, int color) {
		return this.renderString(text, x, y, color, false);
	}

	public float drawStringWithShadow(String text, double x, double y, int color) {
		this.renderString(text, x + 0.5D, y + 0.5D, color, true);
		return this.renderString(text, x, y, color, false);
	}

	public float drawCenteredString(String text, double x, double y, int color) {
		return this.drawString(text, x - this.getStringWidth(text) / 2.0F, y, color);
	}

	private float renderString(String text, double x, double y, int color, boolean shadow) {
		if(text == null) {
			return 0.0F;
		}
		if((color & -67108864) == 0) {
			color |= -16777216;
		}
		if(shadow) {
			color = (color & 16579836) >> 2 | color & -16777216;
		}
		float alpha = (float) (color >> 24 & 255) / 255.0F;
		GlStateManager.pushMatrix();
		GlStateManager.scale(0.5D, 0.5D, 0.5D);
		GlStateManager.enableBlend();
		GlStateManager.setBlendFunc(770, 771);
		GlStateManager.enableTexture();
		this.bindGlyphTexture();
		setColor(color, alpha);
		double posX = (x - 1.0D) * 2.0D;
		double posY = (y - 2.0D) * 2.0D;
		GL11.glBegin(GL11.GL_TRIANGLES);
		for(int i = 0; i < text.length(); ++i) {
			char ch = text.charAt(i);
			if(ch == '\u00a7' && i + 1 < text.length()) {
				char code = Character.toLowerCase(text.charAt(++i));
				int index = COLOR_CODES.indexOf(code);
				if(index >= 0) {
					GL11.glEnd();
					setColor(this.colorCodes[shadow ? index + 16 : index] | color & -16777216, alpha);
					GL11.glBegin(GL11.GL_TRIANGLES);
				} else if(code == 'r') {
					GL11.glEnd();
					setColor(color, alpha);
					GL11.glBegin(GL11.GL_TRIANGLES);
				}
				continue;
			}
			int glyph = glyphIndex(ch);
			this.drawGlyph(glyph, (float) posX, (float) posY);
			posX += this.charWidth[glyph] - MARGIN;
		}
		GL11.glEnd();
		GlStateManager.popMatrix();
		GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		return (float) (posX / 2.0D);
	}

	private static void setColor(int color, float alpha) {
		GlStateManager.setColor((float) (color >> 16 & 255) / 255.0F, (float) (color >> 8 & 255) / 255.0F, (float) (color & 255) / 255.0F, alpha);
	}

	private void drawGlyph(int glyph, float x, float y) {
		float width = this.charWidth[glyph];
		float height = this.charHeight[glyph];
		float u0 = (float) this.charX[glyph] / IMAGE_SIZE;
		float v0 = (float) this.charY[glyph] / IMAGE_SIZE;
		float u1 = (float) (this.charX[glyph] + this.charWidth[glyph]) / IMAGE_SIZE;
		float v1 = (float) (this.charY[glyph] + this.charHeight[glyph]) / IMAGE_SIZE;
		GL11.glTexCoord2f(u1, v0);
		GL11.glVertex2f(x + width, y);
		GL11.glTexCoord2f(u0, v0);
		GL11.glVertex2f(x, y);
		GL11.glTexCoord2f(u0, v1);
		GL11.glVertex2f(x, y + height);
		GL11.glTexCoord2f(u0, v1);
		GL11.glVertex2f(x, y + height);
		GL11.glTexCoord2f(u1, v1);
		GL11.glVertex2f(x + width, y + height);
		GL11.glTexCoord2f(u1, v0);
		GL11.glVertex2f(x + width, y);
	}

	/** Width of the text on screen, color codes left out. */
	public int getStringWidth(String text) {
		if(text == null) {
			return 0;
		}
		int width = 0;
		for(int i = 0; i < text.length(); ++i) {
			char ch = text.charAt(i);
			if(ch == '\u00a7' && i + 1 < text.length()) {
				++i;
				continue;
			}
			width += this.charWidth[glyphIndex(ch)] - MARGIN;
		}
		return width / 2;
	}

	/** Height of the text on screen: one line per line break. */
	public float getStringHeight(String text) {
		int lines = 1;
		if(text != null) {
			for(int i = 0; i < text.length(); ++i) {
				if(text.charAt(i) == '\n') {
					++lines;
				}
			}
		}
		return this.getHeight() * lines;
	}

	/** Height of one line on screen. */
	public int getHeight() {
		return (this.fontHeight - 8) / 2;
	}
}
