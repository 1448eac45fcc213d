package net;

/**
 * The obfuscator's flag that JsonStorage reads only to pick a branch; 0 keeps it on its normal path (load and save).
 */
public final class SavedEntry {
	private static int mode;

	private SavedEntry() {
	}

	public static int getMode() {
		return mode;
	}

	public static void setMode(int value) {
		mode = value;
	}
}
