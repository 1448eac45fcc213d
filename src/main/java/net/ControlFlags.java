package net;

/**
 * The obfuscator's flag holder: its callers read these values only to pick a
 * branch, and set them on a path that is not normally taken. Zero and null
 * keep them on their normal path.
 */
public final class ControlFlags {
	private static int value;
	private static int[] ints;
	private static String[] flags;

	private ControlFlags() {
	}

	public static int get() {
		return value;
	}

	public static void set(int newValue) {
		value = newValue;
	}

	public static int getPrimary() {
		return value;
	}

	public static int getSecondary() {
		return value;
	}

	public static int getMode() {
		return value;
	}

	public static int getRangeFlag() {
		return value;
	}

	public static int[] getInts() {
		return ints;
	}

	public static String[] getFlags() {
		return flags;
	}

	public static void setFlags(String[] values) {
		flags = values;
	}
}
