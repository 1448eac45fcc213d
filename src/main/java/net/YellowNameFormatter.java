package net;

import com.google.common.base.Function;

final class YellowNameFormatter implements Function<ItemStack, String>
{
    @Override
    public String apply(ItemStack stack)
    {
        return FlowerType.create(TextFormatting.YELLOW, stack.getDisplayName()).getUnformattedText();
    }
}
