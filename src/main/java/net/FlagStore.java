package net;

/** The obfuscator's flag holder: read only to pick a branch, set on a path not normally taken; it starts null. */
public final class FlagStore {
	private static String[] flags;

	private FlagStore() {
	}

	public static String[] getFlags() {
		return flags;
	}

	public static void set(String[] values) {
		flags = values;
	}
}
