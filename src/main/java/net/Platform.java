package net;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.BufferedReader;
import java.lang.management.ManagementFactory;
import java.lang.reflect.Array;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;

/**
 * The renderer's configuration and platform helper: logging, parsing, small
 * array helpers, the running game, its settings and resource packs, and the
 * switches of the optional video features. This build carries no shader pack,
 * custom item, custom color, custom sky or connected texture data, so those
 * switches report off; the switches over the player's own choices (fast render,
 * anti-aliasing and anisotropic levels, animations, time, weather, clear water,
 * firework sparks, dynamic lights) read the video options.
 */
public final class Platform {
	private static final Logger LOGGER = LogManager.getLogger();
	public static final String platform = System.getProperty("os.name") + " " + System.getProperty("os.arch");
	public static final int hardware = Runtime.getRuntime().availableProcessors();
	public static int screenWidth;
	public static int screenHeight;
	public static int scaleFactor;
	public static boolean scanPending;
	private static String newVersion;

	private Platform() {
	}

	public static void log(String message) {
		LOGGER.info(message);
	}

	public static void warn(String message) {
		LOGGER.warn(message);
	}

	public static void logError(String message) {
		LOGGER.error(message);
	}

	public static void debug(String message) {
		LOGGER.debug(message);
	}

	public static Minecraft getMinecraft() {
		return Minecraft.getInstance();
	}

	public static GameSettings getGameSettings() {
		Minecraft minecraft = getMinecraft();
		return minecraft == null ? null : minecraft.gameSettings;
	}

	/** Whether this runs in the client, beside the integrated or a dedicated server. */
	public static boolean isClient() {
		return getMinecraft() != null;
	}

	public static String getVersion() {
		Minecraft minecraft = getMinecraft();
		return minecraft == null ? "server" : minecraft.getVersionInfo();
	}

	public static void setNewVersion(String version) {
		newVersion = version;
	}

	/** Compares two dotted version texts part by part, numbers as numbers. */
	public static int compareVersions(String first, String second) {
		String[] a = split(first, ".");
		String[] b = split(second, ".");

		for (int i = 0; i < Math.max(a.length, b.length); ++i) {
			int x = i < a.length ? parseInt(a[i], 0) : 0;
			int y = i < b.length ? parseInt(b[i], 0) : 0;

			if (x != y) {
				return x < y ? -1 : 1;
			}
		}

		return 0;
	}

	public static TextureManager getTextureManager() {
		return getMinecraft().getTextureManager();
	}

	/** The block atlas: its mipmap levels and the locations of a texture's levels. */
	public static TileMap getTextureResolver() {
		return getMinecraft().getSpriteMap();
	}

	/** The world renderer. */
	public static Layout getLayout() {
		return getMinecraft().renderGlobal;
	}

	/** The model manager: the baked block and item models. */
	public static ChunkLoader getChunkLoader() {
		return getMinecraft().getModelManager();
	}

	public static World2 getClientWorld() {
		Minecraft minecraft = getMinecraft();
		return minecraft != null && (Object) minecraft.world instanceof World2 ? (World2) (Object) minecraft.world : null;
	}

	public static ResourceProvider getDefaultResourceProvider() {
		return getMinecraft().getDiskCache().source;
	}

	/** The resource packs in use, the default one first, the ones above it after it. */
	public static ResourceProvider[] getResourceProviders() {
		DiskCache cache = getMinecraft().getDiskCache();
		List<ResourceProvider> providers = new ArrayList<ResourceProvider>();
		providers.add(cache.source);

		for (ModFile file : cache.getPendingEntries()) {
			providers.add(file.getSource());
		}

		if (cache.getLoader() != null) {
			providers.add(cache.getLoader());
		}

		return providers.toArray(new ResourceProvider[0]);
	}

	public static String getResourceSummary() {
		StringBuilder builder = new StringBuilder();

		for (ResourceProvider provider : getResourceProviders()) {
			if (builder.length() > 0) {
				builder.append(", ");
			}
			builder.append(provider.getName());
		}

		return builder.toString();
	}

	/** The topmost resource pack that holds the resource, or null. */
	public static ResourceProvider getProviderFor(NamespacedId id) {
		ResourceProvider[] providers = getResourceProviders();

		for (int i = providers.length - 1; i >= 0; --i) {
			if (providers[i].hasResource(id)) {
				return providers[i];
			}
		}

		return null;
	}

	public static boolean hasResource(NamespacedId id) {
		return getProviderFor(id) != null;
	}

	public static ResourcePack getResource(NamespacedId id) throws IOException {
		return getMinecraft().getResourceManager().getResource(id);
	}

	public static InputStream getResourceStream(NamespacedId id) throws IOException {
		return getResource(id).openStream();
	}

	public static boolean isFancyGraphics() {
		GameSettings settings = getGameSettings();
		return settings != null && settings.fancy;
	}

	/** The video detail option "show capes": players' capes are drawn only while it is on. */
	public static boolean isShowCapes() {
		return getOption(GameOption.SHOW_CAPES, 0.0F) != 0.0F;
	}

