package net;

import java.util.Comparator;

/** Orders entities by their distance to one entity, the nearest first (the target goals' sorter). */
public class DistanceComparator implements Comparator {
	private final Entity2 entity;

	public DistanceComparator(Entity2 entity) {
		this.entity = entity;
	}

	public int compare(Entity2 first, Entity2 second) {
		double firstDistance = this.entity.getDistanceSqToEntity(first);
		double secondDistance = this.entity.getDistanceSqToEntity(second);
		return firstDistance < secondDistance ? -1 : (firstDistance > secondDistance ? 1 : 0);
	}

	@Override
	public int compare(Object first, Object second) {
		return this.compare((Entity2)first, (Entity2)second);
	}
}
