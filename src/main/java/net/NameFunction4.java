/*
 * Maps an item stack to the DirtVariant name chosen by its metadata.
 */
package net;

import com.google.common.base.Function;

final class NameFunction4 implements Function<ItemStack, String> {
   @Override
   public String apply(ItemStack stack) {
      return DirtVariant.fromMeta(stack.getMetadata()).getName();
   }
}
