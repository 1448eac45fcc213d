package net;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;

/**
 * The game's bitmap font: 256 glyphs in a 16x16 grid of the ascii texture, and the unicode pages for other characters.
 * A section sign followed by a code character sets the color (0-9, a-f) or a style (k random, l bold, m strikethrough,
 * n underline, o italic, r reset).
 */
public class FontRenderer2 implements Configurable {
	private static final Logger LOGGER = LogManager.getLogger();
	private static final char SECTION = '\u00a7';
	private static final String CODES = "0123456789abcdefklmnor";
	private static final NamespacedId[] unicodePages = new NamespacedId[256];
	private final int[] charWidth = new int[256];
	private final byte[] glyphWidth = new byte[65536];
	private final int[] colorCode = new int[32];
	private final NamespacedId locationFontTexture;
	private final TextureManager renderEngine;
	private final GameSettings gameSettings;
	public int fontHeight = 9;
	public Random fontRandom = new Random();
	private float posX;
	private float posY;
	private boolean unicodeFlag;
	private boolean bidiFlag;
	private float red;
	private float green;
	private float blue;
	private float alpha;
	private int textColor;
	private boolean randomStyle;
	private boolean boldStyle;
	private boolean italicStyle;
	private boolean underlineStyle;
	private boolean strikethroughStyle;

	public FontRenderer2(GameSettings gameSettings, NamespacedId location, TextureManager textureManager, boolean unicode) {
		this.gameSettings = gameSettings;
		this.locationFontTexture = location;
		this.renderEngine = textureManager;
		this.unicodeFlag = unicode;
		textureManager.bindTexture(location);
		for(int i = 0; i < 32; ++i) {
			int base = (i >> 3 & 1) * 85;
			int r = (i >> 2 & 1) * 170 + base;
			int g = (i >> 1 & 1) * 170 + base;
			int b = (i & 1) * 170 + base;
			if(i == 6) {
				r += 85;
			}
			if(i >= 16) {
				// the shadow colors are a quarter as bright
				r /= 4;
				g /= 4;
				b /= 4;
			}
			this.colorCode[i] = (r & 255) << 16 | (g & 255) << 8 | b & 255;
		}
	}

	@Override
	public void onResourceManagerReload(ResourceSource2 resources) {
		this.readFontTexture(resources);
		this.readGlyphSizes(resources);
	}

	/**
	 * Measures each glyph of the ascii texture: its width is the last column of the cell with an opaque pixel. Without
	 * the texture (the texture manager then binds a blank one) the widths stay as they were.
	 */
	private void readFontTexture(ResourceSource2 resources) {
		BufferedImage image;
		try(InputStream in = resources.getResource(this.locationFontTexture).openStream()) {
			image = ImageIO.read(in);
		} catch(IOException e) {
			LOGGER.warn("Couldn't read the font texture " + this.locationFontTexture, e);
			return;
		}
		int width = image.getWidth();
		int height = image.getHeight();
		int[] pixels = new int[width * height];
		image.getRGB(0, 0, width, height, pixels, 0, width);
		int cellHeight = height / 16;
		int cellWidth = width / 16;
		float scale = 8.0F / (float) cellWidth;
		for(int ch = 0; ch < 256; ++ch) {
			int column = ch % 16;
			int row = ch / 16;
			if(ch == 32) {
				this.charWidth[ch] = 4;
				continue;
			}
			int last;
			for(last = cellWidth - 1; last >= 0; --last) {
				int x = column * cellWidth + last;
				boolean empty = true;
				for(int y = 0; y < cellHeight && empty; ++y) {
					if((pixels[x + (row * cellHeight + y) * width] >> 24 & 255) != 0) {
						empty = false;
					}
				}
				if(!empty) {
					break;
				}
			}
			++last;
			this.charWidth[ch] = (int) (0.5D + (double) ((float) last * scale)) + 1;
		}
	}

