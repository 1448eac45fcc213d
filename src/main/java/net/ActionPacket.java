/*
 * Packet holding one action code: read and write move it as a single byte, and process passes the
 * packet to a Visitor through visit.
 */
package net;

import java.io.IOException;

public class ActionPacket implements Codec<Visitor> {
	private int action;

	public ActionPacket() {
	}

	public ActionPacket(int action) {
		this.action = action;
	}

	@Override
	public void process(Visitor handler) {
		handler.visit(this);
	}

	@Override
	public void read(PacketBuffer buf) throws IOException {
		this.action = buf.readByte();
	}

	@Override
	public void write(PacketBuffer buf) throws IOException {
		buf.writeByte(this.action);
	}
}
