package net;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class IntArrayTag extends Tag {
   private int[] ints;

   IntArrayTag() {
   }

   public IntArrayTag(int[] ints) {
      this.ints = ints;
   }

   @Override
   void write(DataOutput output) throws IOException {
      output.writeInt(this.ints.length);
      for (int value : this.ints) {
         output.writeInt(value);
      }
   }

   @Override
   void read(DataInput input, int depth, Budget budget) throws IOException {
      budget.consume(192L);
      int length = input.readInt();
      budget.consume(32L * length);
      this.ints = new int[length];
      for (int i = 0; i < length; ++i) {
         this.ints[i] = input.readInt();
      }
   }

   @Override
   public byte getType() {
      return 11;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("[");
      for (int value : this.ints) {
         builder.append(value).append(',');
      }
      return builder.append(']').toString();
   }

   @Override
   public Tag copy() {
      int[] copied = new int[this.ints.length];
      System.arraycopy(this.ints, 0, copied, 0, this.ints.length);
      return new IntArrayTag(copied);
   }

   @Override
   public boolean equals(Object other) {
      return super.equals(other) && Arrays.equals(this.ints, ((IntArrayTag)other).ints);
   }

   @Override
   public int hashCode() {
      return super.hashCode() ^ Arrays.hashCode(this.ints);
   }

   public int[] getInts() {
      return this.ints;
   }
}