	/** The value of a video option, or the given one where no game runs. */
	private static float getOption(GameOption option, float none) {
		GameSettings settings = getGameSettings();
		return settings == null ? none : settings.getOptionFloatValue(option);
	}

	/** Whether an animation option shows its animation: on, or any choice of a cycled option but the last ("off"). */
	private static boolean isAnimated(GameOption option) {
		float value = getOption(option, option.isBoolean() ? 1.0F : 0.0F);
		return option.isBoolean() ? value != 0.0F : Math.round(value) < option.getValueCount() - 1;
	}

	public static boolean isShaders() {
		return false;
	}

	public static boolean isCustomItemsEnabled() {
		return false;
	}

	public static boolean isCustomColors() {
		return false;
	}

	public static boolean isCustomLightmap() {
		return false;
	}

	public static boolean isMultiTexture() {
		return false;
	}

	/** The window is created without multisampling, so no anti-aliasing is in force. */
	public static boolean isAntialiasing() {
		return false;
	}

	/** Whether the player chose an anti-aliasing level (the first choice is off). */
	public static boolean isAntialiasingConfigured() {
		return getOption(GameOption.AA_LEVEL, 0.0F) != 0.0F;
	}

	/** Whether the player chose an anisotropic filtering level above the first (off). */
	public static boolean isAnisotropicFiltering() {
		return getOption(GameOption.AF_LEVEL, 0.0F) != 0.0F;
	}

	public static boolean isFastRender() {
		GameSettings settings = getGameSettings();
		return settings != null && settings.fastRender;
	}

	/** The firework-particles option: firework sparks are shown while it is on. */
	public static boolean isFireworkParticles() {
		return getOption(GameOption.FIREWORK_PARTICLES, 1.0F) != 0.0F;
	}

	/** The dynamic-lights option: off is its first choice, the others light the blocks around held lights. */
	public static boolean isDynamicLights() {
		return getOption(GameOption.DYNAMIC_LIGHTS, 0.0F) != 0.0F;
	}

	/** The display set-up when the GL helpers start: the screen size is taken from the window. */
	public static void prepare() {
		screenWidth = org.lwjgl.opengl.Display.getWidth();
		screenHeight = org.lwjgl.opengl.Display.getHeight();
	}

	/** The extension turns neither vertex buffer objects nor framebuffers off: the game's own settings decide. */
	public static boolean isVboDisabled() {
		return false;
	}

	public static boolean isFramebufferDisabled() {
		return false;
	}

	public static boolean isFramebufferRestricted() {
		return false;
	}

	/** Shows a two-line message on a screen of its own. */
	public static void showGuiMessage(String line1, String line2) {
		getMinecraft().displayGuiScreen(new MessageScreen2(line1, line2));
	}

	public static boolean isConnectedTexturesFancy() {
		return false;
	}

	public static boolean isMultiLayerEnabled() {
		return false;
	}

	public static boolean isSkyEnabled() {
		return false;
	}

	public static boolean isRotationEnabled() {
		return false;
	}

	public static boolean isRefreshNeeded() {
		return false;
	}

	public static boolean isRemapped() {
		return false;
	}

	public static boolean isNextLevelEnabled() {
		return false;
	}

	public static boolean isOverlayLoadingEnabled() {
		return false;
	}

	public static boolean isSpriteTrackingEnabled() {
		return false;
	}

	public static boolean isActive() {
		return false;
	}

	public static boolean isAvailable() {
		return false;
	}

	/** The clear-water option: water lets more light through. */
	public static boolean isAlternate() {
		GameSettings settings = getGameSettings();
		return settings != null && settings.clearWater;
	}

	public static boolean isDebugEnabled() {
		return false;
	}

	public static boolean isAllocTimingEnabled() {
		return false;
	}

	public static boolean isGlStateTrackingEnabled() {
		return false;
	}

	/** The time option at its first choice: world time runs its normal course (no forced day or night). */
	public static boolean isOverridden() {
		return Math.round(getOption(GameOption.TIME, 0.0F)) == 0;
	}

	/** The time option's second choice: day only. */
	public static boolean isForceDay() {
		return Math.round(getOption(GameOption.TIME, 0.0F)) == 1;
	}

	/** The time option's third choice: night only. */
	public static boolean isForceNight() {
		return Math.round(getOption(GameOption.TIME, 0.0F)) == 2;
	}

	/** The weather option: while it is on, weather runs its normal course; off, rain and thunder are cleared. */
	public static boolean isWeatherLocked() {
		return getOption(GameOption.WEATHER, 1.0F) != 0.0F;
	}

	/** Still and flowing water. */
	public static boolean isGroupOneAnimated() {
		return isAnimated(GameOption.ANIMATED_WATER);
	}

	/** Still and flowing lava. */
	public static boolean isGroupTwoAnimated() {
		return isAnimated(GameOption.ANIMATED_LAVA);
	}

	/** The fire layers. */
	public static boolean isGroupThreeAnimated() {
		return isAnimated(GameOption.ANIMATED_FIRE);
	}

	/** The portal. */
	public static boolean isSingleAnimated() {
		return isAnimated(GameOption.ANIMATED_PORTAL);
	}

