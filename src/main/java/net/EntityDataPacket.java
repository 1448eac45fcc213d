package net;

import java.io.IOException;

/** Opens a window on the client: its id, its kind, its title, its slot count and, for a horse, the entity. */
public class EntityDataPacket implements Codec<EntityVisitor> {
	private int windowId;
	private String type;
	private ChatComponent title;
	private int slotCount;
	private int entityId;

	public EntityDataPacket() {
	}

	public EntityDataPacket(int windowId, String type, ChatComponent title, int slotCount, int entityId) {
		this.windowId = windowId;
		this.type = type;
		this.title = title;
		this.slotCount = slotCount;
		this.entityId = entityId;
	}

	@Override
	public void read(PacketBuffer buffer) throws IOException {
		this.windowId = buffer.readUnsignedByte();
		this.type = buffer.readString(32);
		this.title = buffer.readIdentifier();
		this.slotCount = buffer.readUnsignedByte();

		if (Player2.HORSE_WINDOW.equals(this.type)) {
			this.entityId = buffer.readInt();
		}
	}

	@Override
	public void write(PacketBuffer buffer) throws IOException {
		buffer.writeByte(this.windowId);
		buffer.writeString(this.type);
		buffer.writeIdentifier(this.title);
		buffer.writeByte(this.slotCount);

		if (Player2.HORSE_WINDOW.equals(this.type)) {
			buffer.writeInt(this.entityId);
		}
	}

	@Override
	public void process(EntityVisitor handler) {
		handler.visit(this);
	}

	public int getWindowId() {
		return this.windowId;
	}

	public String getType() {
		return this.type;
	}

	public ChatComponent getTitle() {
		return this.title;
	}

	public int getSlotCount() {
		return this.slotCount;
	}

	public int getEntityId() {
		return this.entityId;
	}

	public boolean hasSlots() {
		return this.slotCount > 0;
	}
}
