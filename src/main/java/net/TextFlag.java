package net;

/** The obfuscator's flag holder that NonDiagonalDirection branches on: a plain static value, non-null on its normal path (all four diagonals rejected). */
public final class TextFlag {
	private static String text = "";

	private TextFlag() {
	}

	public static String getText() {
		return text;
	}
}
