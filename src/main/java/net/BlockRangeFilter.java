/*
 * Predicate over entities that accepts an entity unless its squared distance to an origin block
 * falls below maxX or above maxY while the matching min field is non-negative.
 */
package net;

import com.google.common.base.Predicate;

final class BlockRangeFilter implements Predicate<Entity2> {
	final BlockPos origin;
	final int minX;
	final int maxX;
	final int minY;
	final int maxY;

	BlockRangeFilter(BlockPos origin, int minX, int maxX, int minY, int maxY) {
		this.origin = origin;
		this.minX = minX;
		this.maxX = maxX;
		this.minY = minY;
		this.maxY = maxY;
	}

	@Override
	public boolean apply(Entity2 entity) {
		int[] cache = FormattedException.getCache();
		// The cast truncates, so a squared distance of 8.9 compares as 8.
		int distance = (int)entity.getDistanceSq(this.origin);
		if (cache == null) {
			// With no cache the distance is ignored and the result is only whether minX is odd.
			return (this.minX & 1) != 0;
		}
		// a negative bound value disables that check
		if (this.minX >= 0 && distance < this.maxX) {
			return false;
		}
		if (this.minY >= 0 && distance > this.maxY) {
			return false;
		}
		return true;
	}
}
