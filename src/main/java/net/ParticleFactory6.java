/*
 * Creates an EntityBody particle at the given position and motion with texture index 144, ignoring
 * particleId and parameters. It gets a magenta tint with red equal to blue, green zero and a
 * random brightness from 0.35 to 0.85.
 */
package net;

public class ParticleFactory6 implements StructureFactory
{
    @Override
    public ParticleBase create(int particleId, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int ... parameters)
    {
        ParticleBase particle = new EntityBody(world, x, y, z, motionX, motionY, motionZ);
        ((EntityBody)particle).setTextureIndex(144);
        float brightness = world.rand.nextFloat() * 0.5F + 0.35F;
        particle.setColor(1.0F * brightness, 0.0F * brightness, 1.0F * brightness);
        return particle;
    }
}
