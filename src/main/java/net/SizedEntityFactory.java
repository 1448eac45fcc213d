/*
 * Creates an ItemAttractor at the given entry's width, height and depth, passing the held stack's
 * max stack size; it also halves the inherited height and scales the inherited width by 1.25, so a
 * base of 1.0 becomes 0.5 and 1.25.
 */
package net;

class SizedEntityFactory extends AbstractEffectAction
{
    final ItemStack sourceState;
    final SafeProcessor holder;

    SizedEntityFactory(final SafeProcessor binaryitemmodifier, final ItemStack itemstack) {
        super();
        this.holder = binaryitemmodifier;
        this.sourceState = itemstack;
    }

    @Override
    protected PositionCallback createEntity(final World worldIn, final Dimensions3 entityEntry) {
        return new ItemAttractor(worldIn, entityEntry.getWidth(), entityEntry.getHeight(), entityEntry.getDepth(), this.sourceState.getMaxStackSize());
    }

    @Override
    protected float getHeight() {
        return super.getHeight() * 0.5f;
    }

    @Override
    protected float getWidth() {
        return super.getWidth() * 1.25f;
    }
}
