package net;

/**
 * Moves a walking mob along paths on the ground, with its choices about water and doors.
 */
public class GroundPathNavigator extends AbstractNavigation {
   private GroundPathFinder nodeProcessor;
   private boolean enterDoors;

   public GroundPathNavigator(Entity4 entity, World world) {
      super(entity, world);
   }

   @Override
   protected PathFinder createPathFinder() {
      this.nodeProcessor = new GroundPathFinder();
      this.nodeProcessor.setCanClimb(true);
      return new PathFinder(this.nodeProcessor);
   }

   @Override
   protected boolean canUpdatePath() {
      return this.entity.onGround || this.nodeProcessor.getCanSwim() && this.canNavigate() || this.entity.ridingEntity != null;
   }

   /** The position the path starts from: the surface of the water when swimming, else the feet. */
   @Override
   protected BlockBuilder getPosition() {
      return new BlockBuilder(this.entity.posX, (double)this.getPathablePosY(), this.entity.posZ);
   }

   private int getPathablePosY() {
      if (this.entity.isInWater() && this.nodeProcessor.getCanSwim()) {
         int y = (int)this.entity.getEntityBoundingBox().minY;
         int steps = 0;

         while (this.world.getBlockState(new BlockPos(MathHelper.floor(this.entity.posX), y, MathHelper.floor(this.entity.posZ))).getBlockType().getMaterial().isLiquid()) {
            ++y;
            if (++steps > 16) {
               return (int)this.entity.getEntityBoundingBox().minY;
            }
         }

         return y;
      } else {
         return (int)(this.entity.getEntityBoundingBox().minY + 0.5D);
      }
   }

   /**
    * Whether the mob can walk straight from start to end: every half block along the line must leave room
    * for its body and have ground under it.
    */
   @Override
   protected boolean canMoveDirectly(BlockBuilder start, BlockBuilder end, int sizeX, int sizeY, int sizeZ) {
      double dx = end.x - start.x;
      double dz = end.z - start.z;
      double length = Math.sqrt(dx * dx + dz * dz);
      if (length < 1.0E-8D) {
         return false;
      }

      int y = (int)start.y;
      int steps = (int)Math.ceil(length * 2.0D);

      for (int i = 0; i <= steps; ++i) {
         double t = (double)i / (double)steps;
         int x = MathHelper.floor(start.x + dx * t - (double)sizeX * 0.5D);
         int z = MathHelper.floor(start.z + dz * t - (double)sizeZ * 0.5D);
         int type = GroundPathFinder.evaluateNodeType(this.world, this.entity, x, y, z, sizeX, sizeY, sizeZ, this.nodeProcessor.getCanClimb(), this.enterDoors, this.nodeProcessor.getCanSwim());
         if (type <= 0) {
            return false;
         }

         for (int bx = x; bx < x + sizeX; ++bx) {
            for (int bz = z; bz < z + sizeZ; ++bz) {
               Block below = this.world.getBlockState(new BlockPos(bx, y - 1, bz)).getBlockType();
               if (below == Blocks.AIR || below.getMaterial().isLiquid() && !this.nodeProcessor.getCanSwim()) {
                  return false;
               }
            }
         }
      }

      return true;
   }

   public void setAvoidsWater(boolean avoidsWater) {
      this.nodeProcessor.setAvoidsWater(avoidsWater);
   }

   public boolean getAvoidsWater() {
      return this.nodeProcessor.getAvoidsWater();
   }

   public void setBreakDoors(boolean breakDoors) {
      this.nodeProcessor.setOpenDoors(breakDoors);
   }

   public void setEnterDoors(boolean enterDoors) {
      this.enterDoors = enterDoors;
   }

   public boolean canEnterDoors() {
      return this.enterDoors;
   }

   public void setCanOpenDoors(boolean canOpenDoors) {
      this.nodeProcessor.setCanClimb(canOpenDoors);
   }

   public void setCanSwim(boolean canSwim) {
      this.nodeProcessor.setCanSwim(canSwim);
   }
}
