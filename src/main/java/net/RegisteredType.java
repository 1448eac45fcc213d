/*
 * A score criterion with a fixed name that registers itself in the shared criteria map when
 * constructed. It always reports weight zero, is not complex, and displays as an integer.
 */
package net;

import java.util.List;

public class RegisteredType implements ScoreCriteria {
   private final String name;

   public RegisteredType(String name) {
      this.name = name;
      ScoreCriteria.criteria.put(name, this);
   }

   @Override
   public String getName() {
      return this.name;
   }

   @Override
   public int computeWeight(List<Player> players) {
      return 0;
   }

   @Override
   public boolean isComplex() {
      return false;
   }

   @Override
   public ScoreDisplayType getDataType() {
      return ScoreDisplayType.INTEGER;
   }
}
