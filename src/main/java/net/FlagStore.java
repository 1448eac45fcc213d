package net;

/** The obfuscator's flag holder: read only to pick a branch; non-null, as LabelButton's normal path needs. */
public final class FlagStore {
	private static String[] flags = new String[4];

	private FlagStore() {
	}

	public static String[] getFlags() {
		return flags;
	}

	public static void set(String[] values) {
		flags = values;
	}
}
