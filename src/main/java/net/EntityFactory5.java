/*
 * Creates a GlowParticle at the given position and speeds with the client texture manager,
 * ignoring id and params.
 */
package net;

public class EntityFactory5 implements StructureFactory
{
    @Override
    public ParticleBase create(int id,World world,double x,double y,double z,double xSpeed,double ySpeed,double zSpeed,int... params)
    {
        return new GlowParticle(Minecraft.getInstance().getTextureManager(), world, x, y, z, xSpeed, ySpeed, zSpeed);
    }
}
