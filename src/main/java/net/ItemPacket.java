package net;

import java.io.IOException;

/** A creative player puts an item stack into a slot of the inventory, or drops it (slot -1). */
public class ItemPacket implements Codec<Visitor> {
	private int slotId;
	private ItemStack stack;

	public ItemPacket() {
	}

	public ItemPacket(int slotId, ItemStack stack) {
		this.slotId = slotId;
		this.stack = stack == null ? null : stack.copy();
	}

	@Override
	public void read(PacketBuffer buffer) throws IOException {
		this.slotId = buffer.readShort();
		this.stack = buffer.readItemStack();
	}

	@Override
	public void write(PacketBuffer buffer) throws IOException {
		buffer.writeShort(this.slotId);
		buffer.writeItemStack(this.stack);
	}

	@Override
	public void process(Visitor handler) {
		handler.visit(this);
	}

	public int getSlotId() {
		return this.slotId;
	}

	public ItemStack getStack() {
		return this.stack;
	}
}
