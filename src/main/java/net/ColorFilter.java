package net;

/**
 * The custom-colour hook of the sign text (PlayerTagRenderer asks it only when Platform.isAvailable(), the custom-colours
 * switch, is on). The program reads no custom colour tables from resource packs, so the sign keeps the colour it gives.
 */
public final class ColorFilter {
	private ColorFilter() {
	}

	public static int apply(int color) {
		return color;
	}
}
