/*
 * Maps an item stack to the name of the stone variant chosen by the stack's metadata.
 */
package net;

import com.google.common.base.Function;

final class NameFunction2 implements Function<ItemStack, String> {

    NameFunction2() {}

    @Override
    public String apply(ItemStack itemstack) {
        return StoneVariant2.byMetadata(itemstack.getMetadata()).getName();
    }
}
