package net;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.imageio.ImageIO;

public class SpriteLoader {
	private static AnimatedTexture[] sprites;
	private static final String[] STRINGS;

	public static void clear() {
		sprites = null;
	}

	public static void reload() {
		sprites = null;
		ResourceProvider[] providers = Platform.getResourceProviders();
		sprites = loadAll(providers);
		if (Platform.isRefreshNeeded()) {
			updateSprites();
		}

	}

	public static void refreshIfNeeded() {
		if (sprites == null) {
			return;
		}
		if (!Platform.isRefreshNeeded()) {
			return;
		}
		updateSprites();
	}

	public static void updateSprites() {
		if (sprites != null) {
			for(int i = 0; i < sprites.length; ++i) {
				sprites[i].uploadFrame();
			}
		}

	}

	public static AnimatedTexture[] loadAll(ResourceProvider[] providers) {
		List<AnimatedTexture> all = new ArrayList();
		for(int i = 0; i < providers.length; ++i) {
			AnimatedTexture[] loaded = loadArchive(providers[i]);
			if (loaded != null) {
				all.addAll(Arrays.asList(loaded));
			}
		}
		return (AnimatedTexture[])all.toArray(new AnimatedTexture[all.size()]);
	}

	public static AnimatedTexture[] loadArchive(ResourceProvider provider) {
		String[] files = StringArrays.listFiles(provider, STRINGS[2], STRINGS[7], (String[])null);
		if (files.length <= 0) {
			return null;
		}
		List<AnimatedTexture> sprites = new ArrayList();
		for(int i = 0; i < files.length; ++i) {
			String file = files[i];
			Platform.log(STRINGS[1] + file);

			try {
				NamespacedId propId = new NamespacedId(file);
				InputStream stream = provider.openResource(propId);
				Properties properties = new Properties();
				properties.load(stream);
				AnimatedTexture texture = parseSprite(properties, propId);
				if (texture != null) {
					NamespacedId texId = new NamespacedId(texture.getPath());
					if (Platform.getProviderFor(texId) != provider) {
						Platform.log(STRINGS[12] + file + STRINGS[5]);
						continue;
					}

					sprites.add(texture);
				}
			} catch (FileNotFoundException e) {
				Platform.warn(STRINGS[9] + e.getMessage());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return (AnimatedTexture[])sprites.toArray(new AnimatedTexture[sprites.size()]);
	}

	public static AnimatedTexture parseSprite(Properties properties, NamespacedId propId) {
		String path = properties.getProperty(STRINGS[3]);
		String name = properties.getProperty(STRINGS[0]);
		int width = Platform.parseInt(properties.getProperty(""), -1);
		int height = Platform.parseInt(properties.getProperty(""), -1);
		int frames = Platform.parseInt(properties.getProperty(""), -1);
		int delay = Platform.parseInt(properties.getProperty(""), -1);
		if (path == null || name == null) {
			Platform.warn(STRINGS[6]);
			return null;
		}
		if (width < 0 || height < 0 || frames < 0 || delay < 0) {
			Platform.warn(STRINGS[11]);
			return null;
		}
		path = path.trim();
		name = name.trim();
		String currentDir = ImageLoader2.getDirectory(propId.getPath());
		String fullPath = ImageLoader2.resolve(path, currentDir);
		String fullName = ImageLoader2.resolve(name, currentDir);
		byte[] rgba = loadRgba(fullPath, frames);
		if (rgba == null) {
			Platform.warn(STRINGS[10] + fullName);
			return null;
		} else {
			NamespacedId efficientName = new NamespacedId(fullName);
			if (!Platform.hasResource(efficientName)) {
				Platform.warn(STRINGS[8] + fullName);
				return null;
			} else {
				return new AnimatedTexture(fullPath, rgba, fullName, efficientName, width, height, frames, delay, properties, 1);
			}
		}
	}

	public static byte[] loadRgba(String path, int width) {
		byte[] rgbaData = decodeRgba(path, width);
		if (rgbaData == null) {
			rgbaData = decodeRgba(STRINGS[4] + path, width);
		}

		return rgbaData;
	}

	private static byte[] decodeRgba(String path, int width) {
		GameSettings settings = Platform.getGameSettings();
		InputStream stream = null;

		try {
			stream = Platform.getResourceStream(new NamespacedId(path));
			if (stream == null) {
				return null;
			}

			BufferedImage loadedImage = readImage(stream);
			stream.close();
			if (loadedImage == null) {
				return null;
			}

			if (width > 0 && loadedImage.getWidth() != width) {
				int height = (int)((double)width * ((double)loadedImage.getHeight() / (double)loadedImage.getWidth()));
				loadedImage = scaleImage(loadedImage, width, height);
			}

			int[] pixels = new int[loadedImage.getWidth() * loadedImage.getHeight()];
			byte[] rgba = new byte[loadedImage.getWidth() * loadedImage.getHeight() * 4];
			loadedImage.getRGB(0, 0, loadedImage.getWidth(), loadedImage.getHeight(), pixels, 0, loadedImage.getWidth());

			for(int i = 0; i < pixels.length; ++i) {
				int a = pixels[i] >> 24 & 255;
				int r = pixels[i] >> 16 & 255;
				int g = pixels[i] >> 8 & 255;
				int b = pixels[i] & 255;
				if (settings != null && settings.anaglyph) {
					int gray = (r * 30 + g * 59 + b * 11) / 100;
					int mixedGreen = (r * 30 + g * 70) / 100;
					int mixedBlue = (r * 30 + b * 70) / 100;
					r = gray;
					g = mixedGreen;
					b = mixedBlue;
				}

				rgba[i * 4 + 0] = (byte)r;
				rgba[i * 4 + 1] = (byte)g;
				rgba[i * 4 + 2] = (byte)b;
				rgba[i * 4 + 3] = (byte)a;
			}

			return rgba;
		} catch (FileNotFoundException e) {
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static BufferedImage readImage(InputStream stream) throws IOException {
		BufferedImage loadedImage = ImageIO.read(stream);
		stream.close();
		return loadedImage;
	}

	public static BufferedImage scaleImage(BufferedImage sourceImage, int width, int height) {
		BufferedImage scaledImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2d = scaledImage.createGraphics();
		g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g2d.drawImage(sourceImage, 0, 0, width, height, (ImageObserver)null);
		return scaledImage;
	}

	static {
		// Decodes the string table from two encoded blocks of length-prefixed chunks
		String[] decoded = new String[13];
		int count = 0;
		String data = "";
		int length = "".length();
		int chunkLength = '\u0002';
		int blockKey = 42;
		int pos = 0;
		boolean secondBlock = false;
		while (true) {
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			for (int j = 0; j < chars.length; ++j) {
				int mask;
				switch (j % 7) {
				case 0:
					mask = 30;
					break;
				case 1:
					mask = 115;
					break;
				case 2:
					mask = 54;
					break;
				case 3:
					mask = 24;
					break;
				case 4:
					mask = 74;
					break;
				case 5:
					mask = 121;
					break;
				default:
					mask = 12;
					break;
				}
				chars[j] = (char) (chars[j] ^ (blockKey ^ mask));
			}
			decoded[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos < length) {
				chunkLength = data.charAt(pos);
				++pos;
			} else if (!secondBlock) {
				secondBlock = true;
				data = "";
				length = "".length();
				chunkLength = '%';
				blockKey = 105;
				pos = 0;
			} else {
				break;
			}
		}
		STRINGS = decoded;
		sprites = null;
	}
}
