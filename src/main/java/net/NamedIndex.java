package net;

/** A server named at the start: its host name and port. */
public class NamedIndex {
	public final String name;
	public final int port;

	public NamedIndex(String name, Integer port) {
		this.name = name;
		this.port = port;
	}
}
