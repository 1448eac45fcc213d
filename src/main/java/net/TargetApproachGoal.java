/*
 * Turns its mob on the entity that last hurt it and can alert nearby mobs of the same class to
 * attack that entity too. checkReady compares the revenge timer with the value saved by start, so
 * one hurt event starts the goal only once.
 */
package net;

public class TargetApproachGoal extends TargetGoal2 {
    private boolean trackPlayers;
    private int savedTick;
    /**
     * Ally classes that are never alerted; matched by exact class, so subclasses are still
     * alerted.
     */
    private final Class[] targetTypes;

    public TargetApproachGoal(TargetingMob sourceEntity, boolean map, Class... targetList) {
        super(sourceEntity, false);
        this.trackPlayers = map;
        this.targetTypes = targetList;
        this.setFlags(1);
    }

    @Override
    public boolean checkReady() {
        boolean flag = GameComponent.isNotInitialized();
        int revengeTimer = this.mob.getRevengeTimer();
        if (flag) {
            // Here readiness depends only on the low bit of the revenge timer: an odd value is
            // ready.
            return (revengeTimer & 1) != 0;
        }
        // An unchanged timer means no new hurt event since the last start.
        if (revengeTimer == this.savedTick) {
            return false;
        }
        return this.checkTarget(this.mob.getAITarget(), false);
    }

    @Override
    public void start() {
        boolean flag = GameComponent.isInitialized();
        this.mob.setAttackTarget(this.mob.getAITarget());
        // Saving the timer stops the goal from starting again until the mob is hurt anew.
        this.savedTick = this.mob.getRevengeTimer();

        if (flag && this.trackPlayers) {
            // The search box is the mob's 1x1x1 cell grown by the follow range on both horizontal
            // axes and by 10 blocks vertically.
            double range = this.getFollowRange();
            // alert nearby mobs of the same class that have no target yet
            for (Object entity : this.mob.world.getEntitiesWithinBox(this.mob.getClass(),
                    new BoundingBox(this.mob.posX, this.mob.posY, this.mob.posZ,
                            this.mob.posX + 1.0D, this.mob.posY + 1.0D, this.mob.posZ + 1.0D)
                            .expand(range, 10.0D, range))) {
                TargetingMob ally = (TargetingMob) entity;
                // Skips the mob itself, mobs that already have a target, and mobs on the same team
                // as the attacker.
                if (this.mob == ally || ally.getAttackTarget() != null
                        || ally.isOnSameTeam(this.mob.getAITarget())) {
                    continue;
                }

                boolean excluded = false;
                for (Class type : this.targetTypes) {
                    if (ally.getClass() == type) {
                        excluded = true;
                        break;
                    }
                }

                if (!excluded) {
                    // The attack target is set through this overridable hook.
                    this.hitEntity(ally, this.mob.getAITarget());
                }
            }
        }

        super.start();
    }

    protected void hitEntity(TargetingMob entity, Entity3 target) {
        entity.setAttackTarget(target);
    }
}
