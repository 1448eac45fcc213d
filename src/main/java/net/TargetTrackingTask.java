/*
 * Swims a Squid2 toward the tracker's target each update. It turns the yaw toward the target,
 * eases speed toward the requested value, adds small sine wobbles to the motion and moves the look
 * target gradually. When the tracker is inactive or the navigator is done, it zeroes speed and
 * clears the moving flag.
 */
package net;

class TargetTrackingTask extends TargetTracker

{
    private Squid2 owner;
    public TargetTrackingTask(Squid2 owner)
    {
        super(owner);
        this.owner = owner;
    }
    
    @Override
    public void update()
    {
        if (!this.active || this.owner.getNavigator().isDone())
        {
            this.owner.setAIMoveSpeed(0.0F);
            Squid2.setMoving(this.owner, false);
        }
        else
        {
            double dx = this.targetX - this.owner.posX;
            double dy = this.targetY - this.owner.posY;
            double dz = this.targetZ - this.owner.posZ;
            double dist = (double)MathHelper.sqrt(dx * dx + dy * dy + dz * dz);
            // dy becomes the vertical component of the unit direction, used for the climb and the
            // eye offset below.
            dy = dy / dist;
            // The atan2 heading in degrees, minus 90, is the yaw goal; stepAngle limits the turn
            // to 30 per update.
            float f = (float)(MathHelper.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
            this.owner.rotationYaw = this.stepAngle(this.owner.rotationYaw, f, 30.0F);
            this.owner.renderYawOffset = this.owner.rotationYaw;
            float f1 = (float)(this.distance * this.owner.getEntityAttribute(SaveDataUtil.MOVEMENT_SPEED).getValue());
            // Speed closes one eighth of the gap each update: from 0 toward 0.8 it becomes 0.1.
            this.owner.setAIMoveSpeed(this.owner.getAIMoveSpeed() + (f1 - this.owner.getAIMoveSpeed()) * 0.125F);
            // Adding the entity id to the tick count puts each squid at its own sway phase, with
            // amplitude 0.05 along the heading.
            double wobble = Math.sin((double)(this.owner.ticksExisted + this.owner.getEntityId()) * 0.5D) * 0.05D;
            double cos = Math.cos((double)(this.owner.rotationYaw * (float)Math.PI / 180.0F));
            double sin = Math.sin((double)(this.owner.rotationYaw * (float)Math.PI / 180.0F));
            this.owner.motionX += wobble * cos;
            this.owner.motionZ += wobble * sin;
            wobble = Math.sin((double)(this.owner.ticksExisted + this.owner.getEntityId()) * 0.75D) * 0.05D;
            // A faster second wave, at rate 0.75, nudges vertical motion by a quarter of its size.
            this.owner.motionY += wobble * (sin + cos) * 0.25D;
            // Climb grows with current speed and the vertical share of the direction.
            this.owner.motionY += (double)this.owner.getAIMoveSpeed() * dy * 0.1D;
            LookController lookHelper = this.owner.getLookHelper();
            double lookX = this.owner.posX + dx / dist * 2.0D;
            double lookY = (double)this.owner.getEyeHeight() + this.owner.posY + dy * 1.0D;
            double lookZ = this.owner.posZ + dz / dist * 2.0D;
            double currentX = lookHelper.getTargetX();
            double currentY = lookHelper.getTargetY();
            double currentZ = lookHelper.getTargetZ();

            // With no active look target, easing starts from the new point, so the look does not
            // jump.
            if (!lookHelper.isActive())
            {
                currentX = lookX;
                currentY = lookY;
                currentZ = lookZ;
            }

            // The look target moves one eighth of the way toward a point two units ahead along the
            // direction.
            this.owner.getLookHelper().setTargetPos(currentX + (lookX - currentX) * 0.125D, currentY + (lookY - currentY) * 0.125D, currentZ + (lookZ - currentZ) * 0.125D, 10.0F, 40.0F);
            Squid2.setMoving(this.owner, true);
        }
    }
}
