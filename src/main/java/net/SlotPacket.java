/*
 * Packet carrying a player's entity id in slotIndex and a BlockPos in itemStack; read and write
 * keep the same order, the id as a varint and then the position as a long, and process hands the
 * packet to the visitor.
 */
package net;

import java.io.IOException;

public class SlotPacket implements Codec<EntityVisitor> {
   private int slotIndex;
   private BlockPos itemStack;

   public SlotPacket() {
   }

   public SlotPacket(Player player, BlockPos itemStack) {
      this.slotIndex = player.getEntityId();
      this.itemStack = itemStack;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.slotIndex = buf.readVarInt();
      this.itemStack = buf.readWrappedLong();
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeVarInt(this.slotIndex);
      buf.writeWrappedLong(this.itemStack);
   }

   @Override
   public void process(EntityVisitor visitor) {
      visitor.visit(this);
   }

   public Player resolveTarget(World world) {
      // Looks up the stored entity id in the world and casts the result to Player.
      return (Player)world.getEntityById(this.slotIndex);
   }

   public BlockPos getItem() {
      return this.itemStack;
   }
}