	/** Reads the start and end column of every unicode glyph, four bits each; without the file they stay as they were. */
	private void readGlyphSizes(ResourceSource2 resources) {
		try(InputStream in = resources.getResource(new NamespacedId("font/glyphwidth.bin")).openStream()) {
			int read = 0;
			while(read < this.glyphWidth.length) {
				int count = in.read(this.glyphWidth, read, this.glyphWidth.length - read);
				if(count < 0) {
					break;
				}
				read += count;
			}
		} catch(IOException e) {
			LOGGER.warn("Couldn't read the glyph sizes", e);
		}
	}

	private NamespacedId getUnicodePage(int page) {
		if(unicodePages[page] == null) {
			unicodePages[page] = new NamespacedId(String.format("textures/font/unicodepages_%02x.png", page));
		}
		return unicodePages[page];
	}

	private boolean usesAsciiGlyph(char ch) {
		return ch < 256 && !this.unicodeFlag;
	}

	private float renderChar(char ch, boolean italic) {
		if(ch == ' ') {
			return 4.0F;
		}
		return this.usesAsciiGlyph(ch) ? this.renderDefaultChar(ch, italic) : this.renderUnicodeChar(ch, italic);
	}

	private float renderDefaultChar(int ch, boolean italic) {
		float u = (float) (ch % 16 * 8);
		float v = (float) (ch / 16 * 8);
		float slant = italic ? 1.0F : 0.0F;
		this.renderEngine.bindTexture(this.locationFontTexture);
		float width = (float) this.charWidth[ch] - 0.01F;
		GL11.glBegin(GL11.GL_TRIANGLE_STRIP);
		GL11.glTexCoord2f(u / 128.0F, v / 128.0F);
		GL11.glVertex3f(this.posX + slant, this.posY, 0.0F);
		GL11.glTexCoord2f(u / 128.0F, (v + 7.99F) / 128.0F);
		GL11.glVertex3f(this.posX - slant, this.posY + 7.99F, 0.0F);
		GL11.glTexCoord2f((u + width - 1.0F) / 128.0F, v / 128.0F);
		GL11.glVertex3f(this.posX + width - 1.0F + slant, this.posY, 0.0F);
		GL11.glTexCoord2f((u + width - 1.0F) / 128.0F, (v + 7.99F) / 128.0F);
		GL11.glVertex3f(this.posX + width - 1.0F - slant, this.posY + 7.99F, 0.0F);
		GL11.glEnd();
		return (float) this.charWidth[ch];
	}

	private float renderUnicodeChar(char ch, boolean italic) {
		int size = this.glyphWidth[ch] & 255;
		if(size == 0) {
			return 0.0F;
		}
		this.renderEngine.bindTexture(this.getUnicodePage(ch / 256));
		int start = size >>> 4;
		int end = (size & 15) + 1;
		float u = (float) (ch % 16 * 16) + (float) start;
		float v = (float) ((ch & 255) / 16 * 16);
		float width = (float) (end - start) - 0.02F;
		float slant = italic ? 1.0F : 0.0F;
		GL11.glBegin(GL11.GL_TRIANGLE_STRIP);
		GL11.glTexCoord2f(u / 256.0F, v / 256.0F);
		GL11.glVertex3f(this.posX + slant, this.posY, 0.0F);
		GL11.glTexCoord2f(u / 256.0F, (v + 15.98F) / 256.0F);
		GL11.glVertex3f(this.posX - slant, this.posY + 7.99F, 0.0F);
		GL11.glTexCoord2f((u + width) / 256.0F, v / 256.0F);
		GL11.glVertex3f(this.posX + width / 2.0F + slant, this.posY, 0.0F);
		GL11.glTexCoord2f((u + width) / 256.0F, (v + 15.98F) / 256.0F);
		GL11.glVertex3f(this.posX + width / 2.0F - slant, this.posY + 7.99F, 0.0F);
		GL11.glEnd();
		return (end - start) / 2.0F + 1.0F;
	}

