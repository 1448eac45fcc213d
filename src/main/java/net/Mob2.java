package net;

import com.google.common.base.Predicate;

/**
 * The wolf: tamed with bones, it follows, sits on its owner's word, defends its owner, wears a collar that dyes
 * colour, begs for food, and shakes itself dry. A wild wolf hunts sheep and rabbits, and turns angry at whoever
 * hurts it.
 */
public class Mob2 extends Owned {
	private float headRotation;
	private float prevHeadRotation;
	private boolean isWet;
	private boolean isShaking;
	private float timeWolfIsShaking;
	private float prevTimeWolfIsShaking;

	public Mob2(World world) {
		super(world);
		this.setSize(0.6F, 0.8F);
		((GroundPathNavigator)this.getNavigator()).setAvoidsWater(true);
		this.tasks.addEntry(1, new RandomStrollGoal(this));
		this.tasks.addEntry(2, this.chaseGoal);
		this.tasks.addEntry(3, new FloatGoal(this, 0.4F));
		this.tasks.addEntry(4, new MeleeAttackGoal(this, 1.0D, true));
		this.tasks.addEntry(5, new FollowEntityGoal(this, 1.0D, 10.0F, 2.0F));
		this.tasks.addEntry(6, new BreedGoal(this, 1.0D));
		this.tasks.addEntry(7, new WanderGoal(this, 1.0D));
		this.tasks.addEntry(8, new TemptGoal(this, 8.0F));
		this.tasks.addEntry(9, new AiSeekEntityGoal(this, Player.class, 8.0F));
		this.tasks.addEntry(9, new RandomFacingGoal(this));
		this.targetTasks.addEntry(1, new FollowTargetGoal(this));
		this.targetTasks.addEntry(3, new TargetApproachGoal(this, true));
		this.targetTasks.addEntry(4, new NearestTargetGoal<Entity3>(this, Entity3.class, false, (Predicate<Entity2>)new InstanceFilter(this)));
		this.targetTasks.addEntry(5, new TargetGoal<Skeleton>(this, Skeleton.class, false));
		this.setTamed(false);
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		this.getEntityAttribute(SaveDataUtil.MOVEMENT_SPEED).setBaseValue(0.30000001192092896D);
		this.getEntityAttribute(SaveDataUtil.MAX_HEALTH).setBaseValue(this.isTamed() ? 20.0D : 8.0D);
		this.getAttributeMap().getOrCreate(SaveDataUtil.ATTACK_DAMAGE).setBaseValue(2.0D);
	}

	/** A wild wolf turns angry at the player it targets. */
	@Override
	public void setAttackTarget(Entity3 target) {
		super.setAttackTarget(target);
		if (target == null) {
			this.setAngry(false);
		} else if (!this.isTamed()) {
			this.setAngry(true);
		}
	}

	@Override
	protected void updateAITasks() {
		super.updateAITasks();
		this.dataWatcher.set(18, Float.valueOf(this.getHealth()));
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		this.dataWatcher.add(18, Float.valueOf(this.getHealth()));
		this.dataWatcher.add(19, Byte.valueOf((byte)0));
		this.dataWatcher.add(20, Byte.valueOf((byte)DyeColor.RED.getMetadata()));
	}

	@Override
	protected void playStepSound(BlockPos pos, Block block) {
		this.playSound("mob2.step", 0.15F, 1.0F);
	}

	@Override
	public void writeEntityToNBT(NBTTagCompound tag) {
		super.writeEntityToNBT(tag);
		tag.putBoolean("Angry", this.isAngry());
		tag.putByte("CollarColor", (byte)this.getCollarColor().getDyeDamage());
	}

	@Override
	public void readEntityFromNBT(NBTTagCompound tag) {
		super.readEntityFromNBT(tag);
		this.setAngry(tag.getBoolean("Angry"));
		if (tag.hasType("CollarColor", 99)) {
			this.setCollarColor(DyeColor.byDyeDamage(tag.getByte("CollarColor")));
		}
	}

	@Override
	protected String getLivingSound() {
		if (this.isAngry()) {
			return "mob2.growl";
		}
		if (this.rand.nextInt(3) == 0) {
			return this.isTamed() && this.dataWatcher.getFloat(18) < 10.0F ? "mob2.whine" : "mob2.panting";
		}
		return "mob2.bark";
	}

	@Override
	protected String getHurtSound() {
		return "mob2.hurt";
	}

	@Override
	protected String getDeathSound() {
		return "mob2.death";
	}

	@Override
	protected float getSoundVolume() {
		return 0.4F;
	}

	@Override
	protected Item getDropItem() {
		return null;
	}

	/** Starts shaking itself dry once it is out of the water, on the ground and not moving along a path. */
	@Override
	public void onLivingUpdate() {
		super.onLivingUpdate();
		if (!this.world.isRemote && this.isWet && !this.isShaking && this.getNavigator().isDone() && this.onGround) {
			this.isShaking = true;
			this.timeWolfIsShaking = 0.0F;
			this.prevTimeWolfIsShaking = 0.0F;
			this.world.setEntityState(this, (byte)8);
		}

		if (!this.world.isRemote && this.getAttackTarget() == null && this.isAngry()) {
			this.setAngry(false);
		}
	}

