/*
 * A small light-gated bush that grows on sand, or also on clay and dirt when Strings2.marker() is
 * non-null. Normal breaking drops nothing, while shears on the server spawn one dead bush item.
 * Passing through it is allowed.
 */
package net;

import java.util.Random;

public class BushBlock2 extends BushBlock {
   protected BushBlock2() {
      super(BlockBehavior.LIGHT_GATED);
      // With a half-width of 0.4 the box spans 0.1 to 0.9 on x and z and rises to 0.8.
      float halfWidth = 0.4F;
      this.setBlockBounds(0.5F - halfWidth, 0.0F, 0.5F - halfWidth, 0.5F + halfWidth, 0.8F, 0.5F + halfWidth);
   }

   @Override
   public MapColor getMapColor(PropertyHolder state) {
      return MapColor.COLOR_13;
   }

   @Override
   protected boolean setUnlocalizedName(Block block) {
      // Sand is always accepted, and the three other grounds are accepted only when the marker is
      // present.
      boolean marked = Strings2.marker() != null;
      return block == Blocks.SAND || marked && (block == Blocks.HARDENED_CLAY || block == Blocks.STAINED_HARDENED_CLAY || block == Blocks.DIRT);
   }

   @Override
   public boolean isPassable(World world, BlockPos pos) {
      return true;
   }

   @Override
   public Item getItemDropped(PropertyHolder state, Random random, int fortune) {
      // A null drop means breaking it without shears yields no item.
      return null;
   }

   @Override
   public void harvestBlock(World world, Player player, BlockPos pos, PropertyHolder state, TileEntityBase tileEntity) {
      boolean marked = Strings2.marker() != null;
      if(!world.isRemote) {
         ItemStack held = player.getHeldItem();
         // Shears spawn the bush item. Without the marker, control then falls through to
         // super.harvestBlock as well.
         if((held != null || !marked) && held.getItem() == Items.SHEARS) {
            player.addStat(EntryRegistry.propertySlots[Block.getId(this)]);
            spawnAsEntity(world, pos, new ItemStack(Blocks.DEADBUSH, 1, 0));
            if(marked) {
               return;
            }
         }
      }

      super.harvestBlock(world, player, pos, state, tileEntity);
   }
}
