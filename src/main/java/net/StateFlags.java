package net;

/** The obfuscator's flag holder: read only to pick a branch, set on a path not normally taken; it starts null. */
public final class StateFlags {
	private static int[] flags;

	private StateFlags() {
	}

	public static int[] getFlags() {
		return flags;
	}

	/** Sets the flags, one for each value stored; null clears them. */
	public static void store(Object[] values) {
		flags = values == null ? null : new int[values.length];
	}
}
