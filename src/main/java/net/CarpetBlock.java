/*
 * Defines a thin, light-emitting block backed by an EmptyNode tile entity that entities pass
 * through. It drops nothing, gives no item stack, shows smoke above itself, and onBlockEventRandom
 * can send an entity on the server side to dimension 1.
 */
package net;

import java.util.List;
import java.util.Random;

public class CarpetBlock extends ContainerBlock {
   protected CarpetBlock(BlockBehavior behavior) {
      super(behavior);
      this.setLightLevel(1.0F);
   }

   @Override
   public EmptyNode createTileEntity(World world, int meta) {
      return new EmptyNode();
   }

   @Override
   public void setBlockBoundsForRay(WorldAccessor access, BlockPos pos) {
      // Bounds run from y 0 to 0.0625, so rays hit a slab one sixteenth of a block high over the
      // full 1x1 footprint.
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.0625F, 1.0F);
   }

   @Override
   public boolean shouldSideBeRendered(WorldAccessor access, BlockPos pos, Direction side) {
      // Every side except DOWN is hidden, and the bottom face still defers to the parent's
      // visibility check.
      return side == Direction.DOWN ? super.shouldSideBeRendered(access, pos, side) : false;
   }

   /**
    * Adds no boxes, so nothing collides with this block.
    */
   @Override
   public void addCollisionBoxes(World world, BlockPos pos, PropertyHolder state, BoundingBox mask, List<BoundingBox> boxes, Entity2 entity) {
   }

   @Override
   public boolean isFullBlock() {
      return false;
   }

   @Override
   public boolean canPlace() {
      return false;
   }

   @Override
   public int quantityDropped(Random random) {
      return 0;
   }

   @Override
   public void onBlockEventRandom(World world, BlockPos pos, PropertyHolder state, Entity2 entity) {
      String guard = Strings2.getEmptyString();
      Entity2 other = entity.ridingEntity;
      if (guard != null) {
         if (other != null) {
            return;
         }

         other = entity.riddenByEntity;
      }

      // Nothing happens on the client or while a riding link was found; only the server moves the
      // entity.
      if (other != null || world.isRemote) {
         return;
      }

      entity.travelToDimension(1);
   }

   @Override
   public void randomDisplayTick(World world, BlockPos pos, PropertyHolder state, Random random) {
      double x = (double)((float)pos.getX() + random.nextFloat());
      double y = (double)((float)pos.getY() + 0.8F);
      double z = (double)((float)pos.getZ() + random.nextFloat());
      world.addParticle(ParticleType.SMOKE_NORMAL, x, y, z, 0.0D, 0.0D, 0.0D, new int[0]);
   }

   @Override
   public Item getItemStack(World world, BlockPos pos) {
      return null;
   }

   @Override
   public MapColor getMapColor(PropertyHolder state) {
      return MapColor.COLOR_29;
   }
}
