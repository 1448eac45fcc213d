package net;

/** The obfuscator's flag holder that BlockTraversal, BoundingBoxFilter and TriStateButton branch on: a plain static value, non-null on its normal path. */
public final class SharedFlags {
	private static int[] flags = new int[0];

	private SharedFlags() {
	}

	public static int[] getFlags() {
		return flags;
	}
}
