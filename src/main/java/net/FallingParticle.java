/*
 * Spawns a gray particle whose starting velocity gets a jitter of up to 0.05 on each axis. Each
 * tick it drifts slightly upward, loses speed and steps its texture frame down, and it dies once
 * its age reaches maxAge.
 */
package net;

public class FallingParticle
extends ParticleBase {
    protected FallingParticle(World world, double x, double y, double z, double motionX, double motionY, double motionZ) {
        super(world, x, y, z, motionX, motionY, motionZ);
        this.motionX = motionX + (Math.random() * 2.0 - 1.0) * (double)0.05f;
        this.motionY = motionY + (Math.random() * 2.0 - 1.0) * (double)0.05f;
        this.motionZ = motionZ + (Math.random() * 2.0 - 1.0) * (double)0.05f;
        float shade = this.random.nextFloat() * 0.3f + 0.7f;
        this.blue = shade;
        this.green = shade;
        this.red = shade;
        this.particleScale = this.random.nextFloat() * this.random.nextFloat() * 6.0f + 1.0f;
        // The divisor lies in [0.2, 1.0), so the lifetime is 18 to 82 ticks.
        this.maxAge = (int)(16.0 / ((double)this.random.nextFloat() * 0.8 + 0.2)) + 2;
    }

    @Override
    public void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        if (this.age++ >= this.maxAge) {
            this.setDead();
        }
        // The age has already been incremented here, so the frame runs from about 7 down to 0. For
        // example, maxAge 20 at age 10 gives 7 - 4 = 3.
        this.setParticleTexture(7 - this.age * 8 / this.maxAge);
        this.motionY += 0.004;
        this.move(this.motionX, this.motionY, this.motionZ);
        // Damping by 0.9 every tick, and by a further 0.7 horizontally on the ground, slows the
        // particle to a stop.
        this.motionX *= (double)0.9f;
        this.motionY *= (double)0.9f;
        this.motionZ *= (double)0.9f;
        if (this.onGround) {
            this.motionX *= (double)0.7f;
            this.motionZ *= (double)0.7f;
        }
    }
}
