/*
 * Drives a tiny white particle that rises slowly, slows by drag and dies once it leaves a block of
 * one material or its tick budget runs out.
 */
package net;

public class EntitySplashFX extends ParticleBase {
    protected EntitySplashFX(World arg, double x, double y, double z, double d3, double d4, double d5) {
        super(arg, x, y, z, d3, d4, d5);
        blue = green = red = 1.0F;
        setParticleTexture(32);
        setSize(0.02F, 0.02F);
        // Scale factor between 0.2 and 0.8.
        particleScale *= (random.nextFloat() * 0.6F) + 0.2F;
        // Overwrites the base constructor's random motion with 0.2 of the given velocity plus
        // jitter up to 0.02.
        motionX = (d3 * 0.20000000298023224D) + (Math.random() * 2D - 1.0D) * 0.019999999552965164D;
        motionY = (d4 * 0.20000000298023224D) + (Math.random() * 2D - 1.0D) * 0.019999999552965164D;
        motionZ = (d5 * 0.20000000298023224D) + (Math.random() * 2D - 1.0D) * 0.019999999552965164D;
        // Divisor lies in [0.2, 1.0), giving 8 to 40 ticks.
        maxAge = (int) (8D / (Math.random() * 0.8D + 0.2D));
    }

    @Override
    public void onUpdate() {
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;
        motionY += 0.002D;
        moveEntity(motionX, motionY, motionZ);
        motionX *= 0.8500000238418579D;
        motionY *= 0.8500000238418579D;
        motionZ *= 0.8500000238418579D;
        if (world.getBlockState(new BlockPos(this)).getBlockType().getMaterial() != BlockBehavior.CONDITIONAL_PLAIN) {
            setDead();
        }

        // maxAge is counted down as the remaining lifetime instead of comparing it with age.
        if (maxAge-- <= 0) {
            setDead();
        }
    }
}
