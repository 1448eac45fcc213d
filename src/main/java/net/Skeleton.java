package net;

/**
 * The skeleton (type 0), an undead archer that shoots arrows at what it hunts from a distance and burns in
 * daylight, and the wither skeleton (type 1) of the nether fortresses, a taller swordsman whose blows wither.
 * Without a bow a skeleton fights hand to hand.
 */
public class Skeleton extends AbstractHostileEntity implements RangedAttackGoal.Shooter {
	private final RangedAttackGoal rangedGoal = new RangedAttackGoal(this, 1.0D, 20, 60, 15.0F);
	private final MeleeAttackGoal meleeGoal = new MeleeAttackGoal(this, Player.class, 1.2D, false);

	public Skeleton(World world) {
		super(world);
		this.tasks.addEntry(1, new RandomStrollGoal(this));
		this.tasks.addEntry(3, new RandomStrollGoal2(this, 1.0D));
		this.tasks.addEntry(3, new NearestEntityGoal(this, Mob2.class, 6.0F, 1.0D, 1.2D));
		this.tasks.addEntry(4, new WanderGoal(this, 1.0D));
		this.tasks.addEntry(6, new AiSeekEntityGoal(this, Player.class, 8.0F));
		this.tasks.addEntry(6, new RandomFacingGoal(this));
		this.targetTasks.addEntry(1, new TargetApproachGoal(this, false));
		this.targetTasks.addEntry(2, new TargetGoal<Player>(this, Player.class, true));
		this.targetTasks.addEntry(3, new TargetGoal<PoppyAnimal>(this, PoppyAnimal.class, true));
		if (world != null && !world.isRemote) {
			this.setCombatTask();
		}
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		this.getEntityAttribute(SaveDataUtil.MOVEMENT_SPEED).setBaseValue(0.25D);
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		this.dataWatcher.add(13, Byte.valueOf((byte)0));
	}

	@Override
	protected String getLivingSound() {
		return "skeleton.say";
	}

	@Override
	protected String getHurtSound() {
		return "skeleton.hurt";
	}

	@Override
	protected String getDeathSound() {
		return "skeleton.death";
	}

	@Override
	protected void playStepSound(BlockPos pos, Block block) {
		this.playSound("skeleton.step", 0.15F, 1.0F);
	}

	/** A wither skeleton's blow withers its target for ten seconds. */
	@Override
	public boolean attackEntityAsMob(Entity2 target) {
		if (super.attackEntityAsMob(target)) {
			if (this.getType() == 1 && target instanceof Entity3) {
				((Entity3)target).addPotionEffect(new ItemStack3(Potion.wither.id, 200, 0));
			}
			return true;
		}
		return false;
	}

	@Override
	public CreatureType getCreatureType() {
		return CreatureType.UNDEAD;
	}

	/** A plain skeleton burns in daylight under the open sky, unless it wears a helmet (which wears instead). */
	@Override
	public void onLivingUpdate() {
		if (this.world.isDaytime() && !this.world.isRemote) {
			float brightness = this.getBrightness(1.0F);
			BlockPos pos = new BlockPos(this.posX, (double)Math.round(this.posY), this.posZ);
			if (brightness > 0.5F && this.rand.nextFloat() * 30.0F < (brightness - 0.4F) * 2.0F && this.world.canSeeSky(pos)) {
				boolean burn = true;
				ItemStack helmet = this.getEquipmentInSlot(4);
				if (helmet != null) {
					if (helmet.isItemStackDamageable()) {
						helmet.setItemDamage(helmet.getMetadata() + this.rand.nextInt(2));
						if (helmet.getMetadata() >= helmet.getMaxDamage()) {
							this.renderBrokenItemStack(helmet);
							this.setCurrentItemOrArmor(4, (ItemStack)null);
						}
					}
					burn = false;
				}
				if (burn) {
					this.setFire(8);
				}
			}
		}

		if (this.world.isRemote && this.getType() == 1) {
			this.setSize(0.72F, 2.535F);
		}
		super.onLivingUpdate();
	}

	@Override
	public void updateRidden() {
		super.updateRidden();
		if (this.ridingEntity instanceof TargetingMob) {
			this.renderYawOffset = ((TargetingMob)this.ridingEntity).renderYawOffset;
		}
	}

	@Override
	protected Item getDropItem() {
		return Items.ARROW;
	}

	/** Arrows and bones (a wither skeleton: coal and bones). */
	@Override
	protected void dropFewItems(boolean recentlyHit, int looting) {
		if (this.getType() == 1) {
			int coal = this.rand.nextInt(3 + looting) - 1;
			for (int i = 0; i < coal; ++i) {
				this.dropItem(Items.COAL, 1);
			}
		} else {
			int arrows = this.rand.nextInt(3 + looting);
			for (int i = 0; i < arrows; ++i) {
				this.dropItem(Items.ARROW, 1);
			}
		}

		int bones = this.rand.nextInt(3 + looting);
		for (int i = 0; i < bones; ++i) {
			this.dropItem(Items.BONE, 1);
		}
	}

