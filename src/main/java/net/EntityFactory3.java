package net;

/** The dispenser's snowball: thrown out of the front. */
final class EntityFactory3 extends AbstractEffectAction {
   @Override
   protected PositionCallback createEntity(World world, Dimensions3 position) {
      return new ThrownSnowball(world, position.getWidth(), position.getHeight(), position.getDepth());
   }
}
