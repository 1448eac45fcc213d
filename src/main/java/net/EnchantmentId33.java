package net;

/** Enchantment 33: a tool that drops the mined block itself (one level; not beside the fortune enchantment). */
public class EnchantmentId33 extends Enchantment {
   protected EnchantmentId33(int id, NamespacedId location, int weight) {
      super(id, location, weight, EnchantmentType.DIGGER);
      this.setName("untouching");
   }

   @Override
   public int getMinEnchantability(int level) {
      return 15;
   }

   @Override
   public int getMaxEnchantability(int level) {
      return super.getMinEnchantability(level) + 50;
   }

   @Override
   public int getMaxLevel() {
      return 1;
   }

   @Override
   public boolean isCompatibleWith(Enchantment other) {
      return super.isCompatibleWith(other) && other.id != Enchantment.ENCHANTMENT_ID_35.id;
   }

   @Override
   public boolean canApply(ItemStack stack) {
      return stack.getItem() instanceof FluidWalkerItem || super.canApply(stack);
   }
}
