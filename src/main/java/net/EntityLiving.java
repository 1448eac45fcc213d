package net;

/**
 * The rabbit: it moves in hops (its own move and jump helpers), flees wolves, follows carrots and breeds on them,
 * and comes in six coats; the killer rabbit (type 99) hunts players and wolves instead.
 */
public class EntityLiving extends LoveableMob {
	/** How a rabbit moves: each kind with its speed, the lift of its hop, the ticks of the hop and the wait after it. */
	public enum MoveType {
		NONE(0.0F, 0.0F, 30, 1),
		HOP(0.8F, 0.2F, 20, 10),
		STEP(1.0F, 0.45F, 14, 14),
		SPRINT(1.75F, 0.4F, 1, 8),
		ATTACK(2.0F, 0.7F, 7, 8);

		final float speed;
		final float upwardsMotion;
		final int duration;
		final int delay;

		MoveType(float speed, float upwardsMotion, int duration, int delay) {
			this.speed = speed;
			this.upwardsMotion = upwardsMotion;
			this.duration = duration;
			this.delay = delay;
		}
	}

	private int jumpTicks;
	private int jumpDuration;
	private boolean wasOnGround;
	private int currentMoveTypeDuration;
	private MoveType moveType = MoveType.HOP;

	public EntityLiving(World world) {
		super(world);
		this.setSize(0.6F, 0.7F);
		this.jumpHelper = new ReadyTimer(this, this);
		this.moveHelper = new PlayerTickTask(this);
		((GroundPathNavigator)this.getNavigator()).setAvoidsWater(true);
		this.navigator.setSpeed(2.5D);
		this.tasks.addEntry(1, new RandomStrollGoal(this));
		this.tasks.addEntry(1, new MoveSpeedGoal(this, 1.33D));
		this.tasks.addEntry(2, new AiPursueTargetGoal(this, 1.0D, Items.CARROT, false));
		this.tasks.addEntry(2, new AiPursueTargetGoal(this, 1.0D, Items.GOLDEN_CARROT, false));
		this.tasks.addEntry(2, new AiPursueTargetGoal(this, 1.0D, Item.fromBlock(Blocks.YELLOW_FLOWER), false));
		this.tasks.addEntry(3, new BreedGoal(this, 0.8D));
		this.tasks.addEntry(4, new NearestEntityGoal(this, Mob2.class, 10.0F, 1.33D, 1.33D));
		this.tasks.addEntry(6, new WanderGoal(this, 0.6D));
		this.tasks.addEntry(11, new AiSeekEntityGoal(this, Player.class, 10.0F));
		this.setMoveSpeed(0.0D);
	}

	@Override
	protected float getJumpUpwardsMotion() {
		return this.moveHelper.isActive() && this.moveHelper.getTargetY() > this.posY + 0.5D ? 0.5F : this.moveType.upwardsMotion;
	}

	/** Whether a hop is under way: jumping now, or its jump helper about to. */
	public boolean isJumping() {
		return this.isJumping || ((ReadyTimer)this.jumpHelper).isActive();
	}

	public void setMoveType(MoveType type) {
		this.moveType = type;
	}

	/** Sets the speed of its hops (0 stands still). */
	public void setMoveSpeed(double speed) {
		this.getNavigator().setSpeed(speed);
		this.moveHelper.setTarget(this.moveHelper.getTargetX(), this.moveHelper.getTargetY(), this.moveHelper.getTargetZ(), speed);
	}

