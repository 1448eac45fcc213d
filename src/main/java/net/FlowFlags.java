package net;

/** The obfuscator's flag holder: read only to pick a branch; zero and null keep the normal path. */
public final class FlowFlags {
	private static int value;
	private static int[] flags;

	private FlowFlags() {
	}

	public static int primary() {
		return value;
	}

	public static int secondary() {
		return value;
	}

	public static int[] getFlags() {
		return flags;
	}
}
