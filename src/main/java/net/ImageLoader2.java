package net;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.lwjgl.opengl.GL11;

/**
 * The texture helpers of the atlas and the custom textures: the foliage colour map, the animated sprites that the
 * atlas treats apart, scaling of sprite images, reading an image's size, and resolving the relative paths of the
 * texture property files.
 */
public class ImageLoader2 {
	/** The foliage colour map that the foliage colours of the biomes are read from. */
	private static final NamespacedId FOLIAGE_COLORS = new NamespacedId("textures/colormap/foliage_colors.png");
	/**
	 * The animated sprites that the atlas treats apart: still and flowing water, still and flowing lava, the two fire
	 * layers, the portal, the clock and the compass. The fluid renderer (StateHelper) picks out water and lava; the
	 * others' names are not known here, so they animate by the common switch.
	 */
	public static AnimatedSprite groupOneSprite;
	public static AnimatedSprite groupOneSpriteAlt;
	public static AnimatedSprite groupTwoSprite;
	public static AnimatedSprite groupTwoSpriteAlt;
	public static AnimatedSprite groupThreeSprite;
	public static AnimatedSprite groupThreeSpriteAlt;
	public static AnimatedSprite singleSprite;
	public static AnimatedSprite linkedSprite;
	public static AnimatedSprite linkedSpriteAlt;
	/** The sprite whose quads a buffer sorts behind the others (an overlay drawn over its block); nothing picks it either. */
	public static AnimatedSprite deferredSprite;

	/** After a resource reload: reads the foliage colour map again. */
	public static void load(ResourceSource2 source) {
		try {
			ColorLookup2.setColorTable(ImageLoader.loadImage(source, FOLIAGE_COLORS));
		} catch(IOException e) {
			Platform.warn("Cannot read the foliage colour map: " + e);
		}
	}

	/** The loaded texture object at the location, or null. */
	public static NetworkHandler getTexture(NamespacedId location) {
		return Platform.getTextureManager().getTexture(location);
	}

	/** Scales the image up to a power-of-two width of at least minWidth, keeping its proportions. */
	public static BufferedImage resize(BufferedImage image, int minWidth) {
		int width = image.getWidth();
		int target = Math.max(MathHelper.roundUpToPowerOfTwo(width), minWidth);
		if(target == width) {
			return image;
		}

		return scaleToWidth(image, target);
	}

	/** Scales the image to the width, keeping its proportions, by nearest pixels. */
	public static BufferedImage scaleToWidth(BufferedImage image, int width) {
		int height = image.getHeight() * width / image.getWidth();
		BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = scaled.createGraphics();
		graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
		graphics.drawImage(image, 0, 0, width, height, null);
		graphics.dispose();
		return scaled;
	}

	/** Reads the size of an image of the given suffix (e.g. "png") without decoding its pixels; null where it can't. */
	public static Dimension readImageSize(InputStream stream, String suffix) {
		try(ImageInputStream input = ImageIO.createImageInputStream(stream)) {
			Iterator<ImageReader> readers = ImageIO.getImageReadersBySuffix(suffix);
			if(input == null || !readers.hasNext()) {
				return null;
			}

			ImageReader reader = readers.next();
			try {
				reader.setInput(input);
				return new Dimension(reader.getWidth(reader.getMinIndex()), reader.getHeight(reader.getMinIndex()));
			} finally {
				reader.dispose();
			}
		} catch(IOException e) {
			return null;
		} finally {
			Platform.closeQuietly(stream);
		}
	}

	/** Sets the pixel filtering of the texture just allocated and bound. */
	public static void resetTextureState() {
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
	}

	/** The folder part of a path: "a/b/c.png" gives "a/b". */
	public static String getDirectory(String path) {
		int index = path.lastIndexOf('/');
		return index < 0 ? "" : path.substring(0, index);
	}

	/** Resolves a path relative to the folder of its property file: "./x" is taken in basePath; any other stands as it is. */
	public static String resolve(String path, String basePath) {
		if(path.startsWith("./")) {
			return basePath.isEmpty() ? path.substring(2) : basePath + "/" + path.substring(2);
		}

		return path;
	}
}
