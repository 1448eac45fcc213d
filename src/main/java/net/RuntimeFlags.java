package net;

/**
 * The obfuscator's flag holder: its callers read these values only to pick a
 * branch. The defaults are the ones that keep them on their normal path (the
 * saved profile reads its level, a loaded structure start is rebuilt, the bat
 * hangs and takes damage, the tracker keeps both bounds).
 */
public final class RuntimeFlags {
	private static String[] flags = new String[0];
	private static String current = "";
	private static boolean ready;
	private static boolean enabled = true;
	private static int mode = 1;

	private RuntimeFlags() {
	}

	public static String[] getFlags() {
		return flags;
	}

	public static void update(String[] values) {
		flags = values;
	}

	public static String current() {
		return current;
	}

	public static boolean isReady() {
		return ready;
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static int getMode() {
		return mode;
	}
}
