/*
 * Drives a SlimeEntity by hops. setTarget stores a yaw and an aggressive flag, and setMotionScale
 * stores a speed and arms the next update. Each update turns toward the stored yaw. An armed
 * update on the ground counts down to a jump, which schedules the jump helper and a sound; between
 * jumps the slime stands still. An armed update in the air keeps the scaled speed.
 */
package net;

class TimedSoundTask extends TargetTracker
{
    private float targetYaw;
    private boolean active2;
    // ticks left until the next jump
    private int countdown;
    private SlimeEntity entity3;

    public TimedSoundTask(SlimeEntity slime)
    {
        super(slime);
        this.entity3 = slime;
    }
    
    public void setTarget(float yaw, boolean aggressive)
    {
        this.targetYaw = yaw;
        this.active2 = aggressive;
    }
    
    public void setMotionScale(double scale)
    {
        this.distance = scale;
        this.active = true;
    }
    
    @Override
    public void update()
    {
        this.entity.rotationYaw = this.stepAngle(this.entity.rotationYaw, this.targetYaw, 30.0F);
        this.entity.rotationYawHead = this.entity.rotationYaw;
        this.entity.renderYawOffset = this.entity.rotationYaw;

        if (!this.active)
        {
            this.entity.setMoveForward(0.0F);
        }
        else
        {
            // Arming is used up here, so setMotionScale must be called again before each update
            // that should move.
            this.active = false;

            if (this.entity.onGround)
            {
                this.entity.setAIMoveSpeed((float)(this.distance * this.entity.getEntityAttribute(SaveDataUtil.MOVEMENT_SPEED).getValue()));

                // The countdown is decremented after the test: with countdown 2, the third armed
                // grounded update jumps.
                if (this.countdown-- <= 0)
                {
                    this.countdown = this.entity3.getJumpDelay();

                    // aggressive movement jumps three times as often
                    if (this.active2)
                    {
                        // Integer division, so a delay of 10 becomes 3.
                        this.countdown /= 3;
                    }

                    this.entity3.getJumpHelper().markPending();

                    if (this.entity3.makesJumpSound())
                    {
                        // Pitch is the difference of two random floats, times 0.2, plus 1, then
                        // scaled by 0.8.
                        this.entity3.playSound(this.entity3.getSquishSound(), this.entity3.getSoundVolume(), ((this.entity3.getRNG().nextFloat() - this.entity3.getRNG().nextFloat()) * 0.2F + 1.0F) * 0.8F);
                    }
                }
                else
                {
                    // Between jumps on the ground, strafe, forward and speed are cleared.
                    this.entity3.moveStrafing = 0.0F;
                    this.entity3.moveForward = 0.0F;
                    this.entity.setAIMoveSpeed(0.0F);
                }
            }
            else
            {
                this.entity.setAIMoveSpeed((float)(this.distance * this.entity.getEntityAttribute(SaveDataUtil.MOVEMENT_SPEED).getValue()));
            }
        }
    }
}
