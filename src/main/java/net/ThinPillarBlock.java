/*
 * Defines a thin, non-opaque floor block that is backed by a SlotContainer tile entity and drops a
 * sign item. Right-clicking on the server asks that tile entity to run its commands for the
 * player. Placement is refused where isObstructed reports a blocker.
 */
package net;

import java.util.Random;

public class ThinPillarBlock extends ContainerBlock {
   protected ThinPillarBlock() {
      super(BlockBehavior.FLOOR);
      float halfWidth = 0.25F;
      // With halfWidth 0.25, x and z run from 0.25 to 0.75 and y from 0 to 1, giving a full-height
      // column half a block wide, centred in the cell.
      setBlockBounds(0.5F - halfWidth, 0.0F, 0.5F - halfWidth, 0.5F + halfWidth, 1.0F, 0.5F + halfWidth);
   }

   @Override
   public BoundingBox getCollisionBox(World world, BlockPos pos, PropertyHolder state) {
      // No collision box is supplied for any state.
      return null;
   }

   @Override
   public BoundingBox getBoundingBox(World world, BlockPos pos) {
      // Bounds are refreshed for this position before the parent builds the box from them.
      setBlockBoundsForRay(world, pos);
      return super.getBoundingBox(world, pos);
   }

   @Override
   public boolean isOpaqueCube() {
      return false;
   }

   @Override
   public boolean canSustainGrass(WorldAccessor world, BlockPos pos) {
      return true;
   }

   @Override
   public boolean isFullCube() {
      return false;
   }

   @Override
   public boolean isRandomlyTickable() {
      return true;
   }

   @Override
   public TileEntityBase createTileEntity(World world, int meta) {
      return new SlotContainer();
   }

   @Override
   public Item getItemDropped(PropertyHolder state, Random random, int fortune) {
      return Items.SIGN;
   }

   @Override
   public Item getItemStack(World world, BlockPos pos) {
      return Items.SIGN;
   }

   @Override
   public boolean onBlockActivated(World world, BlockPos pos, PropertyHolder state, Player player, Direction side, float hitX, float hitY, float hitZ) {
      // The client side returns true without reading the tile entity.
      if (world.isRemote) {
         return true;
      } else {
         TileEntityBase tileEntity = world.getTileEntity(pos);
         // A missing tile entity, or one of another type, yields false.
         return tileEntity instanceof SlotContainer ? ((SlotContainer)tileEntity).executeCommands(player) : false;
      }
   }

   @Override
   public boolean canPlaceBlockAt(World world, BlockPos pos) {
      // The parent check runs only when nothing obstructs the position.
      return !isObstructed(world, pos) && super.canPlaceBlockAt(world, pos);
   }
}
