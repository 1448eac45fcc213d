package net;

/**
 * The slime: a hopping cube of size 1, 2 or 4 that faces and hops toward the player it hunts, hurts what it touches
 * when it is big, squishes as it lands, and splits into two to four smaller slimes when it dies.
 * It spawns in swamps by night and deep down in one chunk out of ten.
 */
public class SlimeEntity extends Entity4 implements EntitySelectors {
	public float squish;
	public float prevSquish;
	public float targetSquish;
	private boolean wasOnGround;

	public SlimeEntity(World world) {
		super(world);
		this.moveHelper = new TimedSoundTask(this);
		this.tasks.addEntry(1, new BlazeAttackGoal(this));
		this.tasks.addEntry(2, new FaceTargetGoal(this));
		this.tasks.addEntry(5, new IdleGoal(this));
		this.targetTasks.addEntry(1, new FindNearestEntityGoal(this, Player.class));
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		this.dataWatcher.add(16, Byte.valueOf((byte)1));
	}

	/** Sets the size: the box, the health (the size squared), the speed and the experience grow with it. */
	protected void setSlimeSize(int size) {
		this.dataWatcher.set(16, Byte.valueOf((byte)size));
		this.setSize(0.51000005F * (float)size, 0.51000005F * (float)size);
		this.setPosition(this.posX, this.posY, this.posZ);
		this.getEntityAttribute(SaveDataUtil.MAX_HEALTH).setBaseValue((double)(size * size));
		this.getEntityAttribute(SaveDataUtil.MOVEMENT_SPEED).setBaseValue((double)(0.2F + 0.1F * (float)size));
		this.setHealth(this.getMaxHealth());
		this.experienceValue = size;
	}

	public int getSize() {
		return this.dataWatcher.getByte(16);
	}

	@Override
	public void writeEntityToNBT(NBTTagCompound tag) {
		super.writeEntityToNBT(tag);
		tag.putInt("Size", this.getSize() - 1);
		tag.putBoolean("wasOnGround", this.wasOnGround);
	}

	@Override
	public void readEntityFromNBT(NBTTagCompound tag) {
		super.readEntityFromNBT(tag);
		int size = tag.getInt("Size");
		this.setSlimeSize(Math.max(size, 0) + 1);
		this.wasOnGround = tag.getBoolean("wasOnGround");
	}

	protected ParticleType getParticleType() {
		return ParticleType.SLIME;
	}

	/** The sound of its hops and landings. */
	protected String getSquishSound() {
		return "slimeentity." + (this.getSize() > 1 ? "big" : "small");
	}

