package net;

/** Enchantment 6: lets the wearer of a helmet dig under water at the normal speed (one level). */
public class EnchantmentId6 extends Enchantment {
   public EnchantmentId6(int id, NamespacedId location, int weight) {
      super(id, location, weight, EnchantmentType.ARMOR_HEAD);
      this.setName("waterWorker");
   }

   @Override
   public int getMinEnchantability(int level) {
      return 1;
   }

   @Override
   public int getMaxEnchantability(int level) {
      return this.getMinEnchantability(level) + 40;
   }

   @Override
   public int getMaxLevel() {
      return 1;
   }
}
