package net;

/**
 * The obfuscator's flag holder: read only to pick a branch. The defaults keep
 * the callers on their normal path (the search screen's field takes keys).
 */
public final class FlowState {
	private static int current;
	private static String[] table = new String[0];
	private static String marker;

	private FlowState() {
	}

	public static int current() {
		return current;
	}

	public static String[] getTable() {
		return table;
	}

	public static String marker() {
		return marker;
	}
}
