package net;

public class ParticleFactory2 implements IParticleFactory {
   public ParticleFactory2() {
      super();
   }

   @Override
   public Particle createParticle(int particleID, World worldIn, double xCoordIn, double yCoordIn, double zCoordIn, double xSpeedIn, double ySpeedIn, double zSpeedIn, int... parameters) {
      Particle particle = new EntityBody(worldIn, xCoordIn, yCoordIn, zCoordIn, xSpeedIn, ySpeedIn, zSpeedIn);
      particle.setAlpha(0.15F);
      particle.setColor((float)xSpeedIn, (float)ySpeedIn, (float)zSpeedIn);
      return particle;
   }
}
