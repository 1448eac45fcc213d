/*
 * Carries an entity id and an NBT compound: read fills both from a PacketBuffer, write emits them,
 * process hands the packet to an EntityVisitor, and getWorldObject looks the entity up in a World.
 */
package net;

import java.io.IOException;

public class BlockEntityPacket implements Codec<EntityVisitor> {
   private int entityId;
   private NBTTagCompound tag;

   public BlockEntityPacket() {
   }

   public BlockEntityPacket(int id, NBTTagCompound tag) {
      this.entityId = id;
      this.tag = tag;
   }

   @Override
   public void read(PacketBuffer buffer) throws IOException {
      // Field order must match write: VarInt id first, then the NBT tag.
      this.entityId = buffer.readVarInt();
      this.tag = buffer.readNbt();
   }

   @Override
   public void write(PacketBuffer buffer) throws IOException {
      buffer.writeVarInt(this.entityId);
      buffer.writeNbt(this.tag);
   }

   @Override
   public void process(EntityVisitor visitor) {
      visitor.visit(this);
   }

   public NBTTagCompound getTag() {
      return this.tag;
   }

   public Entity2 getWorldObject(World world) {
      return world.getEntityById(this.entityId);
   }
}
