/*
 * A grass block whose SNOWY value is worked out from the block above it rather than stored. On
 * random ticks it turns back into plain dirt when the space above is dark and covered. In bright
 * light it instead tries to spread onto nearby plain dirt. It drops whatever plain dirt drops.
 */
package net;

import java.util.Random;

public class GrassBlock extends Block {
   public static final BooleanOptions SNOWY;

   protected GrassBlock() {
      super(BlockBehavior.SOLID, MapColor.COLOR_24);
      this.setDefaultState(this.blockState.getFirstResult().withValue(SNOWY, Boolean.valueOf(false)));
      this.setTranslucent(true);
      this.setCreativeTab(ItemType.EMPTY);
   }

   @Override
   public PropertyHolder getActualState(PropertyHolder blockState, WorldAccessor worldAccessor, BlockPos blockPos) {
      // SNOWY is true only when the block above is a snow layer or a snow block.
      Block block = worldAccessor.getBlockState(blockPos.up()).getBlockType();
      return blockState.withValue(SNOWY, Boolean.valueOf(block == Blocks.SNOW_LAYER || block == Blocks.SNOW));
   }

   @Override
   public void randomTick(World world, BlockPos pos, PropertyHolder state, Random random) {
      // Conversion and spreading run only on the non-remote side.
      if(world.isRemote) {
         return;
      }

      // Light below 4 together with a covering opacity above 2 turns this block into plain dirt,
      // and the tick ends there.
      if(world.getLight(pos.up()) < 4 && world.getBlockState(pos.up()).getBlockType().getLightOpacity() > 2) {
         world.setBlockState(pos, Blocks.DIRT.getDefaultState().withValue(DirtBlock.VARIANT, DirtVariant.DIRT));
         return;
      }

      if(world.getLight(pos.up()) >= 9) {
         for(int attempt = 0; attempt < 4; ++attempt) {
            // The x and z offsets fall in -1..1 and the y offset in -3..1, so targets can sit up
            // to three blocks below this block or one above it.
            BlockPos target = pos.add(random.nextInt(3) - 1, random.nextInt(5) - 3, random.nextInt(3) - 1);
            PropertyHolder targetState = world.getBlockState(target);
            Block neighbour = world.getBlockState(target.up()).getBlockType();
            // Only the plain DIRT variant is converted; coarse dirt and podzol are left alone. The
            // target also needs light of at least 4 above it and a covering opacity of at most 2.
            if(targetState.getBlockType() == Blocks.DIRT && targetState.getValue(DirtBlock.VARIANT) == DirtVariant.DIRT && world.getLight(target.up()) >= 4 && neighbour.getLightOpacity() <= 2) {
               world.setBlockState(target, this.getDefaultState());
            }
         }
      }
   }

   @Override
   public void randomDisplayTick(World world, BlockPos pos, PropertyHolder state, Random random) {
      super.randomDisplayTick(world, pos, state, random);
      // There is a one-in-ten chance per display tick to spawn a particle just above the top face.
      if(random.nextInt(10) == 0) {
         world.spawnParticle(ParticleType.TOWN_AURA, pos.getX() + random.nextFloat(), pos.getY() + 1.1F, pos.getZ() + random.nextFloat(), 0.0, 0.0, 0.0, new int[0]);
      }
   }

   @Override
   public Item getItemDropped(PropertyHolder state, Random random, int fortune) {
      return Blocks.DIRT.getItemDropped(Blocks.DIRT.getDefaultState().withValue(DirtBlock.VARIANT, DirtVariant.DIRT), random, fortune);
   }

   @Override
   public int getMetaFromState(PropertyHolder state) {
      // Every state saves as meta 0, which is fine because SNOWY is derived again in
      // getActualState.
      return 0;
   }

   @Override
   protected WorldVariants createBlockState() {
      return new WorldVariants(this, new Registry[]{SNOWY});
   }

   static {
      // Decodes the obfuscated string.
      char[] chars = "".toCharArray();
      for(int index = 0; index < chars.length; ++index) {
         int key;
         switch(index % 7) {
         case 0:
            key = 17;
            break;
         case 1:
            key = 75;
            break;
         case 2:
            key = 127;
            break;
         case 3:
            key = 105;
            break;
         case 4:
            key = 41;
            break;
         case 5:
            key = 27;
            break;
         default:
            key = 83;
            break;
         }

         chars[index] = (char)(chars[index] ^ (74 ^ key));
      }

      // SNOWY is built from the transformed characters and is the only property registered in
      // createBlockState.
      SNOWY = BooleanOptions.create(new String(chars).intern());
   }
}
