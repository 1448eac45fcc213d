/*
 * Tag holding one string, which is written and read as modified UTF through DataOutput and
 * DataInput and identified by type 8. Reading charges a size budget both before and after the
 * string arrives. Copy, equality and hashing all work on the held value. A static block fills a
 * two-entry message table that supplies the null-argument error and is used by toString.
 */
package net;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class StringTag extends Tag {

   private String value;
   /**
    * Filled once by the static block; entry 0 is the null-value message and entry 1 feeds
    * toString.
    */
   private static final String[] lookupStrings;


   public StringTag() {
      // The default tag holds an empty string rather than null, so isEmpty, hashCode and write
      // work at once.
      this.value = "";
   }

   public StringTag(String value) {
      this.value = value;
      if(value == null) {
         throw new IllegalArgumentException(lookupStrings[0]);
      }
   }

   @Override
   void write(DataOutput output) throws IOException {
      output.writeUTF(this.value);
   }

   @Override
   void read(DataInput input, int depth, Budget budget) throws IOException {
      // A fixed 288 is charged before reading, then 16 per character: a 10-character string costs
      // 288 + 160 = 448 in total.
      budget.consume(288L);
      this.value = input.readUTF();
      budget.consume(16 * this.value.length());
   }

   @Override
   public byte getType() {
      return 8;
   }

   @Override
   public String toString() {
      return "" + this.value.replace("", lookupStrings[1]) + "";
   }

   @Override
   public Tag copy() {
      return new StringTag(this.value);
   }

   @Override
   public boolean isEmpty() {
      return this.value.isEmpty();
   }

   @Override
   public boolean equals(Object other) {
      String marker = Tag.getMarker();
      StringTag tag = this;
      // When the marker is null, Tag's own check runs before other is cast to StringTag.
      if(marker == null) {
         if(!super.equals(other)) {
            return false;
         }

         tag = (StringTag)other;
      }

      if(marker != null) {
         return this.value.equals(tag.value);
      }

      // Null-aware comparison: two null values count as equal.
      return this.value == null && tag.value == null || this.value != null && this.value.equals(tag.value);
   }

   @Override
   public int hashCode() {
      // Combines the base hash with the value's hash, so equal values under the same base hash
      // give equal results.
      return super.hashCode() ^ this.value.hashCode();
   }

   @Override
   public String getValue() {
      return this.value;
   }

   // decodes the packed message table
   static {
      String[] decoded = new String[2];
      int index = 0;
      String packed = "";
      int packedLength = "".length();
      // The packed string is split into chunks; the first is 24 characters long, and each later
      // chunk's length is read from the character right after the previous chunk.
      char chunkLength = '\u0018';
      int offset = -1;

      while(true) {
         ++offset;
         char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();

         for(int pos = 0; pos < chars.length; ++pos) {
            int key;
            // Each character is XORed with 21 combined with a key picked by its position modulo 7.
            switch(pos % 7) {
            case 0:
               key = 118;
               break;
            case 1:
               key = 100;
               break;
            case 2:
               key = 57;
               break;
            case 3:
               key = 108;
               break;
            case 4:
               key = 109;
               break;
            case 5:
               key = 68;
               break;
            default:
               key = 110;
               break;
            }

            chars[pos] = (char)(chars[pos] ^ (21 ^ key));
         }

         decoded[index++] = new String(chars).intern();
         // Decoding stops once the offset reaches the packed length, and then the table is
         // published.
         if((offset += chunkLength) >= packedLength) {
            lookupStrings = decoded;
            break;
         }

         chunkLength = packed.charAt(offset);
      }
   }
}
