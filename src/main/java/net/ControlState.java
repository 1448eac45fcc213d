package net;

/**
 * The obfuscator's flag holder: VarIntFrameDecoder reads it only to pick a branch. Zero keeps the
 * frame decoder on its normal path.
 */
public final class ControlState {
	private static int state;

	private ControlState() {
	}

	public static int current() {
		return state;
	}

	public static void set(int value) {
		state = value;
	}
}
