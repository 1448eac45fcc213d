/*
 * Network message carrying a radius, a count and a speed. It is handed to an EntityVisitor through
 * process.
 */
package net;

import java.io.IOException;

public class SyncMessage implements Codec<EntityVisitor> {
   private int count;
   private float speed;
   private float radius;

   public SyncMessage(float radius, int count, float speed) {
      this.radius = radius;
      this.count = count;
      this.speed = speed;
   }

   /**
    * Leaves every field at zero until read fills them in.
    */
   public SyncMessage() {
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      // The order float, VarInt, float must match write exactly, or later fields are misread.
      this.radius = buf.readFloat();
      this.count = buf.readVarInt();
      this.speed = buf.readFloat();
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeFloat(this.radius);
      buf.writeVarInt(this.count);
      buf.writeFloat(this.speed);
   }

   @Override
   public void process(EntityVisitor v) {
      v.visit(this);
   }

   public float getRadius() {
      return this.radius;
   }

   public int getCount() {
      return this.count;
   }

   public float getSpeed() {
      return this.speed;
   }
}
