/*
 * Carries a protocol version, server name, port and connection state through the constructor, the
 * wire form and a PacketHandler3. read and write use the same field order: var-int version, string
 * name, unsigned short port, and var-int state id. process hands the packet to the handler. A
 * static default version shared by all instances is set to 112 at class load if it is still zero,
 * and read, write and legacyCode consult it.
 */
package net;

import java.io.IOException;

public class StatusPacket2 implements Codec<PacketHandler3> {
	private int version;
	private String serverName;
	private int port;
	private ConnectionState status;
	private static int defaultVersion;

	static {
		if (getDefaultVersion() == 0)
			setDefaultVersion(112);
	}

	public StatusPacket2() {
	}

	public StatusPacket2(int version, String serverName, int port, ConnectionState status) {
		this.version = version;
		this.serverName = serverName;
		this.port = port;
		this.status = status;
	}

	@Override
	public void read(PacketBuffer buf) throws IOException {
		int i = getDefaultVersion();
		this.version = buf.readVarInt();
		// The server name is read with a cap of 255 characters.
		this.serverName = buf.readString(255);
		this.port = buf.readUnsignedShort();
		this.status = ConnectionState.fromId(buf.readVarInt());
		if (Entity2.getFlags() != null)
			setDefaultVersion(i + 1);
	}

	@Override
	public void write(PacketBuffer buf) throws IOException {
		int i = getDefaultVersion();
		buf.writeVarInt(this.version);
		buf.writeString(this.serverName);
		buf.writeShort(this.port);
		buf.writeVarInt(this.status.getId());
		if (i == 0)
			Entity2.setFlags(new String[3]);
	}

	@Override
	public void process(PacketHandler3 handler) {
		handler.handle(this);
	}

	public ConnectionState getStatus() {
		return this.status;
	}

	public int getVersion() {
		return this.version;
	}

	public static void setDefaultVersion(int defaultVersion) {
		StatusPacket2.defaultVersion = defaultVersion;
	}

	public static int getDefaultVersion() {
		return StatusPacket2.defaultVersion;
	}

	/**
	 * Returns 102 only while the shared default version is zero, and 0 otherwise.
	 */
	public static int legacyCode() {
		int i = getDefaultVersion();
		if (i == 0)
			return 102;
		else
			return 0;
	}
}
