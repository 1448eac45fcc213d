package net;

/**
 * The obfuscator's flag that ChatWarner reads only to pick a branch and WatermarkRenderer sets; null keeps them on
 * their normal path. (The program's start is moon0.Bootstrap; this holder only shares its simple name.)
 */
public final class Bootstrap {
	private static String[] instance;

	private Bootstrap() {
	}

	public static String[] getInstance() {
		return instance;
	}

	public static void run(String[] value) {
		instance = value;
	}
}