	public int drawStringWithShadow(String text, float x, float y, int color) {
		return this.drawString(text, x, y, color, true);
	}

	public int drawString(String text, int x, int y, int color) {
		return this.drawString(text, (float) x, (float) y, color, false);
	}

	public int drawString(String text, float x, float y, int color) {
		return this.drawString(text, x, y, color, false);
	}

	public int drawText(String text, float x, float y, int color) {
		return this.drawString(text, x, y, color, false);
	}

	/** Draws the text, with its shadow first when asked; returns the x where the text ends. */
	public int drawString(String text, float x, float y, int color, boolean dropShadow) {
		GlStateManager.enableAlphaTest();
		this.resetStyles();
		int end;
		if(dropShadow) {
			end = this.renderString(text, x + 1.0F, y + 1.0F, color, true);
			this.resetStyles();
			end = Math.max(end, this.renderString(text, x, y, color, false));
		} else {
			end = this.renderString(text, x, y, color, false);
		}
		return end;
	}

	private void resetStyles() {
		this.randomStyle = false;
		this.boldStyle = false;
		this.italicStyle = false;
		this.underlineStyle = false;
		this.strikethroughStyle = false;
	}

	private int renderString(String text, float x, float y, int color, boolean shadow) {
		if(text == null) {
			return 0;
		}
		if(this.bidiFlag) {
			// each run between codes is reversed and moved, led by the codes that apply to it
			StringBuilder reversed = new StringBuilder();
			String codes = "";
			int start = 0;
			for(int i = 0; i <= text.length(); ++i) {
				if(i == text.length() || text.charAt(i) == SECTION) {
					reversed.insert(0, SECTION + "r" + codes + new StringBuilder(text.substring(start, i)).reverse());
					codes += text.substring(i, Math.min(i + 2, text.length()));
					start = ++i + 1;
				}
			}
			text = reversed.toString();
		}
		if((color & -67108864) == 0) {
			color |= -16777216;
		}
		if(shadow) {
			color = (color & 16579836) >> 2 | color & -16777216;
		}
		this.red = (float) (color >> 16 & 255) / 255.0F;
		this.green = (float) (color >> 8 & 255) / 255.0F;
		this.blue = (float) (color & 255) / 255.0F;
		this.alpha = (float) (color >> 24 & 255) / 255.0F;
		GlStateManager.setColor(this.red, this.green, this.blue, this.alpha);
		this.posX = x;
		this.posY = y;
		this.renderStringAtPos(text, shadow);
		return (int) this.posX;
	}

	private void renderStringAtPos(String text, boolean shadow) {
		for(int i = 0; i < text.length(); ++i) {
			char ch = text.charAt(i);
			if(ch == SECTION && i + 1 < text.length()) {
				int code = CODES.indexOf(Character.toLowerCase(text.charAt(i + 1)));
				if(code < 16) {
					this.resetStyles();
					if(code < 0) {
						code = 15;
					}
					if(shadow) {
						code += 16;
					}
					this.textColor = this.colorCode[code];
					GlStateManager.setColor((float) (this.textColor >> 16) / 255.0F, (float) (this.textColor >> 8 & 255) / 255.0F, (float) (this.textColor & 255) / 255.0F, this.alpha);
				} else if(code == 16) {
					this.randomStyle = true;
				} else if(code == 17) {
					this.boldStyle = true;
				} else if(code == 18) {
					this.strikethroughStyle = true;
				} else if(code == 19) {
					this.underlineStyle = true;
				} else if(code == 20) {
					this.italicStyle = true;
				} else {
					this.resetStyles();
					GlStateManager.setColor(this.red, this.green, this.blue, this.alpha);
				}
				++i;
				continue;
			}

			if(this.randomStyle && ch != ' ') {
				// a random glyph of the same width stands in for the character; one of a width no glyph has stays
				int width = this.getCharWidth(ch);
				int start = this.fontRandom.nextInt(94);
				for(int tried = 0; tried < 94; ++tried) {
					char other = (char) (33 + (start + tried) % 94);
					if(this.getCharWidth(other) == width) {
						ch = other;
						break;
					}
				}
			}

			float offset = this.usesAsciiGlyph(ch) ? 1.0F : 0.5F;
			boolean nudge = (ch == 0 || !this.usesAsciiGlyph(ch)) && shadow;
			if(nudge) {
				this.posX -= offset;
				this.posY -= offset;
			}
			float advance = this.renderChar(ch, this.italicStyle);
			if(nudge) {
				this.posX += offset;
				this.posY += offset;
			}
			if(this.boldStyle) {
				this.posX += offset;
				if(nudge) {
					this.posX -= offset;
					this.posY -= offset;
				}
				this.renderChar(ch, this.italicStyle);
				this.posX -= offset;
				if(nudge) {
					this.posX += offset;
					this.posY += offset;
				}
				++advance;
			}
			if(this.strikethroughStyle) {
				this.drawLine(this.posX, this.posY + (float) (this.fontHeight / 2), this.posX + advance, this.posY + (float) (this.fontHeight / 2) - 1.0F);
			}
			if(this.underlineStyle) {
				this.drawLine(this.posX - 1.0F, this.posY + (float) this.fontHeight, this.posX + advance, this.posY + (float) this.fontHeight - 1.0F);
			}
			this.posX += (float) ((int) advance);
		}
	}

