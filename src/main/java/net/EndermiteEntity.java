package net;

/**
 * The endermite: a small arthropod that may crawl out where an ender pearl lands; it lives two minutes, and the
 * endermen hunt the ones that a pearl brought (persistent ones).
 */
public class EndermiteEntity extends AbstractHostileEntity {
	private int lifetime;
	private boolean persistent;

	public EndermiteEntity(World world) {
		super(world);
		this.experienceValue = 3;
		this.setSize(0.4F, 0.3F);
		this.tasks.addEntry(1, new RandomStrollGoal(this));
		this.tasks.addEntry(2, new MeleeAttackGoal(this, Player.class, 1.0D, false));
		this.tasks.addEntry(3, new WanderGoal(this, 1.0D));
		this.tasks.addEntry(7, new AiSeekEntityGoal(this, Player.class, 8.0F));
		this.tasks.addEntry(8, new RandomFacingGoal(this));
		this.targetTasks.addEntry(1, new TargetApproachGoal(this, true));
		this.targetTasks.addEntry(2, new TargetGoal<Player>(this, Player.class, true));
	}

	@Override
	public float getEyeHeight() {
		return 0.1F;
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		this.getEntityAttribute(SaveDataUtil.MAX_HEALTH).setBaseValue(8.0D);
		this.getEntityAttribute(SaveDataUtil.MOVEMENT_SPEED).setBaseValue(0.25D);
		this.getEntityAttribute(SaveDataUtil.ATTACK_DAMAGE).setBaseValue(2.0D);
	}

	@Override
	protected boolean canTriggerWalking() {
		return false;
	}

	@Override
	protected String getLivingSound() {
		return "endermiteentity.say";
	}

	@Override
	protected String getHurtSound() {
		return "endermiteentity.hurt";
	}

	@Override
	protected String getDeathSound() {
		return "endermiteentity.death";
	}

	@Override
	protected void playStepSound(BlockPos pos, Block block) {
		this.playSound("endermiteentity.step", 0.15F, 1.0F);
	}

	@Override
	protected Item getDropItem() {
		return null;
	}

	@Override
	public void readEntityFromNBT(NBTTagCompound tag) {
		super.readEntityFromNBT(tag);
		this.lifetime = tag.getInt("Lifetime");
		this.persistent = tag.getBoolean("PlayerSpawned");
	}

	@Override
	public void writeEntityToNBT(NBTTagCompound tag) {
		super.writeEntityToNBT(tag);
		tag.putInt("Lifetime", this.lifetime);
		tag.putBoolean("PlayerSpawned", this.persistent);
	}

	@Override
	public void onUpdate() {
		this.renderYawOffset = this.rotationYaw;
		super.onUpdate();
	}

	/** Whether a thrown ender pearl brought it. */
	public boolean isPersistent() {
		return this.persistent;
	}

	public void setPersistent(boolean persistent) {
		this.persistent = persistent;
	}

	/** Gives off portal particles on the client, and vanishes after two minutes unless it has a name. */
	@Override
	public void onLivingUpdate() {
		super.onLivingUpdate();
		if (this.world.isRemote) {
			for (int i = 0; i < 2; ++i) {
				this.world.spawnParticle(ParticleType.PORTAL, this.posX + (this.rand.nextDouble() - 0.5D) * (double)this.width, this.posY + this.rand.nextDouble() * (double)this.height, this.posZ + (this.rand.nextDouble() - 0.5D) * (double)this.width, (this.rand.nextDouble() - 0.5D) * 2.0D, -this.rand.nextDouble(), (this.rand.nextDouble() - 0.5D) * 2.0D);
			}
		} else {
			if (!this.hasCustomName()) {
				++this.lifetime;
			}
			if (this.lifetime >= 2400) {
				this.setDead();
			}
		}
	}

	@Override
	protected boolean isValidLightLevel() {
		return true;
	}

	/** Spawns only where no player is within five blocks. */
	@Override
	public boolean getCanSpawnHere() {
		if (super.getCanSpawnHere()) {
			return this.world.getClosestPlayerToEntity(this, 5.0D) == null;
		}
		return false;
	}

	@Override
	public CreatureType getCreatureType() {
		return CreatureType.ARTHROPOD;
	}
}
