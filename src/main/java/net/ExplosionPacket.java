package net;

import java.io.IOException;
import java.util.EnumSet;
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
	private Set<Axis> relative;

	public ExplosionPacket() {
	}

	public ExplosionPacket(double x, double y, double z, float yaw, float pitch, Set<Axis> relative) {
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
		this.relative = Axis.unpack(buffer.readUnsignedByte());
	}

	@Override
	public void write(PacketBuffer buffer) throws IOException {
		buffer.writeDouble(this.x);
		buffer.writeDouble(this.y);
		buffer.writeDouble(this.z);
		buffer.writeFloat(this.yaw);
		buffer.writeFloat(this.pitch);
		buffer.writeByte(Axis.pack(this.relative));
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

	public Set<Axis> getRelative() {
		return this.relative;
	}

	/** The values that a position packet can give relative to the present ones. */
	public static enum Axis {
		X,
		Y,
		Z,
		Y_ROT,
		X_ROT;

		public static Set<Axis> unpack(int flags) {
			Set<Axis> set = EnumSet.noneOf(Axis.class);

			for (Axis axis : values()) {
				if ((flags & 1 << axis.ordinal()) != 0) {
					set.add(axis);
				}
			}

			return set;
		}

		public static int pack(Set<Axis> set) {
			int flags = 0;

			for (Axis axis : set) {
				flags |= 1 << axis.ordinal();
			}

			return flags;
		}
	}
}
