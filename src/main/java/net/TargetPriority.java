/*
 * Melee attack goal aimed at Entity3 targets, whose priority grows with target width.
 */
package net;

class TargetPriority extends MeleeAttackGoal {

    public TargetPriority(EntityLiving entityLiving) {
        super(entityLiving, Entity3.class, 1.4, true);
    }

    @Override
    protected double priorityOf(Entity3 entity) {
        // Example: a width of 0.6 gives 4.6.
        return 4 + entity.width;
    }

}
