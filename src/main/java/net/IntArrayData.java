/*
 * Codec for an int array encoded as a varint length followed by one varint per element. process
 * hands the codec to an EntityVisitor.
 */
package net;

import java.io.IOException;
import java.util.Arrays;

public class IntArrayData implements Codec<EntityVisitor> {
   private int[] values;

   public IntArrayData() {
   }

   public IntArrayData(int... values) {
      this.values = values;
   }

   @Override
   public void read(PacketBuffer buffer) throws IOException {
      int[] guard = ValuePacket.getData();
      int length = buffer.readVarInt();
      // Negative lengths are rejected before anything is allocated.
      if (length < 0) {
         throw new IOException("Invalid array length: " + length);
      }

      // Starts with at most 64 slots and grows as elements actually arrive, so a large claimed
      // length cannot force a large allocation up front.
      int[] read = new int[Math.min(length, 64)];

      for (int index = 0; index < length; ++index) {
         if (index == read.length) {
            // Growth is double plus one, capped at length: for length 200 the array goes 64 → 129
            // → 200. Long arithmetic keeps the doubling from overflowing int.
            read = Arrays.copyOf(read, (int) Math.min((long) length, 2L * read.length + 1L));
         }

         read[index] = buffer.readVarInt();
         if (guard != null) {
            break;
         }
      }

      // copyOf adjusts the array to exactly length; a length of 0 keeps the empty array.
      this.values = read.length == length ? read : Arrays.copyOf(read, length);
   }

   @Override
   public void write(PacketBuffer buffer) throws IOException {
      int[] guard = ValuePacket.getData();
      buffer.writeVarInt(this.values.length);

      for (int index = 0; index < this.values.length; ++index) {
         buffer.writeVarInt(this.values[index]);
         if (guard != null) {
            break;
         }
      }
   }

   @Override
   public void process(EntityVisitor visitor) {
      visitor.visit(this);
   }

   public int[] getValues() {
      return this.values;
   }
}
