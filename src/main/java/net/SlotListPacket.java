/*
 * Carries a mode number and an array of item stacks. read and write use the same layout: an
 * unsigned byte, a short count, then that many stacks. process hands the packet to a visitor.
 */
package net;

import java.io.IOException;
import java.util.List;

public class SlotListPacket implements Codec<EntityVisitor> {
  private int mode;
  private ItemStack[] slots;

  public SlotListPacket() {}

  public SlotListPacket(int mode, List<ItemStack> slots) {
    int[] data = ValuePacket.getData();
    this.mode = mode;
    this.slots = new ItemStack[slots.size()];
    for (int i = 0; i < this.slots.length; i++) {
      ItemStack val = slots.get(i);
      this.slots[i] = (data == null ? (val == null ? null : val.copy()) : val.copy());
      if (data != null) break;
    }
  }

  @Override
  public void read(PacketBuffer buf) throws IOException {
    this.mode = buf.readUnsignedByte();
    int[] data = ValuePacket.getData();
    // readShort is signed, so a negative count makes the array allocation throw
    // NegativeArraySizeException.
    int size = buf.readShort();
    this.slots = new ItemStack[size];
    for (int i = 0; i < size; i++) {
      this.slots[i] = buf.readItemStack();
      if (data != null) break;
    }
  }

  @Override
  public void write(PacketBuffer buf) throws IOException {
    int[] data = ValuePacket.getData();
    // Only the low 8 bits are written and then read back unsigned, so modes 0..255 round-trip; -1
    // would come back as 255.
    buf.writeByte(this.mode);

    buf.writeShort(this.slots.length);
    ItemStack[] slotArray; int count = (slotArray = this.slots).length; for (int j = 0; j < count; j++) {
      ItemStack slot = slotArray[j];
      buf.writeItemStack(slot);
      if (data != null) break;
    }
  }

  @Override
  public void process(EntityVisitor handler) { handler.visit(this); }

  public int getMode() {
    return this.mode;
  }

  public ItemStack[] getSlots() {
    // Returns the packet's own array, so changes made by the caller alter the packet.
    return this.slots;
  }
}
