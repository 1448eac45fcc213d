/*
 * Steers an AngerableMonster toward a tracked target point with small motion pushes. While active,
 * update checks only every few calls. It sweeps the entity's bounding box along the line to the
 * target, then adds 0.1 of velocity toward the target or clears active if blocked.
 */
package net;

class MoveToTargetGoal extends TargetTracker {
    /**
     * Same object as the creature given to the parent, kept with its AngerableMonster type for
     * position, motion and world access.
     */
    private AngerableMonster entity2;
    private int cooldown;

    public MoveToTargetGoal(AngerableMonster creature) {
        super(creature);
        this.entity2 = creature;
    }

    @Override
    public void update() {
        if (!this.active) {
            return;
        }
        double dX = this.targetX - this.entity2.posX;
        double dY = this.targetY - this.entity2.posY;
        double dZ = this.targetZ - this.entity2.posZ;
        double distSq = (dX * dX + dY * dY + dZ * dZ);
        // Post-decrement: with cooldown 0 the test fails, cooldown becomes -1, and adding 2 to 6
        // leaves a wait of 1 to 5 calls.
        if (this.cooldown-- > 0) {
            return;
        }
        this.cooldown += this.entity2.getRNG().nextInt(5) + 2;
        double distance = MathHelper.sqrt(distSq);
        if (this.hasClearPath(this.targetX, this.targetY, this.targetZ, distance)) {
            this.entity2.motionX += dX / distance * 0.1D;
            this.entity2.motionY += dY / distance * 0.1D;
            this.entity2.motionZ += dZ / distance * 0.1D;
        } else {
            this.active = false;
        }
    }

    private boolean hasClearPath(double x, double y, double z, double distance) {
        // Dividing by the distance makes each step one unit long along the line to the target.
        double stepX = (x - this.entity2.posX) / distance;
        double stepY = (y - this.entity2.posY) / distance;
        double stepZ = (z - this.entity2.posZ) / distance;
        BoundingBox bb = this.entity2.getEntityBoundingBox();

        // Sweep the bounding box towards the target one unit at a time.
        for (int step = 1; step < distance; ++step) {
            // For a distance of 3.5 the loop runs steps 1, 2 and 3, so the box is tested up to
            // three units along the path.
            bb = bb.moved(stepX, stepY, stepZ);
            if (!this.entity2.world.getCollidingBoxes(this.entity2, bb).isEmpty()) {
                return false;
            }
        }

        return true;
    }
}
