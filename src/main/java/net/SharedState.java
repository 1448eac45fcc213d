package net;

/**
 * The obfuscator's flag that CategoryPanel2 reads only to pick a branch; null keeps it on its normal path.
 */
public final class SharedState {
	private static String[] strings;

	private SharedState() {
	}

	public static String[] getStrings() {
		return strings;
	}
}
