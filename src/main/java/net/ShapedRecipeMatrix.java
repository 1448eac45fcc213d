/*
 * Registers armour crafting recipes from two parallel tables: blocks holds one column per
 * material, with the ingredient in row 0 and the helmet, chestplate, leggings and boots below it,
 * and keyRows holds one grid pattern per piece. buildShapedRecipes pairs each result row with the
 * pattern at that row index minus one and binds the pattern symbol 'X' to the column's ingredient.
 * The constructor fills both tables, taking the pattern rows from the strings table that the
 * static initializer builds once at class load.
 */
package net;

public class ShapedRecipeMatrix {

   /**
    * Pattern per armour piece, indexed by result row minus one; the four entries have 2, 3, 3 and
    * 2 rows.
    */
   private String[][] keyRows;
   /**
    * Every row must keep the materials in the same column order, since the loop pairs cells only
    * by column index.
    */
   private Item[][] blocks;
   private static final String[] strings;


   public void buildShapedRecipes(RecipeRegistry4 registry) {
      // The column count comes from row 0, so every other row must be at least that long.
      for (int i = 0; i < this.blocks[0].length; ++i) {
         Item topItem = this.blocks[0][i];

         // k runs over blocks.length - 1 = 4 result rows, so keyRows needs at least 4 entries;
         // adding a row to blocks without a matching pattern throws
         // ArrayIndexOutOfBoundsException.
         for (int k = 0; k < this.blocks.length - 1; ++k) {
            Item resultItem = this.blocks[k + 1][i];
            // Example: i = 1, k = 0 gives IRON_HELMET from pattern keyRows[0] with 'X' bound to
            // IRON_INGOT; 4 columns by 4 result rows registers 16 recipes.
            registry.addShapedRecipe(new ItemStack(resultItem), this.keyRows[k], Character.valueOf('X'), topItem);
         }
      }

   }

   public ShapedRecipeMatrix() {
      this.keyRows = new String[][]{{strings[2], strings[1]}, {strings[0], strings[3], strings[3]}, {strings[3], strings[0], strings[0]}, {strings[0], strings[0]}};
      this.blocks = new Item[][]{{Items.LEATHER, Items.IRON_INGOT, Items.DIAMOND, Items.GOLD_INGOT}, {Items.LEATHER_HELMET, Items.IRON_HELMET, Items.DIAMOND_HELMET, Items.GOLDEN_HELMET}, {Items.LEATHER_CHESTPLATE, Items.IRON_CHESTPLATE, Items.DIAMOND_CHESTPLATE, Items.GOLDEN_CHESTPLATE}, {Items.LEATHER_LEGGINGS, Items.IRON_LEGGINGS, Items.DIAMOND_LEGGINGS, Items.GOLDEN_LEGGINGS}, {Items.LEATHER_BOOTS, Items.IRON_BOOTS, Items.DIAMOND_BOOTS, Items.GOLDEN_BOOTS}};
   }

   static {
      // Builds the four pattern rows by the same chunked unscrambling: chunk lengths are read from
      // the packed string between chunks, starting at 3, and each char is XORed with the pass key
      // (39, then 53) and a mask cycling every 7 positions.
      String[] decoded = new String[4];
      int index = 0;
      String encoded = "";
      int encodedLength = "".length();
      char chunkSize = 3;
      int pos = -1;

      outer:
      while(true) {
         int key = 39;
         ++pos;
         String chunk = encoded.substring(pos, pos + chunkSize);
         int mode = -1;

         while(true) {
            int switchKey = mode;
            int modeCopy = mode;
            char[] chars = chunk.toCharArray();
            int charsLength = chars.length;
            char[] chars1 = chars;
            int keyCopy = key;
            int charIndex = 0;

            while(true) {
               int len = charsLength;
               char[] chars2 = chars1;
               int keyCopy2 = keyCopy;
               charsLength = len;
               if (len <= charIndex) {
                  String str = (new String(chars1)).intern();
                  int lengthCopy = charsLength;
                  switch(switchKey) {
                  case 0:
                     decoded[index++] = str;
                     if ((pos += chunkSize) < encodedLength) {
                        chunkSize = encoded.charAt(pos);
                        break;
                     }

                     strings = decoded;
                     break outer;
                  default:
                     decoded[index++] = str;
                     if ((pos += chunkSize) < encodedLength) {
                        chunkSize = encoded.charAt(pos);
                        continue outer;
                     }

                     encoded = "";
                     encodedLength = "".length();
                     chunkSize = 3;
                     pos = -1;
                  }

                  // Mode 0 marks the second pass; running out of its data publishes the four
                  // entries to strings and ends the initializer.
                  key = 53;
                  ++pos;
                  chunk = encoded.substring(pos, pos + chunkSize);
                  mode = 0;
                  break;
               }

               char[] chars3 = chars1;
               int idx2 = keyCopy;
               int idx = charIndex;
               char c2 = chars3[idx];
               int mask;
               switch(charIndex % 7) {
               case 0:
                  mask = 110;
                  break;
               case 1:
                  mask = 35;
                  break;
               case 2:
                  mask = 63;
                  break;
               case 3:
                  mask = 44;
                  break;
               case 4:
                  mask = 6;
                  break;
               case 5:
                  mask = 117;
                  break;
               default:
                  mask = 104;
               }

               chars3[idx] = (char)(c2 ^ (idx2 ^ mask));
               ++charIndex;
            }
         }
      }
   }
}
