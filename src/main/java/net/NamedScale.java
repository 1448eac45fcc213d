package net;

public class NamedScale {
	public final String label;
	public final float scaleX;
	public final float scaleY;
	private static final String[] LABEL_PARTS;
	
	private static String[] lookup() {
		String[] parts = new String[2];
		int idx = 0;
		String str = "";
		int length = str.length();
		char offsetLength = '\u0005';
		int i = 28;
		int count = -1;

		while (true) {
			count++;
			char[] chars = str.substring(count, count + offsetLength)
					.toCharArray();

			for (int j = 0, len = chars.length; j < len; j++) {
				chars[j] ^= i;
				switch (j % 7) {
				case 0:
					chars[j] ^= 91;
					break;
				case 1:
					chars[j] ^= 28;
					break;
				case 2:
					chars[j] ^= 105;
					break;
				case 3:
					chars[j] ^= 98;
					break;
				case 4:
					chars[j] ^= 41;
					break;
				case 5:
					chars[j] ^= 31;
					break;
				default:
					chars[j] ^= 98;
				}
			}

			parts[idx++] = new String(chars).intern();

			if ((count += offsetLength) >= length) {
				return parts;
			}

			// the next segment's length precedes it
			offsetLength = str.charAt(count);
		}
	}

	public NamedScale(String label, float scaleX, float scaleY) {
		this.label = label;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public String getLabelWithSuffix() {
		return LABEL_PARTS[1] + label;
	}

	public String getLabelWithPrefix() {
		return LABEL_PARTS[0] + label;
	}

	public String getLabel() {
		return getLabelWithSuffix();
	}
	
	static {
		LABEL_PARTS = NamedScale.lookup();
	}

}
