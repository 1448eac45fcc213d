package net;

import java.io.IOException;

/** Shows an objective in a display slot of the scoreboard (0 list, 1 sidebar, 2 below name), or clears it. */
public class TypedPayload implements Codec<EntityVisitor> {
	private int position;
	private String scoreName;

	public TypedPayload() {
	}

	public TypedPayload(int position, ScoreObjective objective) {
		this.position = position;
		this.scoreName = objective == null ? "" : objective.getName();
	}

	@Override
	public void read(PacketBuffer buffer) throws IOException {
		this.position = buffer.readByte();
		this.scoreName = buffer.readString(16);
	}

	@Override
	public void write(PacketBuffer buffer) throws IOException {
		buffer.writeByte(this.position);
		buffer.writeString(this.scoreName);
	}

	@Override
	public void process(EntityVisitor handler) {
		handler.visit(this);
	}

	public int getPosition() {
		return this.position;
	}

	public String getScoreName() {
		return this.scoreName;
	}
}
