package net;

public class DamageEnchantment extends Enchantment {
   private static final String[] nameParts;
   private static final String[] nameSuffixes;
   private static final int[] baseCosts = new int[]{1, 5, 5};
   private static final int[] levelCosts = new int[]{11, 8, 8};
   private static final int[] extraCosts = new int[]{20, 20, 20};
   public final int tier;

   public DamageEnchantment(int id, NamespacedId name, int weight, int tier) {
      super(id, name, weight, EnchantmentType.WEAPON);
      this.tier = tier;
   }

   @Override
   public int getMinEnchantability(int level) {
      return baseCosts[this.tier] + (level - 1) * levelCosts[this.tier];
   }

   @Override
   public int getMaxEnchantability(int level) {
      return this.getMinEnchantability(level) + extraCosts[this.tier];
   }

   @Override
   public int getMaxLevel() {
      return 5;
   }

   @Override
   public float getDamageBonus(int level, CreatureType type) {
      String status = EnchantmentHelper.getstring();
      if (status != null) {
         return this.tier == 1 && type == CreatureType.ARTHROPOD ? (float)level * 2.5F : 0.0F;
      }
      if (this.tier == 0) {
         return (float)level * 1.25F;
      } else if (this.tier == 1 && type == CreatureType.UNDEAD) {
         return (float)level * 2.5F;
      } else {
         return this.tier == 2 && type == CreatureType.ARTHROPOD ? (float)level * 2.5F : 0.0F;
      }
   }

   @Override
   public String getTranslationKey() {
      return nameParts[0] + nameSuffixes[this.tier];
   }

   @Override
   public boolean isCompatibleWith(Enchantment other) {
      String status = EnchantmentHelper.getstring();
      boolean result = other instanceof DamageEnchantment;
      if (status == null) {
         result = !result;
      }
      return result;
   }

   @Override
   public boolean canApply(ItemStack stack) {
      String status = EnchantmentHelper.getstring();
      boolean isTool = stack.getItem() instanceof EfficientBlockTool;
      if (status != null) {
         return isTool;
      }
      return isTool ? true : super.canApply(stack);
   }

   @Override
   public void onUserHurt(Entity3 user, Entity2 target, int level) {
      String status = EnchantmentHelper.getstring();
      if (status == null && !(target instanceof Entity3)) {
         return;
      }
      Entity3 livingentity = (Entity3)target;
      if (this.tier == 2 && livingentity.getCreatureType() == CreatureType.ARTHROPOD) {
         int duration = 20 + user.getRNG().nextInt(10 * level);
         livingentity.addPotionEffect(new ItemStack3(Potion.slowness.id, duration, 3));
      }
   }

   // Decodes the string table in two passes with different keys
   static {
      String[] decoded = new String[4];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\u0013';
      int index = -1;
      int key = 51;
      boolean lastPass = false;
      int[] mask = new int[]{95, 70, 72, 83, 49, 76, 38};

      while (true) {
         index++;
         char[] chars = packed.substring(index, index + chunkLength).toCharArray();
         for (int j = 0; j < chars.length; j++) {
            chars[j] = (char)(chars[j] ^ (key ^ mask[j % 7]));
         }

         decoded[count++] = new String(chars).intern();
         if ((index += chunkLength) < packedLength) {
            chunkLength = packed.charAt(index);
         } else if (!lastPass) {
            packed = "";
            packedLength = "".length();
            chunkLength = '\u0006';
            index = -1;
            key = 8;
            lastPass = true;
         } else {
            break;
         }
      }

      nameParts = decoded;
      nameSuffixes = new String[]{nameParts[3], nameParts[2], nameParts[1]};
   }
}
