/*
 * Manages OpenGL textures that each carry three images (baseId, normalId and specularId) together
 * with the int pixel arrays that feed them, where one array stores three equal planes back to back
 * and plane k starts at k*width*height. Handles are cached per texture id; binding puts base on
 * the active unit and, with shaders on and unit 0 active, the other two on units 2 and 3. Uploads
 * share one direct IntBuffer and one scratch int array, both grown on demand, so only one upload
 * may use them at a time. Atlas work depends on call order: allocateAtlas or bindAtlas, and
 * setPathPrefix, set the static state that the tile upload and mipmap loaders read later, and
 * openResource must precede readRgbWithPlanes. Helpers also build mipmap chains by combining 2x2
 * blocks and composite layered images plane by plane.
 */
package net;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/**
 * Holds only static members, so every field below is global state shared by all callers.
 */
public class TextureUtil {

	/**
	 * 256*256*16 = 1,048,576 pixels, the starting size of both the scratch array and the direct
	 * buffer (4 MiB of bytes).
	 */
	public static final int MAX_PIXELS = 256 * 256 * 16;

	/**
	 * Direct native buffer backing intBuffer; ensureIntBuffer replaces the two together so the
	 * view always matches its backing bytes.
	 */
	public static ByteBuffer byteBuffer;

	public static IntBuffer intBuffer;

	/**
	 * Shared scratch pixel array; its contents are overwritten by the next caller of
	 * ensureScratchPixels, so nothing should be kept in it between calls.
	 */
	public static int[] scratchPixels;

	public static final int NONE = 0;
	// Default colour of the second plane
	public static final int DEFAULT_FILL = -8421377;
	public static final int TRANSPARENT = 0;

	/**
	 * Handles keyed by the id from getPacketId, so all textures reporting the same id share one
	 * handle.
	 */
	public static Map<Integer, TextureHandle> texturesById;
	/**
	 * The atlas recorded by allocateAtlas; loadMipmapSet asks it for resource locations and fails
	 * if it is still null.
	 */
	public static TileMap currentState;
	public static AnimatedSprite renderer;
	/**
	 * Target handle for the tile upload methods, set by allocateAtlas and bindAtlas.
	 */
	public static TextureHandle updatingTexture;
	public static TextureHandle boundTexture;
	public static int textureCount;
	/**
	 * Prepended by uploadTileWithLayers to build the paths of its extra plane images; set through
	 * setPathPrefix.
	 */
	public static String pathPrefix;
	/**
	 * Source and location recorded by openResource and read back by readRgbWithPlanes.
	 */
	public static ResourceSource2 resources;
	static NamespacedId resourceLocation;
	static int pixelCount;
	private static final String[] decodedStrings;

	/**
	 * Grows only, never shrinks: if capacity is already enough the same buffer comes back
	 * untouched; otherwise a new buffer of nextPowerOfTwo(size) ints replaces it and the old
	 * contents are lost.
	 */
	public static IntBuffer ensureIntBuffer(int size) {
		if (intBuffer.capacity() < size) {
			byteBuffer = BufferUtils.createByteBuffer(4 * nextPowerOfTwo(size));
			intBuffer = byteBuffer.asIntBuffer();
		}

		return intBuffer;
	}

	/**
	 * Lazily creates the array at MAX_PIXELS, then grows it to the next power of two when too
	 * small; a request of 1,100,000 yields 2,097,152 entries, and old contents are not copied
	 * over.
	 */
	public static int[] ensureScratchPixels(int size) {
		int[] array = scratchPixels;

		if (array == null) {
			array = new int[MAX_PIXELS];
			scratchPixels = array;
		}

		if (array.length < size) {
			array = new int[nextPowerOfTwo(size)];
			scratchPixels = array;
		}

		return array;
	}

	/**
	 * Smears the highest set bit of size-1 into all lower bits and adds one: 300 gives 299, then
	 * 511, then 512, while an exact power such as 256 gives 256 back. A size of 0 gives 0, and
	 * sizes above 2^30 wrap to Integer.MIN_VALUE.
	 */
	public static int nextPowerOfTwo(int size) {
		int n = size - 1;
		n |= n >> 1;
		n |= n >> 2;
		n |= n >> 4;
		n |= n >> 8;
		n = n | (n >> 16);
		return n + 1;
	}

	/**
	 * Returns the index of the highest set bit: for 1000 (0x3E8) the 0xFF00 test adds 8 and leaves
	 * 3, the 0x2 test adds 1, giving 9. Zero returns 0, and any negative value returns 31 because
	 * the arithmetic shifts keep the sign bits set.
	 */
	public static int floorLog2(int value) {
		int result = 0;

		// Binary search for the highest set bit, halving the range each step
		if ((value & 0xFFFF0000) != 0) {
			result += 16;
			value >>= 16;
		}
		if ((value & 0x0000FF00) != 0) {
			result += 8;
			value >>= 8;
		}
		if ((value & 0x000000F0) != 0) {
			result += 4;
			value >>= 4;
		}
		if ((value & 0x0000000C) != 0) {
			result += 2;
			value >>= 2;
		}
		if ((value & 0x00000002) != 0) {
			result += 1;
		}

		return result;
	}

	/**
	 * Reads the fields rather than the return values, which still works because both ensure calls
	 * store any new array or buffer back into those fields.
	 */
	public static IntBuffer fillIntBuffer(int size, int value) {
		ensureScratchPixels(size);
		ensureIntBuffer(size);
		Arrays.fill(scratchPixels, 0, size, value);
		// Writes at the buffer's current position without clearing it first, and leaves the
		// position just past the written values, so a caller must rewind before handing the buffer
		// to GL.
		intBuffer.put(scratchPixels, 0, size);

		return intBuffer;
	}

