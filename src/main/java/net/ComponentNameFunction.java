/*
 * Guava function naming an item stack by passing its metadata to SmoothMode.fromMeta.
 */
package net;

import com.google.common.base.Function;

final class ComponentNameFunction implements Function<ItemStack, String> {
   @Override
   public String apply(ItemStack itemStack) {
      return SmoothMode.fromMeta(itemStack.getMetadata()).getName();
   }
}
