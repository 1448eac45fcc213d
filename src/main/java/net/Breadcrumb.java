/*
 * Keeps a list of text parts, each new one placed before the earlier ones, plus an optional name,
 * and renders them as one string in toString. The texts table built in the static block supplies
 * the separator, the prefix and the fallback text. The package-level static push and setName let
 * other classes reach the private list and name.
 */
package net;

import com.google.common.collect.Lists;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class Breadcrumb {
   private String name = null;
   private final List<String> parts = Lists.newArrayList();
   private static final String[] texts;

   static {
      String[] decoded = new String[3];
      int count = 0;
      String packed = "";
      int packedLength = packed.length();
      char chunkLength = 14;
      int offset = -1;

      // Each pass takes chunkLength chars after offset and XORs each one with 55 combined with a
      // key picked by its index mod 7. The char right after a chunk gives the length of the next
      // chunk.
      while(true) {
         ++offset;
         char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();

         for(int index = 0; index < chars.length; ++index) {
            int key;
            switch(index % 7) {
               case 0:
                  key = 43;
                  break;
               case 1:
                  key = 79;
                  break;
               case 2:
                  key = 102;
                  break;
               case 3:
                  key = 127;
                  break;
               case 4:
                  key = 104;
                  break;
               case 5:
                  key = 65;
                  break;
               default:
                  key = 98;
                  break;
            }

            chars[index] = (char)(chars[index] ^ (55 ^ key));
         }

         decoded[count++] = new String(chars).intern();
         if((offset += chunkLength) < packedLength) {
            chunkLength = packed.charAt(offset);
            continue;
         }

         break;
      }

      texts = decoded;
   }

   private Breadcrumb() {
   }

   private void push(String part) {
      // Inserting at index 0 keeps the newest part first, so pushing "a" and then "b" joins as
      // "b", separator, "a".
      this.parts.add(0, part);
   }

   public String joinParts() {
      return StringUtils.join(this.parts, texts[1]);
   }

   @Override
   public String toString() {
      // A set name is used only while getThrowState returns non-null; otherwise the name is
      // ignored and the texts[2] prefix form or texts[0] is returned.
      if(ChainedMessageException.getThrowState() != null) {
         if(this.name != null) {
            if(this.parts.isEmpty()) {
               return this.name;
            }

            return this.name + " " + this.joinParts();
         }
      }

      if(!this.parts.isEmpty()) {
         return texts[2] + this.joinParts();
      }

      return texts[0];
   }

   /**
    * The marker is never read; it only gives package code a way to reach the private constructor.
    */
   Breadcrumb(ConstructorToken marker) {
      this();
   }

   static void push(Breadcrumb breadcrumb, String part) {
      breadcrumb.push(part);
   }

   /**
    * Returns the name so a caller can set it and pass it on in one expression.
    */
   static String setName(Breadcrumb breadcrumb, String name) {
      breadcrumb.name = name;
      return name;
   }
}
