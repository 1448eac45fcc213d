package net;

import java.util.Iterator;
import java.util.Random;

public class StemCrop extends BushBlock implements WorldGenerator {
   public static final IntRangeOptions AGE;
   public static final DirectionOptions FACING;
   private final Block material2;

   static {
      // decode the packed strings
      String[] names = new String[2];
      int index = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\u0003';
      int start = -1;

      while(true) {
         ++start;
         char[] chars = packed.substring(start, start + chunkLength).toCharArray();

         for(int j = 0; j < chars.length; ++j) {
            int key;
            switch(j % 7) {
            case 0:
               key = 18;
               break;
            case 1:
               key = 47;
               break;
            case 2:
               key = 18;
               break;
            case 3:
               key = 81;
               break;
            case 4:
               key = 45;
               break;
            case 5:
               key = 48;
               break;
            default:
               key = 120;
               break;
            }

            chars[j] = (char)(chars[j] ^ (127 ^ key));
         }

         names[index++] = new String(chars).intern();
         if((start += chunkLength) >= packedLength) {
            break;
         }

         chunkLength = packed.charAt(start);
      }

      AGE = IntRangeOptions.of(names[0], 0, 7);
      FACING = DirectionOptions.ofFiltered(names[1], new NotDownPredicate());
   }

   protected StemCrop(Block block) {
      super();
      this.setDefaultState(this.blockState.getFirstResult().withValue(AGE, Integer.valueOf(0)).withValue(FACING, Direction.UP));
      this.material2 = block;
      this.setTranslucent(true);
      float halfWidth = 0.125F;
      this.setBlockBounds(0.5F - halfWidth, 0.0F, 0.5F - halfWidth, 0.5F + halfWidth, 0.25F, 0.5F + halfWidth);
      this.setCreativeTab((ItemType)null);
   }

   @Override
   public PropertyHolder getActualState(PropertyHolder state, WorldAccessor world, BlockPos pos) {
      boolean marked = Strings2.marker() != null;
      state = state.withValue(FACING, Direction.UP);
      Iterator iterator = Directions.HORIZONTAL.iterator();

      PropertyHolder result;
      while(true) {
         Object side;
         if(iterator.hasNext()) {
            side = iterator.next();
            result = world.getBlockState(pos.offset((Direction)side));
            if(!marked) {
               return result;
            }

            if(result.getBlockType() != this.material2) {
               continue;
            }

            state = state.withValue(FACING, (Direction)side);
         }

         result = state;
         break;
      }

      return result;
   }

   @Override
   protected boolean setUnlocalizedName(Block block) {
      return block == Blocks.FARMLAND;
   }

   @Override
   public void randomTick(World world, BlockPos pos, PropertyHolder state, Random random) {
      boolean marked = Strings2.marker() != null;
      if(marked) {
         super.randomTick(world, pos, state, random);
         if(world.getLight(pos.up()) < 9) {
            return;
         }
      }

      float chance = CropBlock.getGrowthChance(this, world, pos);
      int age = random.nextInt((int)(25.0F / chance) + 1);
      if(marked) {
         if(age != 0) {
            return;
         }

         age = ((Integer)state.getValue(AGE)).intValue();
      }

      if(!marked || age < 7) {
         world.setBlockState(pos, state.withValue(AGE, Integer.valueOf(age + 1)), 2);
         if(marked) {
            return;
         }
      }

      Iterator iterator = Directions.HORIZONTAL.iterator();

      Block ground;
      while(true) {
         if(iterator.hasNext()) {
            Object side = iterator.next();
            ground = world.getBlockState(pos.offset((Direction)side)).getBlockType();
            if(!marked) {
               break;
            }

            if(ground == this.material2) {
               return;
            }

            continue;
         }

         pos = pos.offset(Directions.HORIZONTAL.random(random));
         ground = world.getBlockState(pos.down()).getBlockType();
         break;
      }

      Block current = world.getBlockState(pos).getBlockType();
      if(marked) {
         if(current.getMaterial() != BlockBehavior.INERT) {
            return;
         }

         current = ground;
      }

      if(current == Blocks.FARMLAND || marked && ground == Blocks.DIRT || ground == Blocks.GRASS) {
         world.setBlockState(pos, this.material2.getDefaultState());
      }

   }

