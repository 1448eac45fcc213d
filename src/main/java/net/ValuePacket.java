package net;

import java.io.IOException;

/**
 * The movement of an entity relative to its last position: the entity id, and in the subclasses the
 * moved distance in 32nds of a block (valueD, valueA, valueB), the yaw and pitch in 256ths of a turn
 * (valueG, valueE) and whether it stands on the ground. Alone it only tells that the entity is there.
 */
public class ValuePacket implements Codec<EntityVisitor> {
	private static int[] data;
	protected int entityId;
	protected byte valueD;
	protected byte valueA;
	protected byte valueB;
	protected byte valueG;
	protected byte valueE;
	protected boolean enabled;
	protected boolean active;

	public ValuePacket() {
	}

	public ValuePacket(int entityId) {
		this.entityId = entityId;
	}

	public static int[] getData() {
		return data;
	}

	@Override
	public void read(PacketBuffer buffer) throws IOException {
		this.entityId = buffer.readVarInt();
	}

	@Override
	public void write(PacketBuffer buffer) throws IOException {
		buffer.writeVarInt(this.entityId);
	}

	@Override
	public void process(EntityVisitor handler) {
		handler.visit(this);
	}

	public Entity2 getEntity(World world) {
		return world.getEntityById(this.entityId);
	}

	public byte getX() {
		return this.valueD;
	}

	public byte getY() {
		return this.valueA;
	}

	public byte getZ() {
		return this.valueB;
	}

	public byte getYaw() {
		return this.valueG;
	}

	public byte getPitch() {
		return this.valueE;
	}

	/** Whether the packet carries the look. */
	public boolean hasRotation() {
		return this.active;
	}

	public boolean isOnGround() {
		return this.enabled;
	}
}
