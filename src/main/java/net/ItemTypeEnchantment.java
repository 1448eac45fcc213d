package net;

/** The extra-loot enchantment of one kind of item: more drops from mobs (weapon), from blocks (digger) or from fishing (rod). */
public class ItemTypeEnchantment extends Enchantment {
   protected ItemTypeEnchantment(int id, NamespacedId location, int weight, EnchantmentType type) {
      super(id, location, weight, type);
      this.setName(type == EnchantmentType.DIGGER ? "lootBonusDigger" : type == EnchantmentType.FISHING_ROD ? "lootBonusFishing" : "lootBonus");
   }

   @Override
   public int getMinEnchantability(int level) {
      return 15 + (level - 1) * 9;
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
   public boolean isCompatibleWith(Enchantment other) {
      return super.isCompatibleWith(other) && other.id != Enchantment.ENCHANTMENT_ID_33.id;
   }
}
