/*
 * Builds a BasicParticle at the given position and motion, with texture index 82 and all three
 * colour channels at 1.0; particleId and args are not read.
 */
package net;

public class EffectFactory implements StructureFactory {
   @Override
   public ParticleBase create(int particleId, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... args) {
      ParticleBase particle = new BasicParticle(world, x, y, z, motionX, motionY, motionZ);
      particle.setParticleTexture(82);
      particle.setColor(1.0F, 1.0F, 1.0F);
      return particle;
   }
}
