package net;

/**
 * The spider: an arthropod that climbs the walls it walks into, leaps at its prey, hunts players only in the dark
 * (by day it bites back only when hurt), is not slowed by cobwebs and cannot be poisoned; on hard difficulty it may
 * spawn with a lasting effect.
 */
public class Monster extends AbstractHostileEntity {
	public Monster(World world) {
		super(world);
		this.setSize(1.4F, 0.9F);
		this.tasks.addEntry(1, new RandomStrollGoal(this));
		this.tasks.addEntry(3, new FloatGoal(this, 0.4F));
		this.tasks.addEntry(4, new DarkMeleeGoal(this, Player.class));
		this.tasks.addEntry(4, new DarkMeleeGoal(this, PoppyAnimal.class));
		this.tasks.addEntry(5, new WanderGoal(this, 0.8D));
		this.tasks.addEntry(6, new AiSeekEntityGoal(this, Player.class, 8.0F));
		this.tasks.addEntry(6, new RandomFacingGoal(this));
		this.targetTasks.addEntry(1, new TargetApproachGoal(this, false));
		this.targetTasks.addEntry(2, new DarkTargetGoal<Player>(this, Player.class));
		this.targetTasks.addEntry(3, new DarkTargetGoal<PoppyAnimal>(this, PoppyAnimal.class));
	}

	@Override
	public double getMountedYOffset() {
		return (double)(this.height * 0.5F);
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		this.dataWatcher.add(16, Byte.valueOf((byte)0));
	}

	@Override
	public void onUpdate() {
		super.onUpdate();
		if (!this.world.isRemote) {
			this.setBesideClimbableBlock(this.collidedHorizontally);
		}
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		this.getEntityAttribute(SaveDataUtil.MAX_HEALTH).setBaseValue(16.0D);
		this.getEntityAttribute(SaveDataUtil.MOVEMENT_SPEED).setBaseValue(0.30000001192092896D);
	}

	@Override
	protected String getLivingSound() {
		return "monster.say";
	}

	@Override
	protected String getHurtSound() {
		return "monster.say";
	}

	@Override
	protected String getDeathSound() {
		return "monster.death";
	}

	@Override
	protected void playStepSound(BlockPos pos, Block block) {
		this.playSound("monster.step", 0.15F, 1.0F);
	}

	@Override
	protected Item getDropItem() {
		return Items.STRING;
	}

	@Override
	protected void dropFewItems(boolean recentlyHit, int looting) {
		super.dropFewItems(recentlyHit, looting);
		if (recentlyHit && (this.rand.nextInt(3) == 0 || this.rand.nextInt(1 + looting) > 0)) {
			this.dropItem(Items.SPIDER_EYE, 1);
		}
	}

	@Override
	public boolean isOnLadder() {
		return this.isBesideClimbableBlock();
	}

	@Override
	public void setInWeb() {
	}

	@Override
	public CreatureType getCreatureType() {
		return CreatureType.ARTHROPOD;
	}

	@Override
	public boolean isPotionApplicable(ItemStack3 effect) {
		return effect.getItemId() != Potion.poison.id && super.isPotionApplicable(effect);
	}

	public boolean isBesideClimbableBlock() {
		return (this.dataWatcher.getByte(16) & 1) != 0;
	}

	public void setBesideClimbableBlock(boolean climbing) {
		byte flags = this.dataWatcher.getByte(16);
		flags = climbing ? (byte)(flags | 1) : (byte)(flags & -2);
		this.dataWatcher.set(16, Byte.valueOf(flags));
	}

	@Override
	public float getEyeHeight() {
		return 0.65F;
	}

	/** On hard difficulty a fresh spider now and then carries a lasting effect that its spawn data picks. */
	@Override
	public Marker4 onInitialSpawn(DifficultyScale difficulty, Marker4 data) {
		data = super.onInitialSpawn(difficulty, data);
		if (data == null) {
			RandomStateSelector effect = new RandomStateSelector();
			if (this.world.getDifficulty() == Difficulty2.HARD && this.rand.nextFloat() < 0.1F * difficulty.getScale()) {
				effect.pick(this.rand);
			}
			data = effect;
		}
		if (data instanceof RandomStateSelector && ((RandomStateSelector)data).selected > 0) {
			this.addPotionEffect(new ItemStack3(((RandomStateSelector)data).selected, Integer.MAX_VALUE));
		}
		return data;
	}

	/** Bites its target in the dark; in daylight it lets go now and then. */
	static class DarkMeleeGoal extends MeleeAttackGoal {
		DarkMeleeGoal(Monster spider, Class<? extends Entity2> targetClass) {
			super(spider, targetClass, 1.0D, true);
		}

		@Override
		public boolean isReady() {
			float brightness = this.attacker.getBrightness(1.0F);
			if (brightness >= 0.5F && this.attacker.getRNG().nextInt(100) == 0) {
				this.attacker.setAttackTarget((Entity3)null);
				return false;
			}
			return super.isReady();
		}
	}

	/** Picks the nearest target of its class only while the spider stands in the dark. */
	static class DarkTargetGoal<T extends Entity3> extends TargetGoal<T> {
		DarkTargetGoal(Monster spider, Class<T> targetClass) {
			super(spider, targetClass, true);
		}

		@Override
		public boolean checkReady() {
			return this.mob.getBrightness(1.0F) < 0.5F && super.checkReady();
		}
	}
}