	private void drawLine(float x0, float y0, float x1, float y1) {
		GlStateManager.disableTexture();
		GL11.glBegin(GL11.GL_QUADS);
		GL11.glVertex3f(x0, y0, 0.0F);
		GL11.glVertex3f(x1, y0, 0.0F);
		GL11.glVertex3f(x1, y1, 0.0F);
		GL11.glVertex3f(x0, y1, 0.0F);
		GL11.glEnd();
		GlStateManager.enableTexture();
	}

	/** Width of the text in pixels, format codes left out and bold counted one wider. */
	public int getStringWidth(String text) {
		if(text == null) {
			return 0;
		}
		int width = 0;
		boolean bold = false;
		for(int i = 0; i < text.length(); ++i) {
			char ch = text.charAt(i);
			if(ch == SECTION && i + 1 < text.length()) {
				char code = Character.toLowerCase(text.charAt(++i));
				if(code == 'l') {
					bold = true;
				} else if(code == 'r' || CODES.indexOf(code) >= 0 && CODES.indexOf(code) < 16) {
					bold = false;
				}
				continue;
			}
			int charWidth = this.getCharWidth(ch);
			if(charWidth > 0) {
				width += charWidth;
				if(bold) {
					++width;
				}
			}
		}
		return width;
	}

	public int getCharWidth(char ch) {
		if(ch == SECTION) {
			return -1;
		}
		if(ch == ' ') {
			return 4;
		}
		if(this.usesAsciiGlyph(ch)) {
			return this.charWidth[ch];
		}
		int size = this.glyphWidth[ch] & 255;
		if(size == 0) {
			return 0;
		}
		int start = size >>> 4;
		int end = (size & 15) + 1;
		return (end - start) / 2 + 1;
	}

	public String trimStringToWidth(String text, int width) {
		return this.trimStringToWidth(text, width, false);
	}

	/** The longest start (or end, when reverse) of the text that fits the width. */
	public String trimStringToWidth(String text, int width, boolean reverse) {
		StringBuilder result = new StringBuilder();
		int used = 0;
		int step = reverse ? -1 : 1;
		boolean code = false;
		boolean bold = false;
		for(int i = reverse ? text.length() - 1 : 0; i >= 0 && i < text.length() && used < width; i += step) {
			char ch = text.charAt(i);
			int charWidth = this.getCharWidth(ch);
			if(code) {
				code = false;
				char lower = Character.toLowerCase(ch);
				if(lower == 'l') {
					bold = true;
				} else if(lower == 'r' || CODES.indexOf(lower) >= 0 && CODES.indexOf(lower) < 16) {
					bold = false;
				}
			} else if(charWidth < 0) {
				code = true;
			} else {
				used += charWidth;
				if(bold) {
					++used;
				}
			}
			if(used > width) {
				break;
			}
			if(reverse) {
				result.insert(0, ch);
			} else {
				result.append(ch);
			}
		}
		return result.toString();
	}

