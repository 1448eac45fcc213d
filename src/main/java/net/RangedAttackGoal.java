package net;

/**
 * Keeps the target in sight within range, walking nearer when it is too far or hidden, and shoots at it when its
 * cooldown (between the least and the most, by distance) runs out.
 */
public class RangedAttackGoal extends GameComponent {
	/** A mob that attacks from afar with the power (0.1 to 1) of its distance to the target. */
	public interface Shooter {
		void attackEntityWithRangedAttack(Entity3 target, float power);
	}

	private final Entity4 shooter;
	private final double speed;
	private final int minInterval;
	private final int maxInterval;
	private final float range;
	private Entity3 target;
	private int rangedAttackTime = -1;
	private int seeTime;

	public <T extends Entity4 & Shooter> RangedAttackGoal(T shooter, double speed, int minInterval, int maxInterval, float range) {
		this.shooter = shooter;
		this.speed = speed;
		this.minInterval = minInterval;
		this.maxInterval = maxInterval;
		this.range = range;
		this.setFlags(3);
	}

	@Override
	public boolean checkReady() {
		Entity3 target = this.shooter.getAttackTarget();
		if (target == null) {
			return false;
		}
		this.target = target;
		return true;
	}

	@Override
	public boolean isReady() {
		return this.checkReady() || !this.shooter.getNavigator().isDone();
	}

	@Override
	public void stop() {
		this.target = null;
		this.seeTime = 0;
		this.rangedAttackTime = -1;
	}

	@Override
	public void update() {
		double distanceSq = this.shooter.getDistanceSq(this.target.posX, this.target.getEntityBoundingBox().minY, this.target.posZ);
		boolean sees = this.shooter.getEntitySenses().track(this.target);
		this.seeTime = sees ? this.seeTime + 1 : 0;
		if (distanceSq <= (double)(this.range * this.range) && this.seeTime >= 20) {
			this.shooter.getNavigator().stop();
		} else {
			this.shooter.getNavigator().moveToEntity(this.target, this.speed);
		}

		this.shooter.getLookHelper().setTarget(this.target, 30.0F, 30.0F);
		if (--this.rangedAttackTime == 0) {
			if (distanceSq > (double)(this.range * this.range) || !sees) {
				return;
			}
			float power = MathHelper.sqrt(distanceSq) / this.range;
			((Shooter)this.shooter).attackEntityWithRangedAttack(this.target, MathHelper.clamp(power, 0.1F, 1.0F));
			this.rangedAttackTime = MathHelper.floor(power * (float)(this.maxInterval - this.minInterval) + (float)this.minInterval);
		} else if (this.rangedAttackTime < 0) {
			float power = MathHelper.sqrt(distanceSq) / this.range;
			this.rangedAttackTime = MathHelper.floor(power * (float)(this.maxInterval - this.minInterval) + (float)this.minInterval);
		}
	}
}
