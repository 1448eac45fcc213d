package net;

/** The dispenser's arrow: shot out of the front as an arrow that players may pick up. */
final class EntityFactory2 extends AbstractEffectAction {
   @Override
   protected PositionCallback createEntity(World world, Dimensions3 position) {
      Projectile arrow = new Projectile(world, position.getWidth(), position.getHeight(), position.getDepth());
      arrow.canBePickedUp = 1;
      return arrow;
   }
}
