package net;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class FloatTag extends NumericTag {
   private float value;

   FloatTag() {
   }

   public FloatTag(float value) {
      this.value = value;
   }

   @Override
   void write(DataOutput output) throws IOException {
      output.writeFloat(this.value);
   }

   @Override
   void read(DataInput input, int depth, Budget budget) throws IOException {
      budget.consume(96L);
      this.value = input.readFloat();
   }

   @Override
   public byte getType() {
      return 5;
   }

   @Override
   public String toString() {
      return "" + this.value + "";
   }

   @Override
   public Tag copy() {
      return new FloatTag(this.value);
   }

   @Override
   public boolean equals(Object other) {
      if (super.equals(other)) {
         FloatTag tag = (FloatTag)other;
         return this.value == tag.value;
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      return super.hashCode() ^ Float.floatToIntBits(this.value);
   }

   @Override
   public long asLong() {
      return (long)this.value;
   }

   @Override
   public int asInt() {
      return MathHelper.floor(this.value);
   }

   @Override
   public short asShort() {
      return (short)(MathHelper.floor(this.value) & '\uffff');
   }

   @Override
   public byte asByte() {
      return (byte)(MathHelper.floor(this.value) & 255);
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
