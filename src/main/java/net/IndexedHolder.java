/*
 * Pairs an enchantment with an index, ranked by the enchantment's own weight.
 */
package net;

public class IndexedHolder extends Ranked {
   public final Enchantment holder;
   public final int index;

   public IndexedHolder(Enchantment holder, int index) {
      super(holder.getWeight());
      this.holder = holder;
      this.index = index;
   }
}
