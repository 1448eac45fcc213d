package net;

/** The version part of the server's status: the game version's name and the protocol number. */
public class VersionInfo {
	private final String name;
	private final int protocol;

	public VersionInfo(String name, int protocol) {
		this.name = name;
		this.protocol = protocol;
	}

	public String getName() {
		return this.name;
	}

	public int getProtocol() {
		return this.protocol;
	}
}
