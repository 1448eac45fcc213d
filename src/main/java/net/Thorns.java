/*
 * Torso-armor enchantment named "thorns" with three levels. When its holder is hurt, it may strike
 * back at the attacker and wear down an enchanted item. EnchantmentHelper.getstring() is read
 * first and changes the branch taken in canApply, onTargetHurt, getMaxLevel and rollLevelChance.
 * onTargetHurt calls rollLevelChance for the chance and getMaxLevel for the damage.
 */
package net;

import java.util.Random;

public class Thorns extends Enchantment {
   /**
    * Sound played on the attacker, set once by the static block.
    */
   private static final String soundEvent;

   public Thorns(int id, NamespacedId location, int weight) {
      super(id, location, weight, EnchantmentType.ARMOR_TORSO);
      this.setName("thorns");
   }

   @Override
   public int getMinEnchantability(int level) {
      return 10 + 20 * (level - 1);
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
      String status = EnchantmentHelper.getstring();
      boolean armor = stack.getItem() instanceof LeatherArmorItem;
      // With a status set, only leather armor qualifies; otherwise leather armor always qualifies
      // and anything else defers to the base class.
      if (status != null) {
         return armor;
      }

      return armor ? true : super.canApply(stack);
   }

   @Override
   public void onTargetHurt(Entity3 user, Entity2 attacker, int level) {
      String status = EnchantmentHelper.getstring();
      Random random = user.getRNG();
      ItemStack item = EnchantmentHelper.findEnchantedItem(Enchantment.ENCHANTMENT_ID_7, user);
      // On a successful roll with no status, the attacker takes getMaxLevel damage from a source
      // built from the user and hears the sound, and a found item loses 3 durability.
      if (rollLevelChance(level, random)) {
         if (status != null || attacker != null) {
            if (status == null) {
               attacker.attackEntityFrom(Material.createFromState((Entity2) user), getMaxLevel(level, random));
            }

            attacker.playSound(soundEvent, 0.5F, 1.0F);
         }

         if (status == null) {
            if (item != null) {
               item.damageItem(3, user);
            }
            return;
         }

         // With a status set, the item loses 3 here and then 1 more below.
         item.damageItem(3, user);
      }

      // A failed roll with no status still costs a found item 1 durability.
      if (status == null && item == null) {
         return;
      }

      item.damageItem(1, user);
   }

   public static int getMaxLevel(int level, Random random) {
      String status = EnchantmentHelper.getstring();
      if (status != null) {
         return level + 10;
      }

      // Example: level 3 yields 1 to 4 damage; level 12 yields 2.
      return level > 10 ? level - 10 : 1 + random.nextInt(4);
   }

   public static boolean rollLevelChance(int level, Random random) {
      String status = EnchantmentHelper.getstring();
      if (status != null) {
         // With a status set, only odd levels succeed.
         return (level & 1) != 0;
      }

      // Example: level 2 succeeds when the float is below 0.3, a 30% chance; level 0 or below
      // never succeeds.
      return level > 0 ? random.nextFloat() < 0.15F * (float) level : false;
   }

   static {
      // XOR-decodes the string constant
      char[] chars = "".toCharArray();
      for (int index = 0; index < chars.length; index++) {
         int key;
         switch (index % 7) {
         case 0:
            key = 19;
            break;
         case 1:
            key = 55;
            break;
         case 2:
            key = 33;
            break;
         case 3:
            key = 37;
            break;
         case 4:
            key = 124;
            break;
         case 5:
            key = 15;
            break;
         default:
            key = 1;
         }

         chars[index] = (char) (chars[index] ^ (50 ^ key));
      }

      soundEvent = new String(chars).intern();
   }
}
