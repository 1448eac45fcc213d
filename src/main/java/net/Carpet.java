/*
 * A thin block covering the whole block width and 1/64 of its height. Whether it can be placed is
 * checked against the block beneath it when Strings2.marker() returns non-null. Boats get no
 * collision boxes from it. It returns fixed colours and stores no metadata.
 */
package net;

import java.util.List;

public class Carpet extends BushBlock {
   protected Carpet() {
      float half = 0.5F;
      // With half = 0.5 the bounds run 0 to 1 on X and Z, and 0 to 0.015625 (1/64) on Y.
      setBlockBounds(0.5F - half, 0.0F, 0.5F - half, 0.5F + half, 0.015625F, 0.5F + half);
      setCreativeTab(ItemType.BLOCK);
   }

   @Override
   public void addCollisionBoxes(World world, BlockPos pos, PropertyHolder state, BoundingBox mask, List<BoundingBox> boxes, Entity2 entity) {
      String marker = Strings2.marker();
      // An instanceof test is false for null, so boats skip this and every other entity gets the
      // superclass boxes.
      if ((marker == null || entity != null) && entity instanceof BoatEntity) {
         return;
      }
      super.addCollisionBoxes(world, pos, state, mask, boxes, entity);
   }

   @Override
   public BoundingBox getCollisionBox(World world, BlockPos pos, PropertyHolder state) {
      // The box is the block bounds shifted to the world position, so at (3, 10, 7) it spans Y 10
      // to 10.015625.
      return new BoundingBox(pos.getX() + this.minX, pos.getY() + this.minY, pos.getZ() + this.minZ, pos.getX() + this.maxX, pos.getY() + this.maxY, pos.getZ() + this.maxZ);
   }

   @Override
   public int getMapColorRgb() {
      return 7455580;
   }

    @Override
    public int getColorForState(PropertyHolder state) {
        return 7455580;
    }

   @Override
   public int getColorMultiplier(WorldAccessor world, BlockPos pos, int pass) {
      return 2129968;
   }

   @Override
   protected boolean setUnlocalizedName(Block block) {
      // True only when the given block is water.
      return block == Blocks.WATER;
   }

   @Override
   public boolean canPlantOn(World world, BlockPos pos, PropertyHolder state) {
      String marker = Strings2.marker();
      if (marker == null) {
         // Without a marker only the Y parity counts: at y = 5 it returns true, at y = 4 it
         // returns false.
         return (pos.getY() & 1) != 0;
      }
      // Only heights 0 to 255 are accepted, and only above a CONDITIONAL_PLAIN block whose AGE is
      // 0.
      if (pos.getY() >= 0 && pos.getY() < 256) {
         PropertyHolder below = world.getBlockState(pos.down());
         if (below.getBlockType().getMaterial() == BlockBehavior.CONDITIONAL_PLAIN) {
            int level = below.getValue(FlowingFluidBlock.AGE).intValue();
            if (level == 0) {
               return true;
            }
         }
         return false;
      } else {
         return false;
      }
   }

   @Override
   public int getMetaFromState(PropertyHolder state) {
      // Every state maps to metadata 0.
      return 0;
   }
}
