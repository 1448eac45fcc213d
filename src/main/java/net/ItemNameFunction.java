/*
 * Maps an item stack to the path part of its item's registry key.
 */
package net;

import com.google.common.base.Function;

final class ItemNameFunction implements Function<ItemStack, String>
{
    @Override
    public String apply(ItemStack stack)
    {
        return Item.REGISTRY.getKey(stack.getItem()).getPath();
    }
}
