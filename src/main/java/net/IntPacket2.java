/*
 * Carries a single int over the network as a VarInt and hands itself to a Visitor for handling.
 */
package net;

import java.io.IOException;

public class IntPacket2 implements Codec<Visitor> {
	public int value;
	
	public IntPacket2() {
	}
	
	public IntPacket2(int value) {
		this.value = value;
	}

	@Override
	public void process(Visitor handler) {
		handler.visit(this);
	}

	@Override
	public void read(PacketBuffer buffer) throws IOException {
		// read and write must mirror each other; both use the VarInt encoding.
		this.value = buffer.readVarInt();
	}

	@Override
	public void write(PacketBuffer buffer) throws IOException {
		buffer.writeVarInt(this.value);
	}

	public int getValue() {
		return this.value;
	}
}
