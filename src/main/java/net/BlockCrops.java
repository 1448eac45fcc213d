package net;

/** Holds the creeper's flag table; a non-null table keeps its checks on the normal path. */
public class BlockCrops {
	private static int[] table = new int[1];

	public static int[] getTable() {
		return table;
	}

	public static void setTable(int[] newTable) {
		table = newTable;
	}
}
