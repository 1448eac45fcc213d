/*
 * Holds a flat set of public rendering and layout settings (float sizes and factors, boolean
 * toggles, and int sizes and offsets), each with a fixed default, and converts them to and from
 * JSON. A single static Gson with a registered SettingsTypeAdapter handles both directions.
 * toString writes through it, and fromJson reads through it, falling back to a fresh default
 * instance on blank or unparsable text. The constructor calls reset, so a new object and a reset
 * object hold the same values. equals and hashCode first call ChunkGenerator2.getGenerators and
 * take different paths depending on whether it returns null; builder hands this object to a new
 * SettingsSnapshot.
 */
package net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class ViewSettings2 {
	/**
	 * Shared by every instance and by the static fromJson. A Gson is thread-safe once built, so
	 * this one copy can serve concurrent callers. registerTypeAdapter binds the adapter to exactly
	 * ViewSettings2.class, so a subclass type is not routed through it.
	 */
	static final Gson GSON = new GsonBuilder()
			.registerTypeAdapter(ViewSettings2.class, new SettingsTypeAdapter()).create();

	/**
	 * Each initializer below repeats a value that reset() assigns again during construction.
	 * Because the constructor body runs after the initializers, reset() decides what a new object
	 * holds. A changed default therefore has to be edited in both places to keep the declarations
	 * truthful.
	 */
	public float frameWidth = 684.412f;
	public float frameHeight = 684.412f;
	public float atlasWidth = 512.0f;
	public float atlasHeight = 512.0f;
	public float windowWidth = 200.0f;
	public float windowHeight = 200.0f;
	public float gamma = 0.5f;
	public float anchorX = 80.0f;
	public float anchorY = 160.0f;
	public float anchorZ = 80.0f;
	public float blurRadius = 8.5f;
	public float fadeSpeed = 12.0f;
	public float contrast = 1.0f;
	public float offsetX = 0.0f;
	public float zoom = 1.0f;
	public float brightness = 0.0f;
	public int colorMask = 63;
	public boolean smoothing = true;
	public boolean mipmaps = true;
	public int anisotropy = 8;
	public boolean edgeFade = true;
	public boolean dithering = true;
	public boolean clipping = true;
	public boolean vsync = true;
	public boolean wireframe = true;
	public boolean cullFaces = true;
	public boolean depthTest = true;
	public int samples = 4;
	public boolean invertY = true;
	public int pageSize = 80;
	public boolean flipped = false;
	public int textureUnit = -1;
	public int lineWidth = 4;
	public int lineSpacing = 4;
	public int cellWidth = 33;
	public int cellHeight = 10;
	public int cellOffsetX = 0;
	public int cellOffsetY = 256;
	public int tileSize = 33;
	public int tilePadding = 8;
	public int tileOffsetX = 0;
	public int tileOffsetY = 256;
	public int spriteWidth = 33;
	public int spriteHeight = 10;
	public int spriteOffsetX = 0;
	public int spriteOffsetY = 80;
	public int glyphWidth = 33;
	public int glyphHeight = 10;
	public int glyphOffsetX = 0;
	public int glyphOffsetY = 80;
	public int shadowWidth = 33;
	public int shadowHeight = 10;
	public int shadowOffsetX = 0;
	public int shadowOffsetY = 80;
	public int shadowAlpha = 17;
	public int shadowBlur = 20;
	public int shadowSpread = 0;
	public int maxTextureSize = 128;
	public int minFilterLevel = 9;
	public int maxCacheEntries = 20;
	public int cacheOffsetX = 0;
	public int cacheCapacity = 64;
	public int cacheLevel = 9;
	public int cacheGeneration = 2;
	public int cacheMarker = 0;
	public int bufferSize = 32;
	public int bufferCount = 8;
	public int bufferStride = 8;
	public int bufferOffset = 0;
	public int bufferAlignment = 16;
	public int bufferPadding = 8;
	public int layerCount = 1;
	public int layerIndex = 0;
	public int layerWidth = 16;
	public int layerDepth = 7;
	public int layerBias = 1;
	public int layerSpacing = 16;
	public int layerMargin = 16;

	/**
	 * Gives back a fresh default object for blank text and for any exception Gson throws while
	 * parsing, such as on malformed JSON. Otherwise it returns whatever Gson and the registered
	 * adapter build. A null argument throws instead of falling back.
	 */
	public static ViewSettings2 fromJson(final String json) {
		try {
			// An empty or whitespace-only string takes this path; other text goes on to Gson.
			if (json.trim().length() == 0)
				return new ViewSettings2();
			// The inner catch takes every Exception from Gson. A caller therefore cannot tell
			// malformed input from a blank string, because both come back as the defaults. An
			// Error thrown inside Gson is not an Exception and is not caught here.
			try {
				return GSON.fromJson(json, ViewSettings2.class);
			} catch (final Exception e) {
				// Parsing failures are swallowed without logging. The defaults returned here are
				// indistinguishable from a successfully parsed document that happens to hold
				// default values.
				return new ViewSettings2();
			}
		} catch (Exception e) {
			// A null argument fails at json.trim() with a NullPointerException, which passes
			// through here to the caller unchanged.
			throw e;
		}
	}

	@Override
	public String toString() {
		// Serialized with the same GSON, and so the same adapter, that fromJson reads with.
		return GSON.toJson(this);
	}

	/**
	 * All defaults are assigned in reset(), so construction and a later reset() leave an object in
	 * the same state.
	 */
	public ViewSettings2() {
		reset();
	}

	/**
	 * Overwrites each field with its default, discarding any values set directly or parsed
	 * earlier. The assignments here must be kept in step with the field initializers so the
	 * declarations show the values objects really start with.
	 */
	public void reset() {
		frameWidth = 684.412f;
		frameHeight = 684.412f;
		atlasWidth = 512.0f;
		atlasHeight = 512.0f;
		windowWidth = 200.0f;
		windowHeight = 200.0f;
		gamma = 0.5f;
		anchorX = 80.0f;
		anchorY = 160.0f;
		anchorZ = 80.0f;
		blurRadius = 8.5f;
		fadeSpeed = 12.0f;
		contrast = 1.0f;
		offsetX = 0.0f;
		zoom = 1.0f;
		brightness = 0.0f;
		colorMask = 63;
		smoothing = true;
		mipmaps = true;
		anisotropy = 8;
		edgeFade = true;
		dithering = true;
		clipping = true;
		vsync = true;
		wireframe = true;
		cullFaces = true;
		depthTest = true;
		samples = 4;
		invertY = true;
		pageSize = 80;
		flipped = false;
		textureUnit = -1;
		lineWidth = 4;
		lineSpacing = 4;
		cellWidth = 33;
		cellHeight = 10;
		cellOffsetX = 0;
		cellOffsetY = 256;
		tileSize = 33;
		tilePadding = 8;
		tileOffsetX = 0;
		tileOffsetY = 256;
		spriteWidth = 33;
		spriteHeight = 10;
		spriteOffsetX = 0;
		spriteOffsetY = 80;
		glyphWidth = 33;
		glyphHeight = 10;
		glyphOffsetX = 0;
		glyphOffsetY = 80;
		shadowWidth = 33;
		shadowHeight = 10;
		shadowOffsetX = 0;
		shadowOffsetY = 80;
		shadowAlpha = 17;
		shadowBlur = 20;
		shadowSpread = 0;
		maxTextureSize = 128;
		minFilterLevel = 9;
		maxCacheEntries = 20;
		cacheOffsetX = 0;
		cacheCapacity = 64;
		cacheLevel = 9;
		cacheGeneration = 2;
		cacheMarker = 0;
		bufferSize = 32;
		bufferCount = 8;
		bufferStride = 8;
		bufferOffset = 0;
		bufferAlignment = 16;
		bufferPadding = 8;
		layerCount = 1;
		layerIndex = 0;
		layerWidth = 16;
		layerDepth = 7;
		layerBias = 1;
		layerSpacing = 16;
		layerMargin = 16;
	}

	@Override
	public boolean equals(final Object obj) {
		try {
			Entity2[] entities;
			final Object candidate;
			// With a non-null generator list the usual contract applies. The same reference is
			// equal, while null or a different runtime class is not; otherwise the comparison goes
			// on to the fields.
			if ((entities = ChunkGenerator2.getGenerators()) != null) {
				if (this == obj)
					return true;
				if (obj == null)
					return false;
				// Comparing getClass() rather than using instanceof means a subclass instance
				// never equals a ViewSettings2. This keeps a.equals(b) and b.equals(a) in
				// agreement.
				if (getClass() != obj.getClass())
					return false;
				candidate = obj;
			} else {
				// a null generator list leaves the class object here, so the cast below throws
				candidate = getClass();
			}
			// From here each field is compared in turn, and the first mismatch returns false. The
			// order of the checks affects only how soon a difference is found, not the result.
			final ViewSettings2 that = (ViewSettings2) candidate;
			if (shadowHeight != that.shadowHeight) {
				return false;
			}
			if (shadowOffsetY != that.shadowOffsetY) {
				return false;
			}
			if (shadowOffsetX != that.shadowOffsetX) {
				return false;
			}
			if (shadowWidth != that.shadowWidth) {
				return false;
			}
			// Float.compare is used instead of == so that NaN equals NaN and 0.0f differs from
			// -0.0f. For example, 0.0f == -0.0f is true, but Float.compare(0.0f, -0.0f) is 1, so
			// two objects that differ only by a signed zero in blurRadius are not equal.
			if (Float.compare(that.blurRadius, blurRadius) != 0) {
				return false;
			}
			if (Float.compare(that.offsetX, offsetX) != 0) {
				return false;
			}
			if (Float.compare(that.contrast, contrast) != 0) {
				return false;
			}
			if (Float.compare(that.brightness, brightness) != 0) {
				return false;
			}
			if (Float.compare(that.zoom, zoom) != 0) {
				return false;
			}
			if (lineWidth != that.lineWidth) {
				return false;
			}
			if (shadowBlur != that.shadowBlur) {
				return false;
			}
			if (maxTextureSize != that.maxTextureSize) {
				return false;
			}
			if (shadowSpread != that.shadowSpread) {
				return false;
			}
			if (shadowAlpha != that.shadowAlpha) {
				return false;
			}
			if (Float.compare(that.frameWidth, frameWidth) != 0) {
				return false;
			}
			if (Float.compare(that.gamma, gamma) != 0) {
				return false;
			}
			if (Float.compare(that.windowWidth, windowWidth) != 0) {
				return false;
			}
			if (Float.compare(that.windowHeight, windowHeight) != 0) {
				return false;
			}
			if (layerCount != that.layerCount) {
				return false;
			}
			if (layerWidth != that.layerWidth) {
				return false;
			}
			if (layerIndex != that.layerIndex) {
				return false;
			}
			if (bufferPadding != that.bufferPadding) {
				return false;
			}
			if (glyphHeight != that.glyphHeight) {
				return false;
			}
			if (glyphOffsetY != that.glyphOffsetY) {
				return false;
			}
			if (glyphOffsetX != that.glyphOffsetX) {
				return false;
			}
			if (glyphWidth != that.glyphWidth) {
				return false;
			}
			if (cellHeight != that.cellHeight) {
				return false;
			}
			if (cellOffsetY != that.cellOffsetY) {
				return false;
			}
			if (cellOffsetX != that.cellOffsetX) {
				return false;
			}
			if (cellWidth != that.cellWidth) {
				return false;
			}
			if (anisotropy != that.anisotropy) {
				return false;
			}
			if (textureUnit != that.textureUnit) {
				return false;
			}
			if (cacheGeneration != that.cacheGeneration) {
				return false;
			}
			if (bufferSize != that.bufferSize) {
				return false;
			}
			if (cacheMarker != that.cacheMarker) {
				return false;
			}
			if (cacheLevel != that.cacheLevel) {
				return false;
			}
			if (spriteHeight != that.spriteHeight) {
				return false;
			}
			if (spriteOffsetY != that.spriteOffsetY) {
				return false;
			}
			if (spriteOffsetX != that.spriteOffsetX) {
				return false;
			}
			if (spriteWidth != that.spriteWidth) {
				return false;
			}
			if (tilePadding != that.tilePadding) {
				return false;
			}
			if (tileOffsetY != that.tileOffsetY) {
				return false;
			}
			if (tileOffsetX != that.tileOffsetX) {
				return false;
			}
			if (tileSize != that.tileSize) {
				return false;
			}
			if (Float.compare(that.frameHeight, frameHeight) != 0) {
				return false;
			}
			if (maxCacheEntries != that.maxCacheEntries) {
				return false;
			}
			if (cacheCapacity != that.cacheCapacity) {
				return false;
			}
			if (cacheOffsetX != that.cacheOffsetX) {
				return false;
			}
			if (minFilterLevel != that.minFilterLevel) {
				return false;
			}
			if (layerSpacing != that.layerSpacing) {
				return false;
			}
			if (layerBias != that.layerBias) {
				return false;
			}
			if (layerDepth != that.layerDepth) {
				return false;
			}
			if (layerMargin != that.layerMargin) {
				return false;
			}
			if (pageSize != that.pageSize) {
				return false;
			}
			if (Float.compare(that.atlasHeight, atlasHeight) != 0) {
				return false;
			}
			if (Float.compare(that.anchorX, anchorX) != 0) {
				return false;
			}
			if (Float.compare(that.anchorY, anchorY) != 0) {
				return false;
			}
			if (Float.compare(that.anchorZ, anchorZ) != 0) {
				return false;
			}
			if (bufferStride != that.bufferStride) {
				return false;
			}
			if (bufferAlignment != that.bufferAlignment) {
				return false;
			}
			if (bufferOffset != that.bufferOffset) {
				return false;
			}
			if (bufferCount != that.bufferCount) {
				return false;
			}
			if (lineSpacing != that.lineSpacing) {
				return false;
			}
			if (colorMask != that.colorMask) {
				return false;
			}
			if (Float.compare(that.fadeSpeed, fadeSpeed) != 0) {
				return false;
			}
			if (Float.compare(that.atlasWidth, atlasWidth) != 0) {
				return false;
			}
			if (smoothing != that.smoothing) {
				return false;
			}
			if (mipmaps != that.mipmaps) {
				return false;
			}
			if (invertY != that.invertY) {
				return false;
			}
			if (flipped != that.flipped) {
				return false;
			}
			if (clipping != that.clipping) {
				return false;
			}
			if (cullFaces != that.cullFaces) {
				return false;
			}
			if (edgeFade != that.edgeFade) {
				return false;
			}
			if (vsync != that.vsync) {
				return false;
			}
			if (wireframe != that.wireframe) {
				return false;
			}
			if (dithering != that.dithering) {
				return false;
			}
			if (depthTest != that.depthTest) {
				return false;
			}
			// Reached only when every earlier field matched, so this last comparison decides the
			// result.
			return samples == that.samples ? true : false;
		} catch (Exception e) {
			throw e;
		}
	}

	@Override
	public int hashCode() {
		try {
			// The generator list is read once and decides how each float field is folded in. Int
			// fields are added as they are, and booleans as 1 or 0, on either path. Both float
			// forms are coarser than the Float.compare test in equals, so objects that equals
			// accepts still produce matching hashes.
			final Entity2[] entities = ChunkGenerator2.getGenerators();
			// without generators only the sign of each float field goes into the hash
			int result = entities != null ? (frameWidth != 0.0f ? Float.floatToIntBits(frameWidth) : 0)
					: (frameWidth > 0.0f ? 1 : frameWidth == 0.0f ? 0 : -1);
			// With generators, a field of 0.0f or -0.0f contributes 0 (since -0.0f != 0.0f is
			// false), and any other value contributes its raw bits. Without generators, gamma at
			// 0.5f contributes 1, brightness at 0.0f contributes 0, and a negative value
			// contributes -1.
			result = 31 * result + (entities != null ? (frameHeight != 0.0f ? Float.floatToIntBits(frameHeight) : 0)
					: (frameHeight > 0.0f ? 1 : frameHeight == 0.0f ? 0 : -1));
			result = 31 * result + (entities != null ? (atlasWidth != 0.0f ? Float.floatToIntBits(atlasWidth) : 0)
					: (atlasWidth > 0.0f ? 1 : atlasWidth == 0.0f ? 0 : -1));
			result = 31 * result + (entities != null ? (atlasHeight != 0.0f ? Float.floatToIntBits(atlasHeight) : 0)
					: (atlasHeight > 0.0f ? 1 : atlasHeight == 0.0f ? 0 : -1));
			result = 31 * result + (entities != null ? (windowWidth != 0.0f ? Float.floatToIntBits(windowWidth) : 0)
					: (windowWidth > 0.0f ? 1 : windowWidth == 0.0f ? 0 : -1));
			result = 31 * result + (entities != null ? (windowHeight != 0.0f ? Float.floatToIntBits(windowHeight) : 0)
					: (windowHeight > 0.0f ? 1 : windowHeight == 0.0f ? 0 : -1));
			result = 31 * result + (entities != null ? (gamma != 0.0f ? Float.floatToIntBits(gamma) : 0)
					: (gamma > 0.0f ? 1 : gamma == 0.0f ? 0 : -1));
			result = 31 * result + (entities != null ? (anchorX != 0.0f ? Float.floatToIntBits(anchorX) : 0)
					: (anchorX > 0.0f ? 1 : anchorX == 0.0f ? 0 : -1));
			result = 31 * result + (entities != null ? (anchorY != 0.0f ? Float.floatToIntBits(anchorY) : 0)
					: (anchorY > 0.0f ? 1 : anchorY == 0.0f ? 0 : -1));
			result = 31 * result + (entities != null ? (anchorZ != 0.0f ? Float.floatToIntBits(anchorZ) : 0)
					: (anchorZ > 0.0f ? 1 : anchorZ == 0.0f ? 0 : -1));
			result = 31 * result + (entities != null ? (blurRadius != 0.0f ? Float.floatToIntBits(blurRadius) : 0)
					: (blurRadius > 0.0f ? 1 : blurRadius == 0.0f ? 0 : -1));
			result = 31 * result + (entities != null ? (fadeSpeed != 0.0f ? Float.floatToIntBits(fadeSpeed) : 0)
					: (fadeSpeed > 0.0f ? 1 : fadeSpeed == 0.0f ? 0 : -1));
			result = 31 * result + (entities != null ? (contrast != 0.0f ? Float.floatToIntBits(contrast) : 0)
					: (contrast > 0.0f ? 1 : contrast == 0.0f ? 0 : -1));
			result = 31 * result + (entities != null ? (offsetX != 0.0f ? Float.floatToIntBits(offsetX) : 0)
					: (offsetX > 0.0f ? 1 : offsetX == 0.0f ? 0 : -1));
			result = 31 * result + (entities != null ? (zoom != 0.0f ? Float.floatToIntBits(zoom) : 0)
					: (zoom > 0.0f ? 1 : zoom == 0.0f ? 0 : -1));
			result = 31 * result + (entities != null ? (brightness != 0.0f ? Float.floatToIntBits(brightness) : 0)
					: (brightness > 0.0f ? 1 : brightness == 0.0f ? 0 : -1));
			// The multiplier 31 makes the hash depend on field order. Int arithmetic wraps on
			// overflow without error, so a negative result is normal.
			result = 31 * result + colorMask;
			result = 31 * result + (smoothing ? 1 : 0);
			result = 31 * result + (mipmaps ? 1 : 0);
			result = 31 * result + anisotropy;
			result = 31 * result + (edgeFade ? 1 : 0);
			result = 31 * result + (dithering ? 1 : 0);
			result = 31 * result + (clipping ? 1 : 0);
			result = 31 * result + (vsync ? 1 : 0);
			result = 31 * result + (wireframe ? 1 : 0);
			result = 31 * result + (cullFaces ? 1 : 0);
			result = 31 * result + (depthTest ? 1 : 0);
			result = 31 * result + samples;
			result = 31 * result + (invertY ? 1 : 0);
			result = 31 * result + pageSize;
			result = 31 * result + (flipped ? 1 : 0);
			// Each line folds in three fields at once. 31*(31*(31*r+a)+b)+c equals three separate
			// result = 31*result + x steps for a, b and c. For example, r=0, a=1, b=2, c=3 gives
			// 31*(31*1+2)+3 = 31*33+3 = 1026.
			result = 31 * (31 * (31 * result + textureUnit) + lineWidth) + lineSpacing;
			result = 31 * (31 * (31 * result + cellWidth) + cellHeight) + cellOffsetX;
			result = 31 * (31 * (31 * result + cellOffsetY) + tileSize) + tilePadding;
			result = 31 * (31 * (31 * result + tileOffsetX) + tileOffsetY) + spriteWidth;
			result = 31 * (31 * (31 * result + spriteHeight) + spriteOffsetX) + spriteOffsetY;
			result = 31 * (31 * (31 * result + glyphWidth) + glyphHeight) + glyphOffsetX;
			result = 31 * (31 * (31 * result + glyphOffsetY) + shadowWidth) + shadowHeight;
			result = 31 * (31 * (31 * result + shadowOffsetX) + shadowOffsetY) + shadowAlpha;
			result = 31 * (31 * (31 * result + shadowBlur) + shadowSpread) + maxTextureSize;
			result = 31 * (31 * (31 * result + minFilterLevel) + maxCacheEntries) + cacheOffsetX;
			result = 31 * (31 * (31 * result + cacheCapacity) + cacheLevel) + cacheGeneration;
			result = 31 * (31 * (31 * result + cacheMarker) + bufferSize) + bufferCount;
			result = 31 * (31 * (31 * result + bufferStride) + bufferOffset) + bufferAlignment;
			result = 31 * (31 * (31 * result + bufferPadding) + layerCount) + layerIndex;
			result = 31 * (31 * (31 * result + layerWidth) + layerDepth) + layerBias;
			// The last step folds in only two fields, layerSpacing and then layerMargin, so the
			// field order still matches the declarations.
			result = 31 * (31 * result + layerSpacing) + layerMargin;
			if (entities == null)
				Entity2.setNames(new String[3]);
			return result;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Creates a new SettingsSnapshot on each call, passing this object and a null second argument.
	 * Repeated calls never return the same snapshot.
	 */
	public SettingsSnapshot builder() {
		return new SettingsSnapshot(this, null);
	}
}
