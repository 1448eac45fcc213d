/*
 * Carries one BlockPos, read from and written to the buffer as a wrapped long, and passes itself
 * to the visitor on process; the no-argument constructor leaves the payload null until read.
 */
package net;

import java.io.IOException;

public class SerializablePacket implements Codec<EntityVisitor> {
	private BlockPos payload;

	public SerializablePacket() {
	}

	public SerializablePacket(BlockPos payload) {
		this.payload = payload;
	}

	@Override
	public void read(PacketBuffer buf) throws IOException {
		this.payload = buf.readWrappedLong();
	}
	
	@Override
	public void write(PacketBuffer buf) throws IOException {
		buf.writeWrappedLong(this.payload);
	}

	@Override
	public void process(EntityVisitor listener) {
		listener.visit(this);
	}

	public BlockPos getPayload() {
		return this.payload;
	}
}
