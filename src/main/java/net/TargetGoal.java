package net;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import java.util.Collections;
import java.util.List;

/**
 * Targets the nearest entity of a class around the mob, now and then (one chance in {@code chance} each
 * tick), within the follow range; players count only as close as their sneaking and invisibility let them.
 */
public class TargetGoal<T extends Entity3> extends TargetGoal2 {
	protected final Class<T> targetClass;
	private final int targetChance;
	protected final DistanceComparator sorter;
	protected Predicate<? super T> predicate;
	protected T target;

	public TargetGoal(TargetingMob mob, Class<T> targetClass, boolean checkSight) {
		this(mob, targetClass, checkSight, false);
	}

	public TargetGoal(TargetingMob mob, Class<T> targetClass, boolean checkSight, boolean onlyNearby) {
		this(mob, targetClass, 10, checkSight, onlyNearby, (Predicate<? super T>)null);
	}

	public TargetGoal(TargetingMob mob, Class<T> targetClass, int chance, boolean checkSight, boolean onlyNearby, Predicate<? super T> filter) {
		super(mob, checkSight, onlyNearby);
		this.targetClass = targetClass;
		this.targetChance = chance;
		this.sorter = new DistanceComparator(mob);
		this.setFlags(1);
		this.predicate = new ReachFilter(this, filter);
	}

	@Override
	public boolean checkReady() {
		if (this.targetChance > 0 && this.mob.getRNG().nextInt(this.targetChance) != 0) {
			return false;
		}

		double range = this.getFollowRange();
		List<T> list = this.mob.world.getEntitiesWithinAABB(this.targetClass, this.mob.getEntityBoundingBox().expand(range, 4.0D, range), Predicates.and(this.predicate, IuPredicates.quaternary));
		Collections.sort(list, this.sorter);
		if (list.isEmpty()) {
			return false;
		}

		this.target = list.get(0);
		return true;
	}

	@Override
	public void start() {
		this.mob.setAttackTarget(this.target);
		super.start();
	}
}
