/*
 * Sends a mob toward a spot near its attack target while that target is within range. checkReady
 * reads the target, rejects it when farther than range, and asks EntityUtil2.findPosition for a
 * position based on the target's coordinates; start then navigates to that stored x, y and z at
 * speed. isReady keeps the goal going while the path is unfinished, the target lives and stays
 * within range.
 */
package net;

public class MoveToTargetGoal3 extends GameComponent
{
    private TargetingMob mob;
    private Entity3 target;
    private double x;
    private double y;
    private double z;
    private double speed;
    private float range;

    public MoveToTargetGoal3(TargetingMob mob, double speed, float range)
    {
        this.mob = mob;
        this.speed = speed;
        this.range = range;
        this.setFlags(1);
    }

    /**
     * Returns whether the component should start.
     */
    @Override
    public boolean checkReady()
    {
        this.target = this.mob.getAttackTarget();

        if (this.target == null)
        {
            return false;
        }
        else if (this.target.getDistanceSqToEntity(this.mob) > (double)(this.range * this.range))
        {
            return false;
        }
        else
        {
            BlockBuilder position = EntityUtil2.findPosition(this.mob, 16, 7, new BlockBuilder(this.target.posX, this.target.posY, this.target.posZ));

            // With no position found the goal does not start, and the target stays stored until
            // the next check overwrites it.
            if (position == null)
            {
                return false;
            }
            else
            {
                this.x = position.x;
                this.y = position.y;
                this.z = position.z;
                return true;
            }
        }
    }

    /**
     * Returns whether an in-progress component can continue.
     */
    @Override
    public boolean isReady()
    {
        // The goal ends once navigation finishes, even if the target is still alive and in range.
        return !this.mob.getNavigator().isDone() && this.target.isEntityAlive() && this.target.getDistanceSqToEntity(this.mob) < (double)(this.range * this.range);
    }

    /**
     * Resets the component when it is stopped.
     */
    @Override
    public void stop()
    {
        // The stored x, y and z are left as they are; the next successful checkReady replaces
        // them.
        this.target = null;
    }

    /**
     * Starts the component.
     */
    @Override
    public void start()
    {
        this.mob.getNavigator().moveTo(this.x, this.y, this.z, this.speed);
    }
}