	// Pixel arrays hold three planes of equal size one after another
	public static int[] newPlanesFilledBlack(int size) {
		// Plane 0 ends up zero, plane 1 DEFAULT_FILL and plane 2 zero; the explicit fills of zero
		// repeat what a new Java array already holds.
		int[] planes = new int[size * 3];

		Arrays.fill(planes, 0, size, 0);
		Arrays.fill(planes, size, 2 * size, DEFAULT_FILL);
		Arrays.fill(planes, size * 2, 3 * size, 0);
		return planes;
	}

	/**
	 * Same layout as newPlanesFilledBlack except plane 0 is set to value.
	 */
	public static int[] newPlanesFilled(int size, int value) {
		int[] planes = new int[size * 3];

		Arrays.fill(planes, 0, size, value);
		Arrays.fill(planes, size, 2 * size, DEFAULT_FILL);
		Arrays.fill(planes, size * 2, 3 * size, 0);
		return planes;
	}

	/**
	 * Checks the texture's own cached handle first, then the shared map by packet id, and only
	 * then builds a handle from that id plus two newly generated GL texture names; the result is
	 * cached in both places so later calls take the fast path.
	 */
	public static TextureHandle getTexture(AbstractTexture texture) {
		TextureHandle handle = texture.resource;

		if (handle == null) {
			int c = texture.getPacketId();

			handle = texturesById.get(c);
			if (handle == null) {
				handle = new TextureHandle(c, GL11.glGenTextures(), GL11.glGenTextures());
				texturesById.put(c, handle);
			}
			texture.resource = handle;
		}

		return handle;
	}

	/**
	 * Detaches and unregisters the handle and deletes its normalId and specularId textures; a
	 * texture with no handle is ignored.
	 */
	public static void releaseTexture(AbstractTexture texture, int texPair) {
		TextureHandle handle = texture.resource;

		if (handle == null) {
			return;
		}
		texture.resource = null;
		texturesById.remove(handle.baseId);
		GlStateManager.deleteTexture(handle.normalId);
		GlStateManager.deleteTexture(handle.specularId);

		// The base texture is deleted here only when baseId differs from texPair, with a warning
		// first; when they match (say both 5) the base texture is left alone.
		if (handle.baseId == texPair) {
			return;
		}
		Platform.warn(decodedStrings[1] + handle.baseId + decodedStrings[5] + texPair);
		GlStateManager.deleteTexture(handle.baseId);
	}

	public static void bindTexturePair(TextureHandle handle) {
		bindTextureUnits(handle.normalId, handle.specularId);
	}

	/**
	 * Does nothing unless shaders are on and unit 0 (GL_TEXTURE0) is active; otherwise it binds
	 * unit0 on texture unit 2 and unit1 on unit 3, then selects unit 0 again so later binds hit
	 * the base unit.
	 */
	public static void bindTextureUnits(int unit0, int unit1) {
		if (!Platform.isShaders()) {
			return;
		}
		int activeUnit = GlStateManager.getActiveTextureUnit();

		if (activeUnit != 33984) {
			return;
		}

		GlStateManager.setActiveTexture(33986);
		GlStateManager.bindTexture(unit0);
		GlStateManager.setActiveTexture(33987);
		GlStateManager.bindTexture(unit1);
		GlStateManager.setActiveTexture(33984);
	}

	/**
	 * Same unit 2 and unit 3 binding as bindTextureUnits, but base is bound on the active unit in
	 * every case, with or without shaders.
	 */
	public static void bindTextures(int base, int normal, int specular) {
		if (Platform.isShaders() && GlStateManager.getActiveTextureUnit() == 33984) {
			GlStateManager.setActiveTexture(33986);
			GlStateManager.bindTexture(normal);
			GlStateManager.setActiveTexture(33987);
			GlStateManager.bindTexture(specular);
			GlStateManager.setActiveTexture(33984);
		}
		GlStateManager.bindTexture(base);
	}

	/**
	 * Records the handle in boundTexture before binding; the normal and specular binds also
	 * require their RenderOptions flags, and unit 0 is reselected before the base bind.
	 */
	public static void bindTexture(TextureHandle handle) {
		boundTexture = handle;
		if (Platform.isShaders() && GlStateManager.getActiveTextureUnit() == 33984) {
			if (RenderOptions.normalMapEnabled) {
				GlStateManager.setActiveTexture(33986);
				GlStateManager.bindTexture(handle.normalId);
			}
			if (RenderOptions.specularMapEnabled) {
				GlStateManager.setActiveTexture(33987);
				GlStateManager.bindTexture(handle.specularId);
			}
			GlStateManager.setActiveTexture(33984);
		}
		GlStateManager.bindTexture(handle.baseId);
	}

	/**
	 * Publishes atlas dimensions through RenderOptions before binding: a TileMap's width and
	 * height, or 0 for anything else.
	 */
	public static void bindTextureObject(NetworkHandler texture) {
		texture.getPacketId();
		if (texture instanceof TileMap) {
			RenderOptions.atlasWidth = ((TileMap) texture).width;
			RenderOptions.atlasHeight = ((TileMap) texture).height;
			bindTexture(texture.getInfo());
			return;
		}
		RenderOptions.atlasWidth = 0;
		RenderOptions.atlasHeight = 0;
		bindTexture(texture.getInfo());
	}

	/**
	 * The registered texture must be a TileMap or the cast throws; the handle also becomes
	 * updatingTexture, so the tile upload methods write into this atlas afterwards.
	 */
	public static void bindAtlas(TextureManager registry, NamespacedId id) {
		TileMap map = (TileMap) registry.getTexture(id);
		RenderOptions.atlasWidth = map.width;
		RenderOptions.atlasHeight = map.height;
		bindTexture(updatingTexture = map.getInfo());
	}