	/** Draws the text wrapped to the width, line under line. */
	public void drawSplitString(String text, int x, int y, int wrapWidth, int color) {
		this.resetStyles();
		this.textColor = color;
		for(String line : this.listFormattedStringToWidth(text, wrapWidth)) {
			this.renderString(line, (float) x, (float) y, color, false);
			y += this.fontHeight;
		}
	}

	/** Height in pixels of the text wrapped to the width. */
	public int getWrappedHeight(String text, int wrapWidth) {
		return this.fontHeight * this.listFormattedStringToWidth(text, wrapWidth).size();
	}

	/** Splits the text into lines no wider than the width, at spaces where it can, carrying the format codes over. */
	public List<String> listFormattedStringToWidth(String text, int wrapWidth) {
		List<String> lines = new ArrayList<>();
		for(String paragraph : text.split("\n", -1)) {
			String rest = paragraph;
			String carried = "";
			do {
				String line = carried + rest;
				int fit = this.sizeStringToWidth(line, wrapWidth);
				if(fit >= line.length()) {
					lines.add(line);
					break;
				}
				String head = line.substring(0, fit);
				char cut = line.charAt(fit);
				boolean atSpace = cut == ' ';
				lines.add(head);
				carried = getFormatCodes(head);
				rest = line.substring(fit + (atSpace ? 1 : 0));
			} while(!rest.isEmpty());
		}
		return lines;
	}

	/** How many characters of the text fit the width, ending at a space if there is one. */
	private int sizeStringToWidth(String text, int width) {
		int length = text.length();
		int used = 0;
		int i = 0;
		int lastSpace = -1;
		boolean bold = false;
		for(; i < length; ++i) {
			char ch = text.charAt(i);
			if(ch == SECTION && i + 1 < length) {
				char code = Character.toLowerCase(text.charAt(i + 1));
				if(code == 'l') {
					bold = true;
				} else if(code == 'r' || CODES.indexOf(code) >= 0 && CODES.indexOf(code) < 16) {
					bold = false;
				}
				++i;
				continue;
			}
			if(ch == ' ') {
				lastSpace = i;
			}
			used += this.getCharWidth(ch);
			if(bold) {
				++used;
			}
			if(used > width) {
				break;
			}
		}
		if(i != length && lastSpace > 0) {
			return lastSpace;
		}
		return Math.max(i, 1);
	}

	/** The format codes in the text that still apply at its end. */
	public static String getFormatCodes(String text) {
		StringBuilder codes = new StringBuilder();
		for(int i = 0; i + 1 < text.length(); ++i) {
			if(text.charAt(i) == SECTION) {
				char code = Character.toLowerCase(text.charAt(i + 1));
				int index = CODES.indexOf(code);
				if(index >= 0 && index < 16 || code == 'r') {
					codes.setLength(0);
					if(code != 'r') {
						codes.append(SECTION).append(code);
					}
				} else if(index >= 16) {
					codes.append(SECTION).append(code);
				}
				++i;
			}
		}
		return codes.toString();
	}

	/** The RGB color of a color code character, or -1. */
	public int getColorCode(char code) {
		int index = "0123456789abcdef".indexOf(Character.toLowerCase(code));
		return index >= 0 ? this.colorCode[index] : -1;
	}

	public void setUnicode(boolean unicode) {
		this.unicodeFlag = unicode;
	}

	public boolean getUnicodeFlag() {
		return this.unicodeFlag;
	}

	public void setBidirectional(boolean bidi) {
		this.bidiFlag = bidi;
	}

	public boolean getBidiFlag() {
		return this.bidiFlag;
	}
}
