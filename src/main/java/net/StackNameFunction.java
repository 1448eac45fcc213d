package net;

import com.google.common.base.Function;

/**
 * Function that maps a stack to the name of the registry entry of its item.
 */
final class StackNameFunction implements Function<ItemStack, String> {
    @Override
    public String apply(ItemStack stack) {
        return Item.REGISTRY.getKey(stack.getItem()).getPath();
    }
}
