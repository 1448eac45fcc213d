package net;

public class MoveToPositionGoal extends GameComponent
{
    private TargetingMob mob;
    protected double speed;
    private double targetX;
    private double targetY;
    private double targetZ;

    public MoveToPositionGoal(TargetingMob mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        this.setFlags(1);
    }

    /**
     * Returns whether execution should begin. You can also read and cache any state necessary for execution in this
     * method as well.
     */
    @Override
    public boolean checkReady() {
        if (this.mob.getAITarget() == null && !this.mob.isRiding()) {
            return false;
        } else {
            BlockBuilder targetPos = EntityUtil2.findTargetPosition(this.mob, 5, 4);
            if (targetPos == null) {
                return false;
            } else {
                this.targetX = targetPos.x;
                this.targetY = targetPos.y;
                this.targetZ = targetPos.z;
                return true;
            }
        }
    }

    /**
     * Execute a one-shot task or start executing a continuous task
     */
    @Override
    public void start() {
        this.mob.getNavigator().moveTo(this.targetX, this.targetY, this.targetZ, this.speed);
    }

    /**
     * Returns whether an in-progress task should continue executing
     */
    @Override
    public boolean isReady() {
        return !this.mob.getNavigator().isDone();
    }

}
