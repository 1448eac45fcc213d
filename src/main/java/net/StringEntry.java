package net;

public class StringEntry extends CyclingOption {
   private static final String[] names;

   public StringEntry(String value) {
      super((String)value, (String)null, (String)null, new String[]{null}, (String)null, (String)null);
   }

   @Override
   public String getKey() {
      return PropertyFileLoader.decodeOrDefault(names[0] + this.getTitle(), this.getTitle());
   }

   @Override
   public String getEncodedPath() {
      StringBuilder builder = new StringBuilder();
      String path = builder.append(names[2]).append(this.getTitle()).append(names[1]).toString();
      return PropertyFileLoader.decodeOrDefault(path, (String)null);
   }

   // Decodes the name table
   static {
      String[] decoded = new String[3];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      char chunkLength = '\u0007';
      int pos = -1;

      while(true) {
         ++pos;
         char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
         int key = 21;

         for(int i = 0; i < chars.length; ++i) {
            int mask;
            switch(i % 7) {
               case 0:
                  mask = 4;
                  break;
               case 1:
                  mask = 38;
                  break;
               case 2:
                  mask = 60;
                  break;
               case 3:
                  mask = 102;
                  break;
               case 4:
                  mask = 85;
                  break;
               case 5:
                  mask = 116;
                  break;
               default:
                  mask = 116;
            }

            chars[i] = (char)(chars[i] ^ (key ^ mask));
         }

         decoded[count++] = (new String(chars)).intern();
         if ((pos += chunkLength) < dataLength) {
            chunkLength = data.charAt(pos);
            continue;
         }

         names = decoded;
         break;
      }
   }
}
