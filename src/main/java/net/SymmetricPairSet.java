package net;

import java.util.BitSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Symmetric relation over Direction constants, stored in a BitSet of typeCount * typeCount bits at
 * index first.ordinal() + second.ordinal() * typeCount. setRelation writes both orderings, so
 * isRelated gives the same answer either way round. connectAll and setAll set many pairs at once,
 * and toString prints the relation as a Y/n grid with initials.
 */
public class SymmetricPairSet {
   private static final int typeCount;
   private final BitSet pairs = new BitSet(typeCount * typeCount);
   private static final String diagonalMark;

   public void connectAll(Set<Direction> types) {
      boolean flag = ElementRenderer.isCheckFlagClear();
      Iterator outer = types.iterator();

      while(outer.hasNext()) {
         Direction first = (Direction)outer.next();
         Iterator inner = types.iterator();

         while(inner.hasNext()) {
            Direction second = (Direction)inner.next();
            this.setRelation(first, second, true);
            // When the flag is false, the inner loop stops after its first element, so each type
            // is related only to the first type the iterator returns.
            if (!flag) {
               break;
            }

            if (flag) {
               continue;
            }
         }
      }

   }

   public void setRelation(Direction first, Direction second, boolean related) {
      // Example with typeCount 6 and ordinals 1 and 3: bits 1 + 3*6 = 19 and 3 + 1*6 = 9 are both
      // written.
      this.pairs.set(first.ordinal() + second.ordinal() * typeCount, related);
      this.pairs.set(second.ordinal() + first.ordinal() * typeCount, related);
   }

   public void setAll(boolean related) {
      // size() is the BitSet's allocated capacity and may be larger than typeCount squared.
      // isRelated reads at most index typeCount squared minus 1, so it never reads the extra bits.
      this.pairs.set(0, this.pairs.size(), related);
   }

   public boolean isRelated(Direction first, Direction second) {
      return this.pairs.get(first.ordinal() + second.ordinal() * typeCount);
   }

   @Override
   public String toString() {
      boolean flag = ElementRenderer.isCheckFlag();
      StringBuilder builder = new StringBuilder();
      builder.append(' ');
      Direction[] types = Direction.values();
      int count = types.length;
      int index = 0;

      // Header row of type initials
      while(true) {
         if (index < count) {
            // The header shows the upper-cased first character of each type's toString; when the
            // flag is set, it stops after the first initial.
            builder.append(' ').append(types[index].toString().toUpperCase().charAt(0));
            ++index;
            if (flag) {
               break;
            }

            continue;
         }

         builder.append('\n');
         types = Direction.values();
         count = types.length;
         break;
      }

      for(int row = 0; row < count; ++row) {
         Direction rowType = types[row];
         StringBuilder line = builder.append(rowType.toString().toUpperCase().charAt(0));
         if (flag) {
            // When the flag is set, the result ends after the first row's initial.
            return line.toString();
         }

         for(Direction column : Direction.values()) {
            if (rowType == column) {
               builder.append(diagonalMark);
            } else {
               // 'Y' marks a related pair and 'n' an unrelated one; cells on the diagonal show
               // diagonalMark instead.
               builder.append(' ').append((char)(this.isRelated(rowType, column) ? 89 : 110));
            }
         }

         builder.append('\n');
      }

      return builder.toString();
   }

   // Decodes the diagonal mark
   static {
      char[] chars = "".toCharArray();
      int length = chars.length;
      int key = 100;

      for(int i = 0; i < length; ++i) {
         int mask;
         switch(i % 7) {
            case 0:
               mask = 8;
               break;
            case 1:
               mask = 42;
               break;
            case 2:
               mask = 11;
               break;
            case 3:
               mask = 52;
               break;
            case 4:
               mask = 124;
               break;
            case 5:
               mask = 107;
               break;
            default:
               mask = 16;
         }

         chars[i] = (char)(chars[i] ^ (key ^ mask));
      }

      diagonalMark = (new String(chars)).intern();
      // Must be assigned before any instance is created, since the pairs field sizes its BitSet
      // from it.
      typeCount = Direction.values().length;
   }
}
