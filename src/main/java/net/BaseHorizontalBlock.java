/*
 * Abstract base for blocks that carry a horizontal facing property shared by all subclasses. The
 * static initializer builds that property once at class load, and the two constructors pass the
 * behavior and an optional map color to Block.
 */
package net;

public abstract class BaseHorizontalBlock extends Block {
   public static final DirectionOptions baseMaterial;

   static {
      char[] chars = "".toCharArray();
      int key = 6;

      // Decodes the property name
      for(int j = 0; j < chars.length; ++j) {
         int mask;
         switch(j % 7) {
         case 0:
            mask = 17;
            break;
         case 1:
            mask = 33;
            break;
         case 2:
            mask = 43;
            break;
         case 3:
            mask = 109;
            break;
         case 4:
            mask = 25;
            break;
         case 5:
            mask = 127;
            break;
         default:
            mask = 81;
         }

         // Each char is XORed with the key combined with a mask picked by position modulo 7, so
         // the masks repeat every seven chars.
         chars[j] = (char)(chars[j] ^ (key ^ mask));
      }

      // The resulting property accepts only directions in Directions.HORIZONTAL.
      baseMaterial = DirectionOptions.ofFiltered(new String(chars).intern(), Directions.HORIZONTAL);
   }

   protected BaseHorizontalBlock(BlockBehavior behavior) {
      super(behavior);
   }

   protected BaseHorizontalBlock(BlockBehavior behavior, MapColor color) {
      super(behavior, color);
   }
}
