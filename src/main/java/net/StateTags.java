package net;

/**
 * The obfuscator's flag holder: read only to pick a branch. Its default keeps
 * the caller on its normal path (the powered rail's shapes leave out every
 * diagonal).
 */
public final class StateTags {
	private static String tag = "";

	private StateTags() {
	}

	public static String getTag() {
		return tag;
	}
}
