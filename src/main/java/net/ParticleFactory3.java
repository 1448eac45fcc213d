/*
 * Creates a particle minecart at the context's width, height and depth values.
 */
package net;

final class ParticleFactory3 extends AbstractEffectAction {
  @Override
  protected PositionCallback createEntity(World world, Dimensions3 context) {
    return new ParticleMinecart(world, context.getWidth(), context.getHeight(), context.getDepth());
  }
}