	/** The rare drop: a wither skeleton's skull. */
	@Override
	protected void addRandomDrop() {
		if (this.getType() == 1) {
			this.entityDropItem(new ItemStack(Items.SKULL, 1, 1), 0.0F);
		}
	}

	/** A plain skeleton spawns with a bow. */
	protected void setEquipmentBasedOnDifficulty(DifficultyScale difficulty) {
		this.setCurrentItemOrArmor(0, new ItemStack(Items.BOW));
	}

	/** A skeleton spawned in the nether is a wither skeleton with a stone sword; others carry a bow. */
	@Override
	public Marker4 onInitialSpawn(DifficultyScale difficulty, Marker4 data) {
		data = super.onInitialSpawn(difficulty, data);
		if (this.world.provider.getDimensionId() == -1 && this.getRNG().nextInt(5) > 0) {
			this.tasks.addEntry(4, this.meleeGoal);
			this.setType(1);
			this.setCurrentItemOrArmor(0, new ItemStack(Items.STONE_SWORD));
			this.getEntityAttribute(SaveDataUtil.ATTACK_DAMAGE).setBaseValue(4.0D);
		} else {
			this.tasks.addEntry(4, this.rangedGoal);
			this.setEquipmentBasedOnDifficulty(difficulty);
		}
		this.setCanPickUpLoot(this.rand.nextFloat() < 0.55F * difficulty.getScale());
		return data;
	}

	/** Fights with arrows while it holds a bow, else hand to hand. */
	public void setCombatTask() {
		this.tasks.cancelFor(this.meleeGoal);
		this.tasks.cancelFor(this.rangedGoal);
		ItemStack held = this.getHeldItem();
		if (held != null && held.getItem() == Items.BOW) {
			this.tasks.addEntry(4, this.rangedGoal);
		} else {
			this.tasks.addEntry(4, this.meleeGoal);
		}
	}

	/** Shoots an arrow at the target, the harder the game the truer; a bow's enchantments strengthen it. */
	@Override
	public void attackEntityWithRangedAttack(Entity3 target, float power) {
		Projectile arrow = new Projectile(this.world, this, target, 1.6F, (float)(14 - this.world.getDifficulty().ordinal() * 4));
		int powerLevel = EnchantmentHelper.getEnchantLevel(Enchantment.ENCHANTMENT_ID_48.id, this.getHeldItem());
		int punchLevel = EnchantmentHelper.getEnchantLevel(Enchantment.ENCHANTMENT_ID_49.id, this.getHeldItem());
		arrow.setDamage((double)(power * 2.0F) + this.rand.nextGaussian() * 0.25D + (double)((float)this.world.getDifficulty().ordinal() * 0.11F));
		if (powerLevel > 0) {
			arrow.setDamage(arrow.getDamage() + (double)powerLevel * 0.5D + 0.5D);
		}
		if (punchLevel > 0) {
			arrow.setKnockbackStrength(punchLevel);
		}
		if (EnchantmentHelper.getEnchantLevel(Enchantment.ENCHANTMENT_ID_50.id, this.getHeldItem()) > 0 || this.getType() == 1) {
			arrow.setFire(100);
		}
		this.playSound("skeleton.shoot", 1.0F, 1.0F / (this.getRNG().nextFloat() * 0.4F + 0.8F));
		this.world.spawnEntity(arrow);
	}

	/** 0 skeleton, 1 wither skeleton. */
	public int getType() {
		return this.dataWatcher.getByte(13);
	}

	public void setType(int type) {
		this.dataWatcher.set(13, Byte.valueOf((byte)type));
		this.isImmuneToFire = type == 1;
		if (type == 1) {
			this.setSize(0.72F, 2.535F);
		} else {
			this.setSize(0.6F, 1.95F);
		}
	}

	@Override
	public void readEntityFromNBT(NBTTagCompound tag) {
		super.readEntityFromNBT(tag);
		if (tag.hasType("SkeletonType", 99)) {
			this.setType(tag.getByte("SkeletonType"));
		}
		this.setCombatTask();
	}

	@Override
	public void writeEntityToNBT(NBTTagCompound tag) {
		super.writeEntityToNBT(tag);
		tag.putByte("SkeletonType", (byte)this.getType());
	}

	@Override
	public void setCurrentItemOrArmor(int slot, ItemStack stack) {
		super.setCurrentItemOrArmor(slot, stack);
		if (!this.world.isRemote && slot == 0) {
			this.setCombatTask();
		}
	}

	@Override
	public float getEyeHeight() {
		return this.getType() == 1 ? 2.1F : 1.74F;
	}

	@Override
	public double getYOffset() {
		return this.isChild() ? 0.0D : -0.35D;
	}
}
