package net;

/**
 * Reads the parts of a LAN game's announcement, "[MOTD]name[/MOTD][AD]port[/AD]": the game's name and the port it is
 * open on.
 */
public class UrlParts {
	private UrlParts() {
	}

	private static String between(String text, String open, String close) {
		int start = text.indexOf(open);

		if (start < 0) {
			return null;
		}

		int end = text.indexOf(close, start + open.length());
		return end < start + open.length() ? null : text.substring(start + open.length(), end);
	}

	/** The game's name; a text without it is shown as it came. */
	public static String getName(String announcement) {
		String name = between(announcement, "[MOTD]", "[/MOTD]");
		return name == null ? announcement : name;
	}

	/** The port as text, or null when the announcement names none. */
	public static String getPort(String announcement) {
		return between(announcement, "[AD]", "[/AD]");
	}
}
