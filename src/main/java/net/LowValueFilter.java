/*
 * Guava predicate that keeps entries whose metadata is below 4.
 */
package net;

import com.google.common.base.Predicate;

final class LowValueFilter implements Predicate<Strings2> {
   @Override
   public boolean apply(Strings2 entry) {
      return entry.getMetadata() < 4;
   }

}
