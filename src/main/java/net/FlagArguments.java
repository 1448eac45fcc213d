package net;

/**
 * The obfuscator's flag holder: RsaCipher sets it only on a path that is not normally taken (when RuntimeFlag is set).
 * Null is its normal value.
 */
public final class FlagArguments {
	private static String[] arguments;

	private FlagArguments() {
	}

	public static void store(String[] values) {
		arguments = values;
	}

	public static String[] get() {
		return arguments;
	}
}
