package net;

/** The obfuscator's flag holder: read only to pick a branch; zero keeps the normal path. */
public final class GuardSwitch {
	private static int value;

	private GuardSwitch() {
	}

	public static int primary() {
		return value;
	}

	public static int secondary() {
		return value;
	}
}
