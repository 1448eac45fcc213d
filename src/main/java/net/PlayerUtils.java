package net;

/**
 * The obfuscator's flag that SkeletonRender reads only to pick a branch; off keeps it on its normal path (the limbs
 * are turned by the player's pose and drawn with the chosen line width).
 */
public final class PlayerUtils {
	private static boolean defaultMode;

	private PlayerUtils() {
	}

	public static boolean isDefaultMode() {
		return defaultMode;
	}
}