	/** Starts or ends a hop: a hop plays its sound and sets how long it lasts. */
	@Override
	public void setJumping(boolean jumping) {
		super.setJumping(jumping);
		if (jumping) {
			this.jumpDuration = this.moveType.duration;
			this.jumpTicks = 0;
			this.playSound("entityliving.hop", this.getSoundVolume(), ((this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F) * 0.8F);
		}
	}

	/** Hops the way of the move type: at its speed, and waits its delay before the next. */
	public void doMovementAction(MoveType type) {
		this.setJumping(true);
		this.jumpDuration = type.duration;
		this.currentMoveTypeDuration = type.delay;
		this.jumpTicks = 0;
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		this.dataWatcher.add(18, Byte.valueOf((byte)0));
	}

	/** Chooses its gait from the speed asked of it, and hops along its path once the wait after the last hop is over. */
	@Override
	protected void updateAITasks() {
		if (this.moveHelper.getDistance() > 0.8D) {
			this.setMoveType(MoveType.SPRINT);
		} else if (this.moveType != MoveType.ATTACK) {
			this.setMoveType(MoveType.HOP);
		}

		if (this.currentMoveTypeDuration > 0) {
			--this.currentMoveTypeDuration;
		}

		if (this.onGround) {
			if (!this.wasOnGround) {
				this.setJumping(false);
				this.currentMoveTypeDuration = this.moveType.delay;
			}

			if (this.getRabbitType() == 99 && this.currentMoveTypeDuration == 0) {
				Entity3 target = this.getAttackTarget();
				if (target != null && this.getDistanceSqToEntity(target) < 16.0D) {
					this.faceTowards(target.posX, target.posZ);
					this.moveHelper.setTarget(target.posX, target.posY, target.posZ, this.moveHelper.getDistance());
					this.doMovementAction(MoveType.ATTACK);
					this.wasOnGround = true;
				}
			}

			ReadyTimer jumper = (ReadyTimer)this.jumpHelper;
			if (!jumper.isActive()) {
				if (this.moveHelper.isActive() && this.currentMoveTypeDuration == 0) {
					PathEntity path = this.navigator.getPath();
					double x = this.moveHelper.getTargetX();
					double z = this.moveHelper.getTargetZ();
					if (path != null && path.getCurrentPathIndex() < path.getPathLength()) {
						BlockBuilder next = path.getVectorPosition(this, path.getCurrentPathIndex());
						x = next.x;
						z = next.z;
					}
					this.faceTowards(x, z);
					this.doMovementAction(this.moveType);
				}
			} else if (!jumper.isArmed()) {
				jumper.setArmed(true);
			}
		}

		this.wasOnGround = this.onGround;
		super.updateAITasks();
	}

	private void faceTowards(double x, double z) {
		this.rotationYaw = (float)(MathHelper.atan2(z - this.posZ, x - this.posX) * 180.0D / Math.PI) - 90.0F;
	}

	@Override
	public void spawnRunningParticles() {
	}

	@Override
	public void onLivingUpdate() {
		super.onLivingUpdate();
		if (this.jumpTicks != this.jumpDuration) {
			++this.jumpTicks;
		} else if (this.jumpDuration != 0) {
			this.jumpTicks = 0;
			this.jumpDuration = 0;
		}
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		this.getEntityAttribute(SaveDataUtil.MAX_HEALTH).setBaseValue(10.0D);
		this.getEntityAttribute(SaveDataUtil.MOVEMENT_SPEED).setBaseValue(0.30000001192092896D);
	}

	@Override
	public void writeEntityToNBT(NBTTagCompound tag) {
		super.writeEntityToNBT(tag);
		tag.putInt("RabbitType", this.getRabbitType());
	}

	@Override
	public void readEntityFromNBT(NBTTagCompound tag) {
		super.readEntityFromNBT(tag);
		this.setRabbitType(tag.getInt("RabbitType"));
	}

	@Override
	protected String getLivingSound() {
		return "entityliving.idle";
	}

	@Override
	protected String getHurtSound() {
		return "entityliving.hurt";
	}

	@Override
	protected String getDeathSound() {
		return "entityliving.death";
	}

	/** The killer rabbit bites hard. */
	@Override
	public boolean attackEntityAsMob(Entity2 target) {
		if (this.getRabbitType() == 99) {
			this.playSound("entityliving.attack", 1.0F, (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F);
			return target.attackEntityFrom(Material.createFromEntity(this), 8.0F);
		}
		return target.attackEntityFrom(Material.createFromEntity(this), 3.0F);
	}

	@Override
	public int getTotalArmorValue() {
		return this.getRabbitType() == 99 ? 8 : super.getTotalArmorValue();
	}

	@Override
	public boolean attackEntityFrom(Material source, float amount) {
		return this.isEntityInvulnerable(source) ? false : super.attackEntityFrom(source, amount);
	}

	/** Its hide, meat (cooked when it burned) and now and then its foot. */
	@Override
	protected void dropFewItems(boolean recentlyHit, int looting) {
		int hides = this.rand.nextInt(2) + this.rand.nextInt(1 + looting);
		for (int i = 0; i < hides; ++i) {
			this.dropItem(Items.RABBIT_HIDE, 1);
		}
		int meat = this.rand.nextInt(2);
		for (int i = 0; i < meat; ++i) {
			this.dropItem(this.isBurning() ? Items.COOKED_RABBIT : Items.RABBIT, 1);
		}
	}

	@Override
	protected void addRandomDrop() {
		this.entityDropItem(new ItemStack(Items.RABBIT_FOOT, 1), 0.0F);
	}

	/** Rabbits breed on carrots, golden carrots and dandelions. */
	@Override
	public boolean isTemptingItem(ItemStack stack) {
		return stack != null && (stack.getItem() == Items.CARROT || stack.getItem() == Items.GOLDEN_CARROT || stack.getItem() == Item.fromBlock(Blocks.YELLOW_FLOWER));
	}

	@Override
	public EntityLiving copy(BreathingEntity mate) {
		EntityLiving baby = new EntityLiving(this.world);
		if (mate instanceof EntityLiving) {
			baby.setRabbitType(this.rand.nextInt(20) != 0 ? (this.rand.nextBoolean() ? this.getRabbitType() : ((EntityLiving)mate).getRabbitType()) : this.getRandomRabbitType());
		}
		return baby;
	}

	public int getRabbitType() {
		return this.dataWatcher.getByte(18);
	}

	/** Sets the coat; the killer rabbit (99) hunts players and wolves. */
	public void setRabbitType(int type) {
		if (type == 99) {
			this.tasks.addEntry(4, new TargetPriority(this));
			this.targetTasks.addEntry(1, new TargetApproachGoal(this, false));
			this.targetTasks.addEntry(2, new TargetGoal<Player>(this, Player.class, true));
			this.targetTasks.addEntry(2, new TargetGoal<Mob2>(this, Mob2.class, true));
		}
		this.dataWatcher.set(18, Byte.valueOf((byte)type));
	}

	/** A fresh rabbit takes a coat fitting its biome: white in the snow, gold in the desert, any other elsewhere. */
	@Override
	public Marker4 onInitialSpawn(DifficultyScale difficulty, Marker4 data) {
		data = super.onInitialSpawn(difficulty, data);
		this.setRabbitType(this.getRandomRabbitType());
		return data;
	}

	private int getRandomRabbitType() {
		Biome biome = this.world.getBiome(new BlockPos(this));
		int roll = this.rand.nextInt(100);
		if (biome.canSnow()) {
			return roll < 80 ? 1 : 3;
		}
		if (biome == Biome.BIOME_2 || biome == Biome.BIOME_17) {
			return 4;
		}
		return roll < 50 ? 0 : (roll < 90 ? 5 : 2);
	}

	/** The hop's progress, 0 to 1, for the model. */
	public float getJumpCompletion(float partialTicks) {
		return this.jumpDuration == 0 ? 0.0F : ((float)this.jumpTicks + partialTicks) / (float)this.jumpDuration;
	}
}
