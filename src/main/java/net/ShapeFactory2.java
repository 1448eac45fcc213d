/*
 * Creates a FadingParticle at x, y, z with the three remaining doubles narrowed to float.
 * particleID and args are ignored.
 */
package net;

public class ShapeFactory2 implements StructureFactory {

    @Override
    public ParticleBase create(int particleID, World world, double x, double y, double z, double oldZ, double z2, double velocity, int... args) {
        return new FadingParticle(world, x, y, z, (float) oldZ, (float) z2, (float) velocity);
    }

}
