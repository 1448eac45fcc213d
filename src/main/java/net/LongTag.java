package net;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class LongTag extends NumericTag {
   private long value;

   LongTag() {
   }

   public LongTag(long value) {
      this.value = value;
   }

   @Override
   void write(DataOutput output) throws IOException {
      output.writeLong(this.value);
   }

   @Override
   void read(DataInput input, int depth, Budget budget) throws IOException {
      budget.consume(128L);
      this.value = input.readLong();
   }

   @Override
   public byte getType() {
      return 4;
   }

   @Override
   public String toString() {
      return "" + this.value + "";
   }

   @Override
   public Tag copy() {
      return new LongTag(this.value);
   }

   @Override
   public boolean equals(Object other) {
      if (super.equals(other)) {
         LongTag tag = (LongTag)other;
         return this.value == tag.value;
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      return super.hashCode() ^ (int)(this.value ^ this.value >>> 32);
   }

   @Override
   public long asLong() {
      return this.value;
   }

   @Override
   public int asInt() {
      return (int)(this.value & -1L);
   }

   @Override
   public short asShort() {
      return (short)((int)(this.value & 65535L));
   }

   @Override
   public byte asByte() {
      return (byte)((int)(this.value & 255L));
   }

   @Override
   public double asDouble() {
      return (double)this.value;
   }

   @Override
   public float asFloat() {
      return (float)this.value;
   }
}
