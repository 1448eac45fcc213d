package net;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The zombie: an undead that burns in daylight, hunts players, villagers and iron golems, plans its paths through
 * doors, may call other zombies to its aid when hurt, turns the villagers it kills into zombie villagers, and comes
 * as a fast baby now and then. A zombie villager weakened and fed a golden apple turns back into a villager.
 */
public class ScreenHost2 extends AbstractHostileEntity {
	/** The chance that a hurt zombie calls another zombie to its aid. */
	protected static final Transformable reinforcementChance = (new StringKey((Transformable)null, "screenhost2.reinforcementChance", 0.0D, 0.0D, 1.0D)).named("Spawn Reinforcements Chance");
	private static final UUID BABY_SPEED_BOOST_ID = UUID.nameUUIDFromBytes("screenhost2.babySpeedBoost".getBytes(StandardCharsets.UTF_8));
	private static final Profile BABY_SPEED_BOOST = new Profile(BABY_SPEED_BOOST_ID, "Baby speed boost", 0.5D, 1);
	private int conversionTime;

	public ScreenHost2(World world) {
		super(world);
		((GroundPathNavigator)this.getNavigator()).setBreakDoors(true);
		this.tasks.addEntry(0, new RandomStrollGoal(this));
		this.tasks.addEntry(2, new MeleeAttackGoal(this, Player.class, 1.0D, false));
		this.tasks.addEntry(5, new RandomFlightGoal(this, 1.0D));
		this.tasks.addEntry(7, new WanderGoal(this, 1.0D));
		this.tasks.addEntry(8, new AiSeekEntityGoal(this, Player.class, 8.0F));
		this.tasks.addEntry(8, new RandomFacingGoal(this));
		this.registerGoals();
		this.setSize(0.6F, 1.95F);
	}

	/** The goals a pigman does without: hunting villagers and golems through the village, and its targets. */
	protected void registerGoals() {
		this.tasks.addEntry(4, new MeleeAttackGoal(this, VillagerEntity.class, 1.0D, true));
		this.tasks.addEntry(4, new MeleeAttackGoal(this, PoppyAnimal.class, 1.0D, true));
		this.tasks.addEntry(6, new VillageWalkGoal(this, 1.0D, false));
		this.targetTasks.addEntry(1, new TargetApproachGoal(this, true, TamableCreature.class));
		this.targetTasks.addEntry(2, new TargetGoal<Player>(this, Player.class, true));
		this.targetTasks.addEntry(2, new TargetGoal<VillagerEntity>(this, VillagerEntity.class, false));
		this.targetTasks.addEntry(2, new TargetGoal<PoppyAnimal>(this, PoppyAnimal.class, true));
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		this.getEntityAttribute(SaveDataUtil.FOLLOW_RANGE).setBaseValue(35.0D);
		this.getEntityAttribute(SaveDataUtil.MOVEMENT_SPEED).setBaseValue(0.23000000417232513D);
		this.getEntityAttribute(SaveDataUtil.ATTACK_DAMAGE).setBaseValue(3.0D);
		this.getAttributeMap().getOrCreate(reinforcementChance).setBaseValue(this.rand.nextDouble() * 0.10000000149011612D);
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		this.dataWatcher.add(12, Byte.valueOf((byte)0));
		this.dataWatcher.add(13, Byte.valueOf((byte)0));
		this.dataWatcher.add(14, Byte.valueOf((byte)0));
	}

	@Override
	public int getTotalArmorValue() {
		return Math.min(super.getTotalArmorValue() + 2, 20);
	}

	@Override
	public boolean isChild() {
		return this.dataWatcher.getByte(12) == 1;
	}

	/** A baby zombie is half the size and half again as fast. */
	public void setChild(boolean child) {
		this.dataWatcher.set(12, Byte.valueOf((byte)(child ? 1 : 0)));
		if (this.world != null && !this.world.isRemote) {
			AttributeInstance speed = this.getEntityAttribute(SaveDataUtil.MOVEMENT_SPEED);
			speed.removeModifier(BABY_SPEED_BOOST);
			if (child) {
				speed.applyModifier(BABY_SPEED_BOOST);
			}
		}
		this.setChildSize(child);
	}

	/** Whether it is a zombie villager. */
	public boolean isVillager() {
		return this.dataWatcher.getByte(13) == 1;
	}

