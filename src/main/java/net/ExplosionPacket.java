package net;

import java.io.IOException;
import java.util.Set;

/**
 * Sets the player's position and look; each axis named in the relative set is added to the
 * player's present value instead of replacing it.
 */
public class ExplosionPacket implements Codec<EntityVisitor> {
	private double x;
	private double y;
	private double z;
	private float yaw;
	private float pitch;
	private Set<RelativeFlag> relative;

	public ExplosionPacket() {
	}

	public ExplosionPacket(double x, double y, double z, float yaw, float pitch, Set<RelativeFlag> relative) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
		this.relative = relative;
	}

	@Override
	public void read(PacketBuffer buffer) throws IOException {
		this.x = buffer.readDouble();
		this.y = buffer.readDouble();
		this.z = buffer.readDouble();
		this.yaw = buffer.readFloat();
		this.pitch = buffer.readFloat();
		this.relative = RelativeFlag.unpack(buffer.readUnsignedByte());
	}

	@Override
	public void write(PacketBuffer buffer) throws IOException {
		buffer.writeDouble(this.x);
		buffer.writeDouble(this.y);
		buffer.writeDouble(this.z);
		buffer.writeFloat(this.yaw);
		buffer.writeFloat(this.pitch);
		buffer.writeByte(RelativeFlag.pack(this.relative));
	}

	@Override
	public void process(EntityVisitor handler) {
		handler.visit(this);
	}

	public double getX() {
		return this.x;
	}

	public double getY() {
		return this.y;
	}

	public double getZ() {
		return this.z;
	}

	public float getYaw() {
		return this.yaw;
	}

	public float getPitch() {
		return this.pitch;
	}

	public Set<RelativeFlag> getRelative() {
		return this.relative;
	}
}
