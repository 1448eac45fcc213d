package net;

/**
 * The obfuscator's flag holder that AttributeMap branches on: a plain static value, non-null on its normal path
 * (AttributeMap.getFieldValue reports the window's value only with it; null reports only whether one was set).
 */
public final class FlagCache {
	private static String[] cache = new String[0];

	private FlagCache() {
	}

	public static String[] getCache() {
		return cache;
	}
}
