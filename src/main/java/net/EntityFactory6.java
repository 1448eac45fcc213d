/*
 * Builds an EntityBody at the given position and speed; the particle id and extra parameters are
 * ignored.
 */
package net;

public class EntityFactory6 implements StructureFactory {
   @Override
   public ParticleBase create(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
      return new EntityBody(world, x, y, z, xSpeed, ySpeed, zSpeed);
   }
}
