package net;

import java.util.Random;

/** Enchantment 34: a damageable item loses durability less often. */
public class EnchantmentId34 extends Enchantment {
   protected EnchantmentId34(int id, NamespacedId location, int weight) {
      super(id, location, weight, EnchantmentType.BREAKABLE);
      this.setName("durability");
   }

   @Override
   public int getMinEnchantability(int level) {
      return 5 + (level - 1) * 8;
   }

   @Override
   public int getMaxEnchantability(int level) {
      return super.getMinEnchantability(level) + 50;
   }

   @Override
   public int getMaxLevel() {
      return 3;
   }

   @Override
   public boolean canApply(ItemStack stack) {
      return stack.getItem().isDamageable() || super.canApply(stack);
   }

   /** Whether a point of damage is skipped: armour keeps a 60% chance of damage, other items 1/(level+1). */
   public static boolean negateDamage(ItemStack stack, int level, Random random) {
      return stack.getItem() instanceof LeatherArmorItem && random.nextFloat() < 0.6F ? false : random.nextInt(level + 1) > 0;
   }
}
