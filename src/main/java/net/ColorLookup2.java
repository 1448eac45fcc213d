/*
 * Static color helpers: one maps a (u, v) pair into a 256 by 256 lookup table, and three getters
 * return fixed packed color integers.
 */
package net;

public class ColorLookup2 {
	private static int[] colorTable = new int[65536];

	public static void setColorTable(int[] table) {
		colorTable = table;
	}

	/**
	 * For u=0.5 and v=0.5, v becomes 0.25 and then 0.75 while u becomes 0.5, giving column 127,
	 * row 191 and index 49023. Inputs outside 0 to 1 give an index outside the table.
	 */
	public static int lookupColor(double u, double v) {
		v *= u;
		u = 1.0D - u;
		v = 1.0D - v;
		int column = (int) (u * 255.0D);
		int row = (int) (v * 255.0D);
		return colorTable[row << 8 | column];
	}

	public static int getFogColor() {
		return 6396257;
	}

	public static int getWaterColor() {
		return 8431445;
	}

	public static int getGrassColor() {
		return 4764952;
	}
}
