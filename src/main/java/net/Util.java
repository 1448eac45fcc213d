package net;

/**
 * The obfuscator's flag holder: its callers read these values only to pick a
 * branch. The defaults keep them on their normal path (an entity snapshot
 * copies its data; a dispenser throws potions).
 */
public final class Util {
	private static int[] data;
	private static final Object objCaller = new Object();

	private Util() {
	}

	public static int[] getData() {
		return data;
	}

	public static Object getObjCaller() {
		return objCaller;
	}
}
