package net;

/** The obfuscator's flag holder that AttributeMap branches on: a plain static value, null on its normal path. */
public final class FlagCache {
	private static String[] cache;

	private FlagCache() {
	}

	public static String[] getCache() {
		return cache;
	}
}
