package net;

/**
 * The obfuscator's flag that NewWorldButton reads only to pick a branch and Element2 sets; non-null keeps the button on
 * its normal path.
 */
public final class ArgsHolder {
	private static String[] args = new String[2];

	private ArgsHolder() {
	}

	public static String[] getArgs() {
		return args;
	}

	public static void store(String[] value) {
		args = value;
	}
}
