package net;

import com.google.common.collect.Lists;
import java.util.List;

/**
 * Walks the creature from door to door through the nearest village (the iron golem's round): it heads for the
 * nearest door it has not passed lately, and keeps the last fifteen in mind; a nocturnal walker rests by day.
 */
public class VillageWalkGoal extends GameComponent {
	private final TargetingMob mob;
	private final double speed;
	private final boolean nocturnal;
	private PathEntity path;
	private DirectedLink door;
	private final List<DirectedLink> passedDoors = Lists.<DirectedLink>newArrayList();

	public VillageWalkGoal(TargetingMob mob, double speed, boolean nocturnal) {
		this.mob = mob;
		this.speed = speed;
		this.nocturnal = nocturnal;
		this.setFlags(1);
	}

	@Override
	public boolean checkReady() {
		this.forgetDoors();
		if (this.nocturnal && this.mob.world.isDaytime()) {
			return false;
		}

		Village village = this.mob.world.getVillageCollection().findNearestAgent(new BlockPos(this.mob), 0);
		if (village == null) {
			return false;
		}

		this.door = this.findNearestDoor(village);
		if (this.door == null) {
			return false;
		}

		AbstractNavigation navigator = this.mob.getNavigator();
		boolean enterDoors = navigator instanceof GroundPathNavigator && ((GroundPathNavigator)navigator).canEnterDoors();
		if (navigator instanceof GroundPathNavigator) {
			((GroundPathNavigator)navigator).setEnterDoors(false);
		}

		BlockPos target = this.door.getOrigin();
		this.path = navigator.getPathTo(target);
		if (this.path == null) {
			BlockBuilder towards = EntityUtil2.findRandomTargetTowards(this.mob, 10, 7, new BlockBuilder((double)target.getX(), (double)target.getY(), (double)target.getZ()));
			if (towards != null) {
				this.path = navigator.getPathTo(towards.x, towards.y, towards.z);
			}
		}

		if (navigator instanceof GroundPathNavigator) {
			((GroundPathNavigator)navigator).setEnterDoors(enterDoors);
		}

		return this.path != null;
	}

	@Override
	public boolean isReady() {
		if (this.mob.getNavigator().isDone()) {
			return false;
		}

		float reach = this.mob.width + 4.0F;
		return this.mob.getDistanceSq(this.door.getOrigin()) > (double)(reach * reach);
	}

	@Override
	public void start() {
		this.mob.getNavigator().moveAlongPath(this.path, this.speed);
	}

	@Override
	public void stop() {
		if (this.mob.getNavigator().isDone() || this.mob.getDistanceSq(this.door.getOrigin()) < 16.0D) {
			this.passedDoors.add(this.door);
		}
	}

	private DirectedLink findNearestDoor(Village village) {
		DirectedLink nearest = null;
		int nearestDistance = Integer.MAX_VALUE;
		for (DirectedLink candidate : village.getDoors()) {
			int distance = candidate.computeAt(MathHelper.floor(this.mob.posX), MathHelper.floor(this.mob.posY), MathHelper.floor(this.mob.posZ));
			if (distance < nearestDistance && !this.passedDoors.contains(candidate)) {
				nearest = candidate;
				nearestDistance = distance;
			}
		}

		return nearest;
	}

	private void forgetDoors() {
		if (this.passedDoors.size() > 15) {
			this.passedDoors.remove(0);
		}
	}
}
