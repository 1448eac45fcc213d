package net;

/**
 * The obfuscator's flag that CreateWorldButton sets; nothing reads it on the normal path.
 */
public final class StringsHolder {
	private static String[] strings;

	private StringsHolder() {
	}

	public static String[] getStrings() {
		return strings;
	}

	public static void setStrings(String[] value) {
		strings = value;
	}
}
