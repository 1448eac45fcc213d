/*
 * A non-full block with no collision box that drops string, needs a special tool, renders in the
 * cutout layer, reports canPlace false, and marks the entity passed to its random block event as
 * in a web.
 */
package net;

import java.util.Random;

public class CutoutBlock extends Block {
   public CutoutBlock() {
      super(BlockBehavior.SWITCH);
      this.setCreativeTab(ItemType.BLOCK);
   }

   @Override
   public void onBlockEventRandom(World world, BlockPos pos, PropertyHolder state, Entity2 entity) {
      entity.setInWeb();
   }

   @Override
   public boolean isFullBlock() {
      return false;
   }

   @Override
   public BoundingBox getCollisionBox(World world, BlockPos pos, PropertyHolder state) {
      // With no box returned, the block does not stop entities from entering its space.
      return null;
   }

   @Override
   public boolean canPlace() {
      return false;
   }

   @Override
   public Item getItemDropped(PropertyHolder state, Random rand, int fortune) {
      return Items.STRING;
   }

   @Override
   protected boolean requiresSpecialTool() {
      return true;
   }

   @Override
   public BlockRenderLayer getMobilityFlag() {
      return BlockRenderLayer.CUTOUT;
   }
}
