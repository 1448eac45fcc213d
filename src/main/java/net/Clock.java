package net;

/**
 * The system clock in milliseconds, and the obfuscator's flag values that its
 * callers read only to pick a branch; the defaults keep them on their normal
 * path (a container reads and writes its name and items).
 */
public final class Clock {
	private static int defaultOffset = 1;
	private static int globalFlag;

	private Clock() {
	}

	public static long getSystemTime() {
		return System.currentTimeMillis();
	}

	public static int getDefaultOffset() {
		return defaultOffset;
	}

	public static int getGlobalFlag() {
		return globalFlag;
	}
}
