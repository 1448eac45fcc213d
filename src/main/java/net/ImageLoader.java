package net;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.IntBuffer;

import javax.imageio.ImageIO;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL14;

/**
 * The plain GL texture helpers: reading images, allocating textures with their mipmap levels, uploading whole
 * images or parts of an atlas, and the magenta-black texture drawn where one is missing.
 */
public class ImageLoader {
	private static final Logger logger = LogManager.getLogger();
	private static final int BUFFER_SIZE = 4194304;
	private static final IntBuffer dataBuffer = BufferUtils.createIntBuffer(BUFFER_SIZE);
	/** The 16x16 pixels of the missing texture: magenta and black squares. */
	public static final int[] PIXELS = createMissingPixels();
	/** The missing texture, drawn for a texture that failed to load. */
	public static final ImageTexture EMPTY = createMissingTexture();
	private static final float[] gammaTable = createGammaTable();

	private static int[] createMissingPixels() {
		int magenta = -524040;
		int black = -16777216;
		int[] pixels = new int[256];
		for(int y = 0; y < 16; ++y) {
			for(int x = 0; x < 16; ++x) {
				pixels[y * 16 + x] = (x < 8) == (y < 8) ? magenta : black;
			}
		}
		return pixels;
	}

	private static ImageTexture createMissingTexture() {
		ImageTexture texture = new ImageTexture(16, 16);
		System.arraycopy(PIXELS, 0, texture.getPixels(), 0, PIXELS.length);
		texture.upload();
		return texture;
	}

	private static float[] createGammaTable() {
		float[] table = new float[256];
		for(int i = 0; i < table.length; ++i) {
			table[i] = (float) Math.pow((double) ((float) i / 255.0F), 2.2D);
		}
		return table;
	}

	public static int generateTextureId() {
		return GlStateManager.generateTexture();
	}

	public static void deleteTexture(int textureId) {
		GlStateManager.deleteTexture(textureId);
	}

	public static void bindTexture(int textureId) {
		GlStateManager.bindTexture(textureId);
	}

	public static BufferedImage readImage(InputStream stream) throws IOException {
		try {
			return ImageIO.read(stream);
		} finally {
			IOUtils.closeQuietly(stream);
		}
	}

	/** The pixels of the image resource, as 0xAARRGGBB. */
	public static int[] loadImage(ResourceSource2 resources, NamespacedId location) throws IOException {
		BufferedImage image = readImage(resources.getResource(location).openStream());
		int width = image.getWidth();
		int height = image.getHeight();
		int[] pixels = new int[width * height];
		image.getRGB(0, 0, width, height, pixels, 0, width);
		return pixels;
	}

	/** Turns a colour into the red-cyan colour of the anaglyph 3D view. */
	public static int anaglyphColor(int color) {
		int red = color >> 16 & 255;
		int green = color >> 8 & 255;
		int blue = color & 255;
		int anaglyphRed = (red * 30 + green * 59 + blue * 11) / 100;
		int anaglyphGreen = (red * 30 + green * 70) / 100;
		int anaglyphBlue = (red * 30 + blue * 70) / 100;
		return color & -16777216 | anaglyphRed << 16 | anaglyphGreen << 8 | anaglyphBlue;
	}

