package net;

import com.google.common.base.Predicate;

class ReachFilter implements Predicate
{
    final Predicate predicate;
    final TargetGoal targetGoal;

    ReachFilter(TargetGoal targetGoal, Predicate predicate)
    {
        this.targetGoal = targetGoal;
        this.predicate = predicate;
    }

    public boolean apply(Entity3 entity)
    {
        if (this.predicate != null && !this.predicate.apply(entity))
        {
            return false;
        }
        else if (entity instanceof Player)
        {
            double range = this.targetGoal.getFollowRange();

            if (entity.isSneaking())
            {
                range *= 0.800000011920929D;
            }

            if (entity.isInvisible())
            {
                float visibility = ((Player)entity).getArmorVisibility();

                if (visibility < 0.1F)
                {
                    visibility = 0.1F;
                }

                range *= (double)(0.7F * visibility);
            }

            double distance = entity.getDistanceToEntity(this.targetGoal.mob);
            return distance > range ? false : this.targetGoal.checkTarget(entity, false);
        }
        else
        {
            return this.targetGoal.checkTarget(entity, false);
        }
    }

    @Override
    public boolean apply(Object o)
    {
        return apply((Entity3)o);
    }
}
