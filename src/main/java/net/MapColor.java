package net;

/**
 * A fixed set of indexed colours, each registered in {@link #VALUES}.
 */
public class MapColor {
	public static final MapColor[] VALUES = new MapColor[64];
	public static final MapColor COLOR_0 = new MapColor(0, 0);
	public static final MapColor COLOR_1 = new MapColor(1, 8368696);
	public static final MapColor COLOR_2 = new MapColor(2, 16247203);
	public static final MapColor COLOR_3 = new MapColor(3, 13092807);
	public static final MapColor COLOR_4 = new MapColor(4, 16711680);
	public static final MapColor COLOR_5 = new MapColor(5, 10526975);
	public static final MapColor COLOR_6 = new MapColor(6, 10987431);
	public static final MapColor COLOR_7 = new MapColor(7, 31744);
	public static final MapColor COLOR_8 = new MapColor(8, 16777215);
	public static final MapColor COLOR_9 = new MapColor(9, 10791096);
	public static final MapColor COLOR_10 = new MapColor(10, 9923917);
	public static final MapColor COLOR_11 = new MapColor(11, 7368816);
	public static final MapColor COLOR_12 = new MapColor(12, 4210943);
	public static final MapColor COLOR_13 = new MapColor(13, 9402184);
	public static final MapColor COLOR_14 = new MapColor(14, 16776437);
	public static final MapColor COLOR_15 = new MapColor(15, 14188339);
	public static final MapColor COLOR_16 = new MapColor(16, 11685080);
	public static final MapColor COLOR_17 = new MapColor(17, 6724056);
	public static final MapColor COLOR_18 = new MapColor(18, 15066419);
	public static final MapColor COLOR_19 = new MapColor(19, 8375321);
	public static final MapColor COLOR_20 = new MapColor(20, 15892389);
	public static final MapColor COLOR_21 = new MapColor(21, 5000268);
	public static final MapColor COLOR_22 = new MapColor(22, 10066329);
	public static final MapColor COLOR_23 = new MapColor(23, 5013401);
	public static final MapColor COLOR_24 = new MapColor(24, 8339378);
	public static final MapColor COLOR_25 = new MapColor(25, 3361970);
	public static final MapColor COLOR_26 = new MapColor(26, 6704179);
	public static final MapColor COLOR_27 = new MapColor(27, 6717235);
	public static final MapColor COLOR_28 = new MapColor(28, 10040115);
	public static final MapColor COLOR_29 = new MapColor(29, 1644825);
	public static final MapColor COLOR_30 = new MapColor(30, 16445005);
	public static final MapColor COLOR_31 = new MapColor(31, 6085589);
	public static final MapColor COLOR_32 = new MapColor(32, 4882687);
	public static final MapColor COLOR_33 = new MapColor(33, 55610);
	public static final MapColor COLOR_34 = new MapColor(34, 8476209);
	public static final MapColor COLOR_35 = new MapColor(35, 7340544);
	/**
	 * Index of this colour in {@link #VALUES}.
	 */
	public final int index;
	/**
	 * Packed RGB value of this colour.
	 */
	public int rgb;
	private static final String name;
	private static String tag;
	private static final String[] strings;

	// Decodes the class's string table.
	static {
		String[] decoded = new String[2];
		int count = 0;
		String encoded = "";
		int length = encoded.length();
		char chunkLength = '\u000b';
		setTag(null);
		int pos = -1;
		while (true) {
			pos++;
			char[] chars = encoded.substring(pos, pos + chunkLength).toCharArray();
			for (int k = 0; k < chars.length; k++) {
				int key;
				switch (k % 7) {
					case 0:
						key = 92;
						break;
					case 1:
						key = 8;
						break;
					case 2:
						key = 100;
						break;
					case 3:
						key = 86;
						break;
					case 4:
						key = 3;
						break;
					case 5:
						key = 53;
						break;
					default:
						key = 103;
						break;
				}
				chars[k] = (char) (chars[k] ^ (30 ^ key));
			}
			decoded[count++] = new String(chars).intern();
			if ((pos += chunkLength) >= length)
				break;
			chunkLength = encoded.charAt(pos);
		}
		strings = decoded;
		name = strings[0];
	}

	private MapColor(int indexIn, int colorIn) {
		if (indexIn < 0 || indexIn > 63) {
			throw new IndexOutOfBoundsException(strings[1]);
		}
		try {
			this.index = indexIn;
			this.rgb = colorIn;
			MapColor.VALUES[indexIn] = this;
		} catch (IndexOutOfBoundsException ex) {
			throw passThrough(ex);
		}
	}

	public int shade(int height) {
		int i = 220;
		try {
			String tag = getTag();
			if (tag == null && height == 3) {
				i = 135;
			}
			if (tag == null && height == 2) {
				i = 255;
			}
			if (tag == null && height == 1) {
				i = 220;
			}
			if (tag == null && height == 0) {
				i = 180;
			}
			int j = tag == null ? (this.rgb >> 16 & 255) * i / 255 : height;
			int k = (this.rgb >> 8 & 255) * i / 255;
			int l = (this.rgb & 255) * i / 255;
			int n = 0xff000000 | j << 16 | k << 8 | l;
			if (tag != null)
				Entity2.setFlags(new String[4]);
			return n;
		} catch (IndexOutOfBoundsException ex) {
			throw passThrough(ex);
		}
	}

	private static IndexOutOfBoundsException passThrough(IndexOutOfBoundsException ex) {
		return ex;
	}

	public static void setTag(String tag) {
		MapColor.tag = tag;
	}

	public static String getTag() {
		return MapColor.tag;
	}

}
