package net;

import java.io.IOException;

/** The server's answer to a click in a window: whether the action with that number was accepted. */
public class StatePacket implements Codec<EntityVisitor> {
	private int windowId;
	private short actionNumber;
	private boolean accepted;

	public StatePacket() {
	}

	public StatePacket(int windowId, short actionNumber, boolean accepted) {
		this.windowId = windowId;
		this.actionNumber = actionNumber;
		this.accepted = accepted;
	}

	@Override
	public void read(PacketBuffer buffer) throws IOException {
		this.windowId = buffer.readUnsignedByte();
		this.actionNumber = buffer.readShort();
		this.accepted = buffer.readBoolean();
	}

	@Override
	public void write(PacketBuffer buffer) throws IOException {
		buffer.writeByte(this.windowId);
		buffer.writeShort(this.actionNumber);
		buffer.writeBoolean(this.accepted);
	}

	@Override
	public void process(EntityVisitor handler) {
		handler.visit(this);
	}

	public int getWindowId() {
		return this.windowId;
	}

	public short getActionNumber() {
		return this.actionNumber;
	}

	public boolean isAccepted() {
		return this.accepted;
	}
}
