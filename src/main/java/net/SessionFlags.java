package net;

/** The obfuscator's flag holder: read only to pick a branch; a non-null key keeps the normal path. */
public final class SessionFlags {
	private static String key = "";

	private SessionFlags() {
	}

	public static String getKey() {
		return key;
	}
}
