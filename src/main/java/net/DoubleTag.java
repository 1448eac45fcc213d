/*
 * Tag holding one double, written and read as eight bytes, with integer conversions that floor
 * first and then keep only the bits of the target width.
 */
package net;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class DoubleTag extends NumericTag {
   private double value;

   DoubleTag() {
   }

    public DoubleTag(double value) {
      this.value = value;
   }

   @Override
   void write(DataOutput output) throws IOException {
      output.writeDouble(this.value);
   }

   @Override
   void read(DataInput input, int depth, Budget budget) throws IOException {
      // Charges 128 to the budget before reading the eight bytes.
      budget.consume(128L);
      this.value = input.readDouble();
   }

   @Override
   public byte getType() {
      // Type id 6 identifies this tag kind.
      return 6;
   }

   @Override
   public String toString() {
      return "" + this.value + "";
   }

   @Override
   public Tag copy() {
      return new DoubleTag(this.value);
   }

   @Override
   public boolean equals(Object other) {
      String flag = Tag.getFlag();
      // As in the byte tag, values are compared with == only when Tag.getFlag() is null and
      // super.equals succeeds.
      boolean equal = super.equals(other);
      if (flag != null) {
         return equal;
      }
      if (equal) {
         DoubleTag tag = (DoubleTag)other;
         return this.value == tag.value;
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // Folds the 64 raw bits into 32 by XOR of the halves: 1.0 has bits 0x3FF0000000000000,
      // giving 0x3FF00000 before mixing with the super hash.
      long bits = Double.doubleToLongBits(this.value);
      return super.hashCode() ^ (int)(bits ^ bits >>> 32);
   }

   @Override
   public long asLong() {
      // Math.floor rounds toward negative infinity, so -1.5 becomes -2, not -1.
      return (long)Math.floor(this.value);
   }

   @Override
   public int asInt() {
      return MathHelper.floor(this.value);
   }

   @Override
   public short asShort() {
      // Keeps the low 16 bits of the floored int: 70000.2 floors to 70000, and 70000 & 0xFFFF =
      // 4464.
      return (short)(MathHelper.floor(this.value) & '\uffff');
   }

   @Override
   public byte asByte() {
      // Keeps the low 8 bits of the floored int: 300.7 floors to 300, and 300 & 255 = 44.
      return (byte)(MathHelper.floor(this.value) & 255);
   }

   @Override
   public double asDouble() {
      return this.value;
   }

   @Override
   public float asFloat() {
      return (float)this.value;
   }
}
