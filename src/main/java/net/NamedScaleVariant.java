/*
 * A NamedScale whose three label getters ignore the stored label and return fixed strings from a
 * table built once at class load, while scale values still come from the parent constructor.
 */
package net;

/**
 * Variant of NamedScale with fixed labels.
 */
final class NamedScaleVariant extends NamedScale {
	/**
	 * Filled in the static initializer; index 0 serves getLabel, 1 the prefix getter and 2 the
	 * suffix getter.
	 */
	private static final String[] variantParts;

	static {
		variantParts = NamedScaleVariant.lookup();
	}

	private static String[] lookup() {
		String[] parts = new String[3];
		int idx = 0;
		String str = "";
		int length = str.length();
		char offsetLength = '\r';
		int i = 99;
		int count = -1;

		while (true) {
			count++;
			char[] chars = str.substring(count, count + offsetLength)
					.toCharArray();

			// Each char is XORed with the seed, then with a key picked by its position modulo 7.
			for (int j = 0, len = chars.length; j < len; j++) {
				chars[j] ^= i;
				switch (j % 7) {
				case 0:
					chars[j] ^= 106;
					break;
				case 1:
					chars[j] ^= 6;
					break;
				case 2:
					chars[j] ^= 62;
					break;
				case 3:
					chars[j] ^= 62;
					break;
				case 4:
					chars[j] ^= 60;
					break;
				case 5:
					chars[j] ^= 122;
					break;
				default:
					chars[j] ^= 90;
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

	NamedScaleVariant(String label, float scaleX, float scaleY) {
		super(label, scaleX, scaleY);
	}

	@Override
	public String getLabelWithSuffix() {
		return variantParts[2];
	}

	@Override
	public String getLabel() {
		// Unlike the parent, this does not delegate to getLabelWithSuffix.
		return variantParts[0];
	}

	@Override
	public String getLabelWithPrefix() {
		return variantParts[1];
	}
}
