package net;

/**
 * The obfuscator's flags that TweenEffect (the moving piston block) reads only to pick a branch. The defaults keep it on
 * its normal path: a zero flag (the progress is eased) and a non-zero mode (pushed entities are moved).
 */
public final class CellType {
	private static int flag;
	private static int forestStatic = 1;

	private CellType() {
	}

	public static int getFlag() {
		return flag;
	}

	public static int getForestStatic() {
		return forestStatic;
	}
}