	@Override
	public void onUpdate() {
		super.onUpdate();
		this.prevHeadRotation = this.headRotation;
		this.headRotation += ((this.isBegging() ? 1.0F : 0.0F) - this.headRotation) * 0.4F;
		if (this.isBegging()) {
			this.livingSoundTime = -this.getTalkInterval() / 2;
		}

		if (this.isWet()) {
			this.isWet = true;
			this.isShaking = false;
			this.timeWolfIsShaking = 0.0F;
			this.prevTimeWolfIsShaking = 0.0F;
		} else if ((this.isWet || this.isShaking) && this.isShaking) {
			if (this.timeWolfIsShaking == 0.0F) {
				this.playSound("mob2.shake", this.getSoundVolume(), (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F);
			}

			this.prevTimeWolfIsShaking = this.timeWolfIsShaking;
			this.timeWolfIsShaking += 0.05F;
			if (this.prevTimeWolfIsShaking >= 2.0F) {
				this.isWet = false;
				this.isShaking = false;
				this.prevTimeWolfIsShaking = 0.0F;
				this.timeWolfIsShaking = 0.0F;
			}

			if (this.timeWolfIsShaking > 0.4F) {
				float y = (float)this.getEntityBoundingBox().minY;
				int drops = (int)(MathHelper.sin((this.timeWolfIsShaking - 0.4F) * (float)Math.PI) * 7.0F);
				for (int i = 0; i < drops; ++i) {
					float dx = (this.rand.nextFloat() * 2.0F - 1.0F) * this.width * 0.5F;
					float dz = (this.rand.nextFloat() * 2.0F - 1.0F) * this.width * 0.5F;
					this.world.spawnParticle(ParticleType.WATER_SPLASH, this.posX + (double)dx, (double)(y + 0.8F), this.posZ + (double)dz, this.motionX, this.motionY, this.motionZ);
				}
			}
		}
	}

	/** Whether its fur is still wet (it darkens until it has shaken itself dry). */
	public boolean isWolfWet() {
		return this.isWet;
	}

	/** The shade of its wet fur while it shakes: from 0.75 up to 1. */
	public float getScaleFactor(float partialTicks) {
		return 0.75F + (this.prevTimeWolfIsShaking + (this.timeWolfIsShaking - this.prevTimeWolfIsShaking) * partialTicks) / 2.0F * 0.25F;
	}

	/** The tail's angle: raised when angry, lowered with a tame wolf's lost health. */
	public float getAnimationProgress() {
		if (this.isAngry()) {
			return 1.5393804F;
		}
		return this.isTamed() ? (0.55F - (20.0F - this.dataWatcher.getFloat(18)) * 0.02F) * (float)Math.PI : ((float)Math.PI / 5.0F);
	}

	/** How far its head tilts while it begs. */
	public float getInterestedAngle(float partialTicks) {
		return (this.prevHeadRotation + (this.headRotation - this.prevHeadRotation) * partialTicks) * 0.15F * (float)Math.PI;
	}

	@Override
	public float getEyeHeight() {
		return this.height * 0.8F;
	}

	@Override
	public int getVerticalFaceSpeed() {
		return this.isSitting() ? 20 : super.getVerticalFaceSpeed();
	}

	@Override
	public boolean attackEntityFrom(Material source, float amount) {
		if (this.isEntityInvulnerable(source)) {
			return false;
		}
		Entity2 attacker = source.getItem();
		this.chaseGoal.setFlag(false);
		if (attacker != null && !(attacker instanceof Player) && !(attacker instanceof Projectile)) {
			amount = (amount + 1.0F) / 2.0F;
		}
		return super.attackEntityFrom(source, amount);
	}

	@Override
	public boolean attackEntityAsMob(Entity2 target) {
		boolean hit = target.attackEntityFrom(Material.createFromEntity(this), (float)((int)this.getEntityAttribute(SaveDataUtil.ATTACK_DAMAGE).getValue()));
		if (hit) {
			this.applyEnchantments(this, target);
		}
		return hit;
	}

	/** Taming gives it a tame wolf's health and bite. */
	@Override
	public void setTamed(boolean tamed) {
		super.setTamed(tamed);
		if (this.getEntityAttribute(SaveDataUtil.MAX_HEALTH) != null) {
			this.getEntityAttribute(SaveDataUtil.MAX_HEALTH).setBaseValue(tamed ? 20.0D : 8.0D);
		}
		if (this.getEntityAttribute(SaveDataUtil.ATTACK_DAMAGE) != null) {
			this.getEntityAttribute(SaveDataUtil.ATTACK_DAMAGE).setBaseValue(4.0D);
		}
	}

	/**
	 * A tame wolf eats meat to heal, takes a dye on its collar, and sits or stands at its owner's touch; a wild
	 * wolf that is not angry is tamed with a bone, one try in three.
	 */
	@Override
	public boolean interact(Player player) {
		ItemStack held = player.inventory.getCurrentItem();
		if (this.isTamed()) {
			if (held != null) {
				if (held.getItem() instanceof FoodItem) {
					FoodItem food = (FoodItem)held.getItem();
					if (food.isWolfFood() && this.dataWatcher.getFloat(18) < 20.0F) {
						if (!player.abilities.creativeMode) {
							--held.stackSize;
						}
						this.heal((float)food.getNutrition(held));
						if (held.stackSize <= 0) {
							player.inventory.setStack(player.inventory.currentItem, (ItemStack)null);
						}
						return true;
					}
				} else if (held.getItem() == Items.DYE) {
					DyeColor color = DyeColor.byDyeDamage(held.getMetadata());
					if (color != this.getCollarColor()) {
						this.setCollarColor(color);
						if (!player.abilities.creativeMode && --held.stackSize <= 0) {
							player.inventory.setStack(player.inventory.currentItem, (ItemStack)null);
						}
						return true;
					}
				}
			}

			if (this.isOwner(player) && !this.world.isRemote && !this.isTemptingItem(held)) {
				this.chaseGoal.setFlag(!this.isSitting());
				this.isJumping = false;
				this.navigator.stop();
				this.setAttackTarget((Entity3)null);
			}
		} else if (held != null && held.getItem() == Items.BONE && !this.isAngry()) {
			if (!player.abilities.creativeMode) {
				--held.stackSize;
			}
			if (held.stackSize <= 0) {
				player.inventory.setStack(player.inventory.currentItem, (ItemStack)null);
			}

			if (!this.world.isRemote) {
				if (this.rand.nextInt(3) == 0) {
					this.setTamed(true);
					this.navigator.stop();
					this.setAttackTarget((Entity3)null);
					this.chaseGoal.setFlag(true);
					this.setHealth(20.0F);
					this.setOwnerName(player.getUniqueID().toString());
					this.playTameEffect(true);
					this.world.setEntityState(this, (byte)7);
				} else {
					this.playTameEffect(false);
					this.world.setEntityState(this, (byte)6);
				}
			}
			return true;
		}
		return super.interact(player);
	}

	@Override
	public void handleStatusUpdate(byte id) {
		if (id == 8) {
			this.isShaking = true;
			this.timeWolfIsShaking = 0.0F;
			this.prevTimeWolfIsShaking = 0.0F;
		} else {
			super.handleStatusUpdate(id);
		}
	}

	/** Wolves breed on the meat they like. */
	@Override
	public boolean isTemptingItem(ItemStack stack) {
		return stack != null && stack.getItem() instanceof FoodItem && ((FoodItem)stack.getItem()).isWolfFood();
	}

	@Override
	public int getMaxSpawnedInChunk() {
		return 8;
	}

	public boolean isAngry() {
		return (this.dataWatcher.getByte(16) & 2) != 0;
	}

	public void setAngry(boolean angry) {
		byte flags = this.dataWatcher.getByte(16);
		this.dataWatcher.set(16, Byte.valueOf((byte)(angry ? flags | 2 : flags & -3)));
	}

	public DyeColor getCollarColor() {
		return DyeColor.byDyeDamage(this.dataWatcher.getByte(20) & 15);
	}

	public void setCollarColor(DyeColor color) {
		this.dataWatcher.set(20, Byte.valueOf((byte)(color.getDyeDamage() & 15)));
	}

	@Override
	public Mob2 copy(BreathingEntity mate) {
		Mob2 pup = new Mob2(this.world);
		String owner = this.getOwnerName();
		if (owner != null && owner.trim().length() > 0) {
			pup.setOwnerName(owner);
			pup.setTamed(true);
		}
		return pup;
	}

	/** Sets whether it begs: it stands still with its head tilted. */
	public void setStationary(boolean begging) {
		this.dataWatcher.set(19, Byte.valueOf((byte)(begging ? 1 : 0)));
	}

	public boolean isBegging() {
		return this.dataWatcher.getByte(19) == 1;
	}

	/** Two tame wolves of one kind that both are in love and not sitting may mate. */
	@Override
	public boolean canMateWith(LoveableMob other) {
		if (other == this || !this.isTamed() || !(other instanceof Mob2)) {
			return false;
		}
		Mob2 wolf = (Mob2)other;
		return wolf.isTamed() && !wolf.isSitting() && this.isInLove() && wolf.isInLove();
	}

	@Override
	protected boolean canDespawn() {
		return !this.isTamed() && this.ticksExisted > 2400;
	}

	/** A tame wolf does not attack creepers, its owner's other wolves, or players its owner may not hurt. */
	@Override
	public boolean shouldAttackEntity(Entity3 target, Entity3 owner) {
		if (target instanceof Creeper) {
			return false;
		}
		if (target instanceof Mob2) {
			Mob2 wolf = (Mob2)target;
			if (wolf.isTamed() && wolf.getOwner() == owner) {
				return false;
			}
		}
		return target instanceof Player && owner instanceof Player && !((Player)owner).canAttackPlayer((Player)target) ? false
				: !(target instanceof Mob) || !((Mob)target).isTame();
	}

	@Override
	public boolean allowLeashing() {
		return !this.isAngry() && super.allowLeashing();
	}
}
