/*
 * Carries a window id, slot index and item stack over the network; read and write use the same
 * byte, short, stack order, and process hands the packet to the visitor.
 */
package net;

import java.io.IOException;

public class SlotUpdatePacket3 implements Codec<EntityVisitor> {
    private int windowId;
    private int slotIndex;
    private ItemStack stack;

    /**
     * Leaves the fields unset so that read can fill them.
     */
    public SlotUpdatePacket3() {
    }

    public SlotUpdatePacket3(int windowId, int slotIndex, ItemStack stack) {
        int[] itemData = ValuePacket.getData();

        this.windowId = windowId;
        this.slotIndex = slotIndex;
        // Copies the stack so later changes to the caller's stack do not alter the packet; null
        // stays null.
        this.stack = (stack == null) ? null : stack.copy();
    }

    @Override
    public void process(EntityVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        this.windowId = buf.readByte();
        this.slotIndex = buf.readShort();
        this.stack = buf.readItemStack();
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeByte(this.windowId);
        buf.writeShort(this.slotIndex);
        buf.writeItemStack(this.stack);
    }

    public int getWindowId() {
        return this.windowId;
    }

    public int getSlotIndex() {
        return this.slotIndex;
    }

    public ItemStack getStack() {
        return this.stack;
    }
}
