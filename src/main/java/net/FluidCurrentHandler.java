/*
 * Spawns a boat 1.125 ahead of the source's facing when the block ahead or the block below it is
 * CONDITIONAL_PLAIN, taking one item per boat; every other case goes to the plain DropEffect in
 * delegate.
 */
package net;

final class FluidCurrentHandler extends DropEffect
{
    /**
     * Fallback used whenever no boat is placed; it is a plain DropEffect, so the boat logic does
     * not run again.
     */
    private final DropEffect delegate;

    FluidCurrentHandler()
    {
        this.delegate = new DropEffect();
    }

    @Override
    public ItemStack applyEffect(final Bounded entitytype, ItemStack itemstack)
    {
        final Direction enumfacing = EntityUtil.getDirection(entitytype.getWidth());
        final World world = entitytype.getWorld();
        // The spawn point is offset by the facing times 1.125, so a facing with X offset 1 gives
        // d0 = x + 1.125.
        double d0 = entitytype.getX() + enumfacing.getOffsetX() * 1.125f;
        double d2 = entitytype.getY() + enumfacing.getOffsetY() * 1.125f;
        final double d3 = entitytype.getZ() + enumfacing.getOffsetZ() * 1.125f;
        final BlockPos blockpos = entitytype.getSize().offset(enumfacing);
        final BlockBehavior material = world.getBlockState(blockpos).getBlockType().getMaterial();
        double d4;
        // d4 raises the boat by 1.0 when the block ahead is itself CONDITIONAL_PLAIN, and by 0.0
        // when that block is INERT but rests on CONDITIONAL_PLAIN.
        if (BlockBehavior.CONDITIONAL_PLAIN.equals(material)) {
            d4 = 1.0;
        }
        else if (BlockBehavior.INERT.equals(material)) {
            final BlockBehavior material2 = world.getBlockState(blockpos.down()).getBlockType().getMaterial();
            if (BlockBehavior.CONDITIONAL_PLAIN.equals(material2)) {
                d4 = 0.0;
            }
            else {
                return this.delegate.apply(entitytype, itemstack);
            }
        }
        else {
            return this.delegate.apply(entitytype, itemstack);
        }
        world.spawnEntity(new BoatEntity(world, d0, d2 + d4, d3));
        itemstack.splitStack(1);
        return itemstack;
    }

    @Override
    protected void playClick(final Bounded entitytype) {
        entitytype.getWorld().playEvent(1000, entitytype.getSize(), 0);
    }
}
