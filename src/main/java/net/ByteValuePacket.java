/*
 * Packet carrying a single byte-sized int: read and write move it through a PacketBuffer, and
 * process hands the whole packet to an EntityVisitor.
 */
package net;

import java.io.IOException;

public class ByteValuePacket implements Codec<EntityVisitor> {
	private int value;

	public ByteValuePacket() {
	}

	public ByteValuePacket(int value) {
		this.value = value;
	}

	@Override
	public void read(PacketBuffer buf) throws IOException {
		this.value = buf.readByte();
	}

	@Override
	public void write(PacketBuffer buf) throws IOException {
		buf.writeByte(this.value);
	}

	@Override
	public void process(EntityVisitor handler) {
		// The visitor's overload for this type receives the packet and reads the decoded number
		// through getValue.
		handler.visit(this);
	}

	public int getValue() {
		return value;
	}
}
