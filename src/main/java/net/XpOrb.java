package net;

/**
 * An experience orb: it drifts towards the nearest player within eight blocks and gives that player its value,
 * one orb at a time; it burns and despawns after five minutes.
 */
public class XpOrb extends Entity2 {
	/** Counts the ticks of the colour pulse its renderer shows. */
	public int tickCount;
	public int xpOrbAge;
	public int delayBeforeCanPickup;
	private int xpOrbHealth = 5;
	private int xpValue;
	private Player closestPlayer;
	private int xpTargetColor;

	public XpOrb(World world, double x, double y, double z, int value) {
		super(world);
		this.setSize(0.5F, 0.5F);
		this.setPosition(x, y, z);
		this.rotationYaw = (float)(Math.random() * 360.0D);
		this.motionX = (double)((float)(Math.random() * 0.20000000298023224D - 0.10000000149011612D) * 2.0F);
		this.motionY = (double)((float)(Math.random() * 0.2D) * 2.0F);
		this.motionZ = (double)((float)(Math.random() * 0.20000000298023224D - 0.10000000149011612D) * 2.0F);
		this.xpValue = value;
	}

	public XpOrb(World world) {
		super(world);
		this.setSize(0.25F, 0.25F);
	}

	@Override
	protected boolean canTriggerWalking() {
		return false;
	}

	@Override
	protected void entityInit() {
	}

	@Override
	public int getBrightnessForRender(float partialTicks) {
		int light = super.getBrightnessForRender(partialTicks);
		int block = light & 255;
		int sky = light >> 16 & 255;
		block += (int)(0.5F * 15.0F * 16.0F);
		if (block > 240) {
			block = 240;
		}

		return block | sky << 16;
	}

	@Override
	public void onUpdate() {
		super.onUpdate();
		if (this.delayBeforeCanPickup > 0) {
			--this.delayBeforeCanPickup;
		}

		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		this.motionY -= 0.029999999329447746D;
		if (this.world.getBlockState(new BlockPos(this)).getBlockType().getMaterial() == BlockBehavior.CONDITIONAL_SLAB) {
			this.motionY = 0.20000000298023224D;
			this.motionX = (double)((this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F);
			this.motionZ = (double)((this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F);
			this.playSound("xporb.fizz", 0.4F, 2.0F + this.rand.nextFloat() * 0.4F);
		}

		this.pushOutOfBlocks(this.posX, (this.getEntityBoundingBox().minY + this.getEntityBoundingBox().maxY) / 2.0D, this.posZ);
		if (this.xpTargetColor < this.tickCount - 20 + this.getEntityId() % 100) {
			if (this.closestPlayer == null || this.closestPlayer.getDistanceSqToEntity(this) > 64.0D) {
				this.closestPlayer = this.world.getClosestPlayerToEntity(this, 8.0D);
			}

			this.xpTargetColor = this.tickCount;
		}

		if (this.closestPlayer != null && this.closestPlayer.isSpectator()) {
			this.closestPlayer = null;
		}

		if (this.closestPlayer != null) {
			double dx = (this.closestPlayer.posX - this.posX) / 8.0D;
			double dy = (this.closestPlayer.posY + (double)this.closestPlayer.getEyeHeight() - this.posY) / 8.0D;
			double dz = (this.closestPlayer.posZ - this.posZ) / 8.0D;
			double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
			double pull = 1.0D - distance;
			if (pull > 0.0D) {
				pull *= pull;
				this.motionX += dx / distance * pull * 0.1D;
				this.motionY += dy / distance * pull * 0.1D;
				this.motionZ += dz / distance * pull * 0.1D;
			}
		}

		this.moveEntity(this.motionX, this.motionY, this.motionZ);
		float friction = 0.98F;
		if (this.onGround) {
			friction = this.world.getBlockState(new BlockPos(MathHelper.floor(this.posX), MathHelper.floor(this.getEntityBoundingBox().minY) - 1, MathHelper.floor(this.posZ))).getBlockType().slipperiness * 0.98F;
		}

		this.motionX *= (double)friction;
		this.motionY *= 0.9800000190734863D;
		this.motionZ *= (double)friction;
		if (this.onGround) {
			this.motionY *= -0.8999999761581421D;
		}

		++this.tickCount;
		++this.xpOrbAge;
		if (this.xpOrbAge >= 6000) {
			this.setDead();
		}
	}

	@Override
	public boolean handleWaterMovement() {
		if (this.world.isMaterialInBB(this.getEntityBoundingBox(), BlockBehavior.CONDITIONAL_PLAIN)) {
			this.inWater = true;
		} else {
			this.inWater = false;
		}

		return this.inWater;
	}

	@Override
	protected void dealFireDamage(int amount) {
		this.attackEntityFrom(Material.stone, (float)amount);
	}

	@Override
	public boolean attackEntityFrom(Material source, float amount) {
		if (this.isEntityInvulnerable(source)) {
			return false;
		}

		this.setBeenAttacked();
		this.xpOrbHealth = (int)((float)this.xpOrbHealth - amount);
		if (this.xpOrbHealth <= 0) {
			this.setDead();
		}

		return false;
	}

	@Override
	protected void writeEntityToNBT(NBTTagCompound tag) {
		tag.putShort("Health", (short)((byte)this.xpOrbHealth));
		tag.putShort("Age", (short)this.xpOrbAge);
		tag.putShort("Value", (short)this.xpValue);
	}

	@Override
	protected void readEntityFromNBT(NBTTagCompound tag) {
		this.xpOrbHealth = tag.getShort("Health") & 255;
		this.xpOrbAge = tag.getShort("Age");
		this.xpValue = tag.getShort("Value");
	}

	/** The player touching the orb takes its experience, when the player took none for a moment. */
	@Override
	public void onCollideWithPlayer(Player player) {
		if (!this.world.isRemote && this.delayBeforeCanPickup == 0 && player.xpCooldown == 0) {
			player.xpCooldown = 2;
			this.world.playSoundAtEntity(player, "xporb.pickup", 0.1F, 0.5F * ((this.rand.nextFloat() - this.rand.nextFloat()) * 0.7F + 1.8F));
			player.onItemPickup(this, 1);
			player.addExperience(this.xpValue);
			this.setDead();
		}
	}

	public int getValue() {
		return this.xpValue;
	}

	/** Which of the eleven orb sizes the renderer shows for the value. */
	public int getIconIndex() {
		return this.xpValue >= 2477 ? 10 : (this.xpValue >= 1237 ? 9 : (this.xpValue >= 617 ? 8 : (this.xpValue >= 307 ? 7 : (this.xpValue >= 149 ? 6 : (this.xpValue >= 73 ? 5 : (this.xpValue >= 37 ? 4 : (this.xpValue >= 17 ? 3 : (this.xpValue >= 7 ? 2 : (this.xpValue >= 3 ? 1 : 0)))))))));
	}

	/** The largest orb value not above the given experience, to split a drop into orbs. */
	public static int getSplitAmount(int experience) {
		return experience >= 2477 ? 2477 : (experience >= 1237 ? 1237 : (experience >= 617 ? 617 : (experience >= 307 ? 307 : (experience >= 149 ? 149 : (experience >= 73 ? 73 : (experience >= 37 ? 37 : (experience >= 17 ? 17 : (experience >= 7 ? 7 : (experience >= 3 ? 3 : 1)))))))));
	}

	@Override
	public boolean canAttackWithItem() {
		return false;
	}
}