	/** Every other animated texture. */
	public static boolean isOtherAnimated() {
		return isAnimated(GameOption.ANIMATED_TEXTURES);
	}

	/** The dynamic texture that stands for a lightmap; without custom lightmaps it is the given one. */
	public static <T> T toSource(T source) {
		return source;
	}

	public static long getMaxMemory() {
		return Runtime.getRuntime().maxMemory() / 1048576L;
	}

	public static long getTotalMemory() {
		return Runtime.getRuntime().totalMemory() / 1048576L;
	}

	public static long getFreeMemory() {
		return Runtime.getRuntime().freeMemory() / 1048576L;
	}

	public static int getProcessorCount() {
		return Runtime.getRuntime().availableProcessors();
	}

	public static String getJvmFlags() {
		return arrayToString(ManagementFactory.getRuntimeMXBean().getInputArguments().toArray());
	}

	public static String getOsName() {
		return System.getProperty("os.name");
	}

	public static String getOperatingSystem() {
		return System.getProperty("os.name") + " (" + System.getProperty("os.arch") + ") version " + System.getProperty("os.version");
	}

	public static Map.Entry<String, String> getRuntimeInfo() {
		return new AbstractMap.SimpleImmutableEntry<String, String>("java", System.getProperty("java.version") + ", " + System.getProperty("java.vendor"));
	}

	/** The graphics device, as the GL driver names it; unknown without a GL context. */
	public static Map.Entry<String, String> getDeviceInfo() {
		String renderer;

		try {
			renderer = GL11.glGetString(GL11.GL_RENDERER);
		} catch (Throwable throwable) {
			renderer = null;
		}

		return new AbstractMap.SimpleImmutableEntry<String, String>("gpu", renderer == null ? "unknown" : renderer);
	}

	public static int parseInt(String text, int defaultValue) {
		if (text == null) {
			return defaultValue;
		}

		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public static float parseFloat(String text, float defaultValue) {
		if (text == null) {
			return defaultValue;
		}

		try {
			return Float.parseFloat(text.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/** The text cut at any of the separator characters, empty pieces left out. */
	public static String[] split(String text, String separators) {
		if (text == null) {
			return new String[0];
		}

		StringTokenizer tokenizer = new StringTokenizer(text, separators);
		List<String> parts = new ArrayList<String>();

		while (tokenizer.hasMoreTokens()) {
			parts.add(tokenizer.nextToken());
		}

		return parts.toArray(new String[0]);
	}

	public static String[] readLines(InputStream input) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(input, "ASCII"));
		List<String> lines = new ArrayList<String>();
		String line;

		while ((line = reader.readLine()) != null) {
			lines.add(line);
		}

		return lines.toArray(new String[0]);
	}

	public static String readInputStream(InputStream input) throws IOException {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int read;

		while ((read = input.read(buffer)) >= 0) {
			output.write(buffer, 0, read);
		}

		return new String(output.toByteArray(), "UTF-8");
	}

	public static void closeQuietly(Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (IOException e) {
			// closing is best effort
		}
	}

	/** The text, or an empty one for none. */
	public static String normalize(String text) {
		return text == null ? "" : text;
	}

	/** Backslashes and quotes escaped, so the text can stand inside a quoted value. */
	public static String escape(String text) {
		return text == null ? null : text.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	public static boolean equal(Object first, Object second) {
		return first == second || first != null && first.equals(second);
	}

	public static float clamp(float value, float min, float max) {
		return value < min ? min : value > max ? max : value;
	}

	public static double clamp(double value, double min, double max) {
		return value < min ? min : value > max ? max : value;
	}

	public static int clamp(int value, int min, int max) {
		return value < min ? min : value > max ? max : value;
	}

	public static int intHash(int value) {
		value = value ^ 61 ^ value >> 16;
		value = value + (value << 3);
		value = value ^ value >> 4;
		value = value * 668265261;
		return value ^ value >> 15;
	}

	/** A copy of the array, one longer, with the element at its end; of the same element type. */
	public static Object[] append(Object[] array, Object element) {
		Object[] result = (Object[]) Array.newInstance(array.getClass().getComponentType(), array.length + 1);
		System.arraycopy(array, 0, result, 0, array.length);
		result[array.length] = element;
		return result;
	}

	public static int[] append(int[] array, int element) {
		int[] result = new int[array == null ? 1 : array.length + 1];

		if (array != null) {
			System.arraycopy(array, 0, result, 0, array.length);
		}

		result[result.length - 1] = element;
		return result;
	}

	public static String arrayToString(Object[] array) {
		if (array == null) {
			return "";
		}

		StringBuilder builder = new StringBuilder();

		for (int i = 0; i < array.length; ++i) {
			if (i > 0) {
				builder.append(", ");
			}
			builder.append(array[i]);
		}

		return builder.toString();
	}

	public static String arrayToString(int[] array) {
		if (array == null) {
			return "";
		}

		StringBuilder builder = new StringBuilder();

		for (int i = 0; i < array.length; ++i) {
			if (i > 0) {
				builder.append(", ");
			}
			builder.append(array[i]);
		}

		return builder.toString();
	}
}
