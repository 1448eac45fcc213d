package net;

/** The obfuscator's flag holder that RsaCipher branches on: a plain static value, off on its normal path. */
public final class RuntimeFlag {
	private static boolean set;

	private RuntimeFlag() {
	}

	public static boolean isSet() {
		return set;
	}
}
