/*
 * Chooses an attack target for the mob from the village returned by getSightTracker. The village's
 * closest aggressor is tried first. If it is rejected, a 1 in 20 roll lets the village's nearest
 * hostile player be tried instead. checkReady leaves the candidate in target, and start passes it
 * to setAttackTarget before the superclass start runs.
 */
package net;

public class FindTargetGoal extends TargetGoal2
{
    PoppyAnimal mob3;
    Entity3 target;

    public FindTargetGoal(PoppyAnimal mob3)
    {
        super(mob3, false, true);
        this.mob3 = mob3;
        this.setFlags(1);
    }

    /**
     * Returns whether this goal should begin execution.
     */
    @Override
    public boolean checkReady()
    {
        boolean flag = GameComponent.isNotInitialized();
        // Without a village there are no aggressors to look up, so the goal does not start.
        Village village = mob3.getSightTracker();
        boolean result;

        try
        {
            if (!flag)
            {
                if (village == null)
                {
                    return false;
                }

                target = village.getClosestAggressor(mob3);
            }

            result = target instanceof Creeper;

            if (!flag)
            {
                // A creeper named as the closest aggressor stops the check here, so the player
                // lookup is not tried either.
                if (result)
                {
                    return false;
                }

                // checkTarget with false as its second argument decides whether the aggressor is
                // acceptable; an accepted one starts the goal at once.
                result = checkTarget(target, false);
            }

            if (flag)
            {
                return result;
            }

            if (result)
            {
                return true;
            }

            // Only a roll of 0 out of 20 reaches the player lookup, so that search runs on about
            // one check in twenty.
            int roll = mob.getRNG().nextInt(20);

            if (flag)
            {
                return roll != 0;
            }

            if (roll != 0)
            {
                return false;
            }

            target = village.getNearestHostilePlayer(mob3);
            return checkTarget(target, false);
        }
        catch (WrappedException ex)
        {
            throw rethrow(ex);
        }
    }

    /**
     * Execute a one shot task or start executing a continuous task
     */
    @Override
    public void start()
    {
        // Uses whatever target the last successful checkReady stored.
        mob3.setAttackTarget(target);
        super.start();
    }

    private static WrappedException rethrow(WrappedException ex)
    {
        return ex;
    }
}
