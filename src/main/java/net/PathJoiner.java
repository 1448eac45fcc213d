package net;

/** Text helpers for option files and resource paths: cutting a known prefix or suffix, and finding a bracketed part. */
public final class PathJoiner {
	private PathJoiner() {
	}

	public static String removePrefix(String text, String prefix) {
		return text != null && prefix != null && text.startsWith(prefix) ? text.substring(prefix.length()) : text;
	}

	public static String removeSuffix(String text, String suffix) {
		return text != null && suffix != null && text.endsWith(suffix) ? text.substring(0, text.length() - suffix.length()) : text;
	}

	public static String removePrefixSuffix(String text, String prefix, String suffix) {
		return removeSuffix(removePrefix(text, prefix), suffix);
	}

	/** The text with every occurrence of the token taken out. */
	public static String replace(String text, String token) {
		return text == null || token == null || token.isEmpty() ? text : text.replace(token, "");
	}

	/** The part from the first start marker to the end marker after it, both included; null where there is none. */
	public static String extract(String text, String start, String end) {
		if (text == null) {
			return null;
		}

		int from = text.indexOf(start);

		if (from < 0) {
			return null;
		}

		int to = text.indexOf(end, from + start.length());
		return to < 0 ? null : text.substring(from, to + end.length());
	}
}
