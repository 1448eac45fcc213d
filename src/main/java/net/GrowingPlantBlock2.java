/*
 * Models a four-stage plant that grows only on soul sand. AGE runs from 0 to 3, and each random
 * tick has a 1 in 10 chance to raise it by one, with no light check. Harvest drops are spawned as
 * nether wart stacks inside dropBlockAsItemWithChance. Because getItemDropped returns null and
 * quantityDropped returns 0, the usual drop path yields nothing. The age is also the block
 * metadata.
 */
package net;

import java.util.Random;

public class GrowingPlantBlock2 extends BushBlock {
   /**
    * Age from 0 to 3, mapped one-to-one to metadata by getStateFromMeta and getMetaFromState.
    */
   public static final IntRangeOptions AGE;

   static {
      // Decodes the constant with a rotating XOR mask.
      char[] chars = "".toCharArray();
      for(int index = 0; index < chars.length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 125;
            break;
         case 1:
            mask = 33;
            break;
         case 2:
            mask = 52;
            break;
         case 3:
            mask = 122;
            break;
         case 4:
            mask = 69;
            break;
         case 5:
            mask = 56;
            break;
         default:
            mask = 43;
            break;
         }
         chars[index] = (char)(chars[index] ^ (14 ^ mask));
      }
      AGE = IntRangeOptions.of(new String(chars).intern(), 0, 3);
   }

   protected GrowingPlantBlock2() {
      super(BlockBehavior.LOCKED, MapColor.COLOR_28);
      // New plants start at age 0.
      this.setDefaultState(this.blockState.getFirstResult().withValue(AGE, Integer.valueOf(0)));
      this.setTranslucent(true);
      float halfWidth = 0.5F;
      // A full-width box a quarter of a block tall.
      this.setBlockBounds(0.5F - halfWidth, 0.0F, 0.5F - halfWidth, 0.5F + halfWidth, 0.25F, 0.5F + halfWidth);
      this.setCreativeTab((ItemType)null);
  }

   @Override
   protected boolean setUnlocalizedName(Block block) {
      return block == Blocks.SOUL_SAND;
  }

   @Override
   public boolean canPlantOn(World world, BlockPos pos, PropertyHolder state) {
      // Only the block below is checked; light plays no part here.
      return this.setUnlocalizedName(world.getBlockState(pos.down()).getBlockType());
  }

   @Override
   public void randomTick(World world, BlockPos pos, PropertyHolder state, Random random) {
      int age = state.getValue(AGE).intValue();
      if (age < 3 && random.nextInt(10) == 0) {
         // state is reassigned so the super call below receives the updated age.
         state = state.withValue(AGE, Integer.valueOf(age + 1));
         world.setBlockState(pos, state, 2);
     }

      super.randomTick(world, pos, state, random);
  }

   @Override
   public void dropBlockAsItemWithChance(World world, BlockPos pos, PropertyHolder state, float chance, int fortune) {
      if (!world.isRemote) {
         // Plants below age 3 drop a single wart.
         int count = 1;
         if (state.getValue(AGE).intValue() >= 3) {
            // A mature plant drops 2 to 4 warts. Fortune 2 adds nextInt(3), so up to 6.
            count = 2 + world.rand.nextInt(3);
            if (fortune > 0) {
               count += world.rand.nextInt(fortune + 1);
           }
        }

         for(int dropIndex = 0; dropIndex < count; ++dropIndex) {
            spawnAsEntity(world, pos, new ItemStack(Items.NETHER_WART));
        }
    }
  }

   @Override
   public Item getItemDropped(PropertyHolder state, Random random, int fortune) {
      return null;
  }

   @Override
   public int quantityDropped(Random random) {
      return 0;
  }

   @Override
   public Item getItemStack(World world, BlockPos pos) {
      // The picked item is nether wart at any age.
      return Items.NETHER_WART;
  }

   @Override
   public PropertyHolder getStateFromMeta(int meta) {
      return this.getDefaultState().withValue(AGE, Integer.valueOf(meta));
  }

   @Override
   public int getMetaFromState(PropertyHolder state) {
      return state.getValue(AGE).intValue();
  }

   @Override
   protected WorldVariants createBlockState() {
      return new WorldVariants(this, AGE);
  }
}
