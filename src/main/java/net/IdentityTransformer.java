package net;

final class IdentityTransformer implements Effect
{
    @Override
    public ItemStack transform(Bounded bounds, ItemStack stack)
    {
        return stack;
    }
}
