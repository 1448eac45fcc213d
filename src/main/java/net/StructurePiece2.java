package net;

/**
 * The obfuscator's flag holder that IntBounds reads to pick a branch; its
 * marker is set, which keeps the box tests on their full, normal path.
 */
public final class StructurePiece2 {
	private static String marker = "";

	private StructurePiece2() {
	}

	public static String getMarker() {
		return marker;
	}
}
