package net;

import java.io.IOException;

public class BlockEntityPacket implements Codec<EntityVisitor> {
   private int entityId;
   private CompoundTag tag;

   public BlockEntityPacket() {
   }

   public BlockEntityPacket(int id, CompoundTag tag) {
      this.entityId = id;
      this.tag = tag;
   }

   @Override
   public void read(PacketBuffer buffer) throws IOException {
      this.entityId = buffer.readVarInt();
      this.tag = buffer.readNbt();
   }

   @Override
   public void write(PacketBuffer buffer) throws IOException {
      buffer.writeVarInt(this.entityId);
      buffer.writeNbt(this.tag);
   }

   @Override
   public void accept(EntityVisitor visitor) {
      visitor.visit(this);
   }

   public CompoundTag getTag() {
      return this.tag;
   }

   public Entity2 getWorldObject(World world) {
      return world.getEntityById(this.entityId);
   }
}
