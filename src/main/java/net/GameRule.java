package net;

class GameRule {
   private static final String firstLiteral;
   private static final String[] literals;
   private String text;
   private boolean booleanValue;
   private final ValueType valueType;
   private double doubleValue;
   private int intValue;

   public GameRule(String text, ValueType valueType) {
      this.valueType = valueType;
      setValue(text);
   }

   public void setValue(String text) {
      Entity2[] entities = World.getEntityArray();
      this.text = text;
      if (entities != null) {
         if (text != null) {
            if (text.equals(literals[2])) {
               booleanValue = false;
               return;
            }

            if (text.equals(literals[1])) {
               booleanValue = true;
               return;
            }
         }

         booleanValue = Boolean.parseBoolean(text);
      }

      intValue = booleanValue ? 1 : 0;

      try {
         intValue = Integer.parseInt(text);
      } catch (NumberFormatException e) {
      }

      try {
         doubleValue = Double.parseDouble(text);
      } catch (NumberFormatException e) {
      }

   }

   public String getText() {
      return text;
   }

   public boolean getBooleanValue() {
      return booleanValue;
   }

   public int getIntValue() {
      return intValue;
   }

   public ValueType getValueType() {
      return valueType;
   }

   // Decodes the string table
   static {
      String[] decoded = new String[3];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\u000b';
      int index = -1;
      int[] mask = new int[]{87, 127, 3, 45, 36, 83, 41};

      while (true) {
         index++;
         char[] chars = packed.substring(index, index + chunkLength).toCharArray();
         for (int j = 0; j < chars.length; j++) {
            chars[j] = (char)(chars[j] ^ (96 ^ mask[j % 7]));
         }

         decoded[count++] = new String(chars).intern();
         if ((index += chunkLength) < packedLength) {
            chunkLength = packed.charAt(index);
         } else {
            break;
         }
      }

      literals = decoded;
      firstLiteral = literals[0];
   }
}
