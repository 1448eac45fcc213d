/*
 * Callback that passes its two public fields and each received level to the enchantment's
 * onUserHurt. Both fields start null.
 */
package net;

final class PairHolder2 implements ActionCallback {
   public Entity3 identifier;
   public Entity2 target;

   @Override
   public void accept(Enchantment enchantment, int level) {
      enchantment.onUserHurt(this.identifier, this.target, level);
   }

   private PairHolder2() {
   }

   PairHolder2(ConstructorToken tag) {
      this();
   }
}
