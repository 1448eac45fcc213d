/*
 * Matches flower types whose color equals the dye color of the flower block passed in.
 */
package net;

import com.google.common.base.Predicate;

class SameTypePredicate implements Predicate<FlowerType> {
	
	final FlowerBlock2 target;

	SameTypePredicate(FlowerBlock2 flowerBlock) {
		target = flowerBlock;
	}

	@Override
	public boolean apply(FlowerType flowerType) {
		return flowerType.getColor() == target.getDyeColor();
	}
}
