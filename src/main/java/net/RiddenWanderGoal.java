/*
 * Moves an untamed mob that has a rider toward a random nearby position, up to 5 blocks sideways
 * and 4 vertically. The goal runs while the navigator has a path and the rider stays. On a 1 in 50
 * roll per update, update decides the ride's outcome.
 */
package net;

public class RiddenWanderGoal extends GameComponent {
	private Mob entity;
	private double speed;

	private double targetX;
	private double targetY;
	private double targetZ;
	public RiddenWanderGoal(Mob entity, double speed) {
		this.entity = entity;
		this.speed = speed;
		this.setFlags(1);
	}

	@Override
	public boolean checkReady() {
		if(entity.isTame())
			return false;
		else if(entity.riddenByEntity == null)
			return false;
		else {
			BlockBuilder pos = EntityUtil2.findTargetPosition(entity, 5, 4);
			if(pos == null)
				return false;
			targetX = pos.x;
			targetY = pos.y;
			targetZ = pos.z;
			return true;
		}
	}

	@Override
	public boolean isReady() {
		return !entity.getNavigator().isDone() && entity.riddenByEntity != null;
	}
	@Override
	public void start() {
		entity.getNavigator().moveTo(targetX, targetY, targetZ, speed);
	}
	
	@Override
	public void update() {
		if(entity.getRNG().nextInt(50) == 0) {
			if(entity.riddenByEntity instanceof Player) {
				int chance = entity.getStatusChance();
				int range = entity.getStatusRange();
				// nextInt needs a positive bound, so a range of 0 skips the roll. With chance 3
				// and range 10, the player is kept 3 times in 10.
				if(range > 0) {
					int d = entity.getRNG().nextInt(range);
					if(d < chance) {entity.mountPlayer((Player)entity.riddenByEntity); entity.world.setEntityState(entity, (byte)7); return;}

				}
				entity.setStatusTimer(5);
			}
			// This runs for any rider who is not kept, including riders that are not Players.
			entity.riddenByEntity.mountEntity(null);
			entity.riddenByEntity = null;
			entity.onRidingEnded();
			entity.world.setEntityState(entity, (byte)6);
			return;
		}
	}
}
