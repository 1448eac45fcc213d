package net;

import java.io.IOException;

/** The client confirms a window action that the server refused. */
public class ToggleMessage implements Codec<Visitor> {
	private int windowId;
	private short uid;
	private boolean accepted;

	public ToggleMessage() {
	}

	public ToggleMessage(int windowId, short uid, boolean accepted) {
		this.windowId = windowId;
		this.uid = uid;
		this.accepted = accepted;
	}

	@Override
	public void read(PacketBuffer buffer) throws IOException {
		this.windowId = buffer.readByte();
		this.uid = buffer.readShort();
		this.accepted = buffer.readByte() != 0;
	}

	@Override
	public void write(PacketBuffer buffer) throws IOException {
		buffer.writeByte(this.windowId);
		buffer.writeShort(this.uid);
		buffer.writeByte(this.accepted ? 1 : 0);
	}

	@Override
	public void process(Visitor handler) {
		handler.visit(this);
	}

	public int getWindowId() {
		return this.windowId;
	}

	public short getUid() {
		return this.uid;
	}
}
