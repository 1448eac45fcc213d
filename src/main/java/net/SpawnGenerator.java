/*
 * Adds one trade page to the given list, pairing an emerald stack priced by the stored range with
 * a randomly enchanted copy of the stored item.
 */
package net;

import java.util.Random;

class SpawnGenerator implements Generator {

   public ItemStack spawnPattern;
   public RandomIntRange chance;


   public SpawnGenerator(Item item, RandomIntRange chance) {
      this.spawnPattern = new ItemStack(item);
      this.chance = chance;
   }

   @Override
   public void generate(ArcList list, Random random) {
      // The cost stays at one emerald unless the range is consulted.
      int count = 1;
      if(ReadyTimer.isReady() || this.chance != null) {
         count = this.chance.next(random);
      }

      ItemStack cost = new ItemStack(Items.EMERALD, count, 0);
      // Enchantment level is 5 plus nextInt(15), so 5 to 19; a new single-item stack is enchanted,
      // not spawnPattern itself.
      ItemStack enchanted = EnchantmentHelper.enchantItem(random, new ItemStack(this.spawnPattern.getItem(), 1, this.spawnPattern.getMetadata()), 5 + random.nextInt(15));
      list.add(new Page(cost, enchanted));
   }
}
