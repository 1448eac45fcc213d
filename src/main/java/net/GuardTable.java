package net;

/**
 * The obfuscator's flag holder: its callers read these values only to pick a
 * branch. The defaults keep them on their normal path: no int flags, and a
 * present (empty) table, since the player list's sorting reads team names
 * only through it when a player has no team.
 */
public final class GuardTable {
	private static int[] flags;
	private static String[] table = new String[0];

	private GuardTable() {
	}

	public static int[] current() {
		return flags;
	}

	public static String[] getTable() {
		return table;
	}
}
