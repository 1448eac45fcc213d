package net;

/** Leaps at the attack target when it is two to four blocks away (one chance in five each tick), from the ground. */
public class FloatGoal extends GameComponent {
	private final Entity4 leaper;
	private Entity3 target;
	private final float leapMotionY;

	public FloatGoal(Entity4 leaper, float leapMotionY) {
		this.leaper = leaper;
		this.leapMotionY = leapMotionY;
		this.setFlags(5);
	}

	@Override
	public boolean checkReady() {
		this.target = this.leaper.getAttackTarget();
		if (this.target == null) {
			return false;
		}

		double distance = this.leaper.getDistanceSqToEntity(this.target);
		return distance >= 4.0D && distance <= 16.0D && this.leaper.onGround && this.leaper.getRNG().nextInt(5) == 0;
	}

	@Override
	public boolean isReady() {
		return !this.leaper.onGround;
	}

	@Override
	public void start() {
		double dx = this.target.posX - this.leaper.posX;
		double dz = this.target.posZ - this.leaper.posZ;
		float horizontal = MathHelper.sqrt(dx * dx + dz * dz);
		this.leaper.motionX += dx / (double)horizontal * 0.5D * 0.800000011920929D + this.leaper.motionX * 0.20000000298023224D;
		this.leaper.motionZ += dz / (double)horizontal * 0.5D * 0.800000011920929D + this.leaper.motionZ * 0.20000000298023224D;
		this.leaper.motionY = (double)this.leapMotionY;
	}
}
