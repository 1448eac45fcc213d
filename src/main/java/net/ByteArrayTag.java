package net;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class ByteArrayTag extends Tag {
   private byte[] data;

   ByteArrayTag() {
   }

   public ByteArrayTag(byte[] data) {
      this.data = data;
   }

   @Override
   void write(DataOutput output) throws IOException {
      output.writeInt(this.data.length);
      output.write(this.data);
   }

   @Override
   void read(DataInput input, int depth, Budget budget) throws IOException {
      budget.consume(192L);
      int length = input.readInt();
      budget.consume(8L * length);
      this.data = new byte[length];
      input.readFully(this.data);
   }

   @Override
   public byte getType() {
      return 7;
   }

   @Override
   public String toString() {
      return "[" + this.data.length + " bytes]";
   }

   @Override
   public Tag copy() {
      byte[] copied = new byte[this.data.length];
      System.arraycopy(this.data, 0, copied, 0, this.data.length);
      return new ByteArrayTag(copied);
   }

   @Override
   public boolean equals(Object other) {
      return super.equals(other) && Arrays.equals(this.data, ((ByteArrayTag)other).data);
   }

   @Override
   public int hashCode() {
      return super.hashCode() ^ Arrays.hashCode(this.data);
   }

   public byte[] getBytes() {
      return this.data;
   }
}
