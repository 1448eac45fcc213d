package net;

/**
 * The obfuscator's flag holder: its callers read the table only to pick a
 * branch. Null keeps them on their normal path.
 */
public final class StringTableHolder {
	private static String[] stringTable;

	private StringTableHolder() {
	}

	public static String[] getStringTable() {
		return stringTable;
	}

	public static void setStringTable(String[] table) {
		stringTable = table;
	}
}
