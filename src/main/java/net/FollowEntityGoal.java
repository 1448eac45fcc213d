/*
 * Makes an owned entity walk after its owner and, when no path can be found from more than 12
 * blocks away, move it onto a free block near the owner. checkReady picks the owner as target,
 * start switches off the ground navigator's water avoidance, and update repaths every 10 ticks.
 * isReady keeps the goal running while the path is unfinished and the owner is beyond followRange,
 * and stop clears the target, halts navigation and switches water avoidance back on.
 */
package net;

public class FollowEntityGoal extends GameComponent
{
private Owned entity;
private Entity3 target;
World world;
private double speed;
private AbstractNavigation navigator;
private int repathTimer;
float followRange;
float stopRange;
private boolean wasAllowed;

    public FollowEntityGoal(Owned entity, double speed, float stopRange, float followRange)
    {
        this.entity = entity;
        this.world = entity.world;
        this.speed = speed;
        this.navigator = entity.getNavigator();
        this.stopRange = stopRange;
        this.followRange = followRange;
        this.setFlags(3);

        // The casts in start, stop and update's navigator calls depend on this check, so any other
        // navigator type is refused when the goal is built.
        if (!(entity.getNavigator() instanceof GroundPathNavigator))
        {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    /**
     * Returns whether execution should begin. You can also read and cache any state necessary for execution in this
     * method as well.
     */
    @Override
    public boolean checkReady() {
        Entity3 candidate = this.entity.getOwner();
        if (candidate == null) {
            return false;
        } else if (candidate instanceof Player && ((Player)candidate).isSpectator()) {
            return false;
        } else if (this.entity.isSitting()) {
            return false;
        } else if (this.entity.getDistanceSqToEntity(candidate) < (double)(this.stopRange * this.stopRange)) {
            return false;
        } else {
            this.target = candidate;
            return true;
        }
    }

    /**
     * Returns whether an in-progress task should continue executing
     */
    @Override
    public boolean isReady() {
        // With followRange 2 the goal keeps running only while the squared distance is above 4.0.
        return !this.navigator.isDone() && this.entity.getDistanceSqToEntity(this.target) > (double)(this.followRange * this.followRange) && !this.entity.isSitting();
    }

    /**
     * Execute a one-shot task or start executing a continuous task
     */
    @Override
    public void start() {
        this.repathTimer = 0;
        this.wasAllowed = ((GroundPathNavigator)this.entity.getNavigator()).getAvoidsWater();
        ((GroundPathNavigator)this.entity.getNavigator()).setAvoidsWater(false);
    }

    /**
     * Reset the task's internal state.
     */
    @Override
    public void stop() {
        this.target = null;
        this.navigator.stop();
        ((GroundPathNavigator)this.entity.getNavigator()).setAvoidsWater(true);
    }

    private boolean isPassable(BlockPos pos) {
        PropertyHolder state = this.world.getBlockState(pos);
        Block block = state.getBlockType();
        if (block == Blocks.AIR) {
            return true;
        } else {
            // Air counts as passable; any other block counts as passable only when its canPlace
            // returns false.
            return block.canPlace() ? false : true;
        }
    }

    /**
     * Keep ticking a continuous task that has already been started
     */
    @Override
    public void update() {
        this.entity.getLookHelper().setTarget(this.target, 10.0F, this.entity.getVerticalFaceSpeed());
        if (!this.entity.isSitting()) {
            // start sets the timer to 0, so the first update decrements it to -1 and repaths at
            // once.
            if (--this.repathTimer <= 0) {
                this.repathTimer = 10;
                boolean pathFound = this.navigator.moveToEntity(this.target, this.speed);
                if (pathFound) {
                    return;
                }

                if (this.entity.isLeashed()) {
                    return;
                }

                double distanceSq = this.entity.getDistanceSqToEntity(this.target);
                // 144 is 12 squared, so the relocation below is tried only when the owner is more
                // than 12 blocks away.
                if (distanceSq < 144.0D) {
                    return;
                }

                // Subtracting 2 makes dx and dz from 0 to 4 cover the columns from the owner's
                // block minus 2 to plus 2.
                int baseX = MathHelper.floor(this.target.posX) - 2;
                int baseZ = MathHelper.floor(this.target.posZ) - 2;
                int baseY = MathHelper.floor(this.target.getEntityBoundingBox().minY);

                // Search the 5x5 ring around the target (skipping the inner 3x3) for a free spot
                for(int dx = 0; dx <= 4; ++dx) {
                    for(int dz = 0; dz <= 4; ++dz) {
                        // The spot must lie in the outer ring, with World.isFreeSpace true for the
                        // block below and two passable blocks for the body.
                        if ((dx < 1 || dz < 1 || dx > 3 || dz > 3) && World.isFreeSpace(this.world, new BlockPos(baseX + dx, baseY - 1, baseZ + dz)) && this.isPassable(new BlockPos(baseX + dx, baseY, baseZ + dz)) && this.isPassable(new BlockPos(baseX + dx, baseY + 1, baseZ + dz))) {
                            // The 0.5 offsets centre the entity in the chosen block, and stopping
                            // the navigator drops the path that failed.
                            this.entity.setLocationAndAngles((float)(baseX + dx) + 0.5F, (float)baseY, (float)(baseZ + dz) + 0.5F, this.entity.rotationYaw, this.entity.rotationPitch);
                            this.navigator.stop();
                            return;
                        }
                    }
                }
            }

        }
    }

private static final String errorMessage = "".intern();
}
