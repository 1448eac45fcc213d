/*
 * Holds an int, a short-ranged value and an item stack, and carries them between peers. The fields
 * are read and written in the same order: a varint, a short, then the item stack. process hands
 * the packet to an EntityVisitor.
 */
package net;

import java.io.IOException;

public class StatusPacket implements Codec<EntityVisitor> {

	private int count;
	private int value;
	private ItemStack data;


	public StatusPacket(final int window, final int slot, final ItemStack item) {
		super();
		final int[] saved = ValuePacket.getData();
		this.count = window;
		this.value = slot;
		// The item is copied, so later changes to the caller's stack do not reach the packet; a
		// null item with null data gives null.
		this.data = (saved == null && item == null) ? null : item.copy();
	}

	/**
	 * Leaves the fields at their defaults until read fills them.
	 */
	public StatusPacket() {
		super();
	}


	@Override
	public void read(final PacketBuffer buffer) throws IOException {
		this.count = buffer.readVarInt();
		// Must keep the order used in write, or the fields after it would be read from the wrong
		// bytes.
		this.value = buffer.readShort();
		this.data = buffer.readItemStack();
	}

	@Override
	public void write(final PacketBuffer buffer) throws IOException {
		buffer.writeVarInt(this.count);
		buffer.writeShort(this.value);
		buffer.writeItemStack(this.data);
	}


	@Override
	public void process(final EntityVisitor playhandler) {
		// Passes control to the visitor, which reads the values back through the getters.
		playhandler.visit(this);
	}


	public ItemStack getData() {
		return this.data;
	}


	public int getCount() {
		return this.count;
	}


	public int getValue() {
		return this.value;
	}

}
