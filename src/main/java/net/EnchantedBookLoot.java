/*
 * Adds one trade offering a random enchanted book for a plain book plus emeralds, but only when
 * setup is reported as needed.
 */
package net;

import java.util.Random;

class EnchantedBookLoot implements Generator {
   @Override
   public void generate(ArcList recipes, Random random) {
      boolean ready = ReadyTimer.needsSetup();
      Enchantment enchantment = Enchantment.allEnchantments[random.nextInt(Enchantment.allEnchantments.length)];
      int level = MathHelper.randomRange(random, enchantment.getMinLevel(), enchantment.getMaxLevel());
      ItemStack book = Items.ENCHANTED_BOOK.createStack(new IndexedHolder(enchantment, level));
      // Random draws happen before the setup check, so they are made either way. At level 2 the
      // price is 2 + (0 to 24) + 6, giving 8 to 32.
      int price = 2 + random.nextInt(5 + level * 10) + 3 * level;
      // nothing is added unless setup is needed
      if (!ready) {
         return;
      }
      // Caps the price at 64.
      if (price > 64) {
         price = 64;
      }

      recipes.add(new Page(new ItemStack(Items.BOOK), new ItemStack(Items.EMERALD, price), book));
   }
}
