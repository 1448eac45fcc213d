/*
 * Spawns an entity that a subclass builds, then uses up one item of the stack. applyEffect takes
 * the world, position and facing from the Bounded source, places the new entity with a direction
 * offset and this class's width and height, spawns it, and returns the same stack with one item
 * fewer.
 */
package net;

public abstract class AbstractEffectAction extends DropEffect {

    /**
     * Default height, passed as the last argument of onPositionUpdate; subclasses may override it
     * and getWidth.
     */
    protected float getHeight() {
        return 6.0F;
    }

    protected float getWidth() {
        return 1.1F;
    }

    @Override
    protected void playClick(final Bounded bounded) {
        bounded.getWorld().playEvent(1002, bounded.getSize(), 0);
    }

    protected abstract PositionCallback createEntity(final World world, final Dimensions3 position);

    @Override
    public ItemStack applyEffect(final Bounded bounded, final ItemStack itemStack) {
        final World world = bounded.getWorld();
        final Dimensions3 position = EntityUtil.getDimensions(bounded);
        final Direction direction = EntityUtil.getDirection(bounded.getWidth());

        final boolean suppressed = DropEffect.isSuppressed();
        final PositionCallback entity = this.createEntity(world, position);
        // The vertical offset is raised 0.1 above the direction's Y offset.
        entity.onPositionUpdate(direction.getOffsetX(), direction.getOffsetY() + 0.1F, direction.getOffsetZ(), this.getWidth(), this.getHeight());
        world.spawnEntity((Entity2) entity);

        // The passed stack is changed in place and then returned.
        --itemStack.stackSize;
        if (Entity2.getMarker() != null) {
            DropEffect.setSuppressed(!suppressed);
        }

        return itemStack;
    }
}
