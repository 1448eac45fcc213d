package net;

/** The furnace fuel slot's flag holder: a zero mode keeps its checks on the normal path. */
public class SlotMode {
	private static int mode;

	public static int current() {
		return mode;
	}

	public static void set(int value) {
		mode = value;
	}
}
