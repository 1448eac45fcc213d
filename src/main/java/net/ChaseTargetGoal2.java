package net;

/**
 * The ocelot's attack: it walks at its target (sneaking up at first, sprinting when close) and hits it once
 * a second when within reach; it gives up when the target is gone or farther than 15 blocks.
 */
public class ChaseTargetGoal2 extends GameComponent {
	private final World world;
	private final Entity4 attacker;
	private Entity3 target;
	private int attackCountdown;

	public ChaseTargetGoal2(Entity4 attacker) {
		this.attacker = attacker;
		this.world = attacker.world;
		this.setFlags(3);
	}

	@Override
	public boolean checkReady() {
		Entity3 candidate = this.attacker.getAttackTarget();
		if (candidate == null) {
			return false;
		}

		this.target = candidate;
		return true;
	}

	@Override
	public boolean isReady() {
		return this.target.isEntityAlive() && this.attacker.getDistanceSqToEntity(this.target) <= 225.0D && (!this.attacker.getNavigator().isDone() || this.checkReady());
	}

	@Override
	public void stop() {
		this.target = null;
		this.attacker.getNavigator().stop();
	}

	@Override
	public void update() {
		this.attacker.getLookHelper().setTarget(this.target, 30.0F, 30.0F);
		double reach = (double)(this.attacker.width * 2.0F * this.attacker.width * 2.0F);
		double distance = this.attacker.getDistanceSq(this.target.posX, this.target.getEntityBoundingBox().minY, this.target.posZ);
		double speed = 0.8D;
		if (distance > reach && distance < 16.0D) {
			speed = 1.33D;
		} else if (distance < 225.0D) {
			speed = 0.6D;
		}

		this.attacker.getNavigator().moveToEntity(this.target, speed);
		this.attackCountdown = Math.max(this.attackCountdown - 1, 0);
		if (distance <= reach && this.attackCountdown <= 0) {
			this.attackCountdown = 20;
			this.attacker.attackEntityAsMob(this.target);
		}
	}
}
