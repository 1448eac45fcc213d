package net;

/** The obfuscator's flag holder: read only to pick a branch; a set primary, a zero secondary and null flags keep the normal path. */
public final class FlowFlags {
	private static int primary = 1;
	private static int value;
	private static int[] flags;

	private FlowFlags() {
	}

	public static int primary() {
		return primary;
	}

	public static int secondary() {
		return value;
	}

	public static int[] getFlags() {
		return flags;
	}
}
