package net;

public class VisualSliderOption extends Module2 {
	public VisualSliderOption() {
		super(NAMES[0], Category.VISUALS, -1);
	}

	public static final NumberSetting<Float> SETTING;

	private static final String[] NAMES;

	// Decodes the string table, then builds the setting from it.
	static {
		String[] decoded = new String[2];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char partLength = '\u000b';
		int pos = -1;
		while (true) {
			pos++;
			char[] chars = packed.substring(pos, pos + partLength).toCharArray();
			for (int k = 0; k < chars.length; k++) {
				int mask;
				switch (k % 7) {
					case 0:
						mask = 96;
						break;
					case 1:
						mask = 103;
						break;
					case 2:
						mask = 108;
						break;
					case 3:
						mask = 13;
						break;
					case 4:
						mask = 61;
						break;
					case 5:
						mask = 67;
						break;
					default:
						mask = 112;
						break;
				}
				chars[k] = (char) (chars[k] ^ (108 ^ mask));
			}
			decoded[count++] = new String(chars).intern();
			if ((pos += partLength) < packedLength) {
				partLength = packed.charAt(pos);
				continue;
			}
			break;
		}
		NAMES = decoded;
		SETTING = new NumberSetting<Float>(NAMES[1], 0.5f, 0f, 20f, 0.1f);
	}
}
