/*
 * Weapon enchantment named "knockback", max level 2, minimum enchantability 5 at level 1 and 25 at
 * level 2.
 */
package net;

public class Knockback extends Enchantment {
   protected Knockback(int id, NamespacedId location, int weight) {
      super(id, location, weight, EnchantmentType.WEAPON);
      this.setName("knockback");
   }

   @Override
   public int getMinEnchantability(int level) {
      return 5 + 20 * (level - 1);
   }

   @Override
   public int getMaxEnchantability(int level) {
      // Builds on the base class minimum, not the override above.
      return super.getMinEnchantability(level) + 50;
   }

   @Override
   public int getMaxLevel() {
      return 2;
   }
}
