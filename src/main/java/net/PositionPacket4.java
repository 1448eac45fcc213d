package net;

import java.io.IOException;

/** A chat message for the client: its component and where it shows (0 chat, 1 system, 2 above the hotbar). */
public class PositionPacket4 implements Codec<EntityVisitor> {
	private ChatComponent chatComponent;
	private byte type;

	public PositionPacket4() {
	}

	public PositionPacket4(ChatComponent component) {
		this(component, (byte)1);
	}

	public PositionPacket4(ChatComponent component, byte type) {
		this.chatComponent = component;
		this.type = type;
	}

	@Override
	public void read(PacketBuffer buffer) throws IOException {
		this.chatComponent = buffer.readIdentifier();
		this.type = buffer.readByte();
	}

	@Override
	public void write(PacketBuffer buffer) throws IOException {
		buffer.writeIdentifier(this.chatComponent);
		buffer.writeByte(this.type);
	}

	@Override
	public void process(EntityVisitor handler) {
		handler.visit(this);
	}

	public ChatComponent getChatComponent() {
		return this.chatComponent;
	}

	public ChatComponent getPosition() {
		return this.chatComponent;
	}

	public boolean isChat() {
		return this.type == 1 || this.type == 2;
	}

	public byte getType() {
		return this.type;
	}
}
