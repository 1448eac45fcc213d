package net;

import com.google.common.base.Predicate;

/**
 * A selector's rotation filter: the entities whose yaw (horizontal facing), in whole degrees from 0 to 359, lies between
 * the two bounds; where the lower bound is above the upper one the range wraps round through 0.
 */
final class HeightRangeFilter implements Predicate<Entity2> {
	private final int min;
	private final int max;

	HeightRangeFilter(int min, int max) {
		this.min = min;
		this.max = max;
	}

	@Override
	public boolean apply(Entity2 entity) {
		int angle = SelectorParser.normalizeDegrees((int)Math.floor(entity.rotationYaw));
		return this.min > this.max ? angle >= this.min || angle <= this.max : angle >= this.min && angle <= this.max;
	}
}
