/*
 * Creates an EntityBody particle at the given position and speeds, then passes the same three
 * speeds, cast to float, to setColor. The entity type id and the extra parameters are not used.
 */
package net;

public class DefaultParticleFactory implements StructureFactory
{
    @Override
    public ParticleBase create(final int entityTypeId, final World world, final double x, final double y, final double z, final double xSpeed, final double ySpeed, final double zSpeed, final int... parameters) {
        final ParticleBase entityPickupFX = new EntityBody(world, x, y, z, xSpeed, ySpeed, zSpeed);
        entityPickupFX.setColor((float)xSpeed, (float)ySpeed, (float)zSpeed);
        return entityPickupFX;
    }
}
