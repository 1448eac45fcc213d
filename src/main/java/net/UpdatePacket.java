/*
 * A packet carrying an entity id, a block position and a flags byte, serialised symmetrically and
 * handed to an entity visitor for handling.
 */
package net;

import java.io.IOException;

public class UpdatePacket implements Codec<EntityVisitor> {
   private int entityId;
   private BlockPos position;
   private int flags;

   public UpdatePacket() {
   }

   public UpdatePacket(int entityId, BlockPos position, int flags) {
      this.entityId = entityId;
      this.position = position;
      this.flags = flags;
   }

   @Override
   public void read(PacketBuffer buffer) throws IOException {
      // Field order must match write: the varint id, then the position as a long, then one byte of
      // flags.
      this.entityId = buffer.readVarInt();
      this.position = buffer.readWrappedLong();
      // Read unsigned, so flags come back in 0..255.
      this.flags = buffer.readUnsignedByte();
   }

   @Override
   public void write(PacketBuffer buffer) throws IOException {
      buffer.writeVarInt(this.entityId);
      buffer.writeWrappedLong(this.position);
      buffer.writeByte(this.flags);
   }

   @Override
   public void process(EntityVisitor entityHandler) {
      entityHandler.visit(this);
   }

   public int getEntityId() {
      return this.entityId;
   }

   public BlockPos getPosition() {
      return this.position;
   }

   public int getFlags() {
      return this.flags;
   }
}
