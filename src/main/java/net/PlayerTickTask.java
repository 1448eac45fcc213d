/*
 * Tracker update that zeroes move speed while the entity is grounded and not jumping, then runs
 * the base update.
 */
package net;

class PlayerTickTask extends TargetTracker

{
    private EntityLiving player;
    public PlayerTickTask(EntityLiving player) {
        super(player);
        this.player = player;
    }
    
    @Override
    public void update()
    {
        if (this.player.onGround && !this.player.isJumping())
        {
            this.player.setMoveSpeed(0.0D);
        }

        super.update();
    }
}
