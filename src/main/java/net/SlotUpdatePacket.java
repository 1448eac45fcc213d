/*
 * Carries an entity id and a flag byte; processing hands the packet to a visitor, which can
 * resolve the id to an entity in a given world.
 */
package net;

import java.io.IOException;

public class SlotUpdatePacket implements Codec<EntityVisitor> {
	private int slotId;
	private byte flags;

	public SlotUpdatePacket() {
	}

	public SlotUpdatePacket(Entity2 item, byte flags) {
		this.slotId = item.getEntityId();
		this.flags = flags;
	}

	@Override
	public void read(PacketBuffer buf) throws IOException {
		// Read order mirrors write: var-int id first, then one byte.
		this.slotId = buf.readVarInt();
		this.flags = buf.readByte();
	}

	@Override
	public void write(PacketBuffer buf) throws IOException {
		buf.writeVarInt(this.slotId);
		buf.writeByte(this.flags);
	}

	@Override
	public void process(EntityVisitor visitor) {
		visitor.visit(this);
	}

	public Entity2 findItem(World world) {
		return world.getEntityById(this.slotId);
	}

	public byte getFlags() {
		return this.flags;
	}
}
