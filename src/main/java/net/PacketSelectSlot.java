/*
 * Carries one entity id as a variable-length integer: it is built from an entity or read from a
 * buffer, passed to an EntityVisitor, and resolved back to an entity through World.getEntityById.
 */
package net;

import java.io.IOException;

public class PacketSelectSlot implements Codec<EntityVisitor> {
	public int index;

	public PacketSelectSlot() {
	}

	public PacketSelectSlot(final Entity2 index) {
		this.index = index.getEntityId();
	}

	@Override
	public void read(final PacketBuffer packetbuffer) throws IOException {
		this.index = packetbuffer.readVarInt();
	}

	@Override
	public void write(final PacketBuffer packetbuffer) throws IOException {
		packetbuffer.writeVarInt(index);
	}

	@Override
	public void process(final EntityVisitor handler) {
		handler.visit(this);
	}

	public Entity2 getSlot(final World worldServer) {
		return worldServer.getEntityById(index);
	}

}
