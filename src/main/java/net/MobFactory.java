/*
 * Builds a SpellParticle from the world, position and speed, ignoring the particle id and any
 * extra params.
 */
package net;

public class MobFactory implements StructureFactory {
   @Override
   public ParticleBase create(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... params) {
      return new SpellParticle(world, x, y, z, xSpeed, ySpeed, zSpeed);
   }
}
