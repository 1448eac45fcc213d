package net;

import java.util.List;

/**
 * A thrown thing (snowball, egg, ender pearl, splash potion, bottle o' enchanting): it flies from its thrower
 * with gravity and drag until it hits a block or an entity, and onHit() says what it does there.
 */
public abstract class AbstractProjectile extends Entity2 implements PositionCallback {
	private int xTile = -1;
	private int yTile = -1;
	private int zTile = -1;
	private Block inTile;
	protected boolean inGround;
	public int throwableShake;
	protected Entity3 thrower;
	private String throwerName;
	private int ticksInGround;
	private int ticksInAir;

	public AbstractProjectile(World world) {
		super(world);
		this.setSize(0.25F, 0.25F);
	}

	public AbstractProjectile(World world, Entity3 thrower) {
		super(world);
		this.thrower = thrower;
		this.setSize(0.25F, 0.25F);
		this.setLocationAndAngles(thrower.posX, thrower.posY + (double)thrower.getEyeHeight(), thrower.posZ, thrower.rotationYaw, thrower.rotationPitch);
		this.posX -= (double)(MathHelper.cos(this.rotationYaw / 180.0F * 3.1415927F) * 0.16F);
		this.posY -= 0.10000000149011612D;
		this.posZ -= (double)(MathHelper.sin(this.rotationYaw / 180.0F * 3.1415927F) * 0.16F);
		this.setPosition(this.posX, this.posY, this.posZ);
		float speed = 0.4F;
		this.motionX = (double)(-MathHelper.sin(this.rotationYaw / 180.0F * 3.1415927F) * MathHelper.cos(this.rotationPitch / 180.0F * 3.1415927F) * speed);
		this.motionZ = (double)(MathHelper.cos(this.rotationYaw / 180.0F * 3.1415927F) * MathHelper.cos(this.rotationPitch / 180.0F * 3.1415927F) * speed);
		this.motionY = (double)(-MathHelper.sin((this.rotationPitch + this.getPitchOffset()) / 180.0F * 3.1415927F) * speed);
		this.shoot(this.motionX, this.motionY, this.motionZ, this.getShootSpeed(), 1.0F);
	}

	public AbstractProjectile(World world, double x, double y, double z) {
		super(world);
		this.ticksInGround = 0;
		this.setSize(0.25F, 0.25F);
		this.setPosition(x, y, z);
	}

	@Override
	protected void entityInit() {
	}

	/** The speed it leaves the thrower's hand with. */
	protected float getShootSpeed() {
		return 1.5F;
	}

	/** How far above the thrower's look it is thrown, in degrees. */
	protected float getPitchOffset() {
		return 0.0F;
	}

	/** How fast it falls. */
	protected float getGravity() {
		return 0.03F;
	}

	/** The dispenser's way to send it off: the same as shoot. */
	@Override
	public void onPositionUpdate(double x, double y, double z, float velocity, float inaccuracy) {
		this.shoot(x, y, z, velocity, inaccuracy);
	}

