package net;

/** Flag holder (the obfuscator's): mode 0 keeps the horse armor slot's item check on its normal path. */
public class Container2 {
	private static int mode;

	public static int getMode() {
		return mode;
	}
}
