/*
 * Makes a tamed creature attack whatever last hurt its owner. checkReady finds the owner's
 * attacker and requires the owner's revenge timer to differ from the one recorded at the last
 * start. start sets that attacker as the attack target and records the timer.
 */
package net;

public class FollowTargetGoal extends TargetGoal2 {
    Owned owner;
    Entity3 path;
    private int lastKey;

    public FollowTargetGoal(Owned owner) {
        super(owner, false);
        this.owner = owner;
        setFlags(1);
    }

    @Override
    public boolean checkReady() {
        boolean enabled = GameComponent.isNotInitialized();
        Entity3 target;

        if (enabled) {
            target = this.owner;
        } else {
            if (!this.owner.isTamed()) {
                return false;
            }

            target = this.owner.getOwner();

            if (target == null) {
                return false;
            }

            this.path = target.getAITarget();
        }

        int key = target.getRevengeTimer();

        if (enabled) {
            // In this mode the creature watches its own revenge timer and is ready whenever that
            // value is odd.
            return (key & 1) != 0;
        }

        if (key == this.lastKey || !checkTarget(this.path, false)) {
            return false;
        }

        return this.owner.shouldAttackEntity(this.path, target);
    }

    @Override
    public void start() {
        boolean enabled = GameComponent.isNotInitialized();
        this.mob.setAttackTarget(this.path);
        Entity3 entitylivingbase = this.owner.getOwner();

        if (enabled) {
            return;
        }

        if (entitylivingbase != null) {
            this.lastKey = entitylivingbase.getRevengeTimer();
        }

        super.start();
    }
}
