/*
 * Defines a five-level bow enchantment. Each level's enchantability window starts 10 higher than
 * the level before and is 15 wide.
 */
package net;

public class ArrowDamageEnchantment extends Enchantment {
   public ArrowDamageEnchantment(int id, NamespacedId name, int weight) {
      super(id, name, weight, EnchantmentType.BOW);
      this.setName("arrowDamage");
   }

   @Override
   public int getMinEnchantability(int level) {
      // Level 3 gives 1 + 2 * 10 = 21, so its window runs from 21 to 36.
      return 1 + (level - 1) * 10;
   }

   @Override
   public int getMaxEnchantability(int level) {
      return this.getMinEnchantability(level) + 15;
   }

   @Override
   public int getMaxLevel() {
      return 5;
   }
}
