package net;

/**
 * The obfuscator's flag holder: its callers read the marker and the token only to pick a
 * branch. The marker stays null and the token non-null: that keeps each of their callers on
 * its normal path (LanguageTable reads the marker; the blocks that read the token, the anvil,
 * the repeater, sand and stained glass panes, and the stronghold generator take their full
 * path only with a token).
 */
public final class FlowGuard {
	private static String marker;
	private static String token = "";

	private FlowGuard() {
	}

	public static String marker() {
		return marker;
	}

	public static String token() {
		return token;
	}
}
