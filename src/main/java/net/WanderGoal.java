package net;

/**
 * Walks the creature to a random spot nearby now and then (one chance in {@code interval} each tick) while
 * it has nothing else to do; makeUpdate() makes it go on the next tick.
 */
public class WanderGoal extends GameComponent {
	private final TargetingMob mob;
	private final double speed;
	private double targetX;
	private double targetY;
	private double targetZ;
	private int interval;
	private boolean mustUpdate;

	public WanderGoal(TargetingMob mob, double speed) {
		this(mob, speed, 120);
	}

	public WanderGoal(TargetingMob mob, double speed, int interval) {
		this.mob = mob;
		this.speed = speed;
		this.interval = interval;
		this.setFlags(1);
	}

	@Override
	public boolean checkReady() {
		if (!this.mustUpdate) {
			if (this.mob.getAge() >= 100) {
				return false;
			}

			if (this.mob.getRNG().nextInt(this.interval) != 0) {
				return false;
			}
		}

		BlockBuilder target = EntityUtil2.findTargetPosition(this.mob, 10, 7);
		if (target == null) {
			return false;
		}

		this.targetX = target.x;
		this.targetY = target.y;
		this.targetZ = target.z;
		this.mustUpdate = false;
		return true;
	}

	@Override
	public boolean isReady() {
		return !this.mob.getNavigator().isDone();
	}

	@Override
	public void start() {
		this.mob.getNavigator().moveTo(this.targetX, this.targetY, this.targetZ, this.speed);
	}

	/** Makes the creature set off on the next tick. */
	public void makeUpdate() {
		this.mustUpdate = true;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}
}
