/*
 * Carries an entity's id and a status number between a PacketBuffer and an EntityVisitor. read and
 * write use the same field order: a varint id, then one byte of status.
 */
package net;

import java.io.IOException;

public class EntityStatusPacket implements Codec<EntityVisitor> {

	private int entityId;
	private int status;

	public EntityStatusPacket() {
	}

	public EntityStatusPacket(Entity2 entity, int status) {
		this.entityId = entity.getEntityId();
		this.status = status;
	}

	@Override
	public void read(PacketBuffer buf) throws IOException {
		this.entityId = buf.readVarInt();
		// The status is read as an unsigned byte, so it comes back in the range 0 to 255.
		this.status = buf.readUnsignedByte();
	}

	@Override
	public void write(PacketBuffer buf) throws IOException {
		buf.writeVarInt(this.entityId);
		buf.writeByte(this.status);
	}

	@Override
	public void process(EntityVisitor visitor) {
		visitor.visit(this);
	}

	public int getEntityId() {
		return this.entityId;
	}

	public int getStatus() {
		return this.status;
	}

}
