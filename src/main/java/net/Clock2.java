package net;

/**
 * The obfuscator's flag holder: its callers read these values only to pick a
 * branch. The defaults keep them on their normal path (a screenshot reads the
 * whole framebuffer and finds a free file name).
 */
public final class Clock2 {
	private static int state;
	private static int globalValue = 1;

	private Clock2() {
	}

	public static int isLoading() {
		return state;
	}

	public static int state() {
		return state;
	}

	public static int getFlag() {
		return state;
	}

	public static int getGlobalValue() {
		return globalValue;
	}
}
