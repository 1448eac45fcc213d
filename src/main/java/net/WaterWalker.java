/*
 * Feet-armor enchantment named "waterWalker" with three levels; level 3 accepts enchantability 30
 * through 45.
 */
package net;

public class WaterWalker extends Enchantment {
   public WaterWalker(int id, NamespacedId location, int weight) {
      super(id, location, weight, EnchantmentType.ARMOR_FEET);
      this.setName("waterWalker");
   }

   @Override
   public int getMinEnchantability(int level) {
      return level * 10;
   }

   @Override
   public int getMaxEnchantability(int level) {
      // Uses this class's own minimum, so each window is 15 wide.
      return this.getMinEnchantability(level) + 15;
   }

   @Override
   public int getMaxLevel() {
      return 3;
   }
}
