package net;

public class ModeState {

	static {
		if (computeCode() == 0) setMode(1);
	}

	private static int mode;

	public static void setMode(int code) { mode = code; }

	public static int getMode() { return mode; }

	public static int computeCode() {
		return getMode() == 0 ? 117 : 0;
	}

}
