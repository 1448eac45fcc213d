package net;

/**
 * The custom lightmaps a resource pack can bring, part of the custom colours (see BiomeColorizer). This build loads
 * none (Platform.isCustomLightmap() reports the feature off), so the game's own light value stands.
 */
public final class LightmapHelper {
	private LightmapHelper() {
	}

	/** The light value for the held item under a custom lightmap, or the given one. */
	public static int adjust(ImageTexture lightmap, int light) {
		return light;
	}
}
