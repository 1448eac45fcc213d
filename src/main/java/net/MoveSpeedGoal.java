/*
 * Movement goal that, after each parent update, sets the owner's move speed to its speed value so
 * it stays at that value while the goal runs.
 */
package net;

class MoveSpeedGoal extends MoveToPositionGoal
{
    private EntityLiving owner;

    public MoveSpeedGoal(EntityLiving owner, double moveSpeed)
    {
        super(owner, moveSpeed);
        this.owner = owner;
    }

    @Override
    public void update()
    {
        super.update();
        owner.setMoveSpeed(speed);
    }
}
