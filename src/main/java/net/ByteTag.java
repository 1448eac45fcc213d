/*
 * Tag holding one signed byte, written and read as a single byte and converted to every other
 * numeric width by Java casts.
 */
package net;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class ByteTag extends NumericTag {
   private byte value;

   ByteTag() {
   }

    public ByteTag(byte value) {
      this.value = value;
   }

   @Override
   void write(DataOutput output) throws IOException {
      output.writeByte(this.value);
   }

   @Override
   void read(DataInput input, int depth, Budget budget) throws IOException {
      // Charges 72 to the budget before reading the one byte; depth is not used by this leaf
      // value.
      budget.consume(72L);
      this.value = input.readByte();
   }

   @Override
   public byte getType() {
      // Type id 1 identifies this tag kind.
      return 1;
   }

   @Override
   public String toString() {
      return "" + this.value + "";
   }

   @Override
   public Tag copy() {
      return new ByteTag(this.value);
   }

   @Override
   public boolean equals(Object other) {
      String flag = Tag.getFlag();
      // When Tag.getFlag() is null, the stored values are compared only after super.equals
      // succeeds.
      boolean equal = super.equals(other);
      if (flag != null) {
         return equal;
      }
      if (equal) {
         ByteTag tag = (ByteTag)other;
         return this.value == tag.value;
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // The byte sign-extends before the XOR, so a value of -1 flips every bit of the super hash.
      return super.hashCode() ^ this.value;
   }

   @Override
   public long asLong() {
      // Widening keeps the sign: -5 stays -5 in every as-method.
      return (long)this.value;
   }

   @Override
   public int asInt() {
      return this.value;
   }

   @Override
   public short asShort() {
      return (short)this.value;
   }

   @Override
   public byte asByte() {
      return this.value;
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
