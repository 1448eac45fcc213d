/*
 * Creates a smoke particle at the given position and velocity; the particle id and extra
 * parameters are ignored.
 */
package net;

public class ShapeEffectFactory implements StructureFactory {
   @Override
   public ParticleBase create(int particleId, World world, double x, double y, double z, double xv, double yv, double zv, int... params) {
      return new SmokeParticle(world, x, y, z, xv, yv, zv);
   }
}
