package net;

import com.google.common.base.Predicate;

/**
 * The target filter of a guarding mob's nearest-target task: it passes what the given filter passes, but
 * never a creeper, and players only as near as their sneaking and invisibility let them be seen.
 */
class TargetSorter implements Predicate {
	private final TargetSelectorTask task;
	private final Predicate filter;
	private final TargetingMob owner;

	TargetSorter(TargetSelectorTask task, Predicate filter, TargetingMob owner) {
		this.task = task;
		this.filter = filter;
		this.owner = owner;
	}

	public boolean apply(Entity3 entity) {
		if (this.filter != null && !this.filter.apply(entity)) {
			return false;
		}

		if (entity instanceof Creeper) {
			return false;
		}

		if (entity instanceof Player) {
			double range = TargetSelectorTask.getRangeOf(this.task);
			if (entity.isSneaking()) {
				range *= 0.800000011920929D;
			}

			if (entity.isInvisible()) {
				float visibility = ((Player)entity).getArmorVisibility();
				if (visibility < 0.1F) {
					visibility = 0.1F;
				}

				range *= (double)(0.7F * visibility);
			}

			if ((double)entity.getDistanceToEntity(this.owner) > range) {
				return false;
			}
		}

		return TargetSelectorTask.checkTarget(this.task, entity, false);
	}

	@Override
	public boolean apply(Object entity) {
		return this.apply((Entity3)entity);
	}
}
