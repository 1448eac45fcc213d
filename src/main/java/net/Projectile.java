package net;

import java.util.List;

/**
 * An arrow: it flies with gravity and drag, hurts the first entity it hits by its speed (more when critical),
 * knocks back and sets on fire when it burns, and sticks in the block it hits, where a player may pick it up.
 */
public class Projectile extends Entity2 implements PositionCallback {
	private int xTile = -1;
	private int yTile = -1;
	private int zTile = -1;
	private Block inTile;
	private int inData;
	private boolean inGround;
	/** 0 nobody may pick it up, 1 anybody, 2 only a player in creative mode. */
	public int canBePickedUp;
	public int arrowShake;
	public Entity2 shooter;
	private int ticksInGround;
	private int ticksInAir;
	private double damage = 2.0D;
	private int knockbackStrength;

	public Projectile(World world) {
		super(world);
		this.renderDistance = 10.0D;
		this.setSize(0.5F, 0.5F);
	}

	public Projectile(World world, double x, double y, double z) {
		super(world);
		this.renderDistance = 10.0D;
		this.setSize(0.5F, 0.5F);
		this.setPosition(x, y, z);
	}

	/** An arrow shot by the mob at the target, aimed a little high to make up for the fall. */
	public Projectile(World world, Entity3 shooter, Entity3 target, float velocity, float inaccuracy) {
		super(world);
		this.renderDistance = 10.0D;
		this.shooter = shooter;
		if (shooter instanceof Player) {
			this.canBePickedUp = 1;
		}

		this.setSize(0.5F, 0.5F);
		this.posY = shooter.posY + (double)shooter.getEyeHeight() - 0.10000000149011612D;
		double dx = target.posX - shooter.posX;
		double dy = target.getEntityBoundingBox().minY + (double)(target.height / 3.0F) - this.posY;
		double dz = target.posZ - shooter.posZ;
		double horizontal = (double)MathHelper.sqrt(dx * dx + dz * dz);
		if (horizontal >= 1.0E-7D) {
			float yaw = (float)(MathHelper.atan2(dz, dx) * 180.0D / 3.141592653589793D) - 90.0F;
			float pitch = (float)(-(MathHelper.atan2(dy, horizontal) * 180.0D / 3.141592653589793D));
			double offX = dx / horizontal;
			double offZ = dz / horizontal;
			this.setLocationAndAngles(shooter.posX + offX, this.posY, shooter.posZ + offZ, yaw, pitch);
			float lift = (float)(horizontal * 0.20000000298023224D);
			this.setThrowableHeading(dx, dy + (double)lift, dz, velocity, inaccuracy);
		}
	}

	/** An arrow shot by the player where it looks, with the given speed (the bow's draw). */
	public Projectile(World world, Entity3 shooter, float velocity) {
		super(world);
		this.renderDistance = 10.0D;
		this.shooter = shooter;
		if (shooter instanceof Player) {
			this.canBePickedUp = 1;
		}

		this.setSize(0.5F, 0.5F);
		this.setLocationAndAngles(shooter.posX, shooter.posY + (double)shooter.getEyeHeight(), shooter.posZ, shooter.rotationYaw, shooter.rotationPitch);
		this.posX -= (double)(MathHelper.cos(this.rotationYaw / 180.0F * 3.1415927F) * 0.16F);
		this.posY -= 0.10000000149011612D;
		this.posZ -= (double)(MathHelper.sin(this.rotationYaw / 180.0F * 3.1415927F) * 0.16F);
		this.setPosition(this.posX, this.posY, this.posZ);
		this.motionX = (double)(-MathHelper.sin(this.rotationYaw / 180.0F * 3.1415927F) * MathHelper.cos(this.rotationPitch / 180.0F * 3.1415927F));
		this.motionZ = (double)(MathHelper.cos(this.rotationYaw / 180.0F * 3.1415927F) * MathHelper.cos(this.rotationPitch / 180.0F * 3.1415927F));
		this.motionY = (double)(-MathHelper.sin(this.rotationPitch / 180.0F * 3.1415927F));
		this.setThrowableHeading(this.motionX, this.motionY, this.motionZ, velocity * 1.5F, 1.0F);
	}

