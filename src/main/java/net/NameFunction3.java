/*
 * Maps an item stack to the identifier of the ProfileLookup entry selected by the stack's
 * metadata.
 */
package net;

import com.google.common.base.Function;

final class NameFunction3 implements Function<ItemStack, String> {

   @Override
   public String apply(ItemStack stack) {
      return ProfileLookup.fromMeta(stack.getMetadata()).getIdentifier();
   }
}
