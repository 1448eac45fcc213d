/*
 * An inert block with no collision box and render type -1. It is not a full block, never supports
 * anything and is passable. It drops nothing because dropBlockAsItemWithChance is empty.
 */
package net;

public class NoCollisionBlock extends Block {
   protected NoCollisionBlock() {
      super(BlockBehavior.INERT);
  }

   @Override
   public int getRenderType() {
      return -1;
  }

   @Override
   public BoundingBox getCollisionBox(World world, BlockPos pos, PropertyHolder state) {
      return null;
  }

   @Override
   public boolean isFullBlock() {
      return false;
  }

   @Override
   public boolean canBeSupported(PropertyHolder state, boolean flag) {
      return false;
  }

   @Override
   public void dropBlockAsItemWithChance(World world, BlockPos pos, PropertyHolder state, float chance, int fortune) {
  }

   @Override
   public boolean isPassable(World world, BlockPos pos) {
      return true;
  }
}