	@Override
	protected void entityInit() {
		this.dataWatcher.add(16, Byte.valueOf((byte)0));
	}

	/** The dispenser's way to send it off: the same as setThrowableHeading. */
	@Override
	public void onPositionUpdate(double x, double y, double z, float velocity, float inaccuracy) {
		this.setThrowableHeading(x, y, z, velocity, inaccuracy);
	}

	/** Sends the arrow along the direction at the speed, spread by the inaccuracy. */
	public void setThrowableHeading(double x, double y, double z, float velocity, float inaccuracy) {
		float length = MathHelper.sqrt(x * x + y * y + z * z);
		x /= (double)length;
		y /= (double)length;
		z /= (double)length;
		x += this.rand.nextGaussian() * (double)(this.rand.nextBoolean() ? -1 : 1) * 0.007499999832361937D * (double)inaccuracy;
		y += this.rand.nextGaussian() * (double)(this.rand.nextBoolean() ? -1 : 1) * 0.007499999832361937D * (double)inaccuracy;
		z += this.rand.nextGaussian() * (double)(this.rand.nextBoolean() ? -1 : 1) * 0.007499999832361937D * (double)inaccuracy;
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
			this.prevRotationPitch = this.rotationPitch;
			this.prevRotationYaw = this.rotationYaw;
			this.setLocationAndAngles(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
			this.ticksInGround = 0;
		}
	}

