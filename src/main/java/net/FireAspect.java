/*
 * Weapon enchantment named "fire", max level 2, whose minimum enchantability is 10 at level 1 and
 * 30 at level 2.
 */
package net;

public class FireAspect extends Enchantment {
   protected FireAspect(int id, NamespacedId location, int weight) {
      super(id, location, weight, EnchantmentType.WEAPON);
      this.setName("fire");
   }

   @Override
   public int getMinEnchantability(int level) {
      return 10 + 20 * (level - 1);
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
