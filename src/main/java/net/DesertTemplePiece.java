package net;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

/**
 * The desert temple: a stepped sandstone pyramid with a hall inside and a door in its front. A shaft in a corner of
 * the hall's floor drops into a buried chamber with a chest at each wall and, in its middle, a pressure plate over
 * TNT.
 */
public class DesertTemplePiece extends RoomPiece {
   private static final List<WeightedLoot> LOOT = Lists.newArrayList(new WeightedLoot(Items.DIAMOND, 0, 1, 3, 3), new WeightedLoot(Items.IRON_INGOT, 0, 1, 5, 10), new WeightedLoot(Items.GOLD_INGOT, 0, 2, 7, 15), new WeightedLoot(Items.EMERALD, 0, 1, 3, 2), new WeightedLoot(Items.BONE, 0, 4, 6, 20), new WeightedLoot(Items.ROTTEN_FLESH, 0, 3, 7, 16), new WeightedLoot(Items.SADDLE, 0, 1, 1, 3));

   public DesertTemplePiece() {
   }

   public DesertTemplePiece(Random random, int x, int z) {
      super(random, x, 64, z, 21, 11, 21);
   }

   @Override
   public boolean generate(World world, Random random, IntBounds bounds) {
      if (!this.adjustToGround(world, bounds, 0)) {
         return false;
      }

      PropertyHolder sandstone = Blocks.SANDSTONE.getDefaultState();
      this.fillWithBlocks(world, bounds, 0, -4, 0, 20, 0, 20, sandstone, false);
      for (int y = 1; y <= 10; ++y) {
         this.fillWithBlocks(world, bounds, y - 1, y, y - 1, 21 - y, y, 21 - y, sandstone, false);
      }

      this.fillWithAir(world, bounds, 5, 1, 5, 15, 4, 15);
      this.fillWithAir(world, bounds, 9, 1, 0, 11, 3, 4);
      this.fillWithBlocks(world, bounds, 7, -14, 7, 13, -8, 13, sandstone, Blocks.AIR.getDefaultState(), false);
      this.fillWithAir(world, bounds, 8, -8, 8, 8, 0, 8);
      this.fillWithBlocks(world, bounds, 9, -14, 9, 11, -14, 11, Blocks.TNT.getDefaultState(), false);
      this.setBlockState(world, Blocks.STONE_PRESSURE_PLATE.getDefaultState(), 10, -13, 10, bounds);
      List<WeightedLoot> loot = WeightedLoot.appendAll(LOOT, Items.ENCHANTED_BOOK.createRandomStack(random));
      this.generateChestContents(world, bounds, random, 10, -13, 8, loot, 2 + random.nextInt(5));
      this.generateChestContents(world, bounds, random, 10, -13, 12, loot, 2 + random.nextInt(5));
      this.generateChestContents(world, bounds, random, 8, -13, 10, loot, 2 + random.nextInt(5));
      this.generateChestContents(world, bounds, random, 12, -13, 10, loot, 2 + random.nextInt(5));
      return true;
   }
}
