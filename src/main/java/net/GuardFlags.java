package net;

/**
 * The obfuscator's flags that PlayerTickHandler reads only to pick a branch. The defaults keep it on its normal path:
 * a non-zero mode (the day cycle and weather are handled) and a zero state (the weather is updated).
 */
public final class GuardFlags {
	private static int mode = 1;
	private static int state;

	private GuardFlags() {
	}

	public static int getMode() {
		return mode;
	}

	public static int getState() {
		return state;
	}
}
