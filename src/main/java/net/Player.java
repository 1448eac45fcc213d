package net;

import com.mojang.authlib.GameProfile;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

/**
 * A player in a world, on the client or the server: the inventory and the open container, food, experience,
 * the capabilities of the game mode, using items, attacking with the held item, sleeping and the spawn point.
 */
public abstract class Player extends Entity3 {
	public PlayerInventory inventory = new PlayerInventory(this);
	public Container inventoryContainer;
	public Container openContainer;
	protected HungerStats foodStats = new HungerStats();
	protected int flyToggleTimer;
	public float prevCameraYaw;
	public float cameraYaw;
	public int xpCooldown;
	public double prevChasingPosX;
	public double prevChasingPosY;
	public double prevChasingPosZ;
	public double chasingPosX;
	public double chasingPosY;
	public double chasingPosZ;
	protected boolean sleeping;
	public BlockPos playerLocation;
	/** Where the body is drawn while lying in bed, from the bed block's centre towards its foot. */
	public float renderOffsetX, renderOffsetY, renderOffsetZ;
	private int sleepTimer;
	private BlockPos spawnChunk;
	private boolean spawnForced;
	public PlayerCapabilities abilities = new PlayerCapabilities();
	private ItemContainer theInventoryEnderChest = new ItemContainer();
	public int experienceLevel;
	public int experienceTotal;
	public float experience;
	private int xpSeed;
	private ItemStack itemInUse;
	private int itemInUseCount;
	protected float speedOnGround = 0.1F;
	protected float speedInAir = 0.02F;
	private int lastXPSound;
	private final GameProfile gameProfile;
	private boolean hasReducedDebug;
	public FishHook fishEntity;

	public Player(World world, GameProfile profile) {
		super(world);
		this.entityUniqueID = getUUID(profile);
		this.gameProfile = profile;
		this.inventoryContainer = new CraftingTableContainer(this.inventory, !world.isRemote, this);
		this.openContainer = this.inventoryContainer;
		BlockPos spawn = world.getSpawnPoint();
		this.setLocationAndAngles((double)spawn.getX() + 0.5D, (double)(spawn.getY() + 1), (double)spawn.getZ() + 0.5D, 0.0F, 0.0F);
		this.fireResistance = 20;
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		this.getAttributeMap().getOrCreate(SaveDataUtil.ATTACK_DAMAGE).setBaseValue(1.0D);
		this.getEntityAttribute(SaveDataUtil.MOVEMENT_SPEED).setBaseValue(0.10000000149011612D);
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		this.dataWatcher.add(16, Byte.valueOf((byte)0));
		this.dataWatcher.add(17, Float.valueOf(0.0F));
		this.dataWatcher.add(18, Integer.valueOf(0));
		this.dataWatcher.add(10, Byte.valueOf((byte)0));
	}

	public ItemStack getItemInUse() {
		return this.itemInUse;
	}

	public int getItemInUseCount() {
		return this.itemInUseCount;
	}

	public boolean isUsingItem() {
		return this.itemInUse != null;
	}

	public int getItemInUseDuration() {
		return this.isUsingItem() ? this.itemInUse.getMaxItemUseDuration() - this.itemInUseCount : 0;
	}

	/** Lets go of the used item early (a bow shoots). */
	public void stopUsingItem() {
		if (this.itemInUse != null) {
			this.itemInUse.onPlayerStoppedUsing(this.world, this, this.itemInUseCount);
		}

		this.clearItemInUse();
	}

	public void clearItemInUse() {
		this.itemInUse = null;
		this.itemInUseCount = 0;
		if (!this.world.isRemote) {
			this.setEating(false);
		}
	}

	public boolean isBlocking() {
		return this.isUsingItem() && this.itemInUse.getItemUseAction() == UseAction.BLOCK;
	}

	@Override
	public void onUpdate() {
		this.noClip = this.isSpectator();
		if (this.isSpectator()) {
			this.onGround = false;
		}

		if (this.itemInUse != null) {
			ItemStack held = this.inventory.getCurrentItem();
			if (held == this.itemInUse) {
				if (this.itemInUseCount <= 25 && this.itemInUseCount % 4 == 0) {
					this.updateItemUse(held, 5);
				}

				if (--this.itemInUseCount == 0 && !this.world.isRemote) {
					this.onItemUseFinish();
				}
			} else {
				this.clearItemInUse();
			}
		}

		if (this.xpCooldown > 0) {
			--this.xpCooldown;
		}

		if (this.isPlayerSleeping()) {
			++this.sleepTimer;
			if (this.sleepTimer > 100) {
				this.sleepTimer = 100;
			}

			if (!this.world.isRemote) {
				if (!this.isInBed()) {
					this.wakeUpPlayer(true, true, false);
				} else if (this.world.isDaytime()) {
					this.wakeUpPlayer(false, true, true);
				}
			}
		} else if (this.sleepTimer > 0) {
			++this.sleepTimer;
			if (this.sleepTimer >= 110) {
				this.sleepTimer = 0;
			}
		}

		super.onUpdate();
		if (!this.world.isRemote && this.openContainer != null && !this.openContainer.canInteractWith(this)) {
			this.closeScreen();
			this.openContainer = this.inventoryContainer;
		}

		if (this.isBurning() && this.abilities.invulnerable) {
			this.extinguish();
		}

		this.prevChasingPosX = this.chasingPosX;
		this.prevChasingPosY = this.chasingPosY;
		this.prevChasingPosZ = this.chasingPosZ;
		double dx = this.posX - this.chasingPosX;
		double dy = this.posY - this.chasingPosY;
		double dz = this.posZ - this.chasingPosZ;
		if (dx > 10.0D || dx < -10.0D) {
			this.prevChasingPosX = this.chasingPosX = this.posX;
		}

		if (dy > 10.0D || dy < -10.0D) {
			this.prevChasingPosY = this.chasingPosY = this.posY;
		}

		if (dz > 10.0D || dz < -10.0D) {
			this.prevChasingPosZ = this.chasingPosZ = this.posZ;
		}

		this.chasingPosX += dx * 0.25D;
		this.chasingPosY += dy * 0.25D;
		this.chasingPosZ += dz * 0.25D;
		if (this.ridingEntity == null) {
			this.playerLocation = null;
		}

		if (!this.world.isRemote) {
			this.foodStats.onPlayerTick(this);
		}

		int x = (int)MathHelper.clamp(this.posX, -2.9999999E7D, 2.9999999E7D);
		int z = (int)MathHelper.clamp(this.posZ, -2.9999999E7D, 2.9999999E7D);
		if (x != (int)this.posX || z != (int)this.posZ) {
			this.setPosition((double)x, this.posY, (double)z);
		}
	}

