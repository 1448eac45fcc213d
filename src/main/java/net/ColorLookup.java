package net;

/** The grass colours by temperature and rainfall, read from the grass colour map on each resource reload. */
public class ColorLookup {
	private static int[] colorTable = new int[65536];

	public static void setReplacementColors(int[] table) {
		colorTable = table;
	}

	public static int computeColor(double temperature, double rainfall) {
		rainfall *= temperature;
		int column = (int)((1.0D - temperature) * 255.0D);
		int row = (int)((1.0D - rainfall) * 255.0D);
		int index = row << 8 | column;
		return index >= colorTable.length ? 0xFF00FF : colorTable[index];
	}
}
