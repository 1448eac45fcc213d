package net;

/**
 * Part of the shader engine's stand-in (see RenderOptions): the engine's table of preprocessor macro names, which the
 * option loader adds to a pack's shader source. The stand-in compiles no shader program and defines no macros, so
 * the table is empty and no name is defined for the running system. The prefix that marks a name as the engine's own
 * is a NUL character, which no option name in a pack's source holds, so no pack option is taken for the engine's.
 */
public final class ResourceLabels {
	private static final String PREFIX = "\0";
	private static final String[] LABELS = new String[0];

	private ResourceLabels() {
	}

	/** The prefix that the engine's macro names share. */
	public static String getCachedPrefix() {
		return PREFIX;
	}

	/** The names defined for the running system (operating system, graphics vendor, renderer): none. */
	public static String getModeLabel() {
		return "";
	}

	public static String getPrefixLabel() {
		return "";
	}

	public static String getNameLabel() {
		return "";
	}

	/** All the engine's macro names, each defined where a pack's source names it: none. */
	public static String[] getAllLabels() {
		return LABELS.clone();
	}
}
