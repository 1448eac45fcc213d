package net;

/**
 * The obfuscator's flag holder: its callers read these values only to pick a
 * branch, and set them on a path that is not normally taken. Null keeps them
 * on their normal path.
 */
public final class ControlFlag {
	private static String value;
	private static String[] strings;

	private ControlFlag() {
	}

	public static String get() {
		return value;
	}

	public static void set(String newValue) {
		value = newValue;
	}

	public static String[] getStrings() {
		return strings;
	}

	public static void setStrings(String[] values) {
		strings = values;
	}
}
