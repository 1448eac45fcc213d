package net;

/**
 * A saddled pig ridden by a player with a carrot on a stick: it turns towards where its rider looks and walks
 * on, faster and faster up to its top speed, jumping where it bumps into a block; reset() gives it the
 * carrot's short boost.
 */
public class ZombieAttackGoal extends GameComponent {
	private final Entity4 pet;
	private final float maxSpeed;
	private float currentSpeed;
	private boolean speedBoosted;
	private int speedBoostTime;
	private int maxSpeedBoostTime;

	public ZombieAttackGoal(Entity4 pet, float maxSpeed) {
		this.pet = pet;
		this.maxSpeed = maxSpeed;
		this.setFlags(7);
	}

	@Override
	public boolean checkReady() {
		return this.pet.isEntityAlive() && this.pet.riddenByEntity instanceof Player && (this.speedBoosted || this.pet.hasSpecialHeldItem());
	}

	@Override
	public void start() {
		this.currentSpeed = 0.0F;
	}

	@Override
	public void stop() {
		this.speedBoosted = false;
		this.currentSpeed = 0.0F;
	}

	@Override
	public void update() {
		Player rider = (Player)this.pet.riddenByEntity;
		float turn = MathHelper.wrapDegrees(rider.rotationYaw - this.pet.rotationYaw) * 0.5F;
		turn = MathHelper.clamp(turn, -5.0F, 5.0F);
		this.pet.rotationYaw = MathHelper.wrapDegrees(this.pet.rotationYaw + turn);
		if (this.currentSpeed < this.maxSpeed) {
			this.currentSpeed += (this.maxSpeed - this.currentSpeed) * 0.01F;
		}

		if (this.currentSpeed > this.maxSpeed) {
			this.currentSpeed = this.maxSpeed;
		}

		float speed = this.currentSpeed;
		if (this.speedBoosted) {
			if (this.speedBoostTime++ > this.maxSpeedBoostTime) {
				this.speedBoosted = false;
			}

			speed += speed * 1.15F * MathHelper.sin((float)this.speedBoostTime / (float)this.maxSpeedBoostTime * 3.1415927F);
		}

		double x = this.pet.posX - (double)(MathHelper.sin(this.pet.rotationYaw * 3.1415927F / 180.0F) * 2.0F);
		double z = this.pet.posZ + (double)(MathHelper.cos(this.pet.rotationYaw * 3.1415927F / 180.0F) * 2.0F);
		this.pet.getMoveHelper().setTarget(x, this.pet.posY, z, (double)(speed / this.maxSpeed));
		if (this.pet.collidedHorizontally && this.pet.onGround) {
			this.pet.getJumpHelper().markPending();
		}
	}

	/** The carrot on a stick's boost; nothing while one runs. */
	public void reset() {
		if (!this.speedBoosted) {
			this.speedBoosted = true;
			this.speedBoostTime = 0;
			this.maxSpeedBoostTime = this.pet.getRNG().nextInt(841) + 140;
		}
	}
}
