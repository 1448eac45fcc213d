/*
 * Creates an EntityBody particle at the given coordinates with the given speeds and fixes its
 * alpha at 0.15. The three speed components are reused as its red, green and blue color, and
 * particleID and parameters are not read.
 */
package net;

public class ParticleFactory2 implements StructureFactory {
   public ParticleFactory2() {
      super();
   }

   @Override
   public ParticleBase create(int particleID, World worldIn, double xCoordIn, double yCoordIn, double zCoordIn, double xSpeedIn, double ySpeedIn, double zSpeedIn, int... parameters) {
      ParticleBase particle = new EntityBody(worldIn, xCoordIn, yCoordIn, zCoordIn, xSpeedIn, ySpeedIn, zSpeedIn);
      particle.setAlpha(0.15F);
      particle.setColor((float)xSpeedIn, (float)ySpeedIn, (float)zSpeedIn);
      return particle;
   }
}
