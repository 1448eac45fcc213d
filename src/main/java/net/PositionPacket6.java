/*
 * Serializes an experience orb's id, position and value for the network. Positions are stored as
 * fixed-point ints, and the packet passes itself to an EntityVisitor for handling.
 */
package net;

import java.io.IOException;

public class PositionPacket6 implements Codec<EntityVisitor> {
	private int entityId;
	private int posX;
	private int posY;
	private int posZ;
	private int meta;

	public PositionPacket6() {
	}

	public PositionPacket6(XpOrb xpOrb) {
		this.entityId = xpOrb.getEntityId();
		// Positions are fixed-point with 1/32-block precision: posX 10.5 becomes floor(336.0) =
		// 336, and dividing by 32 recovers 10.5.
		this.posX = MathHelper.floor(xpOrb.posX * 32.0D);
		this.posY = MathHelper.floor(xpOrb.posY * 32.0D);
		this.posZ = MathHelper.floor(xpOrb.posZ * 32.0D);
		this.meta = xpOrb.getValue();
	}

	@Override
	public void read(PacketBuffer buffer) throws IOException {
		this.entityId = buffer.readVarInt();
		this.posX = buffer.readInt();
		this.posY = buffer.readInt();
		this.posZ = buffer.readInt();
		// meta travels as a short, so only values within the short range read back unchanged.
		this.meta = buffer.readShort();
	}

	@Override
	public void write(PacketBuffer buffer) throws IOException {
		// The field order here must match read exactly.
		buffer.writeVarInt(this.entityId);
		buffer.writeInt(this.posX);
		buffer.writeInt(this.posY);
		buffer.writeInt(this.posZ);
		buffer.writeShort(this.meta);
	}

	@Override
	public void process(EntityVisitor handler) {
		handler.visit(this);
	}

	public int getEntityId() {
		return this.entityId;
	}

	public int getPosX() {
		return this.posX;
	}

	public int getPosY() {
		return this.posY;
	}

	public int getPosZ() {
		return this.posZ;
	}

	public int getMeta() {
		return this.meta;
	}
}
