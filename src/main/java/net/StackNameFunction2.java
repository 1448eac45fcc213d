package net;

import com.google.common.base.Function;

final class StackNameFunction2 implements Function<ItemStack, String>
{
    public String apply(ItemStack stack)
    {
        return Strings2.byMetadata(stack.getMetadata() + 4).getName();
    }
}
