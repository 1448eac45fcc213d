/*
 * Carries one entity UUID through a PacketBuffer. read and write transfer only that UUID, and
 * process passes the message to the visitor. getItem then looks the UUID up as an entity in the
 * given world.
 */
package net;

import java.io.IOException;
import java.util.UUID;

public class UuidMessage implements Codec<Visitor> {
   private UUID uuid;

   /**
    * Leaves uuid null until read fills it.
    */
   public UuidMessage() {
      super();
  }

   public UuidMessage(UUID uuid) {
      super();
      this.uuid = uuid;
  }

   @Override
   public void read(PacketBuffer buffer) throws IOException {
      this.uuid = buffer.readUuid();
  }

   @Override
   public void write(PacketBuffer buffer) throws IOException {
      buffer.writeUuid(this.uuid);
  }

   @Override
   public void process(Visitor visitor) {
      visitor.visit(this);
  }

   public Entity2 getItem(World2 world) {
      return world.getEntityByUuid(this.uuid);
  }
}
