package net;

import com.google.common.base.Predicate;

/**
 * The players a mob's nearest-player task may pick: not invulnerable ones, and only as far off as its follow
 * range, shortened for a sneaking or an invisible player.
 */
public class NearestTargetPredicate implements Predicate<Entity2> {
	private final NearestTargetTask task;

	public NearestTargetPredicate(NearestTargetTask task) {
		this.task = task;
	}

	@Override
	public boolean apply(Entity2 entity) {
		if (!(entity instanceof Player) || ((Player)entity).abilities.invulnerable) {
			return false;
		}

		Player player = (Player)entity;
		Entity4 mob = NearestTargetTask.getMob(this.task);
		double range = this.task.getFollowRange();
		if (player.isSneaking()) {
			range *= 0.800000011920929D;
		}

		if (player.isInvisible()) {
			float visibility = player.getArmorVisibility();
			if (visibility < 0.1F) {
				visibility = 0.1F;
			}

			range *= (double)(0.7F * visibility);
		}

		return (double)player.getDistanceToEntity(mob) <= range && TargetGoal2.canTargetEntity(mob, player, false, true);
	}
}
