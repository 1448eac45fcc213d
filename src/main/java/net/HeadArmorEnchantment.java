/*
 * Head-armor enchantment with an empty name and three levels; level 2 accepts enchantability 20
 * through 50.
 */
package net;

public class HeadArmorEnchantment extends Enchantment {
   public HeadArmorEnchantment(int id, NamespacedId location, int weight) {
      super(id, location, weight, EnchantmentType.ARMOR_HEAD);
      this.setName("");
   }

   @Override
   public int getMinEnchantability(int level) {
      return 10 * level;
   }

   @Override
   public int getMaxEnchantability(int level) {
      // Uses this class's own minimum, so each window is 30 wide.
      return this.getMinEnchantability(level) + 30;
   }

   @Override
   public int getMaxLevel() {
      return 3;
   }
}
