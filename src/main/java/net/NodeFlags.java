package net;

/** The obfuscator's flag holder: read only to pick a branch; zero keeps the normal path. */
public final class NodeFlags {
	private static int mode;

	private NodeFlags() {
	}

	public static int getMode() {
		return mode;
	}
}
