package net;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class ShortTag extends NumericTag {
   private short value;

   ShortTag() {
   }

   public ShortTag(short value) {
      this.value = value;
   }

   @Override
   void write(DataOutput output) throws IOException {
      output.writeShort(this.value);
   }

   @Override
   void read(DataInput input, int depth, Budget budget) throws IOException {
      budget.consume(80L);
      this.value = input.readShort();
   }

   @Override
   public byte getType() {
      return 2;
   }

   @Override
   public String toString() {
      return "" + this.value + "";
   }

   @Override
   public Tag copy() {
      return new ShortTag(this.value);
   }

   @Override
   public boolean equals(Object other) {
      if (super.equals(other)) {
         ShortTag tag = (ShortTag)other;
         return this.value == tag.value;
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      return super.hashCode() ^ this.value;
   }

   @Override
   public long asLong() {
      return (long)this.value;
   }

   @Override
   public int asInt() {
      return this.value;
   }

   @Override
   public short asShort() {
      return this.value;
   }

   @Override
   public byte asByte() {
      return (byte)(this.value & 255);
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
