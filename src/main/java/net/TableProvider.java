package net;

/** Flag holder (the obfuscator's): a non-null table keeps the cave spider's poison bite on its normal path. */
public class TableProvider {
	private static int[] table = new int[0];

	public static int[] getTable() {
		return table;
	}
}
