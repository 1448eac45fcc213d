package net;

/**
 * The obfuscator's flag holder: its callers read the marker only to pick a
 * branch. It stays null, which keeps them on their normal path.
 */
public final class FlowGuard {
	private static String marker;

	private FlowGuard() {
	}

	public static String marker() {
		return marker;
	}

	public static String token() {
		return marker;
	}
}
