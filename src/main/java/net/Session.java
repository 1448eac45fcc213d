package net;

/**
 * The obfuscator's flag that BoxEsp reads only to pick a branch; null keeps it on its normal path.
 */
public final class Session {
	private static String[] current;

	private Session() {
	}

	public static String[] getCurrent() {
		return current;
	}
}
