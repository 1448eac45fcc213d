/*
 * Ignores the id, speeds and extra params and places a FallingParticle2 at the given position.
 */
package net;

public class ProjectileFactory3 implements StructureFactory {
   @Override
   public ParticleBase create(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... params) {
      return new FallingParticle2(world, x, y, z);
   }
}
