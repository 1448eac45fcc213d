/*
 * Each call builds a new ParticleModelSpin at (x, y, z), ignoring pass, velocities and parameters.
 */
package net;

public class EffectFactory2 implements StructureFactory
{

    @Override
    public ParticleBase create( int pass, World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, int... parameters )
    {
        return new ParticleModelSpin( world, x, y, z );
    }
}
