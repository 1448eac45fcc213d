package net;

/** The obfuscator's flag holder that ContainerGuiScreen branches on: a plain static value, null on its normal path. */
public final class ScreenFlags {
	private static String tag;

	private ScreenFlags() {
	}

	public static String getTag() {
		return tag;
	}
}
