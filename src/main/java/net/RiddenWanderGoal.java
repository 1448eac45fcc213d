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
		if(entity.isSitting())
			return false;
		else if(entity.ridingEntity == null)
			return false;
		else {
			BlockBuilder pos = RandomPositionGenerator.findRandomTarget(entity, 5, 4);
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
		return !entity.getNavigator().noPath() && entity.ridingEntity != null;
	}
	@Override
	public void start() {
		entity.getNavigator().tryMoveToXYZ(targetX, targetY, targetZ, speed);
	}
	
	@Override
	public void update() {
		if(entity.getRNG().nextInt(50) == 0) {
			if(entity.ridingEntity instanceof Player) {
				int chance = entity.getStatusChance();
				int range = entity.getStatusRange();
				if(range > 0) {
					int d = entity.getRNG().nextInt(range);
					if(d < chance) {entity.mountPlayer((Player)entity.ridingEntity); entity.world.setEntityState(entity, (byte)7); return;}

				}
				entity.setStatusTimer(5);
			}
			entity.ridingEntity.setRiding(null);
			entity.ridingEntity = null;
			entity.onRidingEnded();
			entity.world.setEntityState(entity, (byte)6);
			return;
		}
	}
}
