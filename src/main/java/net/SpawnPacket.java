package net;

import java.io.IOException;

/** Removes a potion effect from an entity. */
public class SpawnPacket implements Codec<EntityVisitor> {
	private int entityId;
	private int effectId;

	public SpawnPacket() {
	}

	public SpawnPacket(int entityId, int effectId) {
		this.entityId = entityId;
		this.effectId = effectId;
	}

	@Override
	public void read(PacketBuffer buffer) throws IOException {
		this.entityId = buffer.readVarInt();
		this.effectId = buffer.readUnsignedByte();
	}

	@Override
	public void write(PacketBuffer buffer) throws IOException {
		buffer.writeVarInt(this.entityId);
		buffer.writeByte(this.effectId);
	}

	@Override
	public void process(EntityVisitor handler) {
		handler.visit(this);
	}

	public int getEntityId() {
		return this.entityId;
	}

	public int getEffectId() {
		return this.effectId;
	}
}
