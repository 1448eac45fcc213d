package net;

/**
 * Runs at the attack target along a path and strikes it with the held item once it is within reach; with
 * longMemory the mob keeps chasing a target that it no longer sees.
 */
public class MeleeAttackGoal extends GameComponent {
	protected TargetingMob attacker;
	protected int attackTick;
	private final double speed;
	private final boolean longMemory;
	private PathEntity path;
	private final Class<? extends Entity2> targetClass;
	private int delayCounter;
	private double targetX;
	private double targetY;
	private double targetZ;

	public MeleeAttackGoal(TargetingMob attacker, Class<? extends Entity2> targetClass, double speed, boolean longMemory) {
		this.attacker = attacker;
		this.targetClass = targetClass;
		this.speed = speed;
		this.longMemory = longMemory;
		this.setFlags(3);
	}

	public MeleeAttackGoal(TargetingMob attacker, double speed, boolean longMemory) {
		this(attacker, null, speed, longMemory);
	}

	@Override
	public boolean checkReady() {
		Entity3 target = this.attacker.getAttackTarget();
		if (target == null || !target.isEntityAlive()) {
			return false;
		}

		if (this.targetClass != null && !this.targetClass.isAssignableFrom(target.getClass())) {
			return false;
		}

		this.path = this.attacker.getNavigator().getPathToEntity(target);
		return this.path != null;
	}

	@Override
	public boolean isReady() {
		Entity3 target = this.attacker.getAttackTarget();
		if (target == null || !target.isEntityAlive()) {
			return false;
		}

		if (!this.longMemory) {
			return !this.attacker.getNavigator().isDone();
		}

		return this.attacker.isWithinRadius(new BlockPos(target));
	}

	@Override
	public void start() {
		this.attacker.getNavigator().moveAlongPath(this.path, this.speed);
		this.delayCounter = 0;
	}

	@Override
	public void stop() {
		this.attacker.getNavigator().stop();
	}

	@Override
	public void update() {
		Entity3 target = this.attacker.getAttackTarget();
		this.attacker.getLookHelper().setTarget(target, 30.0F, 30.0F);
		double distance = this.attacker.getDistanceSq(target.posX, target.getEntityBoundingBox().minY, target.posZ);
		double reach = this.priorityOf(target);
		--this.delayCounter;
		if ((this.longMemory || this.attacker.getEntitySenses().track(target)) && this.delayCounter <= 0
				&& (this.targetX == 0.0D && this.targetY == 0.0D && this.targetZ == 0.0D
						|| target.getDistanceSq(this.targetX, this.targetY, this.targetZ) >= 1.0D
						|| this.attacker.getRNG().nextFloat() < 0.05F)) {
			this.targetX = target.posX;
			this.targetY = target.getEntityBoundingBox().minY;
			this.targetZ = target.posZ;
			this.delayCounter = 4 + this.attacker.getRNG().nextInt(7);
			if (distance > 1024.0D) {
				this.delayCounter += 10;
			} else if (distance > 256.0D) {
				this.delayCounter += 5;
			}

			if (!this.attacker.getNavigator().moveToEntity(target, this.speed)) {
				this.delayCounter += 15;
			}
		}

		this.attackTick = Math.max(this.attackTick - 1, 0);
		if (distance <= reach && this.attackTick <= 0) {
			this.attackTick = 20;
			if (this.attacker.getHeldItem() != null) {
				this.attacker.swingItem();
			}

			this.attacker.attackEntityAsMob(target);
		}
	}

	/** The squared reach within which the attacker strikes the target. */
	protected double priorityOf(Entity3 target) {
		return (double)(this.attacker.width * 2.0F * this.attacker.width * 2.0F + target.width);
	}
}
