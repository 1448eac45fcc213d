package net;

import java.io.IOException;

/** Adds (mode 0), removes (1) or updates (2) a scoreboard objective on the client. */
public class PacketSession implements Codec<EntityVisitor> {
	private String name;
	private String displayName;
	private ScoreDisplayType type;
	private int mode;

	public PacketSession() {
	}

	public PacketSession(ScoreObjective objective, int mode) {
		this.name = objective.getName();
		this.displayName = objective.getLabel();
		this.type = objective.getValue();
		this.mode = mode;
	}

	@Override
	public void read(PacketBuffer buffer) throws IOException {
		this.name = buffer.readString(16);
		this.mode = buffer.readByte();

		if (this.mode == 0 || this.mode == 2) {
			this.displayName = buffer.readString(32);
			this.type = ScoreDisplayType.fromName(buffer.readString(16));
		}
	}

	@Override
	public void write(PacketBuffer buffer) throws IOException {
		buffer.writeString(this.name);
		buffer.writeByte(this.mode);

		if (this.mode == 0 || this.mode == 2) {
			buffer.writeString(this.displayName);
			buffer.writeString(this.type.getName());
		}
	}

	@Override
	public void process(EntityVisitor handler) {
		handler.visit(this);
	}

	public String getName() {
		return this.name;
	}

	public String getDisplayName() {
		return this.displayName;
	}

	public ScoreDisplayType getType() {
		return this.type;
	}

	public int getMode() {
		return this.mode;
	}
}
