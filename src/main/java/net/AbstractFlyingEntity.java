/*
 * Moves a flying entity that never takes fall damage and never climbs ladders, overriding movement
 * so gravity is not applied. moveEntityWithHeading picks a drag model (water, lava or air/ground)
 * and then updates the limb-swing animation from the horizontal distance moved. The branches
 * depend on whether SaveDataUtil.getSessionKey() returns a key.
 */
package net;

public abstract class AbstractFlyingEntity extends Entity4 {

	public AbstractFlyingEntity(World worldIn) {
		super(worldIn);
	}

	@Override
	public void fall(float distance, float damageMultiplier) {
	}

	@Override
	protected void updateFallState(final double y, final boolean onGroundIn, final Block block, final BlockPos blockPos) {
	}

	@Override
	public boolean isOnLadder() {
		return false;
	}

	@Override
	public void moveEntityWithHeading(float strafe, float forward) {
		final String sessionKey = SaveDataUtil.getSessionKey();
		boolean inLiquid = this.isInWater();
		// In water, thrust is a flat 0.02 and all motion keeps 80% per tick, so a speed of 1.0
		// falls to 0.8.
		if (sessionKey == null && inLiquid) {
			this.moveFlying(strafe, forward, 0.02f);
			this.move(this.motionX, this.motionY, this.motionZ);
			this.motionX *= 0.800000011920929;
			this.motionY *= 0.800000011920929;
			this.motionZ *= 0.800000011920929;
		} else {
			if (sessionKey == null) {
				inLiquid = this.isInLava();
			}
			if (inLiquid) {
				this.moveFlying(strafe, forward, 0.02f);
				this.move(this.motionX, this.motionY, this.motionZ);
				// In lava, drag is stronger: half the motion is kept each tick.
				this.motionX *= 0.5;
				this.motionY *= 0.5;
				this.motionZ *= 0.5;
			}
			if (!inLiquid || sessionKey != null) {
				float friction = 0.91f;
				if (sessionKey != null || this.onGround) {
					friction = this.world.getBlockState(new BlockPos(MathHelper.floor(this.posX), MathHelper.floor(this.getEntityBoundingBox().minY) - 1, MathHelper.floor(this.posZ))).getBlockType().slipperiness * 0.91f;
				}
				// Ground thrust scales inversely with the cube of friction. A block with
				// slipperiness 0.6 gives 0.6*0.91 = 0.546, cubed ≈ 0.1628, so the ratio is ≈ 1.0
				// and thrust ≈ 0.1. Slippier blocks give less thrust.
				final float n6 = 0.16277136f / (friction * friction * friction);
				this.moveFlying(strafe, forward, this.onGround ? 0.1f * n6 : 0.02f);
				float slipperiness = 0.91f;
				if (sessionKey == null) {
					if (this.onGround) {
						slipperiness = this.world.getBlockState(new BlockPos(MathHelper.floor(this.posX), MathHelper.floor(this.getEntityBoundingBox().minY) - 1, MathHelper.floor(this.posZ))).getBlockType().slipperiness * 0.91f;
					}
					this.move(this.motionX, this.motionY, this.motionZ);
					this.motionX *= slipperiness;
					this.motionY *= slipperiness;
				}
				this.motionZ *= slipperiness;
			}
		}
		this.prevLimbSwingAmount = this.limbSwingAmount;
		double n4 = this.posX - this.prevPosX;
		double n7 = this.posZ - this.prevPosZ;
		float n8 = MathHelper.sqrt(n4 * n4 + n7 * n7) * 4.0f;
		if (sessionKey != null) {
			return;
		}
		if (n8 > 1.0f) {
			n8 = 1.0f;
		}
		this.limbSwingAmount += (n8 - this.limbSwingAmount) * 0.4f;
		this.limbSwing += this.limbSwingAmount;
	}
}
