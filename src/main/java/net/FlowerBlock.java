/*
 * Blocks built from this class choose their drops by which registered instance they are. The coal,
 * diamond, lapis, emerald and quartz ore instances drop their own item, and any other instance
 * drops itself. quantityDroppedWithBonus scales the base count with fortune.
 * dropBlockAsItemWithChance adds experience only when the drop is not the block's own item.
 */
package net;

import java.util.Random;

public class FlowerBlock extends Block {
   public FlowerBlock() {
      this(BlockBehavior.SEMI_SOLID.getMaterial());
   }

   public FlowerBlock(MapColor mapColor) {
      super(BlockBehavior.SEMI_SOLID, mapColor);
      this.setCreativeTab(ItemType.EMPTY);
   }

   @Override
   public Item getItemDropped(PropertyHolder state, Random rand, int fortune) {
      return this == Blocks.COAL_ORE?Items.COAL:(this == Blocks.DIAMOND_ORE?Items.DIAMOND:(this == Blocks.LAPIS_ORE?Items.DYE:(this == Blocks.EMERALD_ORE?Items.EMERALD:(this == Blocks.QUARTZ_ORE?Items.QUARTZ:Item.fromBlock(this)))));
   }

   @Override
   public int quantityDropped(Random random) {
      // The lapis instance drops 4 to 8 items, since nextInt(5) yields 0 to 4; every other
      // instance drops one.
      return this == Blocks.LAPIS_ORE? 4 + random.nextInt(5):1;
   }

   @Override
   public int quantityDroppedWithBonus(int fortune, Random random) {
      // Fortune only matters when the drop differs from the block's own item. The first state of
      // the state container stands in for the state that getItemDropped needs.
      if(fortune > 0 && Item.fromBlock(this) != this.getItemDropped((PropertyHolder)this.getStateContainer().getResults().iterator().next(), random, fortune)) {
         // j ranges from -1 to fortune and is clamped at zero. For example, fortune 2 gives
         // nextInt(4)-1, which is -1 to 2, so the multiplier is 1 to 3.
         int j = random.nextInt(fortune + 2) - 1;
         if(j < 0) {
            j = 0;
         }

         return this.quantityDropped(random) * (j + 1);
      } else {
         return this.quantityDropped(random);
      }
   }

   @Override
   public void dropBlockAsItemWithChance(World world, BlockPos pos, PropertyHolder state, float chance, int fortune) {
      super.dropBlockAsItemWithChance(world, pos, state, chance, fortune);
      // Instances that drop themselves give no experience.
      if(this.getItemDropped(state, world.rand, fortune) != Item.fromBlock(this)) {
         int xp = 0;
         if(this == Blocks.COAL_ORE) {
            xp = MathHelper.randomRange(world.rand, 0, 2);
         } else if(this == Blocks.DIAMOND_ORE) {
            xp = MathHelper.randomRange(world.rand, 3, 7);
         } else if(this == Blocks.EMERALD_ORE) {
            xp = MathHelper.randomRange(world.rand, 3, 7);
         } else if(this == Blocks.LAPIS_ORE) {
            xp = MathHelper.randomRange(world.rand, 2, 5);
         } else if(this == Blocks.QUARTZ_ORE) {
            xp = MathHelper.randomRange(world.rand, 2, 5);
         }

         this.dropExperience(world, pos, xp);
      }

   }

   @Override
   public int getMetaAt(World world, BlockPos pos) {
      return 0;
   }

   @Override
   public int getMetaValue(PropertyHolder state) {
      // Lapis reports blue's dye damage, so its dropped dye is blue.
      return this == Blocks.LAPIS_ORE? DyeColor.BLUE.getDyeDamage():0;
   }
}
