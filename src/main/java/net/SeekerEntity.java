package net;

/**
 * The thrown eye of ender: it rises and flies towards the block the eye item found (at most 12 blocks of
 * the way at once), trailing portal particles, and after 80 ticks drops back as an eye item or, one time
 * in five, shatters.
 */
public class SeekerEntity extends Entity2 {
	private double targetX;
	private double targetY;
	private double targetZ;
	private int despawnTimer;
	private boolean shatterOrDrop;

	public SeekerEntity(World world) {
		super(world);
		this.setSize(0.25F, 0.25F);
	}

	public SeekerEntity(World world, double x, double y, double z) {
		super(world);
		this.despawnTimer = 0;
		this.setSize(0.25F, 0.25F);
		this.setPosition(x, y, z);
	}

	@Override
	protected void entityInit() {
	}

	@Override
	public boolean isWithinRenderDistance(double distanceSq) {
		double size = this.getEntityBoundingBox().getAverageSize() * 4.0D;
		if (Double.isNaN(size)) {
			size = 4.0D;
		}
		size *= 64.0D;
		return distanceSq < size * size;
	}

	/** Aims at the found block: straight at it when it is near, else 12 blocks towards it and 8 up. */
	public void setTarget(BlockPos target) {
		double dx = (double)target.getX() - this.posX;
		double dz = (double)target.getZ() - this.posZ;
		float distance = MathHelper.sqrt(dx * dx + dz * dz);
		if (distance > 12.0F) {
			this.targetX = this.posX + dx / (double)distance * 12.0D;
			this.targetZ = this.posZ + dz / (double)distance * 12.0D;
			this.targetY = this.posY + 8.0D;
		}
		else {
			this.targetX = (double)target.getX();
			this.targetY = (double)target.getY();
			this.targetZ = (double)target.getZ();
		}
		this.despawnTimer = 0;
		this.shatterOrDrop = this.rand.nextInt(5) > 0;
	}

	@Override
	public void setVelocity(double x, double y, double z) {
		this.motionX = x;
		this.motionY = y;
		this.motionZ = z;
		if (this.prevRotationPitch == 0.0F && this.prevRotationYaw == 0.0F) {
			float horizontal = MathHelper.sqrt(x * x + z * z);
			this.prevRotationYaw = this.rotationYaw = (float)(MathHelper.atan2(x, z) * 180.0D / Math.PI);
			this.prevRotationPitch = this.rotationPitch = (float)(MathHelper.atan2(y, (double)horizontal) * 180.0D / Math.PI);
		}
	}

	@Override
	public void onUpdate() {
		this.lastTickPosX = this.posX;
		this.lastTickPosY = this.posY;
		this.lastTickPosZ = this.posZ;
		super.onUpdate();
		this.posX += this.motionX;
		this.posY += this.motionY;
		this.posZ += this.motionZ;
		float horizontal = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
		this.rotationYaw = (float)(MathHelper.atan2(this.motionX, this.motionZ) * 180.0D / Math.PI);
		this.rotationPitch = (float)(MathHelper.atan2(this.motionY, (double)horizontal) * 180.0D / Math.PI);
		this.prevRotationPitch = this.turnTowards(this.prevRotationPitch, this.rotationPitch);
		this.prevRotationYaw = this.turnTowards(this.prevRotationYaw, this.rotationYaw);
		this.rotationPitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * 0.2F;
		this.rotationYaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * 0.2F;

		if (!this.world.isRemote) {
			double dx = this.targetX - this.posX;
			double dz = this.targetZ - this.posZ;
			float distance = (float)Math.sqrt(dx * dx + dz * dz);
			float heading = (float)MathHelper.atan2(dz, dx);
			double speed = (double)horizontal + (double)(distance - horizontal) * 0.0025D;
			if (distance < 1.0F) {
				speed *= 0.8D;
				this.motionY *= 0.8D;
			}
			this.motionX = Math.cos((double)heading) * speed;
			this.motionZ = Math.sin((double)heading) * speed;
			if (this.posY < this.targetY) {
				this.motionY += (1.0D - this.motionY) * 0.014999999664723873D;
			}
			else {
				this.motionY += (-1.0D - this.motionY) * 0.014999999664723873D;
			}
		}

		float trail = 0.25F;
		if (this.isInWater()) {
			for (int i = 0; i < 4; ++i) {
				this.world.spawnParticle(ParticleType.WATER_BUBBLE, this.posX - this.motionX * (double)trail, this.posY - this.motionY * (double)trail, this.posZ - this.motionZ * (double)trail, this.motionX, this.motionY, this.motionZ, new int[0]);
			}
		}
		else {
			this.world.spawnParticle(ParticleType.PORTAL, this.posX - this.motionX * (double)trail + this.rand.nextDouble() * 0.6D - 0.3D, this.posY - this.motionY * (double)trail - 0.5D, this.posZ - this.motionZ * (double)trail + this.rand.nextDouble() * 0.6D - 0.3D, this.motionX, this.motionY, this.motionZ, new int[0]);
		}

		if (!this.world.isRemote) {
			this.setPosition(this.posX, this.posY, this.posZ);
			++this.despawnTimer;
			if (this.despawnTimer > 80) {
				this.setDead();
				if (this.shatterOrDrop) {
					this.world.spawnEntity(new ItemEntity2(this.world, this.posX, this.posY, this.posZ, new ItemStack(Items.ENDER_EYE)));
				}
				else {
					this.world.playAuxSFX(2003, new BlockPos(this), 0);
				}
			}
		}
	}

	/** Brings the previous angle within half a turn of the new one, so the turn is eased the short way. */
	private float turnTowards(float previous, float current) {
		while (current - previous < -180.0F) {
			previous -= 360.0F;
		}
		while (current - previous >= 180.0F) {
			previous += 360.0F;
		}
		return previous;
	}

	@Override
	protected void writeEntityToNBT(NBTTagCompound tag) {
	}

	@Override
	protected void readEntityFromNBT(NBTTagCompound tag) {
	}

	@Override
	public float getBrightness(float partialTicks) {
		return 1.0F;
	}

	@Override
	public int getBrightnessForRender(float partialTicks) {
		return 15728880;
	}

	@Override
	public boolean canAttackWithItem() {
		return false;
	}
}
