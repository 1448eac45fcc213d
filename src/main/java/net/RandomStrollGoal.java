package net;

public class RandomStrollGoal extends GameComponent
{
    private Entity4 mob;

    public RandomStrollGoal(Entity4 mob) {
        this.mob = mob;
        this.setFlags(4);
        ((GroundPathNavigator)mob.getNavigator()).setCanOpenDoors(true);
    }

    /**
     * Returns whether execution should begin. You can also read and cache any state necessary for execution in this
     * method as well.
     */
    @Override
    public boolean checkReady() {
        boolean initialized = GameComponent.isInitialized();
        boolean result = this.mob.isInWater();
        if (!initialized) {
            return result;
        } else {
            if (!result) {
                result = this.mob.isInLava();
            }

            return result;
        }
    }

    /**
     * Keep ticking a continuous task that has already been started
     */
    @Override
    public void update() {
        if (GameComponent.isInitialized()) {
            if (!(this.mob.getRNG().nextFloat() < 0.8F)) {
                return;
            }
        }

        this.mob.getJumpHelper().markPending();
    }

}
