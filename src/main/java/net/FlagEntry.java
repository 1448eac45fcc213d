package net;

/**
 * The element type of the obfuscator's flag arrays (AbstractClientPlayer's flag
 * entries), and a flag holder whose store its callers set only on a path that
 * is not normally taken.
 */
public final class FlagEntry {
	private static String[] stored;

	private FlagEntry() {
	}

	public static void store(String[] values) {
		stored = values;
	}

	public static String[] stored() {
		return stored;
	}
}
