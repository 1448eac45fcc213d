/*
 * Maps blend-mode names to the integer constants below, and turns those constants into
 * GlStateManager state. The static initializer fills modeNames once, then parseBlendMode checks
 * its input against fixed slots of that table. Both parseBlendMode and applyBlendMode do their
 * full work only when CachedMethod.getMode() returns 0. setBlendAlpha sets the case-1 state
 * without that check.
 */
package net;

public class BlendModes {
	// Blend mode definitions
	public static final int
			MODE_NONE = 0,
			MODE_ALPHA = 1,
			MODE_ADDITIVE = 2,
			MODE_MULTIPLY = 3,
			MODE_SCREEN = 4,
			MODE_SUBTRACT = 5,
			MODE_INVERT = 6,
			MODE_OVERLAY = 7,
			MODE_LIGHTEN = 8,
			MODE_DEFAULT = MODE_ALPHA;
	/**
	 * Ten decoded strings: slot 2 is the warning prefix and the other slots are mode names.
	 */
	private static final String[] modeNames;

	static {
		// Decodes two packed tables of length-prefixed chunks, the first with key 3, the second with key 110
		String[] decoded = new String[10];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		// Only the first chunk uses this length; each later length is read from the character just
		// after the previous chunk.
		int chunkLength = 3;
		int position = -1;
		int key = 3;
		boolean secondPass = false;
		while (true) {
			position++;
			String chunk = packed.substring(position, position + chunkLength);
			char[] chars = chunk.toCharArray();
			for (int index = 0; index < chars.length; index++) {
				int mask;
				// The mask repeats every 7 characters, so index 8 uses mask 11, and with key 3
				// that character is XORed with 3 ^ 11 = 8.
				switch (index % 7) {
					case 0:
						mask = 7;
						break;
					case 1:
						mask = 11;
						break;
					case 2:
						mask = 7;
						break;
					case 3:
						mask = 106;
						break;
					case 4:
						mask = 6;
						break;
					case 5:
						mask = 35;
						break;
					default:
						mask = 22;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
			}
			String value = new String(chars).intern();
			decoded[count++] = value;
			// The decoded array has ten slots, so more than ten chunks across both passes would
			// overflow it.
			if ((position += chunkLength) < packedLength) {
				chunkLength = packed.charAt(position);
				continue;
			}
			if (secondPass) {
				break;
			}
			// Position goes back to -1 so that the pre-increment starts the second table at 0.
			packed = "";
			packedLength = "".length();
			chunkLength = 7;
			position = -1;
			key = 110;
			secondPass = true;
		}
		modeNames = decoded;
	}

	/**
	 * Parse blend mode from string
	 *
	 * @param s Blend mode string
	 * @return Blend mode constant
	 */
	public static int parseBlendMode(String s) {
		int flag = CachedMethod.getMode();
		// Null checks, lower-casing and trimming happen only under flag 0, so matching then
		// ignores case and surrounding whitespace.
		if (flag == 0) {
			if (s == null) {
				return MODE_DEFAULT;
			}
			s = s.toLowerCase().trim();
		}
		// Each block returns the constant for the previous comparison and then tests the next
		// slot, so this slot order decides which name maps to which constant.
		boolean matched = s.equals(modeNames[4]);
		if (flag == 0) {
			if (matched) {
				return 0;
			}
			matched = s.equals(modeNames[0]);
		}
		if (flag == 0) {
			if (matched) {
				return BlendModes.MODE_ALPHA;
			}
			matched = s.equals(modeNames[1]);
		}
		if (flag == 0) {
			if (matched) {
				return 2;
			}
			matched = s.equals(modeNames[9]);
		}
		if (flag == 0) {
			if (matched) {
				return 3;
			}
			matched = s.equals(modeNames[6]);
		}
		if (flag == 0) {
			if (matched) {
				return 4;
			}
			matched = s.equals(modeNames[7]);
		}
		if (flag == 0) {
			if (matched) {
				return 5;
			}
			matched = s.equals(modeNames[3]);
		}
		if (flag == 0) {
			if (matched) {
				return 6;
			}
			matched = s.equals(modeNames[8]);
		}
		if (flag == 0) {
			if (matched) {
				return 7;
			}
			matched = s.equals(modeNames[5]);
		}
		if (flag == 0) {
			if (matched) {
				return MODE_LIGHTEN;
			}
			Platform.warn(modeNames[2] + s);
			return 1;
		}
		// With a nonzero flag only the slot 4 comparison runs, giving 1 for that name and 0
		// otherwise.
		return matched ? 1 : 0;
	}

	/**
	 * Apply blend mode
	 *
	 * @param mode  Mode constant
	 * @param alpha General alpha
	 */
	public static void applyBlendMode(int mode, float alpha) {
		if (CachedMethod.getMode() == 0) {
			// MODE_LIGHTEN enables the alpha test, disables blending and sets no blend function.
			// Every other case does the opposite. Alpha goes into the alpha channel with white
			// RGB, or into RGB with full alpha, and MODE_MULTIPLY puts it in all four channels.
			switch (mode) {
				case 0: {
					GlStateManager.disableAlphaTest();
					GlStateManager.enableBlend();
					GlStateManager.setBlendFunc(770, 771);
					GlStateManager.setColor(1.0F, 1.0F, 1.0F, alpha);
				}
				break;
				case MODE_ADDITIVE: {
					GlStateManager.disableAlphaTest();
					GlStateManager.enableBlend();
					GlStateManager.setBlendFunc(775, 0);
					GlStateManager.setColor(alpha, alpha, alpha, 1.0F);
				}
				break;
				case MODE_SCREEN: {
					GlStateManager.disableAlphaTest();
					GlStateManager.enableBlend();
					GlStateManager.setBlendFunc(1, 1);
					GlStateManager.setColor(alpha, alpha, alpha, 1.0F);
				}
				break;
				case MODE_MULTIPLY: {
					GlStateManager.disableAlphaTest();
					GlStateManager.enableBlend();
					GlStateManager.setBlendFunc(774, 771);
					GlStateManager.setColor(alpha, alpha, alpha, alpha);
				}
				break;
				case 1: {
					GlStateManager.disableAlphaTest();
					GlStateManager.enableBlend();
					GlStateManager.setBlendFunc(770, 1);
					GlStateManager.setColor(1.0F, 1.0F, 1.0F, alpha);
				}
				break;
				case MODE_LIGHTEN: {
					GlStateManager.enableAlphaTest();
					GlStateManager.disableBlend();
					GlStateManager.setColor(1.0F, 1.0F, 1.0F, alpha);
				}
				break;
				case MODE_SUBTRACT: {
					GlStateManager.disableAlphaTest();
					GlStateManager.enableBlend();
					GlStateManager.setBlendFunc(0, 769);
					GlStateManager.setColor(alpha, alpha, alpha, 1.0F);
				}
				break;
				case 6: {
					GlStateManager.disableAlphaTest();
					GlStateManager.enableBlend();
					GlStateManager.setBlendFunc(1, 769);
					GlStateManager.setColor(alpha, alpha, alpha, 1.0F);
				}
				break;
				case 7: {
					GlStateManager.disableAlphaTest();
					GlStateManager.enableBlend();
					GlStateManager.setBlendFunc(774, 768);
					GlStateManager.setColor(alpha, alpha, alpha, 1.0F);
				}
				break;
			}
			// This runs even for values outside 0 to 8, which match no case.
			GlStateManager.enableTexture();
		}
	}

	/**
	 * Set additive blending with the given alpha
	 *
	 * @param alpha General alpha
	 */
	public static void setBlendAlpha(float alpha) {
		// Unlike applyBlendMode, this does not re-enable textures.
		GlStateManager.disableAlphaTest();
		GlStateManager.enableBlend();
		GlStateManager.setBlendFunc(770, 1);
		GlStateManager.setColor(1.0F, 1.0F, 1.0F, alpha);
	}

}