	public void setVillager(boolean villager) {
		this.dataWatcher.set(13, Byte.valueOf((byte)(villager ? 1 : 0)));
	}

	/** Whether it is turning back into a villager (it shakes meanwhile). */
	public boolean isShaking() {
		return this.dataWatcher.getByte(14) == 1;
	}

	/** Grown zombies burn in daylight under the open sky, unless they wear a helmet (which wears instead). */
	@Override
	public void onLivingUpdate() {
		if (this.world.isDaytime() && !this.world.isRemote && !this.isChild()) {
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

		if (this.isRiding() && this.getAttackTarget() != null && this.ridingEntity instanceof Chicken) {
			((Entity4)this.ridingEntity).getNavigator().moveAlongPath(this.getNavigator().getPath(), 1.5D);
		}
		super.onLivingUpdate();
	}

	/** Hurt by a living attacker, it may call another zombie to its side, a little less likely each time. */
	@Override
	public boolean attackEntityFrom(Material source, float amount) {
		if (!super.attackEntityFrom(source, amount)) {
			return false;
		}
		Entity3 attacker = this.getAttackTarget();
		if (attacker == null && source.getItemOrNull() instanceof Entity3) {
			attacker = (Entity3)source.getItemOrNull();
		}
		if (attacker != null && this.world.getDifficulty() == Difficulty2.HARD
				&& (double)this.rand.nextFloat() < this.getEntityAttribute(reinforcementChance).getValue()) {
			int x = MathHelper.floor(this.posX);
			int y = MathHelper.floor(this.posY);
			int z = MathHelper.floor(this.posZ);
			ScreenHost2 helper = new ScreenHost2(this.world);
			for (int i = 0; i < 50; ++i) {
				int hx = x + MathHelper.randomRange(this.rand, 7, 40) * MathHelper.randomRange(this.rand, -1, 1);
				int hy = y + MathHelper.randomRange(this.rand, 7, 40) * MathHelper.randomRange(this.rand, -1, 1);
				int hz = z + MathHelper.randomRange(this.rand, 7, 40) * MathHelper.randomRange(this.rand, -1, 1);
				if (World.hasSolidTopSurface(this.world, new BlockPos(hx, hy - 1, hz)) && this.world.getLightFromNeighbors(new BlockPos(hx, hy, hz)) < 10) {
					helper.setPosition((double)hx, (double)hy, (double)hz);
					if (!this.world.isAnyPlayerWithinRangeAt((double)hx, (double)hy, (double)hz, 7.0D)
							&& this.world.checkNoEntityCollision(helper.getEntityBoundingBox(), helper)
							&& this.world.getCollidingBoundingBoxes(helper, helper.getEntityBoundingBox()).isEmpty()
							&& !this.world.isAnyLiquid(helper.getEntityBoundingBox())) {
						this.world.spawnEntity(helper);
						helper.setAttackTarget(attacker);
						helper.onInitialSpawn(this.world.getDifficultyForLocation(new BlockPos(helper)), (Marker4)null);
						Profile penalty = new Profile("Zombie reinforcement caller charge", -0.05000000074505806D, 0);
						this.getEntityAttribute(reinforcementChance).applyModifier(penalty);
						helper.getEntityAttribute(reinforcementChance).applyModifier(new Profile("Zombie reinforcement callee charge", -0.05000000074505806D, 0));
						break;
					}
				}
			}
		}
		return true;
	}

	/** Counts down a conversion back into a villager. */
	@Override
	public void onUpdate() {
		if (!this.world.isRemote && this.isShaking()) {
			this.conversionTime -= this.getConversionTimeBoost();
			if (this.conversionTime <= 0) {
				this.convertToVillager();
			}
		}
		super.onUpdate();
	}

	/** A burning zombie sets what it hits on fire (more likely on harder difficulty). */
	@Override
	public boolean attackEntityAsMob(Entity2 target) {
		boolean hit = super.attackEntityAsMob(target);
		if (hit) {
			int difficulty = this.world.getDifficulty().ordinal();
			if (this.getHeldItem() == null && this.isBurning() && this.rand.nextFloat() < (float)difficulty * 0.3F) {
				target.setFire(2 * difficulty);
			}
		}
		return hit;
	}

	@Override
	protected String getLivingSound() {
		return "screenhost2.say";
	}

	@Override
	protected String getHurtSound() {
		return "screenhost2.hurt";
	}

	@Override
	protected String getDeathSound() {
		return "screenhost2.death";
	}

	@Override
	protected void playStepSound(BlockPos pos, Block block) {
		this.playSound("screenhost2.step", 0.15F, 1.0F);
	}

	@Override
	protected Item getDropItem() {
		return Items.ROTTEN_FLESH;
	}

	@Override
	public CreatureType getCreatureType() {
		return CreatureType.UNDEAD;
	}

	/** The rare drop: an iron ingot, a carrot or a potato. */
	@Override
	protected void addRandomDrop() {
		switch (this.rand.nextInt(3)) {
			case 0:
				this.dropItem(Items.IRON_INGOT, 1);
				break;
			case 1:
				this.dropItem(Items.CARROT, 1);
				break;
			default:
				this.dropItem(Items.POTATO, 1);
		}
	}

	/** Now and then a zombie spawns holding an iron sword or shovel (more often on harder ground). */
	protected void initEquipment(DifficultyScale difficulty) {
		if (this.rand.nextFloat() < (this.world.getDifficulty() == Difficulty2.HARD ? 0.05F : 0.01F)) {
			this.setCurrentItemOrArmor(0, new ItemStack(this.rand.nextInt(3) == 0 ? (Item)Items.IRON_SWORD : (Item)Items.IRON_SHOVEL));
		}
	}

	@Override
	public void writeEntityToNBT(NBTTagCompound tag) {
		super.writeEntityToNBT(tag);
		if (this.isChild()) {
			tag.putBoolean("IsBaby", true);
		}
		if (this.isVillager()) {
			tag.putBoolean("IsVillager", true);
		}
		tag.putInt("ConversionTime", this.isShaking() ? this.conversionTime : -1);
	}

	@Override
	public void readEntityFromNBT(NBTTagCompound tag) {
		super.readEntityFromNBT(tag);
		if (tag.getBoolean("IsBaby")) {
			this.setChild(true);
		}
		if (tag.getBoolean("IsVillager")) {
			this.setVillager(true);
		}
		if (tag.hasType("ConversionTime", 99) && tag.getInt("ConversionTime") > -1) {
			this.startConversion(tag.getInt("ConversionTime"));
		}
	}

	/** A villager it kills (on normal half the time, always on hard) rises as a zombie villager. */
	@Override
	public void onKillEntity(Entity3 killed) {
		super.onKillEntity(killed);
		Difficulty2 difficulty = this.world.getDifficulty();
		if ((difficulty == Difficulty2.NORMAL || difficulty == Difficulty2.HARD) && killed instanceof VillagerEntity) {
			if (difficulty != Difficulty2.HARD && this.rand.nextBoolean()) {
				return;
			}
			ScreenHost2 zombie = new ScreenHost2(this.world);
			zombie.setLocationAndAngles(killed.posX, killed.posY, killed.posZ, killed.rotationYaw, killed.rotationPitch);
			this.world.removeEntity(killed);
			zombie.onInitialSpawn(this.world.getDifficultyForLocation(new BlockPos(zombie)), (Marker4)null);
			zombie.setVillager(true);
			if (killed.isChild()) {
				zombie.setChild(true);
			}
			this.world.spawnEntity(zombie);
			this.world.playAuxSFXAtEntity((Player)null, 1016, new BlockPos((int)this.posX, (int)this.posY, (int)this.posZ), 0);
		}
	}

	@Override
	public float getEyeHeight() {
		return this.isChild() ? 0.93F : 1.74F;
	}

	/** A fresh zombie: now and then a baby, a zombie villager in one case of twenty; it may pick up loot, and gets its gear. */
	@Override
	public Marker4 onInitialSpawn(DifficultyScale difficulty, Marker4 data) {
		data = super.onInitialSpawn(difficulty, data);
		float scale = difficulty.getScale();
		this.setCanPickUpLoot(this.rand.nextFloat() < 0.55F * scale);
		if (this.world.rand.nextFloat() < 0.05F) {
			this.setVillager(true);
		}
		if (this.world.rand.nextFloat() < 0.05F) {
			this.setChild(true);
		}
		this.initEquipment(difficulty);
		if (this.getEquipmentInSlot(4) == null) {
			java.util.Calendar date = this.world.getCurrentDate();
			if (date.get(2) + 1 == 10 && date.get(5) == 31 && this.rand.nextFloat() < 0.25F) {
				this.setCurrentItemOrArmor(4, new ItemStack(this.rand.nextFloat() < 0.1F ? Blocks.LIT_PUMPKIN : Blocks.PUMPKIN));
				this.equipmentDropChances[4] = 0.0F;
			}
		}
		this.getEntityAttribute(SaveDataUtil.FOLLOW_RANGE).applyModifier(new Profile("Random zombie-spawn bonus", this.rand.nextDouble() * 1.5D, 2));
		return data;
	}

	/** A weakened zombie villager given a golden apple starts turning back into a villager. */
	@Override
	public boolean interact(Player player) {
		ItemStack held = player.getCurrentEquippedItem();
		if (held != null && held.getItem() == Items.GOLDEN_APPLE && held.getMetadata() == 0 && this.isVillager() && this.isPotionActive(Potion.weakness)) {
			if (!player.abilities.creativeMode) {
				--held.stackSize;
			}
			if (held.stackSize <= 0) {
				player.inventory.setStack(player.inventory.currentItem, (ItemStack)null);
			}
			if (!this.world.isRemote) {
				this.startConversion(this.rand.nextInt(2401) + 3600);
			}
			return true;
		}
		return false;
	}

	protected void startConversion(int ticks) {
		this.conversionTime = ticks;
		this.dataWatcher.set(14, Byte.valueOf((byte)1));
		this.removePotionEffect(Potion.weakness.id);
		this.addPotionEffect(new ItemStack3(Potion.strength.id, ticks, Math.min(this.world.getDifficulty().ordinal() - 1, 0)));
		this.world.setEntityState(this, (byte)16);
	}

	@Override
	public void handleStatusUpdate(byte id) {
		if (id == 16) {
			if (!this.isSilent()) {
				this.world.playSound(this.posX + 0.5D, this.posY + 0.5D, this.posZ + 0.5D, "screenhost2.cure", 1.0F + this.rand.nextFloat(), this.rand.nextFloat() * 0.7F + 0.3F, false);
			}
		} else {
			super.handleStatusUpdate(id);
		}
	}

	@Override
	protected boolean canDespawn() {
		return !this.isShaking();
	}

	protected void convertToVillager() {
		VillagerEntity villager = new VillagerEntity(this.world);
		villager.setLocationAndAngles(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
		villager.onInitialSpawn(this.world.getDifficultyForLocation(new BlockPos(villager)), (Marker4)null);
		if (this.isChild()) {
			villager.setGrowingAge(-24000);
		}
		this.world.removeEntity(this);
		this.world.spawnEntity(villager);
		villager.addPotionEffect(new ItemStack3(Potion.nausea.id, 200, 0));
		this.world.playAuxSFXAtEntity((Player)null, 1017, new BlockPos((int)this.posX, (int)this.posY, (int)this.posZ), 0);
	}

	/** Iron bars and beds around it speed the conversion up. */
	protected int getConversionTimeBoost() {
		int boost = 1;
		if (this.rand.nextFloat() < 0.01F) {
			int found = 0;
			BlockPos center = new BlockPos(this);
			for (int x = center.getX() - 4; x < center.getX() + 4 && found < 14; ++x) {
				for (int y = center.getY() - 4; y < center.getY() + 4 && found < 14; ++y) {
					for (int z = center.getZ() - 4; z < center.getZ() + 4 && found < 14; ++z) {
						Block block = this.world.getBlockState(new BlockPos(x, y, z)).getBlockType();
						if (block == Blocks.IRON_BARS || block == Blocks.BED) {
							if (this.rand.nextFloat() < 0.3F) {
								++boost;
							}
							++found;
						}
					}
				}
			}
		}
		return boost;
	}

	private void setChildSize(boolean child) {
		float scale = child ? 0.5F : 1.0F;
		this.setSize(0.6F * scale, 1.95F * scale);
	}

	@Override
	public void onDataChanged(int id) {
		if (id == 12) {
			this.setChildSize(this.isChild());
		}
		super.onDataChanged(id);
	}

	@Override
	public double getYOffset() {
		return this.isChild() ? 0.0D : -0.35D;
	}
}
