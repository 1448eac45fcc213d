/*
 * Drives a ranged mob against its attack target: it melees when close, fires volleys of
 * projectiles at middle range, and otherwise walks straight toward the target. The counter and
 * cooldown fields carry the volley's progress between update calls, start resets the counter, and
 * stop clears the smoking flag that a volley switches on.
 */
package net;

class FireballAttackGoal extends GameComponent {
    private SmokingCreature owner;
    /**
     * Position within the current volley; 1 is the wind-up, and 2 to 4 are shots.
     */
    private int counter;
    /**
     * Ticks left before the next melee hit or volley step; lowered once per update and never reset
     * by start.
     */
    private int cooldown;

    public FireballAttackGoal(SmokingCreature mob) {
        this.owner = mob;
        this.setFlags(3);
    }

    @Override
    public boolean checkReady() {
        int[] table = RandomStateSelector.getTable();
        Entity3 target = this.owner.getAttackTarget();
        if (table == null) {
            return target.isEntityAlive();
        }
        return target != null && target.isEntityAlive();
    }

    @Override
    public void start() {
        this.counter = 0;
    }

    @Override
    public void stop() {
        this.owner.setSmoking(false);
    }

    @Override
    public void update() {
        int[] table = RandomStateSelector.getTable();
        --this.cooldown;
        Entity3 target = this.owner.getAttackTarget();
        double distanceSq = this.owner.getDistanceSqToEntity(target);

        if (table == null) {
            // A squared distance under 4.0 means the target is within 2 blocks.
            if (distanceSq < 4.0D) {
                this.owner.getLookHelper().setTarget(target, 10.0F, 10.0F);
            }
            this.owner.getNavigator().stop();
            this.owner.getMoveHelper().setTarget(target.posX, target.posY, target.posZ, 1.0D);
        } else if (distanceSq < 4.0D) {
            // A melee hit costs 20 ticks, so at most one strike lands per second of ticks.
            if (this.cooldown <= 0) {
                this.cooldown = 20;
                this.owner.attackEntityAsMob(target);
            }
            this.owner.getMoveHelper().setTarget(target.posX, target.posY, target.posZ, 1.0D);
        } else if (distanceSq < 256.0D) {
            double deltaX = target.posX - this.owner.posX;
            // Aims from the owner's mid-height to the target's mid-height, measured from the
            // bottom of the target's bounding box.
            double deltaY = target.getEntityBoundingBox().minY + (double) (target.height / 2.0F) - (this.owner.posY + (double) (this.owner.height / 2.0F));
            double deltaZ = target.posZ - this.owner.posZ;

            if (this.cooldown <= 0) {
                // Trace: counter 1 sets a 60-tick wind-up with smoking on; counters 2, 3 and 4
                // each fire after a 6-tick gap; counter 5 sets a 100-tick rest and resets to 0, so
                // the check below fires nothing, giving three shots per volley.
                ++this.counter;
                if (this.counter == 1) {
                    this.cooldown = 60;
                    this.owner.setSmoking(true);
                } else if (this.counter <= 4) {
                    this.cooldown = 6;
                } else {
                    this.cooldown = 100;
                    this.counter = 0;
                    this.owner.setSmoking(false);
                }

                if (this.counter > 1) {
                    // Spread is half the square root of the distance: at distanceSq 144 the
                    // distance is 12, its root is about 3.46, and the weight is about 1.73.
                    float weight = MathHelper.sqrt(MathHelper.sqrt(distanceSq)) * 0.5F;
                    this.owner.world.playEvent((Player) null, 1009, new BlockPos((int) this.owner.posX, (int) this.owner.posY, (int) this.owner.posZ), 0);
                    for (int i = 0; i < 1; ++i) {
                        ProjectileEntity projectile = new ProjectileEntity(this.owner.world, this.owner,
                                deltaX + this.owner.getRNG().nextGaussian() * (double) weight, deltaY,
                                deltaZ + this.owner.getRNG().nextGaussian() * (double) weight);
                        // The projectile starts half a block above the owner's mid-height.
                        projectile.posY = this.owner.posY + (double) (this.owner.height / 2.0F) + 0.5D;
                        this.owner.world.spawnEntity(projectile);
                    }
                }
            }

            this.owner.getLookHelper().setTarget(target, 10.0F, 10.0F);
        } else {
            // Beyond 16 blocks the path is dropped and the move helper heads straight at the
            // target.
            this.owner.getNavigator().stop();
            this.owner.getMoveHelper().setTarget(target.posX, target.posY, target.posZ, 1.0D);
        }

        super.update();
    }
}
