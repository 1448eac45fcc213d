/*
 * Tints the grass and fern variants, chosen by the stack's metadata, with a fixed colour lookup at
 * 0.5 and 1.0. Every other variant keeps the parent class's colour.
 */
package net;

import com.google.common.base.Function;

public class FernGrassBlock extends NamedVariantItem {

	public FernGrassBlock(Block base, Block state, Function<ItemStack, String> toVariant) {
		super(base, state, toVariant);
	}

	@Override
	public int getColorFromItemStack(ItemStack s, int pass) {
		PlantType t = PlantType.byMeta(s.getMetadata());
		if(PlantType.GRASS == t) {
			return ColorLookup.computeColor(0.5, 1.0);
		} 
		if(PlantType.FERN != t) { 
			return super.getColorFromItemStack(s, pass);
		}
		return ColorLookup.computeColor(0.5, 1.0);
	}
}
