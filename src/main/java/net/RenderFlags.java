package net;

/**
 * The obfuscator's flag that InfoHud reads only to pick a branch; null keeps it on its normal path.
 */
public final class RenderFlags {
	private static int[] flags;

	private RenderFlags() {
	}

	public static int[] getFlags() {
		return flags;
	}
}
