/*
 * Guava Function that maps an item stack to the name of the StoneBlockVariant selected by the
 * stack's metadata.
 */
package net;

import com.google.common.base.Function;

final class NameExtractor implements Function<ItemStack, String>
{
	@Override
	public String apply(ItemStack i) {
		return StoneBlockVariant.byMetadata(i.getMetadata()).getName();
	}
}
