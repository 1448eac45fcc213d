/*
 * Holds three integers for a message: read decodes them from a PacketBuffer as type, width and
 * height, write encodes them in that same order, and process hands the object to an EntityVisitor.
 */
package net;

import java.io.IOException;

public class BlurParams implements Codec<EntityVisitor> {
   private int type;
   private int width;
   private int height;

   public BlurParams() {
   }

   public BlurParams(int newType, int newWidth, int newHeight) {
      type = newType;
      width = newWidth;
      height = newHeight;
   }

   @Override
   public void process(EntityVisitor visitor) {
      visitor.visit(this);
   }

   @Override
   public void read(PacketBuffer buf) throws IOException{
      // Fields must be read in the same order and widths that write emits: one byte, then two
      // shorts.
      type = buf.readUnsignedByte();
      width = buf.readShort();
      height = buf.readShort();
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeByte(type);
      buf.writeShort(width);
      buf.writeShort(height);
   }

   public int getType() {
      return type;
   }

   public int getWidth() {
      return width;
   }

   public int getHeight() {
      return height;
   }
}