	@Override
	public int getMaxInPortalTime() {
		return this.abilities.invulnerable ? 0 : 80;
	}

	@Override
	protected String getSwimSound() {
		return "player.swim";
	}

	@Override
	protected String getSplashSound() {
		return "player.splash";
	}

	@Override
	public int getPortalCooldown() {
		return 10;
	}

	/** The player's own sounds go to the others near it; its own client plays them itself. */
	@Override
	public void playSound(String name, float volume, float pitch) {
		this.world.playSoundToNearExcept(this, name, volume, pitch);
	}

	/** Plays the eating or drinking of the used item with its particles. */
	protected void updateItemUse(ItemStack stack, int count) {
		if (stack.getItemUseAction() == UseAction.DRINK) {
			this.playSound("player.drink", 0.5F, this.world.rand.nextFloat() * 0.1F + 0.9F);
		}

		if (stack.getItemUseAction() == UseAction.EAT) {
			for (int i = 0; i < count; ++i) {
				BlockBuilder speed = new BlockBuilder(((double)this.rand.nextFloat() - 0.5D) * 0.1D, Math.random() * 0.1D + 0.1D, 0.0D);
				speed = speed.rotateX(-this.rotationPitch * 3.1415927F / 180.0F);
				speed = speed.rotateY(-this.rotationYaw * 3.1415927F / 180.0F);
				BlockBuilder pos = new BlockBuilder(((double)this.rand.nextFloat() - 0.5D) * 0.3D, (double)(-this.rand.nextFloat()) * 0.6D - 0.3D, 0.6D);
				pos = pos.rotateX(-this.rotationPitch * 3.1415927F / 180.0F);
				pos = pos.rotateY(-this.rotationYaw * 3.1415927F / 180.0F);
				pos = pos.add(this.posX, this.posY + (double)this.getEyeHeight(), this.posZ);
				this.world.spawnParticle(ParticleType.ITEM_CRACK, pos.x, pos.y, pos.z, speed.x, speed.y + 0.05D, speed.z, Item.getId(stack.getItem()));
			}

			this.playSound("player.eat", 0.5F + 0.5F * (float)this.rand.nextInt(2), (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F);
		}
	}

	/** The used item is used up: it gives its effect and is replaced by what it leaves (a bowl, a bottle). */
	protected void onItemUseFinish() {
		if (this.itemInUse != null) {
			this.updateItemUse(this.itemInUse, 16);
			int size = this.itemInUse.stackSize;
			ItemStack result = this.itemInUse.onItemUseFinish(this.world, this);
			if (result != this.itemInUse || result != null && result.stackSize != size) {
				this.inventory.mainInventory[this.inventory.currentItem] = result;
				if (result.stackSize == 0) {
					this.inventory.mainInventory[this.inventory.currentItem] = null;
				}
			}

			this.clearItemInUse();
		}
	}

	@Override
	public void handleStatusUpdate(byte id) {
		if (id == 9) {
			this.onItemUseFinish();
		} else if (id == 23) {
			this.hasReducedDebug = false;
		} else if (id == 22) {
			this.hasReducedDebug = true;
		} else {
			super.handleStatusUpdate(id);
		}
	}

	@Override
	protected boolean isMovementBlocked() {
		return this.getHealth() <= 0.0F || this.isPlayerSleeping();
	}

	protected void closeScreen() {
		this.openContainer = this.inventoryContainer;
	}

	@Override
	public void updateRidden() {
		if (!this.world.isRemote && this.isSneaking()) {
			this.mountEntity((Entity2)null);
			this.setSneaking(false);
			return;
		}

		double x = this.posX;
		double y = this.posY;
		double z = this.posZ;
		float yaw = this.rotationYaw;
		float pitch = this.rotationPitch;
		super.updateRidden();
		this.prevCameraYaw = this.cameraYaw;
		this.cameraYaw = 0.0F;
		this.addMountedMovementStat(this.posX - x, this.posY - y, this.posZ - z);
		if (this.ridingEntity instanceof Entity3) {
			this.rotationYaw = yaw;
			this.rotationPitch = pitch;
			this.renderYawOffset = ((Entity3)this.ridingEntity).renderYawOffset;
		}
	}

	public void preparePlayerToSpawn() {
		this.setSize(0.6F, 1.8F);
		this.setHealth(this.getMaxHealth());
		this.deathTime = 0;
	}

	@Override
	protected void updateEntityActionState() {
		super.updateEntityActionState();
		this.updateArmSwingProgress();
		this.rotationYawHead = this.rotationYaw;
	}

	@Override
	public void onLivingUpdate() {
		if (this.flyToggleTimer > 0) {
			--this.flyToggleTimer;
		}

		if (this.world.getDifficulty() == Difficulty2.PEACEFUL && this.world.getGameRules().getBoolean("naturalRegeneration")) {
			if (this.getHealth() < this.getMaxHealth() && this.ticksExisted % 20 == 0) {
				this.heal(1.0F);
			}

			if (this.foodStats.needsFood() && this.ticksExisted % 10 == 0) {
				this.foodStats.setFoodLevel(this.foodStats.getFoodLevel() + 1);
			}
		}

		this.inventory.decrementAnimations();
		this.prevCameraYaw = this.cameraYaw;
		super.onLivingUpdate();
		AttributeInstance speed = this.getEntityAttribute(SaveDataUtil.MOVEMENT_SPEED);
		if (!this.world.isRemote) {
			speed.setBaseValue((double)this.abilities.getWalkSpeed());
		}

		this.jumpMovementFactor = this.speedInAir;
		if (this.isSprinting()) {
			this.jumpMovementFactor = (float)((double)this.jumpMovementFactor + (double)this.speedInAir * 0.3D);
		}

		this.setAIMoveSpeed((float)speed.getValue());
		float walked = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
		float tilt = (float)(Math.atan(-this.motionY * 0.20000000298023224D) * 15.0D);
		if (walked > 0.1F) {
			walked = 0.1F;
		}

		if (!this.onGround || this.getHealth() <= 0.0F) {
			walked = 0.0F;
		}

		if (this.onGround || this.getHealth() <= 0.0F) {
			tilt = 0.0F;
		}

		this.cameraYaw += (walked - this.cameraYaw) * 0.4F;
		this.cameraPitch += (tilt - this.cameraPitch) * 0.8F;
		if (this.getHealth() > 0.0F && !this.isSpectator()) {
			BoundingBox reach = this.ridingEntity != null && !this.ridingEntity.isDead ? this.getEntityBoundingBox().union(this.ridingEntity.getEntityBoundingBox()).inflate(1.0D, 0.0D, 1.0D) : this.getEntityBoundingBox().inflate(1.0D, 0.5D, 1.0D);
			List<Entity2> touched = this.world.getEntitiesWithinAABBExcludingEntity(this, reach);
			for (Entity2 entity : touched) {
				if (!entity.isDead) {
					entity.onCollideWithPlayer(this);
				}
			}
		}
	}

	public int getScore() {
		return this.dataWatcher.getInt(18);
	}

	public void setScore(int score) {
		this.dataWatcher.set(18, Integer.valueOf(score));
	}

	public void addScore(int score) {
		this.setScore(this.getScore() + score);
	}

	/** Dies: drops the inventory unless the world keeps it, and falls over. */
	@Override
	public void onDeath(Material cause) {
		super.onDeath(cause);
		this.setSize(0.2F, 0.2F);
		this.setPosition(this.posX, this.posY, this.posZ);
		this.motionY = 0.10000000149011612D;
		if (!this.world.getGameRules().getBoolean("keepInventory")) {
			this.inventory.dropAllItems();
		}

		if (cause != null) {
			this.motionX = (double)(-MathHelper.cos((this.attackedAtYaw + this.rotationYaw) * 3.1415927F / 180.0F) * 0.1F);
			this.motionZ = (double)(-MathHelper.sin((this.attackedAtYaw + this.rotationYaw) * 3.1415927F / 180.0F) * 0.1F);
		} else {
			this.motionX = this.motionZ = 0.0D;
		}
	}

	@Override
	protected String getHurtSound() {
		return "player.hurt";
	}

	@Override
	protected String getDeathSound() {
		return "player.die";
	}

	@Override
	public void addToPlayerScore(Entity2 entity, int amount) {
		this.addScore(amount);
	}

	/** Counts the kill in the statistic of the killed entity's type. */
	@Override
	public void onKillEntity(Entity3 entity) {
		VoxelDims info = EntityRegistry.eggInfoById.get(EntityRegistry.getEntityId(entity));
		if (info != null) {
			this.addStat(info.killStat);
		}
	}

	public ItemEntity2 dropOneItem(boolean dropAll) {
		return this.dropItem(this.inventory.splitStack(this.inventory.currentItem, dropAll && this.inventory.getCurrentItem() != null ? this.inventory.getCurrentItem().stackSize : 1), false, true);
	}

	public ItemEntity2 dropItem(ItemStack stack, boolean traceItem) {
		return this.dropItem(stack, false, false);
	}

	/** Throws the stack out: forward from the eyes, or all around when the player died. */
	public ItemEntity2 dropItem(ItemStack stack, boolean dropAround, boolean traceItem) {
		if (stack == null || stack.stackSize == 0) {
			return null;
		}

		double eyes = this.posY - 0.30000001192092896D + (double)this.getEyeHeight();
		ItemEntity2 item = new ItemEntity2(this.world, this.posX, eyes, this.posZ, stack);
		item.setPickupDelay(40);
		if (traceItem) {
			item.setThrower(this.getName());
		}

		if (dropAround) {
			float speed = this.rand.nextFloat() * 0.5F;
			float angle = this.rand.nextFloat() * 3.1415927F * 2.0F;
			item.motionX = (double)(-MathHelper.sin(angle) * speed);
			item.motionZ = (double)(MathHelper.cos(angle) * speed);
			item.motionY = 0.20000000298023224D;
		} else {
			float speed = 0.3F;
			item.motionX = (double)(-MathHelper.sin(this.rotationYaw / 180.0F * 3.1415927F) * MathHelper.cos(this.rotationPitch / 180.0F * 3.1415927F) * speed);
			item.motionZ = (double)(MathHelper.cos(this.rotationYaw / 180.0F * 3.1415927F) * MathHelper.cos(this.rotationPitch / 180.0F * 3.1415927F) * speed);
			item.motionY = (double)(-MathHelper.sin(this.rotationPitch / 180.0F * 3.1415927F) * speed + 0.1F);
			float angle = this.rand.nextFloat() * 3.1415927F * 2.0F;
			speed = 0.02F * this.rand.nextFloat();
			item.motionX += Math.cos((double)angle) * (double)speed;
			item.motionY += (double)((this.rand.nextFloat() - this.rand.nextFloat()) * 0.1F);
			item.motionZ += Math.sin((double)angle) * (double)speed;
		}

		this.joinEntityItemWithWorld(item);
		return item;
	}

	protected void joinEntityItemWithWorld(ItemEntity2 item) {
		this.world.spawnEntity(item);
	}

	/** How fast the player breaks the block with the held item, slowed in water, in the air and by fatigue. */
	public float getToolDigEfficiency(Block block) {
		float speed = this.inventory.getStrVsBlock(block);
		if (speed > 1.0F) {
			int efficiency = EnchantmentHelper.getEfficiencyLevelOf(this);
			ItemStack held = this.inventory.getCurrentItem();
			if (efficiency > 0 && held != null) {
				speed += (float)(efficiency * efficiency + 1);
			}
		}

		if (this.isPotionActive(Potion.haste)) {
			speed *= 1.0F + (float)(this.getActivePotionEffect(Potion.haste).getDamage() + 1) * 0.2F;
		}

		if (this.isPotionActive(Potion.miningFatigue)) {
			float fatigue;
			switch (this.getActivePotionEffect(Potion.miningFatigue).getDamage()) {
			case 0:
				fatigue = 0.3F;
				break;
			case 1:
				fatigue = 0.09F;
				break;
			case 2:
				fatigue = 0.0027F;
				break;
			default:
				fatigue = 8.1E-4F;
			}

			speed *= fatigue;
		}

		if (this.isInsideOfMaterial(BlockBehavior.CONDITIONAL_PLAIN) && !EnchantmentHelper.hasFrostWalker(this)) {
			speed /= 5.0F;
		}

		if (!this.onGround) {
			speed /= 5.0F;
		}

		return speed;
	}

	public boolean canHarvestBlock(Block block) {
		return this.inventory.canHeldItemHarvest(block);
	}

	@Override
	protected void readEntityFromNBT(NBTTagCompound tag) {
		super.readEntityFromNBT(tag);
		this.entityUniqueID = getUUID(this.gameProfile);
		ListTag items = tag.getList("Inventory", 10);
		this.inventory.readFromNBT(items);
		this.inventory.currentItem = tag.getInt("SelectedItemSlot");
		this.sleeping = tag.getBoolean("Sleeping");
		this.sleepTimer = tag.getShort("SleepTimer");
		this.experience = tag.getFloat("XpP");
		this.experienceLevel = tag.getInt("XpLevel");
		this.experienceTotal = tag.getInt("XpTotal");
		this.xpSeed = tag.getInt("XpSeed");
		if (this.xpSeed == 0) {
			this.xpSeed = this.rand.nextInt();
		}

		this.setScore(tag.getInt("Score"));
		if (this.sleeping) {
			this.playerLocation = new BlockPos(this);
			this.wakeUpPlayer(true, true, false);
		}

		if (tag.hasType("SpawnX", 99) && tag.hasType("SpawnY", 99) && tag.hasType("SpawnZ", 99)) {
			this.spawnChunk = new BlockPos(tag.getInt("SpawnX"), tag.getInt("SpawnY"), tag.getInt("SpawnZ"));
			this.spawnForced = tag.getBoolean("SpawnForced");
		}

		this.foodStats.readNbt(tag);
		this.abilities.readCapabilitiesFromNBT(tag);
		if (tag.hasType("EnderItems", 9)) {
			this.theInventoryEnderChest.readItems(tag.getList("EnderItems", 10));
		}
	}

	@Override
	protected void writeEntityToNBT(NBTTagCompound tag) {
		super.writeEntityToNBT(tag);
		tag.put("Inventory", this.inventory.writeToNBT(new ListTag()));
		tag.putInt("SelectedItemSlot", this.inventory.currentItem);
		tag.putBoolean("Sleeping", this.sleeping);
		tag.putShort("SleepTimer", (short)this.sleepTimer);
		tag.putFloat("XpP", this.experience);
		tag.putInt("XpLevel", this.experienceLevel);
		tag.putInt("XpTotal", this.experienceTotal);
		tag.putInt("XpSeed", this.xpSeed);
		tag.putInt("Score", this.getScore());
		if (this.spawnChunk != null) {
			tag.putInt("SpawnX", this.spawnChunk.getX());
			tag.putInt("SpawnY", this.spawnChunk.getY());
			tag.putInt("SpawnZ", this.spawnChunk.getZ());
			tag.putBoolean("SpawnForced", this.spawnForced);
		}

		this.foodStats.writeNbt(tag);
		this.abilities.writeCapabilitiesToNBT(tag);
		tag.put("EnderItems", this.theInventoryEnderChest.writeItems());
	}

	@Override
	public boolean attackEntityFrom(Material source, float amount) {
		if (this.isEntityInvulnerable(source)) {
			return false;
		}

		if (this.abilities.invulnerable && !source.isTranslucent()) {
			return false;
		}

		this.entityAge = 0;
		if (this.getHealth() <= 0.0F) {
			return false;
		}

		if (this.isPlayerSleeping() && !this.world.isRemote) {
			this.wakeUpPlayer(true, true, false);
		}

		if (source.isReplaceable()) {
			if (this.world.getDifficulty() == Difficulty2.PEACEFUL) {
				amount = 0.0F;
			}

			if (this.world.getDifficulty() == Difficulty2.EASY) {
				amount = amount / 2.0F + 1.0F;
			}

			if (this.world.getDifficulty() == Difficulty2.HARD) {
				amount = amount * 3.0F / 2.0F;
			}
		}

		if (amount == 0.0F) {
			return false;
		}

		Entity2 attacker = source.getItemOrNull();
		if (attacker instanceof Projectile && ((Projectile)attacker).shooter != null) {
			attacker = ((Projectile)attacker).shooter;
		}

		return super.attackEntityFrom(source, amount);
	}

	/** Whether this player may hurt the other: friendly fire of their team decides. */
	public boolean canAttackPlayer(Player other) {
		Team team = this.getTeam();
		Team otherTeam = other.getTeam();
		return team == null ? true : (!team.isSameTeam(otherTeam) ? true : team.getAllowFriendlyFire());
	}

	@Override
	protected void damageArmor(float damage) {
		this.inventory.damageArmor(damage);
	}

	@Override
	public int getTotalArmorValue() {
		return this.inventory.getTotalArmorValue();
	}

	/** The share of the armor slots that hold armor, from 0 to 1. */
	public float getArmorVisibility() {
		int worn = 0;
		for (ItemStack stack : this.inventory.armorInventory) {
			if (stack != null) {
				++worn;
			}
		}

		return (float)worn / (float)this.inventory.armorInventory.length;
	}

	@Override
	protected void damageEntity(Material source, float damage) {
		if (!this.isEntityInvulnerable(source)) {
			if (!source.isFlammable() && this.isBlocking() && damage > 0.0F) {
				damage = (1.0F + damage) * 0.5F;
			}

			damage = this.applyArmorCalculations(source, damage);
			damage = this.applyPotionDamageCalculations(source, damage);
			float absorbed = Math.max(damage - this.getAbsorptionAmount(), 0.0F);
			this.setAbsorptionAmount(this.getAbsorptionAmount() - (damage - absorbed));
			if (absorbed != 0.0F) {
				this.addExhaustion(source.getResistance());
				this.hitTracker.trackDamage(source, this.getHealth(), absorbed);
				this.setHealth(this.getHealth() - absorbed);
			}
		}
	}

	/** Opens the container of the inventory (a chest, a furnace...); the server player sends it. */
	public void openContainer(InventoryContainer inventory) {
	}

	/** Opens the window of a block or entity that makes its own container; the server player sends it. */
	public void displayGui(CommandSender sender) {
	}

	/** Opens a horse's inventory window (saddle, armor, chest); the server player sends it, the client player shows it. */
	public void openHorseInventory(Mob horse, InventoryContainer inventory) {
	}

	/** Opens the trade window with the merchant; the server player sends it. */
	public void openTrade(Book merchant) {
	}

	/** Opens the book screen for the book in hand; the client player shows it. */
	public void openBook(ItemStack book) {
	}

	/** Opens the command block editor; the client player shows it. */
	public void openEditor(Module commandBlock) {
	}

	/** Opens the editor of a sign; the server player tells the client to (PacketBlockPos). */
	public void openEditSign(SlotContainer sign) {
	}

	/** A right click on the entity: the entity or the held item handles it. */
	public boolean interactWith(Entity2 entity) {
		if (this.isSpectator()) {
			return false;
		}

		ItemStack held = this.getCurrentEquippedItem();
		ItemStack copy = held != null ? held.copy() : null;
		if (!entity.interactFirst(this)) {
			if (held != null && entity instanceof Entity3) {
				if (this.abilities.creativeMode) {
					held = copy;
				}

				if (held.interactWithEntity(this, (Entity3)entity)) {
					if (held.stackSize <= 0 && !this.abilities.creativeMode) {
						this.destroyCurrentEquippedItem();
					}

					return true;
				}
			}

			return false;
		}

		if (held != null && held == this.getCurrentEquippedItem()) {
			if (held.stackSize <= 0 && !this.abilities.creativeMode) {
				this.destroyCurrentEquippedItem();
			} else if (held.stackSize < copy.stackSize && this.abilities.creativeMode) {
				held.stackSize = copy.stackSize;
			}
		}

		return true;
	}

	public ItemStack getCurrentEquippedItem() {
		return this.inventory.getCurrentItem();
	}

	public void destroyCurrentEquippedItem() {
		this.inventory.setStack(this.inventory.currentItem, (ItemStack)null);
	}

	@Override
	public double getYOffset() {
		return -0.35D;
	}

	/** Hits the target with the held item: damage with its bonuses, knockback, criticals and enchantments. */
	public void attackTargetEntityWithCurrentItem(Entity2 target) {
		if (!target.canAttackWithItem() || target.hitByEntity(this)) {
			return;
		}

		float damage = (float)this.getEntityAttribute(SaveDataUtil.ATTACK_DAMAGE).getValue();
		int knockback = 0;
		float bonus = 0.0F;
		if (target instanceof Entity3) {
			bonus = EnchantmentHelper.getDamageBonus(this.getHeldItem(), ((Entity3)target).getCreatureType());
		} else {
			bonus = EnchantmentHelper.getDamageBonus(this.getHeldItem(), CreatureType.UNDEFINED);
		}

		knockback += EnchantmentHelper.getFortuneLevel(this);
		if (this.isSprinting()) {
			++knockback;
		}

		if (damage <= 0.0F && bonus <= 0.0F) {
			return;
		}

		boolean critical = this.fallDistance > 0.0F && !this.onGround && !this.isOnLadder() && !this.isInWater() && !this.isPotionActive(Potion.blindness) && this.ridingEntity == null && target instanceof Entity3;
		if (critical && damage > 0.0F) {
			damage *= 1.5F;
		}

		damage += bonus;
		boolean setOnFire = false;
		int fireAspect = EnchantmentHelper.getEfficiencyLevel(this);
		if (target instanceof Entity3 && fireAspect > 0 && !target.isBurning()) {
			setOnFire = true;
			target.setFire(1);
		}

		double motionX = target.motionX;
		double motionY = target.motionY;
		double motionZ = target.motionZ;
		boolean hit = target.attackEntityFrom(Material.createFromBlockEntity(this), damage);
		if (hit) {
			if (knockback > 0) {
				target.addVelocity((double)(-MathHelper.sin(this.rotationYaw * 3.1415927F / 180.0F) * (float)knockback * 0.5F), 0.1D, (double)(MathHelper.cos(this.rotationYaw * 3.1415927F / 180.0F) * (float)knockback * 0.5F));
				this.motionX *= 0.6D;
				this.motionZ *= 0.6D;
				this.setSprinting(false);
			}

			if (target instanceof Player2 && target.velocityChanged) {
				((Player2)target).connection.sendPacket(new PositionPacket(target.getEntityId(), target.motionX, target.motionY, target.motionZ));
				target.velocityChanged = false;
				target.motionX = motionX;
				target.motionY = motionY;
				target.motionZ = motionZ;
			}

			if (critical) {
				this.onCriticalHit(target);
			}

			if (bonus > 0.0F) {
				this.onEnchantmentCritical(target);
			}

			this.setLastAttacker(target);
			if (target instanceof Entity3) {
				EnchantmentHelper.applyTargetEnchants((Entity3)target, this);
			}

			EnchantmentHelper.applyAttackerEnchants(this, target);
			ItemStack held = this.getCurrentEquippedItem();
			if (held != null && target instanceof Entity3) {
				held.hitEntity((Entity3)target, this);
				if (held.stackSize <= 0) {
					this.destroyCurrentEquippedItem();
				}
			}

			if (target instanceof Entity3 && fireAspect > 0) {
				target.setFire(fireAspect * 4);
			}

			this.addExhaustion(0.3F);
		} else if (setOnFire) {
			target.extinguish();
		}
	}

	public void onCriticalHit(Entity2 target) {
	}

	public void onEnchantmentCritical(Entity2 target) {
	}

	public void respawnPlayer() {
	}

	@Override
	public void setDead() {
		super.setDead();
		this.inventoryContainer.onContainerClosed(this);
		if (this.openContainer != null) {
			this.openContainer.onContainerClosed(this);
		}
	}

	@Override
	public boolean isEntityInsideOpaqueBlock() {
		return !this.sleeping && super.isEntityInsideOpaqueBlock();
	}

	public GameProfile getGameProfile() {
		return this.gameProfile;
	}

	/** Lies down in the bed at the position. */
	public void trySleep(BlockPos pos) {
		if (this.isRiding()) {
			this.mountEntity((Entity2)null);
		}

		this.setSize(0.2F, 0.2F);
		this.setPosition((double)pos.getX() + 0.5D, (double)pos.getY() + 0.6875D, (double)pos.getZ() + 0.5D);
		this.sleeping = true;
		this.sleepTimer = 0;
		this.playerLocation = pos;
		PropertyHolder bed = this.world.getBlockState(pos);
		if (bed.getBlockType() == Blocks.BED) {
			Direction facing = bed.getValue(Attribute.FACING);
			this.renderOffsetX = -1.8F * facing.getOffsetX();
			this.renderOffsetZ = -1.8F * facing.getOffsetZ();
		}
		this.motionX = this.motionZ = this.motionY = 0.0D;
		if (!this.world.isRemote) {
			this.world.updateAllPlayersSleepingFlag();
		}
	}

	/** Where a player with that spawn point comes back: above the bed, or at a forced spawn point with room to stand. */
	public static BlockPos getBedSpawnLocation(World world, BlockPos pos, boolean forced) {
		if (world.getBlockState(pos).getBlockType() == Blocks.BED) {
			return pos.up();
		}

		if (!forced) {
			return null;
		}

		boolean feet = !world.getBlockState(pos).getBlockType().getMaterial().isSolid();
		boolean head = !world.getBlockState(pos.up()).getBlockType().getMaterial().isSolid();
		return feet && head ? pos : null;
	}

	public ItemContainer getInventoryEnderChest() {
		return this.theInventoryEnderChest;
	}

	/** Gets the player out of bed; updates the world's count of sleepers and the spawn point. */
	public void wakeUpPlayer(boolean immediately, boolean updateWorld, boolean setSpawn) {
		this.setSize(0.6F, 1.8F);
		if (this.playerLocation != null) {
			this.setPosition((double)this.playerLocation.getX() + 0.5D, (double)this.playerLocation.getY() + 0.1D, (double)this.playerLocation.getZ() + 0.5D);
		}

		if (this.isInBed()) {
			this.world.setBlockState(this.playerLocation, this.world.getBlockState(this.playerLocation).withValue(Attribute.OCCUPIED, false), 4);
		}

		this.sleeping = false;
		if (!this.world.isRemote && updateWorld) {
			this.world.updateAllPlayersSleepingFlag();
		}

		this.sleepTimer = immediately ? 0 : 100;
		if (setSpawn) {
			this.setSpawnPoint(this.playerLocation, false);
		}
	}

	public boolean isInBed() {
		return this.playerLocation != null && this.world.getBlockState(this.playerLocation).getBlockType() == Blocks.BED;
	}

	/** The turn of the sleeping body about the vertical axis, so that the head lies towards the bed's head. */
	public float getBedOrientationInDegrees() {
		if (this.isInBed()) {
			return 90.0F - 90.0F * this.world.getBlockState(this.playerLocation).getValue(Attribute.FACING).getHorizontalIndex();
		}
		return 0.0F;
	}

	@Override
	public boolean isPlayerSleeping() {
		return this.sleeping;
	}

	public boolean isPlayerFullyAsleep() {
		return this.sleeping && this.sleepTimer >= 100;
	}

	/** A chat line for the player; only a connected player shows it. */
	public void addChatComponentMessage(ChatComponent message) {
	}

	public BlockPos getBedLocation() {
		return this.spawnChunk;
	}

	public boolean isSpawnForced() {
		return this.spawnForced;
	}

	public void setSpawnPoint(BlockPos pos, boolean forced) {
		if (pos != null) {
			this.spawnChunk = pos;
			this.spawnForced = forced;
		} else {
			this.spawnChunk = null;
			this.spawnForced = false;
		}
	}

	public void addStat(Achievement stat) {
		this.addStat(stat, 1);
	}

	/** Counts the statistic up; the server player keeps the counts. */
	public void addStat(Achievement stat, int amount) {
	}

	@Override
	public void jump() {
		super.jump();
		if (this.isSprinting()) {
			this.addExhaustion(0.8F);
		} else {
			this.addExhaustion(0.2F);
		}
	}

	/** Moves as a living entity does; while flying the fall is held and the air speed doubles. */
	@Override
	public void moveEntityWithHeading(float strafe, float forward) {
		double x = this.posX;
		double y = this.posY;
		double z = this.posZ;
		if (this.abilities.flying && this.ridingEntity == null) {
			double motionY = this.motionY;
			float airSpeed = this.jumpMovementFactor;
			this.jumpMovementFactor = this.abilities.getFlySpeed() * (float)(this.isSprinting() ? 2 : 1);
			super.moveEntityWithHeading(strafe, forward);
			this.motionY = motionY * 0.6D;
			this.jumpMovementFactor = airSpeed;
		} else {
			super.moveEntityWithHeading(strafe, forward);
		}

		this.addMovementStat(this.posX - x, this.posY - y, this.posZ - z);
	}

	@Override
	public float getAIMoveSpeed() {
		return (float)this.getEntityAttribute(SaveDataUtil.MOVEMENT_SPEED).getValue();
	}

	/** Tires the player by the distance moved, more when sprinting or swimming. */
	public void addMovementStat(double dx, double dy, double dz) {
		if (this.ridingEntity == null) {
			int distance = Math.round(MathHelper.sqrt(dx * dx + dy * dy + dz * dz) * 100.0F);
			if (this.isInsideOfMaterial(BlockBehavior.CONDITIONAL_PLAIN) || this.isInWater()) {
				if (distance > 0) {
					this.addExhaustion(0.015F * (float)distance * 0.01F);
				}
			} else if (this.onGround) {
				int walked = Math.round(MathHelper.sqrt(dx * dx + dz * dz) * 100.0F);
				if (walked > 0 && this.isSprinting()) {
					this.addExhaustion(0.099999994F * (float)walked * 0.01F);
				} else if (walked > 0) {
					this.addExhaustion(0.01F * (float)walked * 0.01F);
				}
			}
		}
	}

	private void addMountedMovementStat(double dx, double dy, double dz) {
	}

	@Override
	public void fall(float distance, float damageMultiplier) {
		if (!this.abilities.allowFlying) {
			super.fall(distance, damageMultiplier);
		}
	}

	@Override
	protected void resetHeight() {
		if (!this.isSpectator()) {
			super.resetHeight();
		}
	}

	@Override
	protected String getFallSoundString(int damage) {
		return damage > 4 ? "player.fall.big" : "player.fall.small";
	}

	@Override
	public void setInWeb() {
		if (!this.abilities.flying) {
			super.setInWeb();
		}
	}

	@Override
	public ItemStack getCurrentArmor(int slot) {
		return this.inventory.armorItemInSlot(slot);
	}

	/** Adds experience points, levelling up as the bar fills. */
	public void addExperience(int amount) {
		this.addScore(amount);
		int room = Integer.MAX_VALUE - this.experienceTotal;
		if (amount > room) {
			amount = room;
		}

		this.experience += (float)amount / (float)this.xpBarCap();
		for (this.experienceTotal += amount; this.experience >= 1.0F; this.experience /= (float)this.xpBarCap()) {
			this.experience = (this.experience - 1.0F) * (float)this.xpBarCap();
			this.addExperienceLevel(1);
		}
	}

	/** The seed the enchanting table's offers are drawn with; it changes after each enchanting. */
	public int getXPSeed() {
		return this.xpSeed;
	}

	public void removeExperienceLevel(int levels) {
		this.experienceLevel -= levels;
		if (this.experienceLevel < 0) {
			this.experienceLevel = 0;
			this.experience = 0.0F;
			this.experienceTotal = 0;
		}

		this.xpSeed = this.rand.nextInt();
	}

	public void addExperienceLevel(int levels) {
		this.experienceLevel += levels;
		if (this.experienceLevel < 0) {
			this.experienceLevel = 0;
			this.experience = 0.0F;
			this.experienceTotal = 0;
		}

		if (levels > 0 && this.experienceLevel % 5 == 0 && (float)this.lastXPSound < (float)this.ticksExisted - 100.0F) {
			float volume = this.experienceLevel > 30 ? 1.0F : (float)this.experienceLevel / 30.0F;
			this.world.playSoundAtEntity(this, "player.levelup", volume * 0.75F, 1.0F);
			this.lastXPSound = this.ticksExisted;
		}
	}

	/** The experience points the current level needs to fill the bar. */
	public int xpBarCap() {
		return this.experienceLevel >= 30 ? 112 + (this.experienceLevel - 30) * 9 : (this.experienceLevel >= 15 ? 37 + (this.experienceLevel - 15) * 5 : 7 + this.experienceLevel * 2);
	}

	public void addExhaustion(float exhaustion) {
		if (!this.abilities.invulnerable && !this.world.isRemote) {
			this.foodStats.addExhaustion(exhaustion);
		}
	}

	public HungerStats getFoodStats() {
		return this.foodStats;
	}

	public boolean canEat(boolean ignoreHunger) {
		return (ignoreHunger || this.foodStats.needsFood()) && !this.abilities.invulnerable;
	}

	public boolean shouldHeal() {
		return this.getHealth() > 0.0F && this.getHealth() < this.getMaxHealth();
	}

	/** Starts using the item (eating, drinking, drawing a bow) for the given ticks. */
	public void setItemInUse(ItemStack stack, int duration) {
		if (stack != this.itemInUse) {
			this.itemInUse = stack;
			this.itemInUseCount = duration;
			if (!this.world.isRemote) {
				this.setEating(true);
			}
		}
	}

	/** Whether the player may change the block from that side with the item. */
	public boolean canPlayerEdit(BlockPos pos, Direction side, ItemStack stack) {
		return this.abilities.allowEdit;
	}

	@Override
	protected int getExperiencePoints(Player player) {
		if (this.world.getGameRules().getBoolean("keepInventory")) {
			return 0;
		}

		int points = this.experienceLevel * 7;
		return points > 100 ? 100 : points;
	}

	@Override
	protected boolean isPlayer() {
		return true;
	}

	/** Takes over what the player who died or changed dimension had. */
	public void clonePlayer(Player old, boolean conqueredEnd) {
		if (conqueredEnd) {
			this.inventory.copyInventory(old.inventory);
			this.setHealth(old.getHealth());
			this.foodStats = old.foodStats;
			this.experienceLevel = old.experienceLevel;
			this.experienceTotal = old.experienceTotal;
			this.experience = old.experience;
			this.setScore(old.getScore());
		} else if (this.world.getGameRules().getBoolean("keepInventory")) {
			this.inventory.copyInventory(old.inventory);
			this.experienceLevel = old.experienceLevel;
			this.experienceTotal = old.experienceTotal;
			this.experience = old.experience;
			this.setScore(old.getScore());
		}

		this.xpSeed = old.xpSeed;
		this.theInventoryEnderChest = old.theInventoryEnderChest;
		this.dataWatcher.set(10, Byte.valueOf(old.dataWatcher.getByte(10)));
	}

	@Override
	protected boolean canTriggerWalking() {
		return !this.abilities.flying;
	}

	public void sendPlayerAbilities() {
	}

	public void setGameType(GameMode mode) {
	}

	@Override
	public String getName() {
		return this.gameProfile.getName();
	}

	@Override
	public ItemStack getEquipmentInSlot(int slot) {
		return slot == 0 ? this.inventory.getCurrentItem() : this.inventory.armorInventory[slot - 1];
	}

	@Override
	public ItemStack getHeldItem() {
		return this.inventory.getCurrentItem();
	}

	@Override
	public void setCurrentItemOrArmor(int slot, ItemStack stack) {
		if (slot == 0) {
			this.inventory.mainInventory[this.inventory.currentItem] = stack;
		} else {
			this.inventory.armorInventory[slot - 1] = stack;
		}
	}

	@Override
	public boolean isInvisibleToPlayer(Player player) {
		if (!this.isInvisible()) {
			return false;
		}

		if (player.isSpectator()) {
			return false;
		}

		Team team = this.getTeam();
		return team == null || player == null || player.getTeam() != team || !team.getSeeFriendlyInvisibles();
	}

	public abstract boolean isSpectator();

	@Override
	public ItemStack[] getInventory() {
		return this.inventory.armorInventory;
	}

	@Override
	public boolean isPushedByWater() {
		return !this.abilities.flying;
	}

	public Scoreboard getWorldScoreboard() {
		return this.world.getScoreboard();
	}

	@Override
	public Team getTeam() {
		return this.getWorldScoreboard().getPlayersTeam(this.getName());
	}

	@Override
	public ChatComponent getDisplayName() {
		return new NamedTag(Team.formatName(this.getTeam(), this.getName()));
	}

	@Override
	public float getEyeHeight() {
		float height = 1.62F;
		if (this.isPlayerSleeping()) {
			height = 0.2F;
		}

		if (this.isSneaking()) {
			height -= 0.08F;
		}

		return height;
	}

	@Override
	public void setAbsorptionAmount(float amount) {
		if (amount < 0.0F) {
			amount = 0.0F;
		}

		this.dataWatcher.set(17, Float.valueOf(amount));
	}

	@Override
	public float getAbsorptionAmount() {
		return this.dataWatcher.getFloat(17);
	}

	/** The id of the player, taken from the profile or, offline, from the name. */
	public static UUID getUUID(GameProfile profile) {
		UUID id = profile.getId();
		if (id == null) {
			id = getOfflineUUID(profile.getName());
		}

		return id;
	}

	public static UUID getOfflineUUID(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8));
	}

	public boolean isWearing(PlayerModelPart part) {
		return (this.dataWatcher.getByte(10) & part.getPartMask()) == part.getPartMask();
	}

	@Override
	public boolean isReady() {
		return MinecraftServer.getServer().worlds[0].getGameRules().getBoolean("sendCommandFeedback");
	}

	@Override
	public boolean replaceItemInInventory(int slot, ItemStack stack) {
		if (slot >= 0 && slot < this.inventory.mainInventory.length) {
			this.inventory.setStack(slot, stack);
			return true;
		}

		if (slot == 99) {
			this.inventory.setStack(this.inventory.currentItem, stack);
			return true;
		}

		int ender = slot - 200;
		if (ender >= 0 && ender < this.theInventoryEnderChest.getSize()) {
			this.theInventoryEnderChest.setStack(ender, stack);
			return true;
		}

		int armor = slot - 100;
		if (armor >= 0 && armor < this.inventory.armorInventory.length) {
			if (stack != null && stack.getItem() != null && Entity4.getArmorPosition(stack) != armor + 1 && !(armor == 3 && stack.getItem() instanceof ItemBlock)) {
				return false;
			}

			this.inventory.setStack(armor + this.inventory.mainInventory.length, stack);
			return true;
		}

		return false;
	}

	public boolean hasReducedDebug() {
		return this.hasReducedDebug;
	}

	public void setReducedDebug(boolean reduced) {
		this.hasReducedDebug = reduced;
	}

	public Collection<ItemStack3> getEffects() {
		return this.getActivePotionEffects();
	}

	// ---- flag checks that GuiCredentialsEdit reads only to pick a branch; the defaults keep it on its normal path ----
	private static boolean activeFlag;
	private static boolean enabledFlag = true;

	public static boolean isActive() {
		return activeFlag;
	}

	public static void setActive(boolean active) {
		activeFlag = active;
	}

	public static boolean isEnabled() {
		return enabledFlag;
	}
}
