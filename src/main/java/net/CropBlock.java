/*
 * Models an eight-stage crop planted on farmland. The AGE state runs from 0 to 7. A random tick
 * raises it by one when the light above is at least 9 and a roll succeeds. That roll's odds come
 * from getGrowthChance, which scores the farmland below and nearby crops of the same block. grow
 * jumps the age by 2 to 5. Drops depend on age: at 7 the crop item plus extra seed rolls, below 7
 * the seed. Subclasses change only getSeedItem and getCropItem.
 */
package net;

import java.util.Random;

public class CropBlock extends BushBlock implements WorldGenerator {
   /**
    * Holds the crop's age from 0 to 7; getStateFromMeta and getMetaFromState map it one-to-one to
    * metadata.
    */
   public static final IntRangeOptions AGE;

   static {
      // Decodes the constant with a rotating XOR mask.
      char[] chars = "".toCharArray();
      for(int index = 0; index < chars.length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 60;
            break;
         case 1:
            mask = 95;
            break;
         case 2:
            mask = 85;
            break;
         case 3:
            mask = 29;
            break;
         case 4:
            mask = 64;
            break;
         case 5:
            mask = 36;
            break;
         default:
            mask = 9;
            break;
         }
         chars[index] = (char)(chars[index] ^ (121 ^ mask));
      }
      AGE = IntRangeOptions.of(new String(chars).intern(), 0, 7);
   }

   protected CropBlock() {
      super();
      // Every new crop starts at age 0.
      this.setDefaultState(this.blockState.getFirstResult().withValue(AGE, Integer.valueOf(0)));
      this.setTranslucent(true);
      float halfWidth = 0.5F;
      // With halfWidth at 0.5 the box spans the full block width and a quarter of its height.
      this.setBlockBounds(0.5F - halfWidth, 0.0F, 0.5F - halfWidth, 0.5F + halfWidth, 0.25F, 0.5F + halfWidth);
      this.setCreativeTab((ItemType)null);
      this.setHardness(0.0F);
      this.setMaterialSound(MATERIAL_GRASS);
      this.disableCollision();
  }

   @Override
   protected boolean setUnlocalizedName(Block block) {
      // Only farmland is accepted as ground; canPlantOn tests the block below against this.
      return block == Blocks.FARMLAND;
  }

   @Override
   public void randomTick(World world, BlockPos pos, PropertyHolder state, Random random) {
      super.randomTick(world, pos, state, random);
      // Growth needs light of at least 9 at the position above the crop.
      if (world.getNeighborLight(pos.up()) >= 9) {
         int age = state.getValue(AGE).intValue();
         if (age < 7) {
            float chance = getGrowthChance(this, world, pos);
            // Succeeds with odds of 1 in (int)(25 / chance) + 1. For example, chance 8.5 gives
            // 2.94, truncated to 2, so 1 in 3 per tick. The lowest possible chance, 0.5, gives 1
            // in 51.
            if (random.nextInt((int)(25.0F / chance) + 1) == 0) {
               // A random tick only ever advances the age by one step.
               world.setBlockState(pos, state.withValue(AGE, Integer.valueOf(age + 1)), 2);
           }
        }
    }
  }

   public void grow(World world, BlockPos pos, PropertyHolder state) {
      // Adds between 2 and 5 from MathHelper.randomRange, then caps at 7, so age 6 plus 3 ends at
      // 7.
      int age = state.getValue(AGE).intValue() + MathHelper.randomRange(world.rand, 2, 5);
      if (age > 7) {
         age = 7;
     }

      world.setBlockState(pos, state.withValue(AGE, Integer.valueOf(age)), 2);
  }

   /**
    * Starts at 1 and adds a score for each of the nine ground cells below, then halves for
    * crowding; randomTick turns the result into its roll.
    */
   protected static float getGrowthChance(Block block, World world, BlockPos pos) {
      float chance = 1.0F;
      BlockPos soilPos = pos.down();

      for(int dx = -1; dx <= 1; ++dx) {
         for(int dz = -1; dz <= 1; ++dz) {
            // Farmland counts 1, or 3 when its GrowingPlantBlock.AGE is above 0; any other block
            // counts 0.
            float soilChance = 0.0F;
            PropertyHolder soilState = world.getBlockState(soilPos.add(dx, 0, dz));
            if (soilState.getBlockType() == Blocks.FARMLAND) {
               soilChance = 1.0F;
               if (soilState.getValue(GrowingPlantBlock.AGE).intValue() > 0) {
                  soilChance = 3.0F;
              }
           }

            // The eight side cells count a quarter, so all-scoring-3 farmland gives 1 + 3 + 8 ×
            // 0.75 = 10.
            if (dx != 0 || dz != 0) {
               soilChance /= 4.0F;
           }

            chance += soilChance;
        }
    }

      BlockPos north = pos.north();
      BlockPos south = pos.south();
      BlockPos west = pos.west();
      BlockPos east = pos.east();
      // Compares block identity, so only this same block instance on a side counts, whatever its
      // age.
      boolean sameOnWestOrEast = block == world.getBlockState(west).getBlockType() || block == world.getBlockState(east).getBlockType();
      boolean sameOnNorthOrSouth = block == world.getBlockState(north).getBlockType() || block == world.getBlockState(south).getBlockType();
      // Neighbouring crops of the same kind halve the chance.
      if (sameOnWestOrEast && sameOnNorthOrSouth) {
         chance /= 2.0F;
     } else {
         // Diagonals are checked only when both axes are not already occupied, so the chance
         // halves at most once, e.g. 10 becomes 5.
         boolean sameOnDiagonal = block == world.getBlockState(west.north()).getBlockType() || block == world.getBlockState(east.north()).getBlockType() || block == world.getBlockState(east.south()).getBlockType() || block == world.getBlockState(west.south()).getBlockType();
         if (sameOnDiagonal) {
            chance /= 2.0F;
        }
    }

      return chance;
  }

   @Override
   public boolean canPlantOn(World world, BlockPos pos, PropertyHolder state) {
      int light = world.getLight(pos);
      // Requires light of 8 or more, or open sky, plus farmland directly below.
      return (light >= 8 || world.canSeeSky(pos)) && this.setUnlocalizedName(world.getBlockState(pos.down()).getBlockType());
  }

   protected Item getSeedItem() {
      return Items.WHEAT_SEEDS;
  }

   protected Item getCropItem() {
      return Items.WHEAT;
  }

   @Override
   public void dropBlockAsItemWithChance(World world, BlockPos pos, PropertyHolder state, float chance, int fortune) {
      // The base drop gets fortune 0; fortune is used only for the extra seed rolls below.
      super.dropBlockAsItemWithChance(world, pos, state, chance, 0);
      // Extra seeds spawn only when the world is not remote.
      if (!world.isRemote) {
         int age = state.getValue(AGE).intValue();
         if (age >= 7) {
            // Makes 3 + fortune rolls, each passing when nextInt(15) <= age, so at age 7 each roll
            // has 8 in 15 odds.
            int attempts = 3 + fortune;

            for(int attempt = 0; attempt < attempts; ++attempt) {
               if (world.rand.nextInt(15) <= age) {
                  spawnAsEntity(world, pos, new ItemStack(this.getSeedItem(), 1, 0));
              }
           }
        }
    }
  }

   @Override
   public Item getItemDropped(PropertyHolder state, Random random, int fortune) {
      // Age exactly 7 drops the crop item; any lower age drops the seed.
      return state.getValue(AGE).intValue() == 7 ? this.getCropItem() : this.getSeedItem();
  }

   @Override
   public Item getItemStack(World world, BlockPos pos) {
      // Always returns the seed item, whatever the age.
      return this.getSeedItem();
  }

   @Override
   public boolean isValidPosition(World world, BlockPos pos, PropertyHolder state, boolean isClient) {
      // True only while the crop can still age.
      return state.getValue(AGE).intValue() < 7;
  }

   @Override
   public boolean generate(World world, Random random, BlockPos pos, PropertyHolder state) {
      return true;
  }

   @Override
   public void populate(World world, Random random, BlockPos pos, PropertyHolder state) {
      // Advances the crop by the same 2 to 5 step as grow.
      this.grow(world, pos, state);
  }

   @Override
   public PropertyHolder getStateFromMeta(int meta) {
      // Metadata is used directly as AGE, the inverse of getMetaFromState.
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
