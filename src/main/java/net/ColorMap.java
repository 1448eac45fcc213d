package net;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ColorMap implements ChunkSelector {
	public String location;
	public String prefix;
	private int mode;
	private ValueMatcher[] layers;
	private String imagePath;
	private int fixedColor;
	private int jitter;
	private int elevationBase;
	private int width;
	private int height;
	private int[] pixels;
	private float[][] floatColors;

	private static final int UNSET = -1;
	private static final int GRADIENT = 0;
	private static final int NOISE = 1;
	private static final int FIXED = 2;

	public static final String KEY_LAYERS;
	public static final String KEY_COLOR_MODE;
	public static final String KEY_OFFSET;
	public static final String KEY_JITTER;
	public static final String KEY_HEIGHT;
	public static final String KEY_WIDTH;
	public static final String KEY_NAME;
	public static final String KEY_PALETTE_PATH;
	public static final String KEY_FIXED_COLOR;
	public static final String[] LOOKUP_KEYS;

	private static final String[] STRINGS;

	static {
		// Decodes the packed string table in two passes, each with its own key.
		String[] table = new String[38];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		int chunkLength = '\u000e';
		int offset = -1;
		int key = 124;
		boolean lastPass = false;

		while (true) {
			++offset;
			char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();

			for (int pos = 0; pos < chars.length; ++pos) {
				int mask;
				switch(pos % 7) {
				case 0:
					mask = 63;
					break;
				case 1:
					mask = 109;
					break;
				case 2:
					mask = 89;
					break;
				case 3:
					mask = 56;
					break;
				case 4:
					mask = 3;
					break;
				case 5:
					mask = 94;
					break;
				default:
					mask = 56;
				}

				chars[pos] = (char)(chars[pos] ^ (key ^ mask));
			}

			table[count++] = new String(chars).intern();
			if ((offset += chunkLength) < packedLength) {
				chunkLength = packed.charAt(offset);
				continue;
			}

			if (lastPass) {
				break;
			}

			packed = "";
			packedLength = "".length();
			chunkLength = '\u0007';
			offset = -1;
			key = 17;
			lastPass = true;
		}

		STRINGS = table;
		KEY_COLOR_MODE = STRINGS[31];
		KEY_LAYERS = STRINGS[15];
		KEY_NAME = STRINGS[2];
		KEY_PALETTE_PATH = STRINGS[14];
		KEY_JITTER = STRINGS[25];
		KEY_WIDTH = STRINGS[29];
		KEY_OFFSET = STRINGS[32];
		KEY_HEIGHT = STRINGS[28];
		KEY_FIXED_COLOR = STRINGS[10];
		LOOKUP_KEYS = new String[]{STRINGS[10], STRINGS[29], STRINGS[31]};
	}

	public ColorMap(Properties properties, String path, int width, int height, String defaultMode) {
		this.location = null;
		this.prefix = null;
		this.mode = -1;
		this.layers = null;
		this.imagePath = null;
		this.fixedColor = -1;
		this.jitter = 0;
		this.elevationBase = 0;
		this.width = 0;
		this.height = 0;
		this.pixels = null;
		this.floatColors = null;
		ConfigParser parser = new ConfigParser(STRINGS[33]);
		this.location = parser.parseLocation(path);
		this.prefix = parser.parsePrefix(path);
		this.mode = this.parseMode(properties.getProperty(STRINGS[30], defaultMode));
		this.layers = parser.parseMatchers(properties.getProperty(STRINGS[20]));
		this.imagePath = deriveResourceName(properties.getProperty(STRINGS[16]), path, this.prefix);
		this.fixedColor = ConfigParser.parseColor(properties.getProperty(STRINGS[1]), -1);
		this.jitter = parser.parseInt(properties.getProperty(STRINGS[7]), 0);
		this.elevationBase = parser.parseInt(properties.getProperty(STRINGS[36]), 0);
		this.width = width;
		this.height = height;
	}

	private int parseMode(String value) {
		boolean matched = value == null;
		if (matched) {
			return GRADIENT;
		} else {
			matched = value.equals(STRINGS[26]);
			if (matched) {
				return GRADIENT;
			} else {
				matched = value.equals(STRINGS[22]);
				if (matched) {
					return NOISE;
				} else {
					matched = value.equals(STRINGS[35]);
					if (matched) {
						return FIXED;
					} else {
						logWarning(STRINGS[27] + value);
						return UNSET;
					}
				}
			}
		}
	}

	public boolean isSampled(String path) {
		if (this.mode != GRADIENT && this.mode != NOISE) {
			if (this.mode != FIXED) {
				return false;
			}

			// A fixed map without a configured color falls back to white
			if (this.fixedColor < 0) {
				this.fixedColor = 16777215;
			}

			return true;
		}

		if (this.imagePath == null) {
			logWarning(STRINGS[12] + path);
			return false;
		}

		this.loadImage();
		if (this.pixels == null) {
			return false;
		}

		// Without a configured color, take a representative one from the image
		if (this.fixedColor < 0) {
			if (this.mode == GRADIENT) {
				this.fixedColor = this.colorAtXY(127, 127);
			}

			if (this.mode == NOISE) {
				this.fixedColor = this.noiseColor(Biome.BIOME_1, new BlockPos(0, 64, 0));
			}
		}

		return true;
	}

	public boolean loadLayers(String path) {
		if (this.layers == null) {
			this.layers = this.parseLayers();
		}

		if (this.layers != null) {
			return true;
		} else {
			logWarning(STRINGS[37] + path);
			return false;
		}
	}

	private ValueMatcher[] parseLayers() {
		Block block = Block.getBlockByName(this.location);
		if (block != null) {
			return new ValueMatcher[]{new ValueMatcher(Block.getId(block))};
		} else {
			Pattern pattern = Pattern.compile(STRINGS[4]);
			Matcher matcher = pattern.matcher(this.location);
			if (matcher.matches()) {
				int value = Platform.parseInt(matcher.group(1), -1);
				if (value >= 0) {
					return new ValueMatcher[]{new ValueMatcher(value)};
				}
			}

			ConfigParser parser = new ConfigParser(STRINGS[19]);
			ValueMatcher[] matchers = parser.parseMatcherNames(this.location);
			return matchers != null ? matchers : null;
		}
	}

	private void loadImage() {
		this.pixels = null;
		if (this.imagePath == null) {
			return;
		}

		String path = this.imagePath + STRINGS[3];

		try {
			InputStream stream = Platform.getResourceStream(new NamespacedId(path));
			if (stream == null) {
				return;
			}

			BufferedImage image = ImageLoader.readImage(stream);
			if (image == null) {
				return;
			}

			int imageWidth = image.getWidth();
			int imageHeight = image.getHeight();
			// A negative configured size accepts any image size
			boolean widthMatches = this.width < 0 || this.width == imageWidth;
			boolean heightMatches = this.height < 0 || this.height == imageHeight;
			if (!widthMatches || !heightMatches) {
				logInfo(STRINGS[9] + imageWidth + "" + imageHeight + STRINGS[17] + this.width + "" + this.height + STRINGS[23] + path);
			}

			this.width = imageWidth;
			this.height = imageHeight;
			if (this.width > 0 && this.height > 0) {
				this.pixels = new int[imageWidth * imageHeight];
				image.getRGB(0, 0, imageWidth, imageHeight, this.pixels, 0, imageWidth);
				return;
			}

			logWarning(STRINGS[5] + imageWidth + "" + imageHeight + STRINGS[6] + path);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
	}

	private static void logInfo(String message) {
		Platform.log(STRINGS[13] + message);
	}

	private static void logWarning(String message) {
		Platform.warn(STRINGS[0] + message);
	}

	private static String deriveResourceName(String configured, String source, String basePath) {
		if (configured != null) {
			String suffix = STRINGS[8];
			if (configured.endsWith(suffix)) {
				configured = configured.substring(0, configured.length() - suffix.length());
			}

			return resolvePath(configured, basePath);
		} else {
			String name = source;
			int slash = source.lastIndexOf('/');
			if (slash >= 0) {
				name = source.substring(slash + 1);
			}

			int dot = name.lastIndexOf('.');
			if (dot >= 0) {
				name = name.substring(0, dot);
			}

			name = resolvePath(name, basePath);
			return name;
		}
	}

	private static String resolvePath(String name, String basePath) {
		String path = ImageLoader2.resolve(name, basePath);
		if (!path.startsWith(basePath) && !path.startsWith(STRINGS[21]) && !path.startsWith(STRINGS[11])) {
			path = basePath + "" + path;
		}

		if (path.endsWith(STRINGS[8])) {
			path = path.substring(0, path.length() - 4);
		}

		String rootPrefix = STRINGS[18];
		if (path.startsWith(rootPrefix)) {
			path = path.substring(rootPrefix.length());
		}

		if (path.startsWith("")) {
			path = path.substring(1);
		}

		return path;
	}

	public boolean matchesBiome(AbstractBlockState state) {
		return NoiseFilters.anyMatch(state, this.layers);
	}

	public int randomColor() {
		if (this.mode == FIXED) {
			return this.fixedColor;
		} else {
			int index = BiomeColorizer.R.nextInt(this.pixels.length);
			return this.pixels[index];
		}
	}

	public int colorAt(int index) {
		index = Platform.clamp(index, 0, this.pixels.length - 1);
		return this.pixels[index] & 16777215;
	}

	public int colorAtXY(int x, int y) {
		x = Platform.clamp(x, 0, this.width - 1);
		y = Platform.clamp(y, 0, this.height - 1);
		return this.pixels[y * this.width + x] & 16777215;
	}

	public float[][] getFloatColors() {
		if (this.floatColors == null) {
			this.floatColors = toFloatColors(this.pixels);
		}

		return this.floatColors;
	}

	@Override
	public int evaluate(WorldAccessor world, BlockPos pos) {
		Biome biome = BiomeColorizer.resolveState(world, pos);
		return this.sample(biome, pos);
	}

	@Override
	public boolean isValid() {
		return (mode == FIXED);
	}

	public int sample(Biome blockState, BlockPos pos) {
		switch (this.mode) {
			case GRADIENT: {
				return gradientColor(blockState, pos);
			}
			case NOISE: {
				return noiseColor(blockState, pos);
			}

			default: {
				return this.fixedColor;
			}
		}
	}

	public int averageColor(WorldAccessor world, double x, double y, double z, int radius) {
		if (this.mode == FIXED) {
			return this.fixedColor;
		} else {
			int blockX = MathHelper.floor(x);
			int blockY = MathHelper.floor(y);
			int blockZ = MathHelper.floor(z);
			int red = 0;
			int green = 0;
			int blue = 0;
			int samples = 0;
			OctreeNode cursor = new OctreeNode(0, 0, 0);

			for (int sampleX = blockX - radius; sampleX <= blockX + radius; ++sampleX) {
				for (int sampleZ = blockZ - radius; sampleZ <= blockZ + radius; ++sampleZ) {
					cursor.setPosition(sampleX, blockY, sampleZ);
					int color = this.evaluate(world, cursor);
					red += color >> 16 & 255;
					green += color >> 8 & 255;
					blue += color & 255;
					++samples;
				}
			}

			red /= samples;
			green /= samples;
			blue /= samples;
			return red << 16 | green << 8 | blue;
		}
	}

	private int gradientColor(Biome biome, BlockPos pos) {
		double temperature = MathHelper.clamp(biome.getTemperatureAt(pos), 0.0F, 1.0F);
		double rainfall = MathHelper.clamp(biome.getDownfall(), 0.0F, 1.0F) * temperature;
		int x = (int)((1.0D - temperature) * (double)(this.width - 1));
		int y = (int)((1.0D - rainfall) * (double)(this.height - 1));
		return this.colorAtXY(x, y);
	}

	private int noiseColor(Biome biome, BlockPos pos) {
		int biomeId = biome.biomeId;
		int row = pos.getY() - this.elevationBase;
		if (this.jitter > 0) {
			// Position-dependent offset in [-jitter, jitter]
			int offset = (Platform.intHash(pos.getZ() << 16 + pos.getX()) & 255) % (this.jitter * 2 + 1) - this.jitter;
			row += offset;
		}

		return this.colorAtXY(biomeId, row);
	}

	public int getColorCount() {
		return this.mode == FIXED ? 1 : this.pixels.length;
	}

	public int getWidth() {
		return this.width;
	}

	public int getHeight() {
		return this.height;
	}

	private static float[][] toFloatColors(int[] colors) {
		float[][] result = new float[colors.length][3];

		for (int index = 0; index < colors.length; ++index) {
			int color = colors[index];
			float red = (float)(color >> 16 & 255) / 255.0F;
			float green = (float)(color >> 8 & 255) / 255.0F;
			float blue = (float)(color & 255) / 255.0F;
			result[index][0] = red;
			result[index][1] = green;
			result[index][2] = blue;
		}

		return result;
	}

	public void addLayer(ValueMatcher matcher) {
		if (this.layers == null) {
			this.layers = new ValueMatcher[0];
		}

		this.layers = (ValueMatcher[])Platform.append(this.layers, matcher);
	}

	public void putLayer(int value, int extra) {
		ValueMatcher matcher = this.findLayer(value);
		if (matcher != null) {
			if (extra < 0) {
				return;
			}

			matcher.add(extra);
		} else {
			this.addLayer(new ValueMatcher(value, extra));
		}
	}

	private ValueMatcher findLayer(int value) {
		if (this.layers == null) {
			return null;
		} else {
			for (int index = 0; index < this.layers.length; ++index) {
				ValueMatcher matcher = this.layers[index];
				if (matcher.getValue() == value) {
					return matcher;
				}
			}

			return null;
		}
	}

	public int[] getLayerIndices() {
		if (this.layers == null) {
			return null;
		} else {
			Set indices = new HashSet();

			for (int index = 0; index < this.layers.length; ++index) {
				ValueMatcher matcher = this.layers[index];
				if (matcher.getValue() >= 0) {
					indices.add(matcher.getValue());
				}
			}

			Integer[] boxed = (Integer[])indices.toArray(new Integer[indices.size()]);
			int[] result = new int[boxed.length];

			for (int index = 0; index < boxed.length; ++index) {
				result[index] = boxed[index];
			}

			return result;
		}
	}

	@Override
	public String toString() {
		return "" + this.prefix + "" + this.location + STRINGS[34] + Platform.arrayToString((Object[])this.layers) + STRINGS[24] + this.imagePath;
	}
}