	/**
	 * The id must already be in texturesById, otherwise the null lookup fails when bindTexture
	 * reads the handle's fields.
	 */
	public static void bindTextureById(int id) {
		bindTexture(texturesById.get(id));
	}

	/**
	 * The pixel array must hold at least three planes of width*height; planes 1 and 2 are reset to
	 * DEFAULT_FILL and 0 before storage is allocated for all three textures.
	 */
	public static void initDynamicTexture(int textureId, int width, int height, ImageTexture texture) {
		TextureHandle handle = texture.getInfo();
		int[] pixels = texture.getPixels();
		int size = width * height;
		// Plane 0 is left as is, so the caller's colour data survives this reset.
		Arrays.fill(pixels, size, size * 2, DEFAULT_FILL);
		Arrays.fill(pixels, size * 2, size * 3, 0);
		ImageLoader.allocateTexture(handle.baseId, width, height);
		ImageLoader.setFiltering(false, false);
		ImageLoader.setClamping(false);
		ImageLoader.allocateTexture(handle.normalId, width, height);
		ImageLoader.setFiltering(false, false);
		ImageLoader.setClamping(false);
		ImageLoader.allocateTexture(handle.specularId, width, height);
		ImageLoader.setFiltering(false, false);
		ImageLoader.setClamping(false);
		GlStateManager.bindTexture(handle.baseId);
	}

	/**
	 * Uploads plane 0, 1 and 2 into the base, normal and specular textures at offset (0,0), ending
	 * with base bound.
	 */
	public static void updateDynamicTexture(int textureId, int[] pixels, int width, int height, ImageTexture texture) {
		TextureHandle handle = texture.getInfo();
		GlStateManager.bindTexture(handle.baseId);
		uploadPlane(pixels, width, height, 0, 0, 0);
		GlStateManager.bindTexture(handle.normalId);
		uploadPlane(pixels, width, height, 0, 0, 1);
		GlStateManager.bindTexture(handle.specularId);
		uploadPlane(pixels, width, height, 0, 0, 2);
		GlStateManager.bindTexture(handle.baseId);
	}

	/**
	 * Writes into whatever texture is currently bound; plane picks the slice, so for 16x16 and
	 * plane 2 the data starts at 512 and the array needs at least 768 entries.
	 */
	public static void uploadPlane(int[] pixels, int width, int height, int x, int y, int plane) {
		int size = width * height;
		IntBuffer buffer = ensureIntBuffer(size);
		buffer.clear();
		int start = plane * size;
		// An array too short for the requested plane is skipped silently and nothing is uploaded.
		if (pixels.length >= start + size) {
			buffer.put(pixels, start, size).position(0).limit(size);
			// GL_TEXTURE_2D level 0 with GL_BGRA and GL_UNSIGNED_INT_8_8_8_8_REV, so each Java int
			// in ARGB order is passed to GL unchanged.
			GL11.glTexSubImage2D(3553, 0, x, y, width, height, 32993, 33639, buffer);
			buffer.clear();
		}
	}

	public static NetworkHandler createWhiteTexture() {
		ImageTexture texture = new ImageTexture(1, 1);
		// -1 has every bit set, so the single pixel has alpha, red, green and blue all at 255.
		texture.getPixels()[0] = -1;
		texture.upload();
		return texture;
	}

	/**
	 * Must run before the tile upload and loadMipmapSet calls, because it sets currentState and
	 * updatingTexture, which they read. The base texture is always allocated with levels mip
	 * levels, the other two only when their RenderOptions flags are on, and the texture named by
	 * textureId is bound at the end.
	 */
	public static void allocateAtlas(int textureId, int levels, int width, int height, TextureAtlasPacker layout, TileMap map) {
		Platform.debug(decodedStrings[3] + levels + " " + width + " " + height + " ");
		currentState = map;
		map.width = width;
		map.height = height;
		TextureHandle handle = getTexture(map);
		updatingTexture = handle;
		ImageLoader.allocateTexture(handle.baseId, levels, width, height);
		if (RenderOptions.normalMapEnabled) {
			ImageLoader.allocateTexture(handle.normalId, levels, width, height);
		}
		if (RenderOptions.specularMapEnabled) {
			ImageLoader.allocateTexture(handle.specularId, levels, width, height);
		}
		GlStateManager.bindTexture(textureId);
	}

	public static AnimatedSprite setRenderer(AnimatedSprite behavior) {
		renderer = behavior;
		return behavior;
	}

	public static String setPathPrefix(String prefix) {
		pathPrefix = prefix;
		return prefix;
	}

	/**
	 * Uploads the frames to the currently bound texture, then for each enabled extra plane loads a
	 * separate image built from pathPrefix, uploads it to that texture, and rebinds base.
	 */
	public static void uploadTileWithLayers(int[][] levels, int width, int height, int x, int y, boolean blur,
			boolean clamp) {
		ImageLoader.uploadFrames(levels, width, height, x, y, blur, clamp);
		// With border false, loadMipmapSet accepts only an image exactly width pixels wide.
		boolean border = false;
		if (RenderOptions.normalMapEnabled) {
			int[][] normal = loadMipmapSet(pathPrefix + decodedStrings[2], width, height, levels.length, border,
					DEFAULT_FILL);
			GlStateManager.bindTexture(updatingTexture.normalId);
			ImageLoader.uploadFrames(normal, width, height, x, y, blur, clamp);
		}
		if (RenderOptions.specularMapEnabled) {
			int[][] specular = loadMipmapSet(pathPrefix + decodedStrings[0], width, height, levels.length, border, 0);
			GlStateManager.bindTexture(updatingTexture.specularId);
			ImageLoader.uploadFrames(specular, width, height, x, y, blur, clamp);
		}
		GlStateManager.bindTexture(updatingTexture.baseId);
	}

