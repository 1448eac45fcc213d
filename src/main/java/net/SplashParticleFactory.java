/*
 * Creates a SplashParticle at the given position using BlockBehavior.CONDITIONAL_PLAIN, ignoring
 * the id, speeds and extra params.
 */
package net;

public class SplashParticleFactory implements StructureFactory {
    @Override
    public ParticleBase create(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... params) {
      return new SplashParticle(world, x, y, z, BlockBehavior.CONDITIONAL_PLAIN);
   }
}
