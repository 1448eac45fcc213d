/*
 * Drives a small, short-lived particle that starts with a faint random drift plus 0.4 of the given
 * velocity, loses speed, sinks and fades toward red over a few ticks. The constructor sets colour,
 * size and lifetime and then runs one tick at once, and renderParticle grows the drawn size from
 * zero at the start of its life.
 */
package net;

public class EntityBubbleFX extends ParticleBase {
    float baseScale;

    protected EntityBubbleFX(World arg, double x, double y, double z, double d3, double d4, double d5) {
        this(arg, x, y, z, d3, d4, d5, 1.0F);
    }

    protected EntityBubbleFX(World arg, double x, double y, double z, double d3, double d4, double d5, float f) {
        // Zero velocity here keeps only the random direction from the base constructor, which the
        // next lines shrink to a tenth.
        super(arg, x, y, z, 0D, 0D, 0D);
        motionX *= 0.10000000149011612D;
        motionY *= 0.10000000149011612D;
        motionZ *= 0.10000000149011612D;
        motionX += d3 * 0.4D;
        motionY += d4 * 0.4D;
        motionZ += d5 * 0.4D;
        // Grey shade between 0.6 and 0.9, shared by all three channels.
        blue = green = red = (float) (Math.random() * 0.30000001192092896D + 0.60000002384185791D);
        particleScale *= 0.75F;
        particleScale *= f;
        baseScale = particleScale;
        // Divisor lies in [0.6, 1.4), so the lifetime is 4 to 10 ticks before scaling by f.
        maxAge = (int) (6D / (Math.random() * 0.8D + 0.6D));
        maxAge = (int) ((float) maxAge * f);
        noClip = true;
        setParticleTexture(65);
        onUpdate();
    }

    @Override
    public void renderParticle(VertexBuffer2 buffer, Entity2 arg, float f, float f1, float f2, float f3, float f4, float f5) {
        // Size ramps up over the first maxAge/32 ticks: with maxAge 8, age 0 and partial tick 0.1,
        // 0.1/8*32 = 0.4 gives 40% size.
        particleScale = baseScale * MathHelper.clamp(((float) age + f) / (float) maxAge * 32F, 0.0F, 1.0F);
        super.renderParticle(buffer, arg, f, f1, f2, f3, f4, f5);
    }

    @Override
    public void onUpdate() {
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;
        // setDead does not return, so the last tick still moves the particle.
        if (age++ >= maxAge) {
            setDead();
        }

        moveEntity(motionX, motionY, motionZ);
        // Red is left unchanged, so the colour drifts toward red.
        green *= 0.96D;
        blue *= 0.9D;
        motionX *= 0.699999988079071D;
        motionY *= 0.699999988079071D;
        motionZ *= 0.699999988079071D;
        motionY -= 0.019999999552965164D;
        if (onGround) {
            // On the ground, horizontal speed falls to 0.49 of its value per tick.
            motionX *= 0.699999988079071D;
            motionZ *= 0.699999988079071D;
        }
    }
}
