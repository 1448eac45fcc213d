package net;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

import java.util.List;

public class NearestEntityGoal<T extends Entity2> extends GameComponent {
	
	private final Predicate<Entity2> targetFilter = new ItemFilter(this);
	
	/** The mob that runs this goal. */
	protected TargetingMob owner;
	private double moveSpeed;
	private double chaseSpeed;
		/** The nearest matching entity found by the search. */
	protected T target;
	private float searchRange;
	private PathEntity path;
	private AbstractNavigation navigator;
	private Class<T> targetClass;
	private Predicate<? super T> targetPredicate;

	/**
	 * @param creature
	 *            the mob that runs this goal
	 * @param targetClass
	 *            the class of target to search for
	 * @param searchRange
	 *            the range of the search
	 * @param speed
	 *            the speed used while the target is far
	 * @param chaseSpeed
	 *            the speed used while the target is near
	 */
	public NearestEntityGoal(TargetingMob creature, Class<T> targetClass, float searchRange, double speed, double chaseSpeed) {
		this(creature, targetClass, Predicates.alwaysTrue(), searchRange, speed, chaseSpeed);
	}
	
	public NearestEntityGoal(TargetingMob creature, Class<T> targetClass, Predicate<? super T> targetFilter, float searchRange, double speed, double chaseSpeed) {
		this.owner = creature;
		this.targetClass = targetClass;
		this.targetPredicate = targetFilter;
		this.searchRange = searchRange;
		this.moveSpeed = speed;
		this.chaseSpeed = chaseSpeed;
		this.navigator = creature.getNavigator();
		this.setFlags(1);
	}

	/**
	 * Returns whether this goal should begin execution.
	 */
	@Override
	public boolean checkReady() {
		List<T> list = this.owner.world.getEntitiesWithinAABB(this.targetClass, this.owner.getEntityBoundingBox().expand(this.searchRange, 3.0D, this.searchRange), Predicates.and(IuPredicates.quaternary, this.targetFilter, this.targetPredicate));
		if(!list.isEmpty()) {
			this.target = list.get(0);
		} else return false;
		
		BlockBuilder pos = EntityUtil2.findRandomPositionAwayFrom(this.owner, 16, 7, new BlockBuilder(target.posX, target.posY, target.posZ));
		if(pos == null) {
			return false;
		} else if(this.target.getDistanceSq(pos.x, pos.y, pos.z) < this.target.getDistanceSqToEntity(this.owner)) {
			return false;
		} else {
			this.path = this.navigator.getPathTo(pos.x, pos.y, pos.z);
			return this.path != null ? this.path.isAtTarget(pos) : false;
		}
	}
	
	/**
	 * Returns whether this goal should keep running.
	 */
	@Override
	public boolean isReady() {
		return !this.navigator.isDone();
	}

	/**
	 * Starts moving along the found path.
	 */
	@Override
	public void start() {
		this.navigator.moveAlongPath(this.path, this.moveSpeed);
	}

	/**
	 * Resets the task
	 */
	@Override
	public void stop() {
		this.target = null;
	}

	/**
	 * Adjusts the movement speed by the distance to the target.
	 */
	@Override
	public void update() {
		if(this.owner.getDistanceSqToEntity(this.target) < 49.0D) {
			this.owner.getNavigator().setSpeed(this.chaseSpeed);
		} else this.owner.getNavigator().setSpeed(this.moveSpeed);
	}
}
