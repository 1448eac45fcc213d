/*
 * Maps an item stack to the tag of the BlockColor its metadata selects.
 */
package net;

import com.google.common.base.Function;

final class BlockNameFunction implements Function<ItemStack, String> {
   @Override
   public String apply(ItemStack stack) {
      return BlockColor.byMetadata(stack.getMetadata()).getTag();
   }
}
