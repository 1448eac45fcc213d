/*
 * Drives a creeper's swelling toward its attack target. checkReady starts the goal when the
 * creeper is already swelling or its target is within squared distance 9. start stops navigation
 * and caches that target. update sets the swell direction to 1 while the cached target is within
 * squared distance 49 and tracked by the creeper's senses, and to -1 otherwise. stop clears the
 * cached target.
 */
package net;

public class FollowTargetGoal2 extends GameComponent
{
    /** The creeper that is swelling. */
    Creeper owner;
    /** The creeper's attack target. */
    Entity3 target;

    public FollowTargetGoal2(Creeper owner)
    {
        this.owner = owner;
        this.setFlags(1);
    }

    /**
     * Returns whether this goal should begin execution.
     */
    @Override
    public boolean checkReady()
    {
        boolean flag = GameComponent.isNotInitialized();
        Entity3 attackTarget = this.owner.getAttackTarget();
        int result;

        try
        {
            result = this.owner.getSwellDirection();

            if (flag)
            {
                return (result & 1) != 0;
            }

            // A positive swell direction means the creeper is already swelling, so the goal starts
            // without a range check.
            if (result > 0)
            {
                return true;
            }

            if (attackTarget == null)
            {
                return false;
            }

            double distance = this.owner.getDistanceSqToEntity(attackTarget);
            // Squared distance below 9 means closer than 3 units. 4.0 gives -1 and starts the
            // goal, while 9.0 gives 0 and 16.0 gives 1, and both return false.
            result = distance < 9.0D ? -1 : (distance == 9.0D ? 0 : 1);

            if (flag)
            {
                return (result & 1) != 0;
            }

            if (result < 0)
            {
                return true;
            }

            return false;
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
        this.owner.getNavigator().stop();
        // Cached so that update follows this entity even if the creeper's attack target changes
        // later.
        this.target = this.owner.getAttackTarget();
    }

    /**
     * Resets the task
     */
    @Override
    public void stop()
    {
        this.target = null;
    }

    /**
     * Updates the task
     */
    @Override
    public void update()
    {
        boolean flag = GameComponent.isNotInitialized();
        int result;

        try
        {
            if (!flag)
            {
                // With no cached target there is nothing to swell at, so the swell is reversed.
                if (this.target == null)
                {
                    this.owner.setSwellDirection(-1);
                    return;
                }
            }

            double distance = this.owner.getDistanceSqToEntity(this.target);
            // Beyond squared distance 49 (7 units) the swell is reversed. For example, 64.0 gives
            // 1 and sets -1, while 25.0 gives -1 and goes on to the sight check.
            result = distance > 49.0D ? 1 : (distance == 49.0D ? 0 : -1);

            if (!flag)
            {
                if (result > 0)
                {
                    this.owner.setSwellDirection(-1);
                    return;
                }

                // The target must also be tracked by the creeper's senses; a target that is not
                // tracked gives 0 and reverses the swell.
                result = this.owner.getEntitySenses().track(this.target) ? 1 : 0;
            }

            if (result == 0)
            {
                this.owner.setSwellDirection(-1);

                if (!flag)
                {
                    return;
                }
            }
        }
        catch (WrappedException ex)
        {
            throw rethrow(ex);
        }

        // Reached when the target is close enough and tracked, so the creeper keeps swelling.
        this.owner.setSwellDirection(1);
    }

    private static WrappedException rethrow(WrappedException ex)
    {
        return ex;
    }
}
