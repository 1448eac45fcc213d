/*
 * A goal that pairs an adult villager with a nearby adult villager while the nearest village has
 * fewer iron golems than its door count allows. checkReady finds the village and the partner.
 * start arms a 300-update timer and marks the mob as breeding. update walks the mob to its
 * partner. When the timer reaches zero and both are close, it spawns a copy as a child. stop
 * clears the village, the partner and the breeding flag.
 */
package net;

public class RetreatGoal extends GameComponent {
	private VillagerEntity mob;
	private VillagerEntity target;
	private World world;
	private int fleeTimer;
	Village path;

	public RetreatGoal(VillagerEntity mob) {
		this.mob = mob;
		this.world = mob.world;
		setFlags(3);
	}

	@Override
	public boolean checkReady() {
		boolean active = GameComponent.isInitialized();
		if (this.mob.getGrowingAge() != 0) {
			return false;
		}
		// While active, only one call in 500 on average goes past this roll.
		if (active && this.mob.getRNG().nextInt(500) != 0) {
			return false;
		}
		// The village lookup happens before the inactive branch, because isPathBlocked reads this
		// field.
		this.path = this.world.getVillageCollection().findNearestAgent(new BlockPos(this.mob), 0);
		if (!active) {
			return isPathBlocked();
		}
		if (this.path == null) {
			return false;
		}
		if (!isPathBlocked()) {
			return false;
		}
		if (!this.mob.refreshRestockState(true)) {
			return false;
		}
		Entity2 found = this.world.findNearestEntityWithinAABB(VillagerEntity.class,
				this.mob.getEntityBoundingBox().expand(8.0D, 3.0D, 8.0D), this.mob);

		if (found == null) {
			return false;
		}
		this.target = ((VillagerEntity) found);
		// The partner must also be an adult with an age of zero and must pass the restock check.
		return this.target.getGrowingAge() == 0 && this.target.refreshRestockState(true);
	}

	@Override
	public void start() {
		this.fleeTimer = 300;
		this.mob.setBreeding(true);
	}

	@Override
	public void stop() {
		this.path = null;
		this.target = null;
		this.mob.setBreeding(false);
	}

	@Override
	public boolean isReady() {
		boolean active = GameComponent.isInitialized();
		if (!active) {
			// While inactive, continuing depends only on the timer's low bit.
			return (this.fleeTimer & 1) != 0;
		}
		// Because the check is fleeTimer >= 0, the goal lasts about 301 updates unless the
		// village, age or restock state changes first.
		return this.fleeTimer >= 0 && isPathBlocked() && this.mob.getGrowingAge() == 0
				&& this.mob.refreshRestockState(false);
	}

	@Override
	public void update() {
		boolean active = GameComponent.isInitialized();
		this.fleeTimer -= 1;
		this.mob.getLookHelper().setTarget(this.target, 10.0F, 30.0F);
		double distanceSq = this.mob.getDistanceSqToEntity(this.target);
		if (!active) {
			// The value 2.25 is 1.5 squared, so the mob approaches until it is within 1.5 blocks.
			if (distanceSq != 2.25D) {
				return;
			}
		} else {
			if (distanceSq > 2.25D) {
				this.mob.getNavigator().moveToEntity(this.target, 0.25D);
			} else if (this.fleeTimer == 0 && this.target.isBreeding()) {
				teleportAway();
			}
			// About one update in 35 sends entity state 12 for the mob.
			if (this.mob.getRNG().nextInt(35) != 0) {
				return;
			}
		}
		this.world.setEntityState(this.mob, (byte) 12);
	}

	private boolean isPathBlocked() {
		boolean active = GameComponent.isInitialized();
		boolean ready = this.path.isReadyForGolem();
		if (!active) {
			return (this.path.getIronGolemCount() & 1) != 0;
		}
		if (!ready) {
			return false;
		}
		// The golem cap is 35 percent of doors, truncated: 10 doors give 3.5, which becomes 3, so
		// fewer than 3 golems are required.
		int doorCount = (int) ((float) this.path.getDoorCount() * 0.35D);
		return this.path.getIronGolemCount() < doorCount;
	}

	private void teleportAway() {
		// Both parents get age 6000 and lose restocking. The copy is made a child with age -24000,
		// placed at the mob, spawned and sent state 12.
		VillagerEntity newTarget = this.mob.copy(this.target);
		this.target.setGrowingAge(6000);
		this.mob.setGrowingAge(6000);

		this.target.setCanRestock(false);
		this.mob.setCanRestock(false);
		newTarget.setGrowingAge(-24000);
		newTarget.setLocationAndAngles(this.mob.posX, this.mob.posY, this.mob.posZ, 0.0F, 0.0F);
		this.world.spawnEntityInWorld(newTarget);
		this.world.setEntityState(newTarget, (byte) 12);
	}
}
