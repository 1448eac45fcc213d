/*
 * Network message carrying a window id, a block position, a slot index and a flag. read and write
 * handle the fields in the same order: int, wrapped long, int, boolean. process hands the packet
 * to the handler's visit method.
 */
package net;

import java.io.IOException;

public class WindowSlotPacket implements Codec<EntityVisitor> {
   private int windowId;
   private BlockPos item;
   private int slot;
   private boolean enabled;

   /**
    * The empty constructor lets the receiving side create an instance that read then fills.
    */
   public WindowSlotPacket() {
   }

   public WindowSlotPacket(int windowId, BlockPos item, int slot, boolean enabled) {
      this.windowId = windowId;
      this.item = item;
      this.slot = slot;
      this.enabled = enabled;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.windowId = buf.readInt();
      // The position travels as a single long, and write must use the matching writeWrappedLong at
      // the same point in the field order.
      this.item = buf.readWrappedLong();
      this.slot = buf.readInt();
      this.enabled = buf.readBoolean();
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeInt(this.windowId);
      buf.writeWrappedLong(this.item);
      buf.writeInt(this.slot);
      buf.writeBoolean(this.enabled);
   }

   @Override
   public void process(EntityVisitor handler) {
      // Dispatch is double: the handler's visit overload for this packet type decides what
      // happens.
      handler.visit(this);
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public int getWindowId() {
      return this.windowId;
   }

   public int getSlot() {
      return this.slot;
   }

   public BlockPos getItem() {
      return this.item;
   }
}
