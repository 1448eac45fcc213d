/*
 * Maps an item stack to a name looked up from its metadata value.
 */
package net;

import com.google.common.base.Function;

final class NameExtractor3 implements Function<ItemStack, String>
{
    @Override
    public String apply(ItemStack stack)
    {
        return Strings2.byMetadata(stack.getMetadata()).getName();
    }
}
