/*
 * Tests entities for a FindNearestEntityGoal; once GameComponent is initialized, an entity passes
 * only if visible, within the owner's search range and accepted by TargetGoal2.canTargetEntity.
 */
package net;

import com.google.common.base.Predicate;

class EntityTargetPredicate implements Predicate<Entity3>
{
    final FindNearestEntityGoal owner;

    EntityTargetPredicate(FindNearestEntityGoal parameter)
    {
        this.owner = parameter;
    }

    @Override
    public boolean apply(Entity3 entity)
    {
        boolean initialized = GameComponent.isInitialized();
        double d0 = this.owner.getSearchRange();
        boolean sneaking = entity.isSneaking();

        // Before initialization the result is just the sneaking flag, skipping every other check.
        if (!initialized)
        {
            return sneaking;
        }

        if (sneaking)
        {
            // Sneaking shrinks the allowed range: 16 becomes about 12.8.
            d0 *= 0.80000001192092896D;
        }

        if (entity.isInvisible())
        {
            return false;
        }

        double d1 = entity.getDistanceToEntity((Entity2) FindNearestEntityGoal.getOwner(this.owner));

        if (d1 > d0)
        {
            return false;
        }

        return TargetGoal2.canTargetEntity(FindNearestEntityGoal.getOwner(this.owner), entity, false, true);
    }
}
