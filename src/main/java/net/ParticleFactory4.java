package net;

/**
 * Creates a particle whose red and green components are scaled down.
 */
public class ParticleFactory4 implements StructureFactory
{
    @Override
    public ParticleBase create(int particleId, World world, double x, double y, double z, double vx, double vy, double vz, int... args)
    {
        ParticleBase fx = new EntityBubbleFX(world, x, y, z, vx, vy, vz);
        fx.setColor(fx.getRed() * 0.3F, fx.getGreen() * 0.8F, fx.getBlue());
        fx.advanceTextureX();
        return fx;
    }
}