   public void grow(World world, BlockPos pos, PropertyHolder state) {
      int age = ((Integer)state.getValue(AGE)).intValue() + MathHelper.randomRange(world.rand, 2, 5);
      world.setBlockState(pos, state.withValue(AGE, Integer.valueOf(Math.min(7, age))), 2);
   }

   @Override
   public int getColorForState(PropertyHolder state) {
      boolean marked = Strings2.marker() != null;
      if(!marked || state.getBlockType() == this) {
         int age = ((Integer)state.getValue(AGE)).intValue();
         int red = age * 32;
         int green = 255 - age * 8;
         int blue = age * 4;
         return red << 16 | green << 8 | blue;
      } else {
         return super.getColorForState(state);
      }
   }

   @Override
   public int getColorMultiplier(WorldAccessor world, BlockPos pos, int pass) {
      return this.getColorForState(world.getBlockState(pos));
   }

   @Override
   public void onDestroyed() {
      float halfWidth = 0.125F;
      this.setBlockBounds(0.5F - halfWidth, 0.0F, 0.5F - halfWidth, 0.5F + halfWidth, 0.25F, 0.5F + halfWidth);
   }

   @Override
   public void setBlockBoundsForRay(WorldAccessor world, BlockPos pos) {
      this.maxY = (double)((float)(((Integer)world.getBlockState(pos).getValue(AGE)).intValue() * 2 + 2) / 16.0F);
      float halfWidth = 0.125F;
      this.setBlockBounds(0.5F - halfWidth, 0.0F, 0.5F - halfWidth, 0.5F + halfWidth, (float)this.maxY, 0.5F + halfWidth);
   }

   @Override
   public void dropBlockAsItemWithChance(World world, BlockPos pos, PropertyHolder state, float chance, int fortune) {
      boolean marked = Strings2.marker() != null;
      if(marked) {
         super.dropBlockAsItemWithChance(world, pos, state, chance, fortune);
         if(world.isRemote) {
            return;
         }
      }

      Item seed = this.getSeedItem();
      if(seed != null) {
         int age = ((Integer)state.getValue(AGE)).intValue();
         int attempt = 0;

         do {
            if(attempt >= 3) {
               return;
            }

            if(!marked || world.rand.nextInt(15) <= age) {
               spawnAsEntity(world, pos, new ItemStack(seed));
            }

            ++attempt;
         } while(marked);
      }

   }

   protected Item getSeedItem() {
      boolean marked = Strings2.marker() != null;
      if(marked && this.material2 == Blocks.PUMPKIN) {
         return Items.PUMPKIN_SEEDS;
      }

      Block expected = marked ? Blocks.MELON_BLOCK : Blocks.PUMPKIN;
      return this.material2 == expected ? Items.MELON_SEEDS : null;
   }

   @Override
   public Item getItemDropped(PropertyHolder state, Random random, int fortune) {
      return null;
   }

   @Override
   public Item getItemStack(World world, BlockPos pos) {
      boolean marked = Strings2.marker() != null;
      Item seed = this.getSeedItem();
      return marked ? (seed != null ? seed : null) : seed;
   }

   @Override
   public boolean isValidPosition(World world, BlockPos pos, PropertyHolder state, boolean client) {
      boolean marked = Strings2.marker() != null;
      int value = ((Integer)state.getValue(AGE)).intValue();
      if(marked) {
         value = value != 7 ? 1 : 0;
      }

      return (value & 1) != 0;
   }

   @Override
   public boolean generate(World world, Random random, BlockPos pos, PropertyHolder state) {
      return true;
   }

   @Override
   public void populate(World world, Random random, BlockPos pos, PropertyHolder state) {
      this.grow(world, pos, state);
   }

   @Override
   public PropertyHolder getStateFromMeta(int meta) {
      return this.getDefaultState().withValue(AGE, Integer.valueOf(meta));
   }

   @Override
   public int getMetaFromState(PropertyHolder state) {
      return ((Integer)state.getValue(AGE)).intValue();
   }

   @Override
   protected WorldVariants createBlockState() {
      return new WorldVariants(this, new Registry[]{AGE, FACING});
   }
}
