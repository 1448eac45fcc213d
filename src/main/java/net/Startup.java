package net;

/** The obfuscator's flag holder that DualStateFeature branches on: a plain static value, non-zero on its normal path. */
public final class Startup {
	private static int globalValue = 1;

	private Startup() {
	}

	public static int getGlobalValue() {
		return globalValue;
	}
}
