/*
 * Maps an item stack to its display name in a yellow-styled tag and returns that tag's unformatted
 * text.
 */
package net;

import com.google.common.base.Function;

final class YellowNameFormatter implements Function<ItemStack, String>
{
    @Override
    public String apply(ItemStack stack)
    {
        return new NamedTag(stack.getDisplayName()).setStyle(new Metadata().setColor(TextFormatting.YELLOW)).getUnformattedText();
    }
}
