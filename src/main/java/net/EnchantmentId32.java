package net;

/** Enchantment 32: digging speed of tools (and shears). */
public class EnchantmentId32 extends Enchantment {
   protected EnchantmentId32(int id, NamespacedId location, int weight) {
      super(id, location, weight, EnchantmentType.DIGGER);
      this.setName("digging");
   }

   @Override
   public int getMinEnchantability(int level) {
      return 1 + 10 * (level - 1);
   }

   @Override
   public int getMaxEnchantability(int level) {
      return super.getMinEnchantability(level) + 50;
   }

   @Override
   public int getMaxLevel() {
      return 5;
   }

   @Override
   public boolean canApply(ItemStack stack) {
      return stack.getItem() instanceof FluidWalkerItem || super.canApply(stack);
   }
}
