/*
 * Column-growing block with an AGE counter from 0 to 15. On a random tick, a block with air above
 * counts the matching blocks beneath it. While the column is shorter than three, the block ages by
 * one per tick. At age 15 it places a new block above and resets to 0. It survives only while no
 * horizontal neighbour is solid and the block below is sand or Blocks.CACTUS, and it is destroyed
 * otherwise. The collision box is inset 1/16 on the sides and top, and onBlockEventRandom deals
 * 1.0 damage to the given entity.
 */
package net;

import java.util.Iterator;
import java.util.Random;

public class RedstoneWireBlock extends Block {
   /**
    * 15 is the last value: the next qualifying tick grows the column instead of adding one.
    */
   public static final IntRangeOptions AGE;

   static {
      // the property name is stored XOR-encoded
      char[] chars = "".toCharArray();
      for (int index = 0; index < chars.length; index++) {
         int mask;
         switch (index % 7) {
            case 0:
               mask = 43;
               break;
            case 1:
               mask = 125;
               break;
            case 2:
               mask = 109;
               break;
            case 3:
               mask = 104;
               break;
            case 4:
               mask = 41;
               break;
            case 5:
               mask = 114;
               break;
            default:
               mask = 102;
               break;
         }

         chars[index] = (char)(chars[index] ^ (124 ^ mask));
      }

      AGE = IntRangeOptions.of(new String(chars).intern(), 0, 15);
   }

   /**
    * Starts at age 0 and is marked translucent.
    */
   protected RedstoneWireBlock() {
      super(BlockBehavior.HEAVY);
      this.setDefaultState(this.blockState.getFirstResult().withValue(AGE, Integer.valueOf(0)));
      this.setTranslucent(true);
      this.setCreativeTab(ItemType.BLOCK);
   }

   @Override
   public void randomTick(World world, BlockPos pos, PropertyHolder state, Random random) {
      String guard = Strings2.getEmptyString();
      BlockPos above = pos.up();
      // The current block counts as 1 when the space above is air. Any other block above gives 0,
      // which ends the tick when the guard is non-null.
      int height = world.isAirAt(above) ? 1 : 0;
      if (guard != null) {
         if (height == 0) {
            return;
         }

         height = 1;
      }

      // Each matching block below adds one. With two more beneath, down(1) and down(2) match, so
      // height ends at 3 and growth stops.
      while(world.getBlockState(pos.down(height)).getBlockType() == this) {
         ++height;
         if (guard == null) {
            return;
         }
      }

      // only columns shorter than three blocks keep growing
      if (guard == null || height >= 3) {
         return;
      }

      int age = state.getValue(AGE).intValue();
      // At full age a fresh block goes above and this block resets to 0 with flag 4.
      // neighborChanged then runs for the new block, so it is destroyed at once if nothing
      // supports it.
      if (age == 15) {
         world.setBlockState(above, this.getDefaultState());
         PropertyHolder reset = state.withValue(AGE, Integer.valueOf(0));
         world.setBlockState(pos, reset, 4);
         this.neighborChanged(world, above, reset, this);
         return;
      }

      // Otherwise the age rises by one, so 6 becomes 7. From 0, fifteen qualifying ticks reach 15,
      // and the sixteenth places the new block.
      world.setBlockState(pos, state.withValue(AGE, Integer.valueOf(age + 1)), 4);
   }

   @Override
   public BoundingBox getCollisionBox(World world, BlockPos pos, PropertyHolder state) {
      float inset = 0.0625F;
      // 0.0625 is 1/16. Collision stops that far short of each side and of the top.
      return new BoundingBox((double)((float)pos.getX() + inset), (double)pos.getY(), (double)((float)pos.getZ() + inset), (double)((float)(pos.getX() + 1) - inset), (double)((float)(pos.getY() + 1) - inset), (double)((float)(pos.getZ() + 1) - inset));
   }

   @Override
   public BoundingBox getBoundingBox(World world, BlockPos pos) {
      float inset = 0.0625F;
      // Unlike the collision box, this box reaches the full block height.
      return new BoundingBox((double)((float)pos.getX() + inset), (double)pos.getY(), (double)((float)pos.getZ() + inset), (double)((float)(pos.getX() + 1) - inset), (double)(pos.getY() + 1), (double)((float)(pos.getZ() + 1) - inset));
   }

   @Override
   public boolean canPlace() {
      return false;
   }

   @Override
   public boolean isFullBlock() {
      return false;
   }

   @Override
   public boolean canPlaceBlockAt(World world, BlockPos pos) {
      String guard = Strings2.getEmptyString();
      // The parent placement rules must pass first, and then the same support check used for
      // survival applies.
      boolean canStay = super.canPlaceBlockAt(world, pos);
      if (guard == null) {
         return canStay;
      }

      return canStay ? this.connectsToNeighbors(world, pos) : false;
   }

   @Override
   public void neighborChanged(World world, BlockPos pos, PropertyHolder state, Block neighbor) {
      String guard = Strings2.getEmptyString();
      boolean connected = this.connectsToNeighbors(world, pos);
      // When the block is unsupported, destroyBlock is called with true.
      if (guard == null || connected) {
         return;
      }

      world.destroyBlock(pos, true);
   }

   public boolean connectsToNeighbors(World world, BlockPos pos) {
      String guard = Strings2.getEmptyString();
      // Each horizontal side is checked in turn. One solid neighbour returns false before the
      // block below is looked at.
      Iterator iterator = Directions.HORIZONTAL.iterator();

      Block block;
      while(true) {
         if (iterator.hasNext()) {
            Object side = iterator.next();
            block = world.getBlockState(pos.offset((Direction)side)).getBlockType();
            if (guard == null) {
               break;
            }

            if (block.getMaterial().isSolid()) {
               return false;
            }

            continue;
         }

         block = world.getBlockState(pos.down()).getBlockType();
         break;
      }

      // Sand below with no solid side neighbour gives true; otherwise only Blocks.CACTUS below
      // gives true.
      if (guard != null && block == Blocks.SAND) {
         return true;
      }

      return block == Blocks.CACTUS;
   }

   @Override
   public void onBlockEventRandom(World world, BlockPos pos, PropertyHolder state, Entity2 entity) {
      // Material.plant is passed as the damage source.
      entity.attackEntityFrom(Material.plant, 1.0F);
   }

   @Override
   public BlockRenderLayer getMobilityFlag() {
      return BlockRenderLayer.CUTOUT;
   }

   @Override
   public PropertyHolder getStateFromMeta(int meta) {
      // Meta maps straight to age with no range check here.
      return this.getDefaultState().withValue(AGE, Integer.valueOf(meta));
   }

   @Override
   public int getMetaFromState(PropertyHolder state) {
      // Inverse of getStateFromMeta.
      return state.getValue(AGE).intValue();
   }

   @Override
   protected WorldVariants createBlockState() {
      return new WorldVariants(this, AGE);
   }
}
