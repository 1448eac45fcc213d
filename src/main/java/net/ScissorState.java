package net;

/** The obfuscator's flag holder that ScreenTransition reads and sets (only on a path not normally taken): null to start. */
public final class ScissorState {
	private static int[] cache;

	private ScissorState() {
	}

	public static int[] getCache() {
		return cache;
	}

	public static void setCache(int[] value) {
		cache = value;
	}
}
