/*
 * Maps an item stack to a name by looking up the StoneBrickVariant for the stack's metadata value.
 */
package net;

import com.google.common.base.Function;

final class NameFunction5 implements Function<ItemStack, String> {

    @Override
    public String apply(ItemStack itemStack) {
        return StoneBrickVariant.fromMeta(itemStack.getMetadata()).getName();
    }

}
