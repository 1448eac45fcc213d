package net;

/**
 * The obfuscator's flag that its callers read only to pick a branch (AddServerScreen's key handling; TickingScene
 * holds an array of these from VerusSpeed, null on the normal path). The default keeps them on their normal path.
 */
public final class State {
	private static boolean flagged;

	private State() {
	}

	public static boolean isFlagged() {
		return flagged;
	}

	public static void setFlagged(boolean value) {
		flagged = value;
	}
}