	public static void setFiltering(boolean blur, boolean mipmap) {
		if(blur) {
			GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, mipmap ? GL11.GL_LINEAR_MIPMAP_LINEAR : GL11.GL_LINEAR);
			GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
		} else {
			GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, mipmap ? GL11.GL_NEAREST_MIPMAP_LINEAR : GL11.GL_NEAREST);
			GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
		}
	}

	public static void setClamping(boolean clamp) {
		int wrap = clamp ? GL12.GL_CLAMP_TO_EDGE : GL11.GL_REPEAT;
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, wrap);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, wrap);
	}

	public static void allocateTexture(int textureId, int width, int height) {
		allocateTexture(textureId, 0, width, height);
	}

	/** Makes room for the texture and its mipmap levels, emptying what it held. */
	public static void allocateTexture(int textureId, int levels, int width, int height) {
		deleteTexture(textureId);
		bindTexture(textureId);
		if(levels >= 0) {
			GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL12.GL_TEXTURE_MAX_LEVEL, levels);
			GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL12.GL_TEXTURE_MIN_LOD, 0.0F);
			GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL12.GL_TEXTURE_MAX_LOD, (float) levels);
			GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL14.GL_TEXTURE_LOD_BIAS, 0.0F);
		}
		for(int level = 0; level <= levels; ++level) {
			GL11.glTexImage2D(GL11.GL_TEXTURE_2D, level, GL11.GL_RGBA, width >> level, height >> level, 0, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, (IntBuffer) null);
		}
	}

	/** Allocates the texture at the image's size and uploads the image into it. */
	public static int uploadImage(int textureId, BufferedImage image, boolean blur, boolean clamp) {
		allocateTexture(textureId, image.getWidth(), image.getHeight());
		bindTexture(textureId);
		int width = image.getWidth();
		int height = image.getHeight();
		int rows = BUFFER_SIZE / width;
		int[] pixels = new int[rows * width];
		setFiltering(blur, false);
		setClamping(clamp);
		for(int start = 0; start < width * height; start += width * rows) {
			int top = start / width;
			int count = Math.min(rows, height - top);
			int length = width * count;
			image.getRGB(0, top, width, count, pixels, 0, width);
			copyToBuffer(pixels, 0, length);
			GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, 0, 0, top, width, count, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, dataBuffer);
		}
		return textureId;
	}

	public static int write(int textureId, BufferedImage image) {
		return uploadImage(textureId, image, false, false);
	}

	/** Uploads the pixels of a whole texture. */
	public static int uploadTexture(int textureId, int[] pixels, int width, int height) {
		bindTexture(textureId);
		uploadSub(0, pixels, width, height, 0, 0, false, false, false);
		return textureId;
	}

	/** Uploads a sprite's mipmap levels at its place in the bound atlas. */
	public static void uploadFrames(int[][] levels, int width, int height, int x, int y, boolean blur, boolean clamp) {
		for(int level = 0; level < levels.length; ++level) {
			int[] pixels = levels[level];
			uploadSub(level, pixels, width >> level, height >> level, x >> level, y >> level, blur, clamp, levels.length > 1);
		}
	}

	private static void uploadSub(int level, int[] pixels, int width, int height, int x, int y, boolean blur, boolean clamp, boolean mipmap) {
		int rows = BUFFER_SIZE / width;
		setFiltering(blur, mipmap);
		setClamping(clamp);
		for(int start = 0; start < width * height; start += width * rows) {
			int top = start / width;
			int count = Math.min(rows, height - top);
			copyToBuffer(pixels, start, width * count);
			GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, level, x, y + top, width, count, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, dataBuffer);
		}
	}

	private static void copyToBuffer(int[] pixels, int start, int length) {
		int[] data = pixels;
		if(Minecraft.getInstance().gameSettings.anaglyph) {
			data = new int[length];
			for(int i = 0; i < length; ++i) {
				data[i] = anaglyphColor(pixels[start + i]);
			}
			start = 0;
		}
		dataBuffer.clear();
		dataBuffer.put(data, start, length);
		dataBuffer.position(0).limit(length);
	}

	/** The mipmap levels up to the given one: those given are kept, the others are halved from the level above. */
	public static int[][] generateLevels(int maxLevel, int width, int[][] levels) {
		int[][] result = new int[maxLevel + 1][];
		result[0] = levels[0];
		if(maxLevel > 0) {
			boolean transparent = false;
			for(int pixel : levels[0]) {
				if(pixel >> 24 == 0) {
					transparent = true;
					break;
				}
			}
			for(int level = 1; level <= maxLevel; ++level) {
				if(level < levels.length && levels[level] != null) {
					result[level] = levels[level];
					continue;
				}
				int[] above = result[level - 1];
				int[] pixels = new int[above.length >> 2];
				int levelWidth = width >> level;
				int levelHeight = pixels.length / levelWidth;
				int aboveWidth = levelWidth << 1;
				for(int x = 0; x < levelWidth; ++x) {
					for(int y = 0; y < levelHeight; ++y) {
						int corner = 2 * (x + y * aboveWidth);
						pixels[x + y * levelWidth] = blendColors(above[corner], above[corner + 1], above[corner + aboveWidth], above[corner + 1 + aboveWidth], transparent);
					}
				}
				result[level] = pixels;
			}
		}
		return result;
	}

	/** The average of four pixels, in linear light; with transparency, only the visible pixels give colour. */
	private static int blendColors(int c0, int c1, int c2, int c3, boolean transparent) {
		int[] colors = {c0, c1, c2, c3};
		if(!transparent) {
			int alpha = blendComponent(colors, 24);
			int red = blendComponent(colors, 16);
			int green = blendComponent(colors, 8);
			int blue = blendComponent(colors, 0);
			return alpha << 24 | red << 16 | green << 8 | blue;
		}
		float alpha = 0.0F;
		float red = 0.0F;
		float green = 0.0F;
		float blue = 0.0F;
		for(int color : colors) {
			if(color >> 24 != 0) {
				alpha += gammaTable[color >> 24 & 255];
				red += gammaTable[color >> 16 & 255];
				green += gammaTable[color >> 8 & 255];
				blue += gammaTable[color & 255];
			}
		}
		int a = toByte(alpha / 4.0F);
		if(a < 96) {
			a = 0;
		}
		return a << 24 | toByte(red / 4.0F) << 16 | toByte(green / 4.0F) << 8 | toByte(blue / 4.0F);
	}

	private static int blendComponent(int[] colors, int shift) {
		float sum = 0.0F;
		for(int color : colors) {
			sum += gammaTable[color >> shift & 255];
		}
		return toByte(sum * 0.25F);
	}

	private static int toByte(float linear) {
		return (int) (Math.pow((double) linear, 1.0D / 2.2D) * 255.0D);
	}

	/** Turns the rows read from GL (bottom first) upside down. */
	public static void processPixels(int[] pixels, int width, int height) {
		int[] row = new int[width];
		for(int y = 0; y < height / 2; ++y) {
			System.arraycopy(pixels, y * width, row, 0, width);
			System.arraycopy(pixels, (height - 1 - y) * width, pixels, y * width, width);
			System.arraycopy(row, 0, pixels, (height - 1 - y) * width, width);
		}
	}

	/** Writes each mipmap level of the texture to a PNG file named after the atlas, for debugging. */
	public static void saveAtlas(String name, int textureId, int levels, int width, int height) {
		bindTexture(textureId);
		GL11.glPixelStorei(GL11.GL_PACK_ALIGNMENT, 1);
		GL11.glPixelStorei(GL11.GL_UNPACK_ALIGNMENT, 1);
		for(int level = 0; level <= levels; ++level) {
			File file = new File(name + "_" + level + ".png");
			int levelWidth = width >> level;
			int levelHeight = height >> level;
			int size = levelWidth * levelHeight;
			IntBuffer buffer = BufferUtils.createIntBuffer(size);
			int[] pixels = new int[size];
			GL11.glGetTexImage(GL11.GL_TEXTURE_2D, level, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, buffer);
			buffer.get(pixels);
			BufferedImage image = new BufferedImage(levelWidth, levelHeight, BufferedImage.TYPE_INT_ARGB);
			image.setRGB(0, 0, levelWidth, levelHeight, pixels, 0, levelWidth);
			try {
				ImageIO.write(image, "png", file);
				logger.debug("Exported png to: {}", file.getAbsolutePath());
			} catch(IOException e) {
				logger.debug("Unable to write: ", e);
			}
		}
	}
}
