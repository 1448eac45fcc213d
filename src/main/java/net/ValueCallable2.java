/*
 * Callable that yields the display name of the item stack it was given, converted with
 * String.valueOf. The owning renderer is stored alongside it.
 */
package net;

import java.util.concurrent.Callable;

class ValueCallable2 implements Callable<String> {

	final EntityLabelRenderer owner;
	final ItemStack source;

	ValueCallable2(EntityLabelRenderer owner, ItemStack source) {
		this.owner = owner;
		this.source = source;
	}

	public String call() throws Exception {
		return String.valueOf(this.source.getDisplayName());
	}

	private static final String label;

	static {
		// decode the obfuscated label
		char[] chars = "".toCharArray();
		for(int i = 0; i < chars.length; i++) {
			int k;
			switch(i % 7) {
			case 0: k = 25; break;
			case 1: k = 26; break;
			case 2: k = 41; break;
			case 3: k = 16; break;
			case 4: k = 127; break;
			case 5: k = 26; break;
			default: k = 7; break;
			}
			// Each character is XORed with 104 combined with one of seven values, chosen by its
			// position modulo 7.
			chars[i] = (char) (chars[i] ^ (104 ^ k));
		}
		label = new String(chars).intern();
	}
}