	@Override
	public void onUpdate() {
		if (!this.world.isRemote && this.world.getDifficulty() == Difficulty2.PEACEFUL && this.getSize() > 0) {
			this.isDead = true;
		}

		this.squish += (this.targetSquish - this.squish) * 0.5F;
		this.prevSquish = this.squish;
		super.onUpdate();
		if (this.onGround && !this.wasOnGround) {
			int size = this.getSize();
			for (int i = 0; i < size * 8; ++i) {
				float angle = this.rand.nextFloat() * (float)Math.PI * 2.0F;
				float spread = this.rand.nextFloat() * 0.5F + 0.5F;
				float dx = MathHelper.sin(angle) * (float)size * 0.5F * spread;
				float dz = MathHelper.cos(angle) * (float)size * 0.5F * spread;
				this.world.spawnParticle(this.getParticleType(), this.posX + (double)dx, this.getEntityBoundingBox().minY, this.posZ + (double)dz, 0.0D, 0.0D, 0.0D);
			}

			if (this.isBig()) {
				this.playSound(this.getSquishSound(), this.getSoundVolume(), ((this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F) / 0.8F);
			}

			this.targetSquish = -0.5F;
		} else if (!this.onGround && this.wasOnGround) {
			this.targetSquish = 1.0F;
		}

		this.wasOnGround = this.onGround;
		this.decreaseSquish();
	}

	protected void decreaseSquish() {
		this.targetSquish *= 0.6F;
	}

	/** Ticks between two hops. */
	protected int getJumpDelay() {
		return this.rand.nextInt(20) + 10;
	}

	protected SlimeEntity createInstance() {
		return new SlimeEntity(this.world);
	}

	@Override
	public void onDataChanged(int id) {
		if (id == 16) {
			int size = this.getSize();
			this.setSize(0.51000005F * (float)size, 0.51000005F * (float)size);
			this.rotationYaw = this.rotationYawHead;
			this.renderYawOffset = this.rotationYawHead;
		}
		super.onDataChanged(id);
	}

	/** A slime bigger than the smallest splits into two to four of half its size when it dies. */
	@Override
	public void setDead() {
		int size = this.getSize();
		if (!this.world.isRemote && size > 1 && this.getHealth() <= 0.0F) {
			int count = 2 + this.rand.nextInt(3);
			for (int i = 0; i < count; ++i) {
				float dx = ((float)(i % 2) - 0.5F) * (float)size / 4.0F;
				float dz = ((float)(i / 2) - 0.5F) * (float)size / 4.0F;
				SlimeEntity child = this.createInstance();
				if (this.hasCustomName()) {
					child.setCustomNameTag(this.getCustomNameTag());
				}
				if (this.isAIDisabled()) {
					child.enablePersistence();
				}
				child.setSlimeSize(size / 2);
				child.setLocationAndAngles(this.posX + (double)dx, this.posY + 0.5D, this.posZ + (double)dz, this.rand.nextFloat() * 360.0F, 0.0F);
				this.world.spawnEntity(child);
			}
		}
		super.setDead();
	}

	@Override
	public void applyEntityCollision(Entity2 entity) {
		super.applyEntityCollision(entity);
		if (entity instanceof PoppyAnimal && this.isBig()) {
			this.hurtByContact((Entity3)entity);
		}
	}

	@Override
	public void onCollideWithPlayer(Player player) {
		if (this.isBig()) {
			this.hurtByContact(player);
		}
	}

	private void hurtByContact(Entity3 target) {
		int size = this.getSize();
		if (this.canEntityBeSeen(target) && this.getDistanceSqToEntity(target) < 0.6D * (double)size * 0.6D * (double)size
				&& target.attackEntityFrom(Material.createFromEntity(this), (float)this.getAttackStrength())) {
			this.playSound("slimeentity.attack", 1.0F, (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F);
			this.applyEnchantments(this, target);
		}
	}

	@Override
	public float getEyeHeight() {
		return 0.625F * this.height;
	}

	/** Big enough to hurt what it touches, and to be heard landing; the smallest slime is harmless. */
	protected boolean isBig() {
		return this.getSize() > 1;
	}

	protected int getAttackStrength() {
		return this.getSize();
	}

	/** Every slime is heard hopping. */
	protected boolean makesJumpSound() {
		return this.getSize() > 0;
	}

	@Override
	protected String getHurtSound() {
		return "slimeentity." + (this.getSize() > 1 ? "big" : "small");
	}

	@Override
	protected String getDeathSound() {
		return this.getHurtSound();
	}

	@Override
	protected Item getDropItem() {
		return this.getSize() == 1 ? Items.SLIME_BALL : null;
	}

	@Override
	public boolean getCanSpawnHere() {
		BlockPos pos = new BlockPos(MathHelper.floor(this.posX), 0, MathHelper.floor(this.posZ));
		Chunk chunk = this.world.getChunkFromBlockCoords(pos);
		if (this.world.getDifficulty() == Difficulty2.PEACEFUL) {
			return false;
		}
		if (this.world.getBiome(pos) == Biome.BIOME_6 && this.posY > 50.0D && this.posY < 70.0D && this.rand.nextFloat() < 0.5F
				&& this.rand.nextFloat() < this.world.getCurrentMoonPhaseFactor()
				&& this.world.getLightFromNeighbors(new BlockPos(this)) <= this.rand.nextInt(8)) {
			return super.getCanSpawnHere();
		}
		if (this.rand.nextInt(10) == 0 && chunk.getRandomWithSeed(987234911L).nextInt(10) == 0 && this.posY < 40.0D) {
			return super.getCanSpawnHere();
		}
		return false;
	}

	@Override
	protected float getSoundVolume() {
		return 0.4F * (float)this.getSize();
	}

	@Override
	public int getVerticalFaceSpeed() {
		return 0;
	}

	@Override
	protected void jump() {
		this.motionY = 0.41999998688697815D;
		this.isAirBorne = true;
	}

	/** A fresh slime takes a random size of 1, 2 or 4 (on hard ground more often big). */
	@Override
	public Marker4 onInitialSpawn(DifficultyScale difficulty, Marker4 data) {
		int power = this.rand.nextInt(3);
		if (power < 2 && this.rand.nextFloat() < 0.5F * difficulty.getScale()) {
			++power;
		}
		this.setSlimeSize(1 << power);
		return super.onInitialSpawn(difficulty, data);
	}

	/** Faces the hunted target and hops toward it; without one, turns to a new random heading now and then. */
	static class FaceTargetGoal extends GameComponent {
		private final SlimeEntity slime;
		private float heading;
		private int nextTurn;

		FaceTargetGoal(SlimeEntity slime) {
			this.slime = slime;
			this.setFlags(2);
		}

		@Override
		public boolean checkReady() {
			return this.slime.onGround || this.slime.isInWater() || this.slime.isInLava();
		}

		@Override
		public void update() {
			Entity3 target = this.slime.getAttackTarget();
			TimedSoundTask mover = (TimedSoundTask)this.slime.getMoveHelper();
			if (target != null && target.isEntityAlive()) {
				this.slime.faceEntity(target, 10.0F, 10.0F);
				mover.setTarget(this.slime.rotationYaw, this.slime.isBig());
				return;
			}
			if (--this.nextTurn <= 0) {
				this.nextTurn = 40 + this.slime.getRNG().nextInt(60);
				this.heading = (float)this.slime.getRNG().nextInt(360);
			}
			mover.setTarget(this.heading, false);
		}
	}
}
