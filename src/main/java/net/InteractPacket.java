package net;

import java.io.IOException;

/** The player interacts with or attacks an entity; an interaction at a point carries the point. */
public class InteractPacket implements Codec<Visitor> {
	private int entityId;
	private Action action;
	private Vec3 hitVec;

	public InteractPacket() {
	}

	public InteractPacket(Entity2 entity, Action action) {
		this.entityId = entity.getEntityId();
		this.action = action;
	}

	public InteractPacket(Entity2 entity, Vec3 hitVec) {
		this(entity, Action.INTERACT_AT);
		this.hitVec = hitVec;
	}

	@Override
	public void read(PacketBuffer buffer) throws IOException {
		this.entityId = buffer.readVarInt();
		this.action = buffer.readEnum(Action.class);

		if (this.action == Action.INTERACT_AT) {
			this.hitVec = new Vec3(buffer.readFloat(), buffer.readFloat(), buffer.readFloat());
		}
	}

	@Override
	public void write(PacketBuffer buffer) throws IOException {
		buffer.writeVarInt(this.entityId);
		buffer.writeEnum(this.action);

		if (this.action == Action.INTERACT_AT) {
			buffer.writeFloat((float)this.hitVec.getWidth());
			buffer.writeFloat((float)this.hitVec.getHeight());
			buffer.writeFloat((float)this.hitVec.getDepth());
		}
	}

	@Override
	public void process(Visitor handler) {
		handler.visit(this);
	}

	public Entity2 getEntityFromWorld(World world) {
		return world.getEntityById(this.entityId);
	}

	public Action getAction() {
		return this.action;
	}

	public Vec3 getHitVec() {
		return this.hitVec;
	}

	public static enum Action {
		INTERACT,
		ATTACK,
		INTERACT_AT;
	}
}