	/** Sends it along the direction at the speed, spread by the inaccuracy. */
	public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
		float length = MathHelper.sqrt(x * x + y * y + z * z);
		x /= (double)length;
		y /= (double)length;
		z /= (double)length;
		x += this.rand.nextGaussian() * 0.007499999832361937D * (double)inaccuracy;
		y += this.rand.nextGaussian() * 0.007499999832361937D * (double)inaccuracy;
		z += this.rand.nextGaussian() * 0.007499999832361937D * (double)inaccuracy;
		x *= (double)velocity;
		y *= (double)velocity;
		z *= (double)velocity;
		this.motionX = x;
		this.motionY = y;
		this.motionZ = z;
		float horizontal = MathHelper.sqrt(x * x + z * z);
		this.prevRotationYaw = this.rotationYaw = (float)(MathHelper.atan2(x, z) * 180.0D / 3.141592653589793D);
		this.prevRotationPitch = this.rotationPitch = (float)(MathHelper.atan2(y, (double)horizontal) * 180.0D / 3.141592653589793D);
		this.ticksInGround = 0;
	}

	@Override
	public void setVelocity(double x, double y, double z) {
		this.motionX = x;
		this.motionY = y;
		this.motionZ = z;
		if (this.prevRotationPitch == 0.0F && this.prevRotationYaw == 0.0F) {
			float horizontal = MathHelper.sqrt(x * x + z * z);
			this.prevRotationYaw = this.rotationYaw = (float)(MathHelper.atan2(x, z) * 180.0D / 3.141592653589793D);
			this.prevRotationPitch = this.rotationPitch = (float)(MathHelper.atan2(y, (double)horizontal) * 180.0D / 3.141592653589793D);
		}
	}

	@Override
	public void onUpdate() {
		this.lastTickPosX = this.posX;
		this.lastTickPosY = this.posY;
		this.lastTickPosZ = this.posZ;
		super.onUpdate();
		if (this.throwableShake > 0) {
			--this.throwableShake;
		}

		if (this.inGround) {
			if (this.world.getBlockState(new BlockPos(this.xTile, this.yTile, this.zTile)).getBlockType() == this.inTile) {
				++this.ticksInGround;
				if (this.ticksInGround == 1200) {
					this.setDead();
				}

				return;
			}

			this.inGround = false;
			this.motionX *= (double)(this.rand.nextFloat() * 0.2F);
			this.motionY *= (double)(this.rand.nextFloat() * 0.2F);
			this.motionZ *= (double)(this.rand.nextFloat() * 0.2F);
			this.ticksInGround = 0;
			this.ticksInAir = 0;
		} else {
			++this.ticksInAir;
		}

		BlockBuilder start = new BlockBuilder(this.posX, this.posY, this.posZ);
		BlockBuilder end = new BlockBuilder(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
		PlacementEntry hit = this.world.rayTraceBlocks(start, end);
		start = new BlockBuilder(this.posX, this.posY, this.posZ);
		end = new BlockBuilder(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
		if (hit != null) {
			end = new BlockBuilder(hit.size.x, hit.size.y, hit.size.z);
		}

		if (!this.world.isRemote) {
			Entity2 struck = null;
			List<Entity2> entities = this.world.getEntitiesWithinAABBExcludingEntity(this, this.getEntityBoundingBox().expand(this.motionX, this.motionY, this.motionZ).inflate(1.0D, 1.0D, 1.0D));
			double nearest = 0.0D;
			Entity3 shooter = this.getShooter();
			for (Entity2 entity : entities) {
				if (entity.canBeCollidedWith() && (entity != shooter || this.ticksInAir >= 5)) {
					float border = 0.3F;
					PlacementEntry intercept = entity.getEntityBoundingBox().inflate((double)border, (double)border, (double)border).rayTrace(start, end);
					if (intercept != null) {
						double distance = start.distanceSquared(intercept.size);
						if (distance < nearest || nearest == 0.0D) {
							struck = entity;
							nearest = distance;
						}
					}
				}
			}

			if (struck != null) {
				hit = new PlacementEntry(struck);
			}
		}

		if (hit != null) {
			this.onHit(hit);
		}

		this.posX += this.motionX;
		this.posY += this.motionY;
		this.posZ += this.motionZ;
		float horizontal = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
		this.rotationYaw = (float)(MathHelper.atan2(this.motionX, this.motionZ) * 180.0D / 3.141592653589793D);
		this.rotationPitch = (float)(MathHelper.atan2(this.motionY, (double)horizontal) * 180.0D / 3.141592653589793D);
		while (this.rotationPitch - this.prevRotationPitch < -180.0F) {
			this.prevRotationPitch -= 360.0F;
		}

		while (this.rotationPitch - this.prevRotationPitch >= 180.0F) {
			this.prevRotationPitch += 360.0F;
		}

		while (this.rotationYaw - this.prevRotationYaw < -180.0F) {
			this.prevRotationYaw -= 360.0F;
		}

		while (this.rotationYaw - this.prevRotationYaw >= 180.0F) {
			this.prevRotationYaw += 360.0F;
		}

		this.rotationPitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * 0.2F;
		this.rotationYaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * 0.2F;
		float drag = 0.99F;
		if (this.isInWater()) {
			for (int i = 0; i < 4; ++i) {
				this.world.spawnParticle(ParticleType.WATER_BUBBLE, this.posX - this.motionX * 0.25D, this.posY - this.motionY * 0.25D, this.posZ - this.motionZ * 0.25D, this.motionX, this.motionY, this.motionZ);
			}

			drag = 0.8F;
		}

		this.motionX *= (double)drag;
		this.motionY *= (double)drag;
		this.motionZ *= (double)drag;
		this.motionY -= (double)this.getGravity();
		this.setPosition(this.posX, this.posY, this.posZ);
	}

	/** What it does where it hit: a block, or an entity. */
	protected abstract void onHit(PlacementEntry hit);

	@Override
	protected void writeEntityToNBT(NBTTagCompound tag) {
		tag.putShort("xTile", (short)this.xTile);
		tag.putShort("yTile", (short)this.yTile);
		tag.putShort("zTile", (short)this.zTile);
		tag.putByte("inTile", (byte)(this.inTile == null ? 0 : Block.getId(this.inTile)));
		tag.putByte("shake", (byte)this.throwableShake);
		tag.putByte("inGround", (byte)(this.inGround ? 1 : 0));
		if ((this.throwerName == null || this.throwerName.length() == 0) && this.thrower instanceof Player) {
			this.throwerName = this.thrower.getName();
		}

		tag.putString("ownerName", this.throwerName == null ? "" : this.throwerName);
	}

	@Override
	protected void readEntityFromNBT(NBTTagCompound tag) {
		this.xTile = tag.getShort("xTile");
		this.yTile = tag.getShort("yTile");
		this.zTile = tag.getShort("zTile");
		this.inTile = Block.getBlockById(tag.getByte("inTile") & 255);
		this.throwableShake = tag.getByte("shake") & 255;
		this.inGround = tag.getByte("inGround") == 1;
		this.thrower = null;
		this.throwerName = tag.getString("ownerName");
		if (this.throwerName != null && this.throwerName.length() == 0) {
			this.throwerName = null;
		}

		this.thrower = this.getShooter();
	}

	/** The entity that threw it; after loading, the player of the saved name once it is in the world. */
	public Entity3 getShooter() {
		if (this.thrower == null && this.throwerName != null && this.throwerName.length() > 0) {
			this.thrower = this.world.getPlayerEntityByName(this.throwerName);
		}

		return this.thrower;
	}
}
