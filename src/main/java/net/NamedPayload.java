/*
 * Carries a named payload with a raw byte buffer that is read, written and dispatched to a Visitor
 * through the Codec interface. write emits the name and then the bytes with no length prefix. read
 * therefore takes the name, up to 20 characters, and treats every remaining readable byte as the
 * payload. Payloads are capped at 32767 bytes, both when built and when read.
 */
package net;

import java.io.IOException;

public class NamedPayload implements Codec<Visitor> {
   private String name;
   private PacketBuffer buffer;
   private static final String[] strings;

   static {
      // Decodes the packed string table chunk by chunk.
      String[] decoded = new String[2];
      int index = 0;
      String packed = "";
      int packedLength = "".length();
      // Only the first chunk's length is fixed. Each later length is the character just after the
      // previous chunk.
      char chunkLength = 42;
      int pos = -1;

      decode: {
         while(true) {
            ++pos;
            char[] chunk = packed.substring(pos, pos + chunkLength).toCharArray();
            int charIndex = 0;
            char[] chars = chunk;
            int count = chunk.length;

            while(count > charIndex) {
               char current = chars[charIndex];
               // Each character is XORed with 26 and with one of seven constants chosen by its
               // position modulo 7, so the key repeats every seven characters.
               switch(charIndex % 7) {
               case 0:
                  chars[charIndex] = (char)(current ^ 26 ^ 31);
                  break;
               case 1:
                  chars[charIndex] = (char)(current ^ 26 ^ 58);
                  break;
               case 2:
                  chars[charIndex] = (char)(current ^ 26 ^ 37);
                  break;
               case 3:
                  chars[charIndex] = (char)(current ^ 26 ^ 15);
                  break;
               case 4:
                  chars[charIndex] = (char)(current ^ 26 ^ 102);
                  break;
               case 5:
                  chars[charIndex] = (char)(current ^ 26 ^ 76);
                  break;
               default:
                  chars[charIndex] = (char)(current ^ 26 ^ 111);
               }

               ++charIndex;
            }

            // Interning makes equal table strings share one instance.
            decoded[index++] = (new String(chars)).intern();
            pos += chunkLength;
            if(pos < packedLength) {
               chunkLength = packed.charAt(pos);
            } else {
               strings = decoded;
               break decode;
            }
         }
      }

   }

   public NamedPayload() {
   }

   public NamedPayload(String name, PacketBuffer buffer) {
      this.name = name;
      this.buffer = buffer;
      // Enforces the same 32767-byte cap that read applies to incoming data.
      if(buffer.writerIndex() > 32767) {
         throw new IllegalArgumentException(strings[1]);
      }
   }

   @Override
   public void read(PacketBuffer in) throws IOException {
      boolean checks = PlayerAbilities.isChecksEnabled();
      this.name = in.readString(20);
      // Because write adds no length prefix, the payload's size can only be known as everything
      // left in the input.
      int length = in.readableBytes();
      if(checks) {
         if(length < 0) {
            throw new IOException(strings[0]);
         }
      }

      if(length <= 32767) {
         this.buffer = new PacketBuffer(in.readBytes(length));
         if(checks) {
            return;
         }
      }

      throw new IOException(strings[0]);
   }

   @Override
   public void write(PacketBuffer out) throws IOException {
      out.writeString(this.name);
      out.writeBytes(this.buffer);
   }

   @Override
   public void process(Visitor visitor) {
      // Double dispatch: the visitor receives this concrete type, so its overload for NamedPayload
      // runs.
      visitor.visit(this);
   }

   public String getName() {
      return this.name;
   }

   public PacketBuffer getBuffer() {
      return this.buffer;
   }
}
