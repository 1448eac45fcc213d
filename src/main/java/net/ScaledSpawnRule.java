package net;

/** The dispenser's bottle o' enchanting: thrown out of the front, higher and less straight than a snowball. */
final class ScaledSpawnRule extends AbstractEffectAction {
   @Override
   protected PositionCallback createEntity(World world, Dimensions3 position) {
      return new ParticleBurst(world, position.getWidth(), position.getHeight(), position.getDepth());
   }

   @Override
   protected float getHeight() {
      return super.getHeight() * 0.5F;
   }

   @Override
   protected float getWidth() {
      return super.getWidth() * 1.25F;
   }
}
