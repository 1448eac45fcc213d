/*
 * Effect that ignores the bounds and returns the given stack unchanged.
 */
package net;

final class IdentityTransformer implements Effect
{
    @Override
    public ItemStack apply(Bounded bounds, ItemStack stack)
    {
        return stack;
    }
}
