/*
 * Emits a short-lived white particle that drifts with the velocity it is given, slowing each tick.
 */
package net;

/**
 * A white particle that grows and cycles its texture as it ages, then is
 * removed once its age runs out.
 */
public class SmokeParticle5 extends ParticleBase {

    protected SmokeParticle5(World world, double x,
            double y, double z, double velocityX,
            double velocityY, double velocityZ) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.motionX *= 0.30000001192092895D;
        this.motionY = Math.random() * 0.20000000298023226D + 0.10000000149011612D;
        this.motionZ *= 0.30000001192092895D;
        this.red = 1.0F;
        this.green = 1.0F;
        this.blue = 1.0F;
        this.setParticleTexture(19);
        this.setSize(0.01F, 0.01F);
        // The divisor lies between 0.2 and 1.0, so the lifetime is 8 to 40 ticks.
        this.maxAge = (int) (8.0D / (Math.random() * 0.8D + 0.2D));
        // With no gravity, the subtraction in onUpdate leaves vertical speed unchanged.
        this.gravityFactor = 0.0F;
        this.motionX = velocityX;
        this.motionY = velocityY;
        this.motionZ = velocityZ;
    }

    @Override
    public void onUpdate() {
        this.prevPosX = this.posX;
        boolean enabled = ParticleManager.isEnabled();
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        this.motionY -= this.gravityFactor;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        // Drag keeps 98% of each speed per tick.
        this.motionX *= 0.9800000190734863D;
        this.motionY *= 0.9800000190734863D;
        this.motionZ *= 0.9800000190734863D;
        // maxAge falls by one each tick, so elapsed grows by one. At maxAge 40, elapsed is 20,
        // size 0.02 and texture 19.
        int elapsed = 60 - this.maxAge;
        float size = elapsed * 0.001F;
        this.setSize(size, size);
        this.setParticleTexture(19 + elapsed % 4);

        // The age is checked before it is decremented. The particle also dies as soon as particles
        // are disabled.
        if (!enabled || this.maxAge-- <= 0) {
            this.setDead();
        }
    }

}
