/*
 * Supplies this container's display name and type name from a two-entry string table that the
 * static initializer builds once, when the class loads.
 */
package net;

public class TileEntityFurnace extends SlotContainer2 {
   private static final String[] STRINGS;

   @Override
   public String getName() {
      // When the shared offset from MobSpawnerLogic is zero, the custom name is returned as it is,
      // with no fallback to the default entry.
      if (MobSpawnerLogic.getDefaultOffset() == 0) {
         return this.customName;
      }

      return this.hasCustomName() ? this.customName : STRINGS[1];
   }

   @Override
   public String getTypeName() {
      return STRINGS[0];
   }

   static {
      STRINGS = decodeStrings();
   }

   // XOR-masked string table; each entry after the first is preceded by a char holding its length.
   private static String[] decodeStrings() {
      String[] decoded = new String[2];
      int count = 0;
      String data = "";
      int length = '\u0011';
      int index = 0;
      while (true) {
         char[] chars = data.substring(index, index + length).toCharArray();
         for (int j = 0; j < chars.length; j++) {
            // Positions restart at zero for each entry, so every entry is unmasked with the same
            // key sequence.
            chars[j] = (char)(chars[j] ^ (40 ^ keyAt(j)));
         }

         decoded[count++] = new String(chars).intern();
         index += length;
         if (index >= data.length()) {
            return decoded;
         }

         length = data.charAt(index);
         index++;
      }
   }

   /**
    * The key repeats every seven positions; for example, position 9 falls on case 2.
    */
   private static int keyAt(int position) {
      switch (position % 7) {
         case 0:
            return 68;
         case 1:
            return 63;
         case 2:
            return 81;
         case 3:
            return 73;
         case 4:
            return 1;
         case 5:
            return 97;
         default:
            return 73;
      }
   }
}
