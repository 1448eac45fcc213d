package net;

import java.io.IOException;

/** Particles for the client to show: their kind, place, spread, speed, count and arguments. */
public class ScoreboardPacket implements Codec<EntityVisitor> {
	private ParticleType particleType;
	private float x;
	private float y;
	private float z;
	private float offsetX;
	private float offsetY;
	private float offsetZ;
	private float speed;
	private int count;
	private boolean longDistance;
	private int[] arguments;

	public ScoreboardPacket() {
	}

	public ScoreboardPacket(ParticleType particleType, boolean longDistance, float x, float y, float z, float offsetX, float offsetY, float offsetZ, float speed, int count, int... arguments) {
		this.particleType = particleType;
		this.longDistance = longDistance;
		this.x = x;
		this.y = y;
		this.z = z;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.offsetZ = offsetZ;
		this.speed = speed;
		this.count = count;
		this.arguments = arguments;
	}

	@Override
	public void read(PacketBuffer buffer) throws IOException {
		this.particleType = ParticleType.getParticleFromId(buffer.readInt());

		if (this.particleType == null) {
			this.particleType = ParticleType.BARRIER;
		}

		this.longDistance = buffer.readBoolean();
		this.x = buffer.readFloat();
		this.y = buffer.readFloat();
		this.z = buffer.readFloat();
		this.offsetX = buffer.readFloat();
		this.offsetY = buffer.readFloat();
		this.offsetZ = buffer.readFloat();
		this.speed = buffer.readFloat();
		this.count = buffer.readInt();
		this.arguments = new int[this.particleType.getArgumentCount()];

		for (int i = 0; i < this.arguments.length; ++i) {
			this.arguments[i] = buffer.readVarInt();
		}
	}

	@Override
	public void write(PacketBuffer buffer) throws IOException {
		buffer.writeInt(this.particleType.getPacketId());
		buffer.writeBoolean(this.longDistance);
		buffer.writeFloat(this.x);
		buffer.writeFloat(this.y);
		buffer.writeFloat(this.z);
		buffer.writeFloat(this.offsetX);
		buffer.writeFloat(this.offsetY);
		buffer.writeFloat(this.offsetZ);
		buffer.writeFloat(this.speed);
		buffer.writeInt(this.count);
		int argumentCount = this.particleType.getArgumentCount();

		for (int i = 0; i < argumentCount; ++i) {
			buffer.writeVarInt(this.arguments[i]);
		}
	}

	@Override
	public void process(EntityVisitor handler) {
		handler.visit(this);
	}

	public ParticleType getParticleType() {
		return this.particleType;
	}

	public boolean isLongDistance() {
		return this.longDistance;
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

	public float getOffsetX() {
		return this.offsetX;
	}

	public float getOffsetY() {
		return this.offsetY;
	}

	public float getOffsetZ() {
		return this.offsetZ;
	}

	public float getSpeed() {
		return this.speed;
	}

	public int getCount() {
		return this.count;
	}

	public int[] getArguments() {
		return this.arguments;
	}
}
