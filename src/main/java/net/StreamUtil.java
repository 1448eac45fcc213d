package net;

/** The obfuscator's flag holder that KeyValuePair reads and sets (only on a path not normally taken): a plain static counter. */
public final class StreamUtil {
	private static int counter;

	private StreamUtil() {
	}

	public static int getCounter() {
		return counter;
	}

	public static void setCounter(int value) {
		counter = value;
	}
}
