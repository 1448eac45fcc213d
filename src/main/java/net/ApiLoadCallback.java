package net;

/**
 * The obfuscator's flag that CreateWorldButton2 reads only to pick a branch; null keeps it on its normal path.
 */
public final class ApiLoadCallback {
	private static String[] current;

	private ApiLoadCallback() {
	}

	public static String[] getCurrent() {
		return current;
	}

	public static void setCurrent(String[] value) {
		current = value;
	}
}
