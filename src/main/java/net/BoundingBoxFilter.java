/*
 * Guava predicate that selects entities by comparing their position against one fixed bounding
 * box.
 */
package net;

import com.google.common.base.Predicate;

final class BoundingBoxFilter implements Predicate<Entity2> {
	final BoundingBox bounds;
	
	BoundingBoxFilter(BoundingBox bounds) {
		this.bounds = bounds;
	}

	@Override
	public boolean apply(Entity2 entity) {
		int[] flags = SharedFlags.getFlags();
		if (flags == null) {
			return entity.posX != this.bounds.minX;
		}
		// When flags are present the test is half-open, with minimums inclusive and maximums
		// exclusive, so for minX 0 and maxX 16 an entity at x 16 is rejected.
		if (entity.posX >= this.bounds.minX) {
			if (entity.posY >= this.bounds.minY) {
				if (entity.posZ >= this.bounds.minZ) {
					if (entity.posX < this.bounds.maxX) {
						if (entity.posY < this.bounds.maxY) {
							return entity.posZ < this.bounds.maxZ;
						}
					}
				}
			}
		}
		return false;
	}
}
