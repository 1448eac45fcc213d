/*
 * Resolves any item stack to one fixed VariantId built from the first two entries of a string
 * table that the static initializer fills once. The stack argument is not read, so every call
 * gives an equal result. keyName holds the third entry of the same table.
 */
package net;

class ResourceResolver implements Resolver {
   private static final String keyName;
   private static final String[] strings;
   final EntityLabelRenderer owner;

   ResourceResolver(EntityLabelRenderer owner) {
      this.owner = owner;
   }

   @Override
   public VariantId resolve(ItemStack itemstack) {
      String[] strings = ResourceResolver.strings;
      // The table's second entry is passed first and its first entry second.
      return new VariantId(strings[1], strings[0]);
   }

   // Decodes the packed string table.
   static {
      String[] decoded = new String[3];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char partLength = '\t';
      int position = -1;

      decoding:
      while (true) {
         // Each part's length is read from the char at the current position, and each char in it
         // is XORed with seed ^ one of seven keys chosen by index % 7.
         position++;
         char[] chars = packed.substring(position, position + partLength).toCharArray();
         int charCount = chars.length;
         int seed = 44;
         int index = 0;

         while (true) {
            if (charCount <= index) {
               decoded[count++] = new String(chars).intern();
               if ((position += partLength) < packedLength) {
                  partLength = packed.charAt(position);
                  break;
               }

               strings = decoded;
               // keyName can only be set here, once the whole table is filled.
               keyName = strings[2];
               break decoding;
            }

            int key;
            switch (index % 7) {
               case 0:
                  key = 116;
                  break;
               case 1:
                  key = 50;
                  break;
               case 2:
                  key = 44;
                  break;
               case 3:
                  key = 83;
                  break;
               case 4:
                  key = 116;
                  break;
               case 5:
                  key = 109;
                  break;
               default:
                  key = 127;
            }

            chars[index] = (char)(chars[index] ^ (seed ^ key));
            index++;
         }
      }
   }
}
