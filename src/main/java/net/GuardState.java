package net;

/**
 * The obfuscator's flag holder: its callers read the guard only to pick a
 * branch, and set it on a path that is not normally taken. It starts null.
 */
public final class GuardState {
	private static String[] guard;
	/** What the setter stores: kept apart, since TypedNamedValue.toString sets it on its normal path. */
	private static String[] stored;

	private GuardState() {
	}

	public static String[] getGuard() {
		return guard;
	}

	public static String[] getStrings() {
		return guard;
	}

	public static void setGuard(String[] value) {
		stored = value;
	}
}
