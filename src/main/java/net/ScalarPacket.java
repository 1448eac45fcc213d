package net;

import java.io.IOException;

/** The player's experience: the progress of the bar, the level and the total. */
public class ScalarPacket implements Codec<EntityVisitor> {
	private float experienceBar;
	private int level;
	private int totalExperience;

	public ScalarPacket() {
	}

	public ScalarPacket(float experienceBar, int level, int totalExperience) {
		this.experienceBar = experienceBar;
		this.level = level;
		this.totalExperience = totalExperience;
	}

	@Override
	public void read(PacketBuffer buffer) throws IOException {
		this.experienceBar = buffer.readFloat();
		this.level = buffer.readVarInt();
		this.totalExperience = buffer.readVarInt();
	}

	@Override
	public void write(PacketBuffer buffer) throws IOException {
		buffer.writeFloat(this.experienceBar);
		buffer.writeVarInt(this.level);
		buffer.writeVarInt(this.totalExperience);
	}

	@Override
	public void process(EntityVisitor handler) {
		handler.visit(this);
	}

	public float getExperienceBar() {
		return this.experienceBar;
	}

	public int getLevel() {
		return this.level;
	}

	public int getTotalExperience() {
		return this.totalExperience;
	}
}