	@Override
	public void onUpdate() {
		super.onUpdate();
		if (this.prevRotationPitch == 0.0F && this.prevRotationYaw == 0.0F) {
			float horizontal = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
			this.prevRotationYaw = this.rotationYaw = (float)(MathHelper.atan2(this.motionX, this.motionZ) * 180.0D / 3.141592653589793D);
			this.prevRotationPitch = this.rotationPitch = (float)(MathHelper.atan2(this.motionY, (double)horizontal) * 180.0D / 3.141592653589793D);
		}

		BlockPos tilePos = new BlockPos(this.xTile, this.yTile, this.zTile);
		PropertyHolder state = this.world.getBlockState(tilePos);
		Block block = state.getBlockType();
		if (block.getMaterial() != BlockBehavior.INERT) {
			BoundingBox box = block.getCollisionBox(this.world, tilePos, state);
			if (box != null && box.contains(new BlockBuilder(this.posX, this.posY, this.posZ))) {
				this.inGround = true;
			}
		}

		if (this.arrowShake > 0) {
			--this.arrowShake;
		}

		if (this.inGround) {
			int data = block.getMetaFromState(state);
			if (block == this.inTile && data == this.inData) {
				++this.ticksInGround;
				if (this.ticksInGround >= 1200) {
					this.setDead();
				}
			} else {
				this.inGround = false;
				this.motionX *= (double)(this.rand.nextFloat() * 0.2F);
				this.motionY *= (double)(this.rand.nextFloat() * 0.2F);
				this.motionZ *= (double)(this.rand.nextFloat() * 0.2F);
				this.ticksInGround = 0;
				this.ticksInAir = 0;
			}

			return;
		}

		++this.ticksInAir;
		BlockBuilder start = new BlockBuilder(this.posX, this.posY, this.posZ);
		BlockBuilder end = new BlockBuilder(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
		PlacementEntry hit = this.world.rayTraceBlocks(start, end, false, true, false);
		start = new BlockBuilder(this.posX, this.posY, this.posZ);
		end = new BlockBuilder(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
		if (hit != null) {
			end = new BlockBuilder(hit.size.x, hit.size.y, hit.size.z);
		}

		Entity2 struck = null;
		List<Entity2> entities = this.world.getEntitiesWithinAABBExcludingEntity(this, this.getEntityBoundingBox().expand(this.motionX, this.motionY, this.motionZ).inflate(1.0D, 1.0D, 1.0D));
		double nearest = 0.0D;
		for (Entity2 entity : entities) {
			if (entity.canBeCollidedWith() && (entity != this.shooter || this.ticksInAir >= 5)) {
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

		if (hit != null && hit.entity instanceof Player) {
			Player player = (Player)hit.entity;
			if (player.abilities.invulnerable || this.shooter instanceof Player && !((Player)this.shooter).canAttackPlayer(player)) {
				hit = null;
			}
		}

		if (hit != null) {
			if (hit.entity != null) {
				this.onHitEntity(hit.entity);
			} else {
				this.onHitBlock(hit);
			}
		}

		if (this.getIsCritical()) {
			for (int i = 0; i < 4; ++i) {
				this.world.spawnParticle(ParticleType.CRIT, this.posX + this.motionX * (double)i / 4.0D, this.posY + this.motionY * (double)i / 4.0D, this.posZ + this.motionZ * (double)i / 4.0D, -this.motionX, -this.motionY + 0.2D, -this.motionZ);
			}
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

			drag = 0.6F;
		}

		if (this.isWet()) {
			this.extinguish();
		}

		this.motionX *= (double)drag;
		this.motionY *= (double)drag;
		this.motionZ *= (double)drag;
		this.motionY -= 0.05000000074505806D;
		this.setPosition(this.posX, this.posY, this.posZ);
		this.doBlockCollisions();
	}

	/** Hurts the entity by the arrow's speed; it bounces off what takes no damage. */
	private void onHitEntity(Entity2 entity) {
		float speed = MathHelper.sqrt(this.motionX * this.motionX + this.motionY * this.motionY + this.motionZ * this.motionZ);
		int damage = MathHelper.ceil((double)speed * this.damage);
		if (this.getIsCritical()) {
			damage += this.rand.nextInt(damage / 2 + 2);
		}

		Material source = Material.createFromToolStack(this, this.shooter == null ? this : this.shooter);
		if (this.isBurning() && !(entity instanceof EndermanEntity)) {
			entity.setFire(5);
		}

		if (entity.attackEntityFrom(source, (float)damage)) {
			if (entity instanceof Entity3) {
				Entity3 living = (Entity3)entity;
				if (!this.world.isRemote) {
					living.setArrowCountInEntity(living.getArrowCountInEntity() + 1);
				}

				if (this.knockbackStrength > 0) {
					float horizontal = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
					if (horizontal > 0.0F) {
						entity.addVelocity(this.motionX * (double)this.knockbackStrength * 0.6000000238418579D / (double)horizontal, 0.1D, this.motionZ * (double)this.knockbackStrength * 0.6000000238418579D / (double)horizontal);
					}
				}

				if (this.shooter instanceof Entity3) {
					EnchantmentHelper.applyTargetEnchants(living, this.shooter);
					EnchantmentHelper.applyAttackerEnchants((Entity3)this.shooter, living);
				}
			}

			this.playSound("projectile.hit", 1.0F, 1.2F / (this.rand.nextFloat() * 0.2F + 0.9F));
			if (!(entity instanceof EndermanEntity)) {
				this.setDead();
			}
		} else {
			this.motionX *= -0.10000000149011612D;
			this.motionY *= -0.10000000149011612D;
			this.motionZ *= -0.10000000149011612D;
			this.rotationYaw += 180.0F;
			this.prevRotationYaw += 180.0F;
			this.ticksInAir = 0;
		}
	}

	/** Sticks in the block that was hit, a little back from the hit point. */
	private void onHitBlock(PlacementEntry hit) {
		BlockPos pos = hit.getSettings();
		this.xTile = pos.getX();
		this.yTile = pos.getY();
		this.zTile = pos.getZ();
		PropertyHolder state = this.world.getBlockState(pos);
		this.inTile = state.getBlockType();
		this.inData = this.inTile.getMetaFromState(state);
		this.motionX = hit.size.x - this.posX;
		this.motionY = hit.size.y - this.posY;
		this.motionZ = hit.size.z - this.posZ;
		float length = MathHelper.sqrt(this.motionX * this.motionX + this.motionY * this.motionY + this.motionZ * this.motionZ);
		this.posX -= this.motionX / (double)length * 0.05000000074505806D;
		this.posY -= this.motionY / (double)length * 0.05000000074505806D;
		this.posZ -= this.motionZ / (double)length * 0.05000000074505806D;
		this.playSound("projectile.hit", 1.0F, 1.2F / (this.rand.nextFloat() * 0.2F + 0.9F));
		this.inGround = true;
		this.arrowShake = 7;
		this.setIsCritical(false);
		if (this.inTile.getMaterial() != BlockBehavior.INERT) {
			this.inTile.onBlockEventRandom(this.world, pos, state, this);
		}
	}

	@Override
	protected void writeEntityToNBT(NBTTagCompound tag) {
		tag.putShort("xTile", (short)this.xTile);
		tag.putShort("yTile", (short)this.yTile);
		tag.putShort("zTile", (short)this.zTile);
		tag.putShort("life", (short)this.ticksInGround);
		tag.putString("inTile", this.inTile == null ? "" : Block.REGISTRY.getKey(this.inTile).toString());
		tag.putByte("inData", (byte)this.inData);
		tag.putByte("shake", (byte)this.arrowShake);
		tag.putByte("inGround", (byte)(this.inGround ? 1 : 0));
		tag.putByte("pickup", (byte)this.canBePickedUp);
		tag.putDouble("damage", this.damage);
	}

	@Override
	protected void readEntityFromNBT(NBTTagCompound tag) {
		this.xTile = tag.getShort("xTile");
		this.yTile = tag.getShort("yTile");
		this.zTile = tag.getShort("zTile");
		this.ticksInGround = tag.getShort("life");
		this.inTile = tag.hasType("inTile", 8) ? Block.getBlockByName(tag.getString("inTile")) : Block.getBlockById(tag.getByte("inTile") & 255);
		this.inData = tag.getByte("inData") & 255;
		this.arrowShake = tag.getByte("shake") & 255;
		this.inGround = tag.getByte("inGround") == 1;
		if (tag.hasType("damage", 99)) {
			this.damage = tag.getDouble("damage");
		}

		if (tag.hasType("pickup", 99)) {
			this.canBePickedUp = tag.getByte("pickup");
		} else if (tag.hasType("player", 99)) {
			this.canBePickedUp = tag.getBoolean("player") ? 1 : 0;
		}
	}

	/** A player touching the arrow in the ground picks it up when it may. */
	@Override
	public void onCollideWithPlayer(Player player) {
		if (!this.world.isRemote && this.inGround && this.arrowShake <= 0) {
			boolean pickup = this.canBePickedUp == 1 || this.canBePickedUp == 2 && player.abilities.creativeMode;
			if (this.canBePickedUp == 1 && !player.inventory.addItemStackToInventory(new ItemStack(Items.ARROW, 1))) {
				pickup = false;
			}

			if (pickup) {
				this.playSound("projectile.pickup", 0.2F, ((this.rand.nextFloat() - this.rand.nextFloat()) * 0.7F + 1.0F) * 2.0F);
				player.onItemPickup(this, 1);
				this.setDead();
			}
		}
	}

	@Override
	protected boolean canTriggerWalking() {
		return false;
	}

	public void setDamage(double damage) {
		this.damage = damage;
	}

	public double getDamage() {
		return this.damage;
	}

	public void setKnockbackStrength(int strength) {
		this.knockbackStrength = strength;
	}

	@Override
	public boolean canAttackWithItem() {
		return false;
	}

	@Override
	public float getEyeHeight() {
		return 0.0F;
	}

	public void setIsCritical(boolean critical) {
		byte flags = this.dataWatcher.getByte(16);
		this.dataWatcher.set(16, Byte.valueOf((byte)(critical ? flags | 1 : flags & -2)));
	}

	public boolean getIsCritical() {
		return (this.dataWatcher.getByte(16) & 1) != 0;
	}

	public boolean isInGround() {
		return this.inGround;
	}
}
