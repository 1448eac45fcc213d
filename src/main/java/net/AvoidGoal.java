/*
 * Detects that a ground-navigating mob has run into a door on its path and tracks when it has
 * walked through. checkReady stores the door's block position in targetPos and the door itself in
 * path. start records the horizontal vector from the mob to the door center, and update sets
 * fleeing once that vector reverses, which ends the goal through isReady. Subclasses can read the
 * protected mob, targetPos and path fields.
 */
package net;

public abstract class AvoidGoal extends GameComponent {
    protected Entity4 mob;
    protected BlockPos targetPos;
    protected DoorBlock path;
    boolean fleeing;
    float dirX;
    float dirZ;

    /**
     * Rejects any mob whose navigator is not a GroundPathNavigator, so the cast in checkReady
     * always succeeds.
     */
    public AvoidGoal(Entity4 mob) {
      this.targetPos = BlockPos.ORIGIN;
      this.mob = mob;
      if (!(mob.getNavigator() instanceof GroundPathNavigator)) {
         throw new IllegalArgumentException("");
      }
   }

   @Override
   public boolean checkReady() {
      boolean skip = GameComponent.isNotInitialized();
      if (!skip && !this.mob.collidedHorizontally) {
         return false;
      }

      GroundPathNavigator vp = (GroundPathNavigator)this.mob.getNavigator();
      PathEntity path = vp.getPath();
      if (!skip && path == null) {
         return false;
      }

      boolean result = path.isFinished();
      if (skip) {
         return result;
      }

      if (result) {
         return false;
      }

      if (!vp.canEnterDoors()) {
         return false;
      }

      // Looks for a door on the next path points within reach.
      for(int i = 0; i < Math.min(path.getCurrentPathIndex() + 2, path.getPathLength()); ++i) {
         GridPoint pathPoint = path.getPathPointAt(i);
         this.targetPos = new BlockPos(pathPoint.x, pathPoint.y + 1, pathPoint.z);
         double d = this.mob.getDistanceSq((double)this.targetPos.getX(), this.mob.posY, (double)this.targetPos.getZ());
         if (d <= 2.25) {
            this.path = this.findDoor(this.targetPos);
            if (this.path != null) {
               return true;
            }
         }
      }

      this.targetPos = new BlockPos(this.mob).up();
      this.path = this.findDoor(this.targetPos);
      return this.path != null;
   }

   @Override
   public boolean isReady() {
      boolean skip = GameComponent.isNotInitialized();
      boolean result = this.fleeing;
      if (!skip) {
         result = !result;
      }

      return result;
   }

   @Override
   public void start() {
      this.fleeing = false;
      this.dirX = (float)((double)((float)this.targetPos.getX() + 0.5F) - this.mob.posX);
      this.dirZ = (float)((double)((float)this.targetPos.getZ() + 0.5F) - this.mob.posZ);
   }

   @Override
   public void update() {
      float f = (float)((double)((float)this.targetPos.getX() + 0.5F) - this.mob.posX);
      float g = (float)((double)((float)this.targetPos.getZ() + 0.5F) - this.mob.posZ);
      // A negative dot product means the mob has passed the door center: with the door at x=10,
      // the mob starting at x=9.0 gives dirX=1.5 and dirZ=0. At x=11, f=-0.5, so the product is
      // -0.75 and fleeing is set.
      if (this.dirX * f + this.dirZ * g < 0.0F) {
         this.fleeing = true;
      }

   }

   private DoorBlock findDoor(BlockPos pos) {
      boolean skip = GameComponent.isNotInitialized();
      Block tile = this.mob.world.getBlockState(pos).getBlockType();
      if (!skip) {
         if (!(tile instanceof DoorBlock)) {
            return null;
         }

         // Only doors whose material is BlockBehavior.SUPPORTED qualify.
         if (tile.getMaterial() != BlockBehavior.SUPPORTED) {
            return null;
         }
      }

      return (DoorBlock)tile;
   }
}
