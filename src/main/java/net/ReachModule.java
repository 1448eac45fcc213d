package net;

public class ReachModule extends Module2 {
   public final NumberSetting<Integer> distance;
   private static final String[] strings;

   static {
      // Decodes a packed string table; each entry is prefixed by its length
      String[] table = new String[2];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char partLength = '\u0005';
      int index = -1;

      while (true) {
         index++;
         char[] chars = packed.substring(index, index + partLength).toCharArray();
         int key = 66;
         for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
               case 0:
                  mask = 32;
                  break;
               case 1:
                  mask = 24;
                  break;
               case 2:
                  mask = 88;
                  break;
               case 3:
                  mask = 56;
                  break;
               case 4:
                  mask = 98;
                  break;
               case 5:
                  mask = 15;
                  break;
               default:
                  mask = 91;
                  break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
         }
         table[count++] = new String(chars).intern();

         if ((index += partLength) < packedLength) {
            partLength = packed.charAt(index);
            continue;
         }
         break;
      }

      strings = table;
   }

   public ReachModule() {
      super(strings[1], Category.VISUALS, -5614166);
      this.distance = new NumberSetting(strings[0], (int)150, (int)1, (int)1000, (int)1);
   }
}
