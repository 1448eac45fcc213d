/*
 * Keeps a slime moving in liquid: the goal is ready while the mob is in water, or also in lava
 * when the selector table exists. Each update may queue a jump and sets the move helper's motion
 * scale to 1.2.
 */
package net;

class BlazeAttackGoal extends GameComponent {
    private SlimeEntity mob;

    public BlazeAttackGoal(SlimeEntity oozer) {
        this.mob = oozer;
        this.setFlags(5);
        ((GroundPathNavigator) oozer.getNavigator()).setCanSwim(true);
    }

    @Override
    public boolean checkReady() {
        int[] table = RandomStateSelector.getTable();
        boolean inWater = this.mob.isInWater();
        if (table == null) {
            return inWater;
        }
        return inWater || this.mob.isInLava();
    }

    @Override
    public void update() {
        int[] table = RandomStateSelector.getTable();
        // With a table present, a nextFloat below 0.8 queues a jump on about four ticks in five;
        // without one no jump is queued, though the motion scale is still set.
        if (table != null && this.mob.getRNG().nextFloat() < 0.8F) {
            this.mob.getJumpHelper().markPending();
        }

        ((TimedSoundTask) this.mob.getMoveHelper()).setMotionScale(1.2D);
    }
}
