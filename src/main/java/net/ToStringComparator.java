/*
 * Orders VariantId values by the lexicographic order of their toString results, so ids with equal
 * text compare as 0.
 */
package net;

import java.util.Comparator;

class ToStringComparator implements Comparator<VariantId> {
   final ModelBakery owner;

   ToStringComparator(ModelBakery owner) {
      this.owner = owner;
   }

   @Override
   public int compare(VariantId first, VariantId second) {
      return first.toString().compareTo(second.toString());
   }
}
