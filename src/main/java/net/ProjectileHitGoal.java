package net;

class ProjectileHitGoal extends TargetApproachGoal {
    public ProjectileHitGoal(TamableCreature tamable) {
        super(tamable, true);
    }

    @Override
    protected void hitEntity(TargetingMob mob, Entity3 target) {
        int[] table = RandomStateSelector.getTable();
        super.hitEntity(mob, target);

        // After the base hit, the mob and target go to TamableCreature.assignTarget, which is
        // skipped only when the table exists and the mob is not tamable.
        if (table != null && !(mob instanceof TamableCreature)) {
            return;
        }

        TamableCreature.assignTarget((TamableCreature) mob, target);
    }
}