	/**
	 * Fills only level 0 from the image, or with fill when the image is missing or its width (plus
	 * 16 when border is set) differs from width, then lets generateMipmaps derive the remaining
	 * levelCount-1 levels.
	 */
	public static int[][] loadMipmapSet(String path, int width, int height, int levelCount, boolean border, int fill) {
		int[][] levels = new int[levelCount][];
		int[] base;
		levels[0] = base = new int[width * height];
		boolean loaded = false;
		BufferedImage image = readImage(currentState.locationForLevel(new NamespacedId(path), 0));
		if (image != null) {
			int imageWidth = image.getWidth();
			image.getHeight();
			if (imageWidth + (border ? 16 : 0) == width) {
				loaded = true;
				// Copies a square of imageWidth by imageWidth pixels, so the image's height is not
				// used.
				image.getRGB(0, 0, imageWidth, imageWidth, base, 0, imageWidth);
			}
		}
		if (!loaded) {
			Arrays.fill(base, fill);
		}
		GlStateManager.bindTexture(updatingTexture.specularId);
		return generateMipmaps(levels.length - 1, width, levels);
	}

	/**
	 * Returns null, never throws, when the resource is absent, has no stream or fails to decode.
	 */
	public static BufferedImage readImage(NamespacedId id) {
		try {
			if (!Platform.hasResource(id)) {
				return null;
			}
			InputStream stream = Platform.getResourceStream(id);
			if (stream == null) {
				return null;
			}
			BufferedImage image = ImageIO.read(stream);
			stream.close();
			return image;
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Treats levels as square: level n is (width>>n) squared and each pixel averages a 2x2 block
	 * of level n-1. With width 16 at level 1, size is 8 and rowLength 16, so output (1,2) reads
	 * previous indices 66, 67, 82 and 83. Levels that already exist are kept.
	 */
	public static int[][] generateMipmaps(int maxLevel, int width, int[][] levels) {
		for (int level = 1; level <= maxLevel; level++) {
			if (levels[level] != null) {
				continue;
			}
			// rowLength is the width of the previous level, twice this level's size.
			int size = width >> level;
			int rowLength = size * 2;
			int[] previous = levels[level - 1];
			int[] current = levels[level] = new int[size * size];
			for (int y = 0; y < size; y++) {
				for (int x = 0; x < size; x++) {
					int index = y * 2 * rowLength + x * 2;
					current[y * size + x] = averageColors(previous[index], previous[index + 1],
							previous[index + rowLength], previous[index + rowLength + 1]);
				}
			}
		}
		return levels;
	}

	/**
	 * Unlike uploadTileWithLayers, planes 1 and 2 come from the same level arrays as the base
	 * frames, so each level array must already hold all three planes.
	 */
	public static void uploadTileLayers(int[][] levels, int width, int height, int x, int y, boolean blur,
			boolean clamp) {
		ImageLoader.uploadFrames(levels, width, height, x, y, blur, clamp);
		// With both extra planes off, the base texture stays bound and nothing is rebound.
		if (!RenderOptions.normalMapEnabled && !RenderOptions.specularMapEnabled) {
			return;
		}
		if (RenderOptions.normalMapEnabled) {
			GlStateManager.bindTexture(updatingTexture.normalId);
			uploadMipmapPlane(levels, width, height, x, y, 1);
		}
		if (RenderOptions.specularMapEnabled) {
			GlStateManager.bindTexture(updatingTexture.specularId);
			uploadMipmapPlane(levels, width, height, x, y, 2);
		}
		GlStateManager.bindTexture(updatingTexture.baseId);
	}

	/**
	 * Each level halves width, height and offsets: 16x8 at (32,16) with three levels uploads 16x8
	 * at (32,16), 8x4 at (16,8) and 4x2 at (8,4). The loop stops at the first zero dimension or
	 * when levels run out.
	 */
	public static void uploadMipmapPlane(int[][] levels, int width, int height, int x, int y, int plane) {
		int size = width * height;
		// The buffer is sized for level 0, which is the largest, so every smaller level fits.
		IntBuffer buffer = ensureIntBuffer(size);
		int levelCount = levels.length;
		int level = 0;
		int levelWidth = width;
		int levelHeight = height;
		int levelX = x;
		int levelY = y;
		while (levelWidth > 0 && levelHeight > 0 && level < levelCount) {
			int levelSize = levelWidth * levelHeight;
			int[] data = levels[level];
			buffer.clear();
			// A level whose array is too short to hold this plane is skipped while the loop still
			// moves to the next level.
			if (data.length >= levelSize * (plane + 1)) {
				buffer.put(data, levelSize * plane, levelSize).position(0).limit(levelSize);
				GL11.glTexSubImage2D(3553, level, levelX, levelY, levelWidth, levelHeight, 32993, 33639, buffer);
			}
			levelWidth >>= 1;
			levelHeight >>= 1;
			levelX >>= 1;
			levelY >>= 1;
			level++;
		}
		buffer.clear();
	}

	// Averages four pixels with the colour channels weighted by alpha
	public static int blendWeighted(int c0, int c1, int c2, int c3) {
		// Each alpha is both the output contribution and the weight for that pixel's colour
		// channels.
		int w0 = c0 >>> 24 & 0xff;
		int w1 = c1 >>> 24 & 0xff;
		int w2 = c2 >>> 24 & 0xff;
		int w3 = c3 >>> 24 & 0xff;
		int alphaSum = w0 + w1 + w2 + w3;
		// Output alpha is the rounded mean of the four alphas.
		int alpha = (alphaSum + 2) / 4;
		int divisor;
		if (alphaSum != 0) {
			divisor = alphaSum;
		} else {
			// When all four pixels are fully transparent, every weight becomes 1 and the colour is
			// a plain average, avoiding a division by zero.
			divisor = 4;
			w0 = 1;
			w1 = 1;
			w2 = 1;
			w3 = 1;
		}
		// Adding half the divisor before dividing rounds to nearest. For opaque red 0xFFFF0000
		// with three zero pixels, alphaSum is 255, alpha is 64 and red is (65025+128)/255 = 255,
		// giving 0x40FF0000: the colour stays full red.
		int half = (divisor + 1) / 2;
		return alpha << 24 | ((c0 >>> 16 & 0xff) * w0 + (c1 >>> 16 & 0xff) * w1 + (c2 >>> 16 & 0xff) * w2
				+ (c3 >>> 16 & 0xff) * w3 + half) / divisor << 16 | ((c0 >>> 8 & 0xff) * w0 + (c1 >>> 8 & 0xff) * w1
				+ (c2 >>> 8 & 0xff) * w2 + (c3 >>> 8 & 0xff) * w3 + half) / divisor << 8 | ((c0 >>> 0 & 0xff) * w0
				+ (c1 >>> 0 & 0xff) * w1 + (c2 >>> 0 & 0xff) * w2 + (c3 >>> 0 & 0xff) * w3 + half) / divisor << 0;
	}

	/**
	 * Averages each channel independently with rounding, ignoring alpha; the same opaque red plus
	 * three zeros gives 0x40400000, so transparent pixels pull the colour toward black.
	 */
	public static int averageColors(int c0, int c1, int c2, int c3) {
		return ((c0 >>> 24 & 0xff) + (c1 >>> 24 & 0xff) + (c2 >>> 24 & 0xff) + (c3 >>> 24 & 0xff) + 2) / 4 << 24
				| ((c0 >>> 16 & 0xff) + (c1 >>> 16 & 0xff) + (c2 >>> 16 & 0xff) + (c3 >>> 16 & 0xff) + 2) / 4 << 16
				| ((c0 >>> 8 & 0xff) + (c1 >>> 8 & 0xff) + (c2 >>> 8 & 0xff) + (c3 >>> 8 & 0xff) + 2) / 4 << 8
				| ((c0 >>> 0 & 0xff) + (c1 >>> 0 & 0xff) + (c2 >>> 0 & 0xff) + (c3 >>> 0 & 0xff) + 2) / 4 << 0;
	}

	/**
	 * Writes a whole mip chain into pixels, with each level stored right after the previous one
	 * starting at offset and each dimension halved (rounded down) until either one reaches 1. For
	 * 8x4 at offset 0, level 1 (4x2) starts at 32 and level 2 (2x1) at 40, so the array needs room
	 * for every level.
	 */
	public static void buildWeightedMipmaps(int[] pixels, int offset, int width, int height) {
		Math.min(width, height);
		int levelOffset = offset;
		int levelWidth = width;
		int levelHeight = height;
		int nextOffset = 0;
		int nextWidth = 0;
		int levelCount = 0;
		// After this loop nextOffset and nextWidth describe the smallest level, which the second
		// pass starts from.
		while (levelWidth > 1 && levelHeight > 1) {
			nextOffset = levelOffset + levelWidth * levelHeight;
			nextWidth = levelWidth / 2;
			int nextHeight = levelHeight / 2;
			for (int y = 0; y < nextHeight; y++) {
				int dst = nextOffset + y * nextWidth;
				int src = levelOffset + y * 2 * levelWidth;
				for (int x = 0; x < nextWidth; x++) {
					pixels[dst + x] = blendWeighted(pixels[src + x * 2], pixels[src + x * 2 + 1],
							pixels[src + levelWidth + x * 2], pixels[src + levelWidth + x * 2 + 1]);
				}
			}
			levelCount++;
			levelWidth = nextWidth;
			levelHeight = nextHeight;
			levelOffset = nextOffset;
		}
		// Give fully transparent pixels the colour of the next smaller level, smallest levels first
		while (levelCount > 0) {
			levelCount--;
			levelWidth = width >> levelCount;
			levelHeight = height >> levelCount;
			// Walks backwards through the packed layout: with the 8x4 chain, levelCount 1 gives a
			// 4x2 level starting at 40-8 = 32, then levelCount 0 gives 8x4 at 0.
			int start = nextOffset - levelWidth * levelHeight;
			int index = start;
			for (int y = 0; y < levelHeight; y++) {
				for (int x = 0; x < levelWidth; x++) {
					if (pixels[index] == 0) {
						// Only pixels that are exactly 0 are replaced; the coarser pixel's RGB is
						// kept while its alpha is masked off, so the replacement stays fully
						// transparent.
						pixels[index] = pixels[nextOffset + y / 2 * nextWidth + x / 2] & 0xffffff;
					}
					index++;
				}
			}
			nextOffset = start;
			nextWidth = levelWidth;
		}
	}

	/**
	 * Same packed layout and transparent-pixel pass as buildWeightedMipmaps, but children are
	 * combined with averageColors, so alpha does not weight the colour.
	 */
	public static void buildMipmaps(int[] pixels, int offset, int width, int height) {
		Math.min(width, height);
		int levelOffset = offset;
		int levelWidth = width;
		int levelHeight = height;
		int nextOffset = 0;
		int nextWidth = 0;
		int levelCount = 0;
		while (levelWidth > 1 && levelHeight > 1) {
			nextOffset = levelOffset + levelWidth * levelHeight;
			nextWidth = levelWidth / 2;
			int nextHeight = levelHeight / 2;
			for (int y = 0; y < nextHeight; y++) {
				int dst = nextOffset + y * nextWidth;
				int src = levelOffset + y * 2 * levelWidth;
				for (int x = 0; x < nextWidth; x++) {
					pixels[dst + x] = averageColors(pixels[src + x * 2], pixels[src + x * 2 + 1],
							pixels[src + levelWidth + x * 2], pixels[src + levelWidth + x * 2 + 1]);
				}
			}
			levelCount++;
			levelWidth = nextWidth;
			levelHeight = nextHeight;
			levelOffset = nextOffset;
		}
		// Give fully transparent pixels the colour of the next smaller level, smallest levels first
		while (levelCount > 0) {
			levelCount--;
			levelWidth = width >> levelCount;
			levelHeight = height >> levelCount;
			int start = nextOffset - levelWidth * levelHeight;
			int index = start;
			for (int y = 0; y < levelHeight; y++) {
				for (int x = 0; x < levelWidth; x++) {
					if (pixels[index] == 0) {
						pixels[index] = pixels[nextOffset + y / 2 * nextWidth + x / 2] & 0xffffff;
					}
					index++;
				}
			}
			nextOffset = start;
			nextWidth = levelWidth;
		}
	}

	/**
	 * width*height must be at least 1, since the first and last pixels are read directly.
	 */
	public static boolean hasTranslucency(int[] pixels, int width, int height) {
		int size = width * height;
		// Shortcut: an opaque first pixel together with an all-zero last pixel is treated as
		// translucent without scanning.
		if (pixels[0] >>> 24 == 255 && pixels[size - 1] == 0) {
			return true;
		}
		// Otherwise only an alpha strictly between 0 and 255 counts: alpha 128 returns true, while
		// pixels with alpha only 0 or 255 return false.
		for (int i = 0; i < size; i++) {
			int alpha = pixels[i] >>> 24;
			if (alpha != 0 && alpha != 255) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Copies from the framebuffer's lower-left corner into each mip level of the bound texture,
	 * halving size and offsets per level until either dimension reaches 0.
	 */
	public static void copyMipmapsFromScreen(int[] pixels, int width, int height, int x, int y) {
		int level = 0;
		int levelWidth = width;
		int levelHeight = height;
		int levelX = x;
		int levelY = y;
		while (levelWidth > 0) {
			if (levelHeight <= 0) {
				return;
			}
			GL11.glCopyTexSubImage2D(3553, level, levelX, levelY, 0, 0, levelWidth, levelHeight);
			level++;
			levelWidth /= 2;
			levelHeight /= 2;
			levelX /= 2;
			levelY /= 2;
		}
	}

	public static void setupTexture(TextureHandle handle, int[] pixels, int width, int height, boolean blur,
			boolean clamp) {
		// blur picks GL_LINEAR over GL_NEAREST; clamp picks GL_CLAMP over GL_REPEAT for both wrap
		// axes.
		int filter = blur ? 9729 : 9728;
		int wrap = clamp ? 10496 : 10497;
		int size = width * height;
		IntBuffer buffer = ensureIntBuffer(size);
		buffer.clear();
		// pixels must hold all three planes, since the later puts read from size and 2*size.
		buffer.put(pixels, 0, size).position(0).limit(size);
		GlStateManager.bindTexture(handle.baseId);
		GL11.glTexImage2D(3553, 0, 6408, width, height, 0, 32993, 33639, buffer);
		GL11.glTexParameteri(3553, 10241, filter);
		GL11.glTexParameteri(3553, 10240, filter);
		GL11.glTexParameteri(3553, 10242, wrap);
		GL11.glTexParameteri(3553, 10243, wrap);
		// The limit left at size by the previous upload lets this put of exactly size ints fill
		// the buffer again from position 0.
		buffer.put(pixels, size, size).position(0).limit(size);
		GlStateManager.bindTexture(handle.normalId);
		GL11.glTexImage2D(3553, 0, 6408, width, height, 0, 32993, 33639, buffer);
		GL11.glTexParameteri(3553, 10241, filter);
		GL11.glTexParameteri(3553, 10240, filter);
		GL11.glTexParameteri(3553, 10242, wrap);
		GL11.glTexParameteri(3553, 10243, wrap);
		buffer.put(pixels, size * 2, size).position(0).limit(size);
		GlStateManager.bindTexture(handle.specularId);
		GL11.glTexImage2D(3553, 0, 6408, width, height, 0, 32993, 33639, buffer);
		GL11.glTexParameteri(3553, 10241, filter);
		GL11.glTexParameteri(3553, 10240, filter);
		GL11.glTexParameteri(3553, 10242, wrap);
		GL11.glTexParameteri(3553, 10243, wrap);
		GlStateManager.bindTexture(handle.baseId);
	}

	/**
	 * Always uses nearest filtering and repeat wrapping on all three textures. Only when pixels
	 * holds exactly three planes do normal and specular get their own data; otherwise the buffer
	 * still holds plane 0 and that is uploaded to them.
	 */
	public static void updateSubTexture(TextureHandle handle, int[] pixels, int width, int height, int x, int y,
			boolean blur, boolean clamp) {
		int size = width * height;
		IntBuffer buffer = ensureIntBuffer(size);
		buffer.clear();
		buffer.put(pixels, 0, size);
		buffer.position(0).limit(size);
		GlStateManager.bindTexture(handle.baseId);
		GL11.glTexParameteri(3553, 10241, 9728);
		GL11.glTexParameteri(3553, 10240, 9728);
		GL11.glTexParameteri(3553, 10242, 10497);
		GL11.glTexParameteri(3553, 10243, 10497);
		GL11.glTexSubImage2D(3553, 0, x, y, width, height, 32993, 33639, buffer);
		if (pixels.length == size * 3) {
			buffer.clear();
			buffer.put(pixels, size, size).position(0);
			buffer.position(0).limit(size);
		}
		GlStateManager.bindTexture(handle.normalId);
		GL11.glTexParameteri(3553, 10241, 9728);
		GL11.glTexParameteri(3553, 10240, 9728);
		GL11.glTexParameteri(3553, 10242, 10497);
		GL11.glTexParameteri(3553, 10243, 10497);
		GL11.glTexSubImage2D(3553, 0, x, y, width, height, 32993, 33639, buffer);
		if (pixels.length == size * 3) {
			buffer.clear();
			buffer.put(pixels, size * 2, size);
			buffer.position(0).limit(size);
		}
		GlStateManager.bindTexture(handle.specularId);
		GL11.glTexParameteri(3553, 10241, 9728);
		GL11.glTexParameteri(3553, 10240, 9728);
		GL11.glTexParameteri(3553, 10242, 10497);
		GL11.glTexParameteri(3553, 10243, 10497);
		GL11.glTexSubImage2D(3553, 0, x, y, width, height, 32993, 33639, buffer);
		// Selects unit 0 but leaves the specular texture bound on it.
		GlStateManager.setActiveTexture(33984);
	}

	/**
	 * Splits the path using decodedStrings[4] as a regular expression, keeps the text before the
	 * first match, and appends suffix and decodedStrings[6] in the same namespace.
	 */
	public static NamespacedId withSuffix(NamespacedId id, String suffix) {
		String path = id.getPath();
		String base = path.split(decodedStrings[4])[0];
		return new NamespacedId(id.getNamespace(), base + "" + suffix + decodedStrings[6]);
	}

	/**
	 * pixels must have room for three planes: for 16x16, plane 1 is written from 256 and plane 2
	 * from 512. A plane whose option is off is left unchanged.
	 */
	public static void loadExtraPlanes(ResourceSource2 source, NamespacedId id, int width, int height, int[] pixels) {
		if (RenderOptions.normalMapEnabled) {
			loadPlane(source, withSuffix(id, ""), width, height, pixels, width * height, DEFAULT_FILL);
		}
		if (RenderOptions.specularMapEnabled) {
			loadPlane(source, withSuffix(id, ""), width, height, pixels, width * height * 2, 0);
		}
	}

	public static void loadPlane(ResourceSource2 source, NamespacedId id, int width, int height, int[] pixels,
			int offset, int fill) {
		boolean loaded = false;
		try {
			BufferedImage image = ImageIO.read(source.getResource(id).openStream());
			// The image must match width and height exactly; any other size, a null decode or an
			// IOException falls back to filling the plane with fill.
			if (image != null && image.getWidth() == width && image.getHeight() == height) {
				image.getRGB(0, 0, width, height, pixels, offset, width);
				loaded = true;
			}
		} catch (IOException e) {
			// A missing image leaves the plane to the fill colour
		}
		if (!loaded) {
			Arrays.fill(pixels, offset, offset + width * height, fill);
		}
	}

	/**
	 * Plane 0 comes from the image and planes 1 and 2 from loadExtraPlanes, all in the shared
	 * scratch array, which is why it is sized to three planes; textureId is returned as given.
	 */
	public static int loadTexture(int textureId, BufferedImage image, boolean blur, boolean clamp,
			ResourceSource2 source, NamespacedId id, TextureHandle handle) {
		int width = image.getWidth();
		int height = image.getHeight();
		int[] pixels = ensureScratchPixels(width * height * 3);
		image.getRGB(0, 0, width, height, pixels, 0, width);
		loadExtraPlanes(source, id, width, height, pixels);
		setupTexture(handle, pixels, width, height, blur, clamp);
		return textureId;
	}

	public static void prepareMipmapPixels(int[] pixels, int width, int height, int levels) {
	}

	// Mixes src over dst by the given alpha (0..255)
	public static int blendColors(int src, int dst, int alpha) {
		// Integer division truncates: alpha 255 returns src, 0 returns dst, and 128 over a 255 and
		// 0 channel gives 128.
		int inverse = 255 - alpha;
		return ((src >>> 24 & 0xff) * alpha + (dst >>> 24 & 0xff) * inverse) / 255 << 24
				| ((src >>> 16 & 0xff) * alpha + (dst >>> 16 & 0xff) * inverse) / 255 << 16
				| ((src >>> 8 & 0xff) * alpha + (dst >>> 8 & 0xff) * inverse) / 255 << 8
				| ((src >>> 0 & 0xff) * alpha + (dst >>> 0 & 0xff) * inverse) / 255 << 0;
	}

	/**
	 * Entries must be Strings; null entries are skipped and a layer that throws IOException is
	 * logged and skipped. At least one layer must load, since the first that does fixes the size
	 * and creates result.
	 */
	public static void loadLayeredTexture(TextureOverlay texture, ResourceSource2 source, List layers) {
		int width = 0;
		int height = 0;
		int size = 0;
		int[] result = null;
		Iterator iterator = layers.iterator();
		while (iterator.hasNext()) {
			Object entry = iterator.next();
			if (entry == null) {
				continue;
			}
			try {
				NamespacedId id = new NamespacedId((String) entry);
				BufferedImage image = ImageIO.read(source.getResource(id).openStream());
				if (size == 0) {
					width = image.getWidth();
					height = image.getHeight();
					size = width * height;
					result = newPlanesFilled(size, 0);
				}
				// The scratch array is refilled for each layer, while result is a separate array
				// that keeps the running composite.
				int[] layer = ensureScratchPixels(size * 3);
				image.getRGB(0, 0, width, height, layer, 0, width);
				loadExtraPlanes(source, id, width, height, layer);
				// The base alpha of each layer pixel drives the blend in all three planes, so a
				// transparent layer pixel leaves the composite's normal and specular data
				// unchanged.
				for (int i = 0; i < size; i++) {
					int alpha = layer[i] >>> 24 & 0xff;
					result[i] = blendColors(layer[i], result[i], alpha);
					result[size + i] = blendColors(layer[size + i], result[size + i], alpha);
					result[size * 2 + i] = blendColors(layer[size * 2 + i], result[size * 2 + i], alpha);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		setupTexture(texture.getInfo(), result, width, height, false, false);
	}

	static void updateAtlasFilters() {
		// Does nothing if the atlas is not registered; otherwise each texture gets its own pair of
		// RenderOptions indices into the shared filter tables, and texture 0 is bound at the end.
		NetworkHandler atlas = Minecraft.getInstance().getTextureManager().getTexture(TileMap.ATLAS_LOCATION);
		if (atlas == null) {
			return;
		}
		TextureHandle handle = atlas.getInfo();
		GlStateManager.bindTexture(handle.baseId);
		GL11.glTexParameteri(3553, 10241, RenderOptions.minFilterModes[RenderOptions.modeIndex]);
		GL11.glTexParameteri(3553, 10240, RenderOptions.magFilterModes[RenderOptions.baseMagFilter]);
		GlStateManager.bindTexture(handle.normalId);
		GL11.glTexParameteri(3553, 10241, RenderOptions.minFilterModes[RenderOptions.appliedModeIndex]);
		GL11.glTexParameteri(3553, 10240, RenderOptions.magFilterModes[RenderOptions.toggleIndex]);
		GlStateManager.bindTexture(handle.specularId);
		GL11.glTexParameteri(3553, 10241, RenderOptions.minFilterModes[RenderOptions.savedModeIndex]);
		GL11.glTexParameteri(3553, 10240, RenderOptions.magFilterModes[RenderOptions.otherToggleIndex]);
		GlStateManager.bindTexture(0);
	}

	/**
	 * Records source and id in static fields before returning the resource, so a later
	 * readRgbWithPlanes loads the extra planes for this same location.
	 */
	public static ResourcePack openResource(ResourceSource2 source, NamespacedId id) throws IOException {
		resources = source;
		resourceLocation = id;
		return source.getResource(id);
	}

	public static int[] readRgbWithPlanes(BufferedImage image, int x, int y, int width, int height, int[] pixels,
			int offset, int scanSize) {
		pixelCount = width * height;
		image.getRGB(x, y, width, height, pixels, offset, scanSize);
		// The extra planes land at width*height and 2*width*height from the start of pixels,
		// whatever offset is.
		loadExtraPlanes(resources, resourceLocation, width, height, pixels);
		return pixels;
	}

	/**
	 * Each level array holds three planes, each plane storing all frames one after another, and
	 * frame is copied into a compact three-plane array. Null levels stay null.
	 */
	public static int[][] extractFrame(int[][] levels, int width, int height, int frame) {
		int levelCount = levels.length;
		int[][] result = new int[levelCount][];
		for (int level = 0; level < levelCount; level++) {
			int[] data = levels[level];
			if (data != null) {
				int size = (width >> level) * (height >> level);
				int[] frameData = new int[size * 3];
				result[level] = frameData;
				int planeLength = data.length / 3;
				// For level 0 of 16x16 with four frames, the data is 3072 long and planeLength is
				// 1024; frame 2 reads from 512, 1536 and 2560.
				int src = size * frame;
				int dst = 0;
				System.arraycopy(data, src, frameData, dst, size);
				int src2 = src + planeLength;
				int dst2 = dst + size;
				System.arraycopy(data, src2, frameData, dst2, size);
				System.arraycopy(data, src2 + planeLength, frameData, dst2 + size, size);
			}
		}
		return result;
	}

	public static int[][] adjustFrames(AnimatedSprite behavior, int[][] levels, int width, int height) {
		int scale = 1;
		return levels;
	}

	public static void applyToPixels(AnimatedSprite behavior, int[] pixels) {
	}

	/**
	 * XORs every char with key combined with a mask that repeats every seven positions, then
	 * interns the result.
	 */
	private static String decode(String chunk, int key) {
		char[] chars = chunk.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 7) {
				case 0:
					mask = 99;
					break;
				case 1:
					mask = 98;
					break;
				case 2:
					mask = 64;
					break;
				case 3:
					mask = 127;
					break;
				case 4:
					mask = 118;
					break;
				case 5:
					mask = 6;
					break;
				default:
					mask = 53;
					break;
			}
			chars[index] = (char) (chars[index] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}

	static {
		// Each chunk of the encoded data is prefixed by its length
		String[] strings = new String[7];
		int count = 0;
		String data = "";
		int dataLength = data.length();
		int chunkLength = 2;
		int position = -1;
		while (true) {
			position++;
			// The first chunk uses the preset chunkLength and the given key; each later chunk's
			// length is read from the char just before it, which the position++ then skips.
			strings[count++] = decode(data.substring(position, position + chunkLength), 102);
			if ((position += chunkLength) >= dataLength) {
				break;
			}
			chunkLength = data.charAt(position);
		}
		data = "";
		dataLength = data.length();
		chunkLength = 9;
		position = -1;
		while (true) {
			position++;
			strings[count++] = decode(data.substring(position, position + chunkLength), 5);
			if ((position += chunkLength) >= dataLength) {
				break;
			}
			chunkLength = data.charAt(position);
		}
		// Both runs fill strings in order, the first run's results coming first.
		decodedStrings = strings;

		// Four bytes per int, so the buffer starts with room for MAX_PIXELS ints, matching the
		// scratch array below.
		byteBuffer = BufferUtils.createByteBuffer(4 * MAX_PIXELS);
		intBuffer = byteBuffer.asIntBuffer();
		scratchPixels = new int[MAX_PIXELS];
		texturesById = new HashMap<>();
		currentState = null;
		renderer = null;
		updatingTexture = null;
		boundTexture = null;
		textureCount = 0;
		pathPrefix = null;
		resources = null;
		resourceLocation = null;
		pixelCount = 0;
	}
}
