package net;

public class ModeState {

	static {
		if (computeCode() == 0) setMode(1);
	}

	private static int mode;

	/** The flag that RotationTracker branches on: null on its normal path (the body turns after the head). */
	private static String modeName;

	public static void setMode(int code) { mode = code; }

	public static int getMode() { return mode; }

	public static String getModeName() { return modeName; }

	public static int computeCode() {
		return getMode() == 0 ? 117 : 0;
	}

}
