/*
 * Defines a bow enchantment with two levels whose enchantability window starts at 12, rises by 20
 * per level and spans 25 points.
 */
package net;

public class EnchantmentArrowKnockback extends Enchantment {
   public EnchantmentArrowKnockback(int id, NamespacedId name, int weight) {
      super(id, name, weight, EnchantmentType.BOW);
      this.setName("arrowKnockback");
   }

   @Override
   public int getMinEnchantability(int level) {
      // For level 2 this gives 12 + 20 = 32, so that level's window runs from 32 to 57.
      return 12 + (level - 1) * 20;
   }

   @Override
   public int getMaxEnchantability(int level) {
      return this.getMinEnchantability(level) + 25;
   }

   @Override
   public int getMaxLevel() {
      return 2;
   }
}
