/*
 * Packet describing a change to one slot in a window, with window id, slot, amount, damage, flags
 * and item stack. read and write use the same field order, with window id, amount and flags as
 * single bytes and slot and damage as shorts, so the two methods must be changed together.
 */
package net;

import java.io.IOException;

public class SlotUpdatePacket2 implements Codec<Visitor> {
   private int windowId;
   private int slot;
   private int amount;
   private short damage;
   private ItemStack item;
   private int flags;

   public SlotUpdatePacket2() {
   }

   public SlotUpdatePacket2(int windowId, int slot, int amount, int flags, ItemStack item, short damage) {
      boolean checksEnabled = PlayerAbilities.isChecksEnabled();
      this.windowId = windowId;
      this.slot = slot;
      this.amount = amount;
      // When PlayerAbilities.isChecksEnabled() is true, the stack is copied so later changes to
      // the caller's stack do not reach the packet; otherwise the reference itself is stored. A
      // null item stays null in both cases.
      this.item = checksEnabled ? (item != null ? item.copy() : null) : item;
      this.damage = damage;
      this.flags = flags;
   }

   @Override
   public void process(Visitor handler) {
      handler.visit(this);
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.windowId = buf.readByte();
      this.slot = buf.readShort();
      this.amount = buf.readByte();
      this.damage = buf.readShort();
      this.flags = buf.readByte();
      this.item = buf.readItemStack();
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeByte(this.windowId);
      buf.writeShort(this.slot);
      buf.writeByte(this.amount);
      buf.writeShort(this.damage);
      buf.writeByte(this.flags);
      buf.writeItemStack(this.item);
   }

   public int getWindowId() {
      return this.windowId;
   }

   public int getSlot() {
      return this.slot;
   }

   public int getAmount() {
      return this.amount;
   }

   public short getDamage() {
      return this.damage;
   }

   public ItemStack getItem() {
      return this.item;
   }

   public int getFlags() {
      return this.flags;
   }
}
