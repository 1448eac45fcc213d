package net;

import java.util.UUID;

/**
 * A living entity with a mind: its goals and target goals, the look, move and jump helpers, the path navigator,
 * sight, the held item and armor with their drop chances, picking up loot, despawning, and the leash.
 */
public abstract class Entity4 extends Entity3 {
	public int livingSoundTime;
	protected int experienceValue;
	private LookController lookHelper;
	protected TargetTracker moveHelper;
	protected FlagFlusher jumpHelper;
	private RotationTracker bodyHelper;
	protected AbstractNavigation navigator;
	public final RequestQueue tasks;
	public final RequestQueue goalSelector;
	public final RequestQueue targetTasks;
	public final RequestQueue targetSelector;
	private Entity3 attackTarget;
	private EntityTracker2 senses;
	private ItemStack[] equipment = new ItemStack[5];
	protected float[] equipmentDropChances = new float[5];
	private boolean canPickUpLoot;
	protected boolean persistenceRequired;
	private boolean isLeashed;
	private Entity2 leashedToEntity;
	private NBTTagCompound leashNBTTag;
	/** The id the random mob textures pick by, and where and in which biome the mob spawned. */
	public int randomId;
	public BlockPos spawnPosition;
	public Biome spawnRegion;

	public Entity4(World world) {
		super(world);
		Profiler profiler = world != null ? world.profiler : null;
		this.tasks = new RequestQueue(profiler);
		this.goalSelector = this.tasks;
		this.targetTasks = new RequestQueue(profiler);
		this.targetSelector = this.targetTasks;
		this.lookHelper = new LookController(this);
		this.moveHelper = new TargetTracker(this);
		this.jumpHelper = new FlagFlusher(this);
		this.bodyHelper = new RotationTracker(this);
		this.navigator = this.getNewNavigator(world);
		this.senses = new EntityTracker2(this);
		this.randomId = this.rand.nextInt(Integer.MAX_VALUE);
		for (int i = 0; i < this.equipmentDropChances.length; ++i) {
			this.equipmentDropChances[i] = 0.085F;
		}
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		this.getAttributeMap().getOrCreate(SaveDataUtil.FOLLOW_RANGE).setBaseValue(16.0D);
	}

	protected AbstractNavigation getNewNavigator(World world) {
		return new GroundPathNavigator(this, world);
	}

	public LookController getLookHelper() {
		return this.lookHelper;
	}

	public TargetTracker getMoveHelper() {
		return this.moveHelper;
	}

	public FlagFlusher getJumpHelper() {
		return this.jumpHelper;
	}

	public AbstractNavigation getNavigator() {
		return this.navigator;
	}

	public EntityTracker2 getEntitySenses() {
		return this.senses;
	}

	public Entity3 getAttackTarget() {
		return this.attackTarget;
	}

	public void setAttackTarget(Entity3 target) {
		this.attackTarget = target;
	}

	public boolean canAttackClass(Class<? extends Entity3> type) {
		return type != AngerableMonster.class;
	}

	/** Called when the mob has eaten grass (sheep grow their wool back). */
	public void eatGrassBonus() {
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		this.dataWatcher.add(15, Byte.valueOf((byte)0));
	}

	public int getTalkInterval() {
		return 80;
	}

	public void playLivingSound() {
		String sound = this.getLivingSound();
		if (sound != null) {
			this.playSound(sound, this.getSoundVolume(), this.getSoundPitch());
		}
	}

	@Override
	public void onEntityUpdate() {
		super.onEntityUpdate();
		if (this.isEntityAlive() && this.rand.nextInt(1000) < this.livingSoundTime++) {
			this.livingSoundTime = -this.getTalkInterval();
			this.playLivingSound();
		}
	}

	@Override
	protected int getExperiencePoints(Player player) {
		if (this.experienceValue <= 0) {
			return this.experienceValue;
		}

		int points = this.experienceValue;
		for (int i = 0; i < this.equipment.length; ++i) {
			if (this.equipment[i] != null && this.equipmentDropChances[i] <= 1.0F) {
				points += 1 + this.rand.nextInt(3);
			}
		}

		return points;
	}

	public void spawnExplosionParticle() {
		if (this.world.isRemote) {
			for (int i = 0; i < 20; ++i) {
				double dx = this.rand.nextGaussian() * 0.02D;
				double dy = this.rand.nextGaussian() * 0.02D;
				double dz = this.rand.nextGaussian() * 0.02D;
				this.world.spawnParticle(ParticleType.EXPLOSION_NORMAL, this.posX + (double)(this.rand.nextFloat() * this.width * 2.0F) - (double)this.width - dx * 10.0D, this.posY + (double)(this.rand.nextFloat() * this.height) - dy * 10.0D, this.posZ + (double)(this.rand.nextFloat() * this.width * 2.0F) - (double)this.width - dz * 10.0D, dx, dy, dz);
			}
		} else {
			this.world.setEntityState(this, (byte)20);
		}
	}

	@Override
	public void handleStatusUpdate(byte id) {
		if (id == 20) {
			this.spawnExplosionParticle();
		} else {
			super.handleStatusUpdate(id);
		}
	}

	@Override
	public void onUpdate() {
		super.onUpdate();
		if (!this.world.isRemote) {
			this.updateLeashedState();
		}
	}

	@Override
	protected float updateDistance(float bodyYaw, float walked) {
		this.bodyHelper.updateRotation();
		return walked;
	}

	protected String getLivingSound() {
		return null;
	}

	protected Item getDropItem() {
		return null;
	}

	@Override
	protected void dropFewItems(boolean recentlyHit, int looting) {
		Item item = this.getDropItem();
		if (item != null) {
			int count = this.rand.nextInt(3);
			if (looting > 0) {
				count += this.rand.nextInt(looting + 1);
			}

			for (int i = 0; i < count; ++i) {
				this.dropItem(item, 1);
			}
		}
	}

	@Override
	protected void writeEntityToNBT(NBTTagCompound tag) {
		super.writeEntityToNBT(tag);
		tag.putBoolean("CanPickUpLoot", this.canPickUpLoot());
		tag.putBoolean("PersistenceRequired", this.persistenceRequired);
		ListTag items = new ListTag();
		for (ItemStack stack : this.equipment) {
			NBTTagCompound item = new NBTTagCompound();
			if (stack != null) {
				stack.writeToNBT(item);
			}

			items.add(item);
		}

		tag.put("Equipment", items);
		ListTag chances = new ListTag();
		for (float chance : this.equipmentDropChances) {
			chances.add(new FloatTag(chance));
		}

		tag.put("DropChances", chances);
		tag.putBoolean("Leashed", this.isLeashed);
		if (this.leashedToEntity != null) {
			NBTTagCompound leash = new NBTTagCompound();
			if (this.leashedToEntity instanceof Entity3) {
				leash.putLong("UUIDMost", this.leashedToEntity.getUniqueID().getMostSignificantBits());
				leash.putLong("UUIDLeast", this.leashedToEntity.getUniqueID().getLeastSignificantBits());
			} else if (this.leashedToEntity instanceof HangingEntity) {
				BlockPos pos = ((HangingEntity)this.leashedToEntity).getPosition();
				leash.putInt("X", pos.getX());
				leash.putInt("Y", pos.getY());
				leash.putInt("Z", pos.getZ());
			}

			tag.put("Leash", leash);
		}

		if (this.isAIDisabled()) {
			tag.putBoolean("NoAI", this.isAIDisabled());
		}
	}

	@Override
	protected void readEntityFromNBT(NBTTagCompound tag) {
		super.readEntityFromNBT(tag);
		if (tag.hasType("CanPickUpLoot", 1)) {
			this.setCanPickUpLoot(tag.getBoolean("CanPickUpLoot"));
		}

		this.persistenceRequired = tag.getBoolean("PersistenceRequired");
		if (tag.hasType("Equipment", 9)) {
			ListTag items = tag.getList("Equipment", 10);
			for (int i = 0; i < this.equipment.length; ++i) {
				this.equipment[i] = ItemStack.loadItemStackFromNBT(items.getCompound(i));
			}
		}

		if (tag.hasType("DropChances", 9)) {
			ListTag chances = tag.getList("DropChances", 5);
			for (int i = 0; i < chances.size(); ++i) {
				this.equipmentDropChances[i] = chances.getFloat(i);
			}
		}

		this.isLeashed = tag.getBoolean("Leashed");
		if (this.isLeashed && tag.hasType("Leash", 10)) {
			this.leashNBTTag = tag.getCompound("Leash");
		}

		this.setNoAI(tag.getBoolean("NoAI"));
	}

	public void setMoveForward(float forward) {
		this.moveForward = forward;
	}

	@Override
	public void setAIMoveSpeed(float speed) {
		super.setAIMoveSpeed(speed);
		this.setMoveForward(speed);
	}

	@Override
	public void onLivingUpdate() {
		super.onLivingUpdate();
		if (!this.world.isRemote && this.canPickUpLoot() && !this.dead && this.world.getGameRules().getBoolean("mobGriefing")) {
			for (ItemEntity2 item : this.world.getEntitiesWithinAABB(ItemEntity2.class, this.getEntityBoundingBox().inflate(1.0D, 0.0D, 1.0D))) {
				if (!item.isDead && item.getItemStack() != null && !item.cannotPickup()) {
					this.updateEquipmentIfNeeded(item);
				}
			}
		}
	}

	/** Picks up the item when it is better than what the mob wears or holds in its slot. */
	protected void updateEquipmentIfNeeded(ItemEntity2 itemEntity) {
		ItemStack stack = itemEntity.getItemStack();
		int slot = getArmorPosition(stack);
		if (slot < 0) {
			return;
		}

		boolean take = true;
		ItemStack current = this.getEquipmentInSlot(slot);
		if (current != null) {
			if (slot == 0) {
				if (stack.getItem() instanceof WeaponItem && !(current.getItem() instanceof WeaponItem)) {
					take = true;
				} else if (stack.getItem() instanceof WeaponItem && current.getItem() instanceof WeaponItem) {
					float offered = ((WeaponItem)stack.getItem()).getToolMaterial().getAttackDamage();
					float held = ((WeaponItem)current.getItem()).getToolMaterial().getAttackDamage();
					take = offered == held ? stack.getMetadata() > current.getMetadata() || stack.hasTagCompound() && !current.hasTagCompound() : offered > held;
				} else {
					take = false;
				}
			} else if (stack.getItem() instanceof LeatherArmorItem && !(current.getItem() instanceof LeatherArmorItem)) {
				take = true;
			} else if (stack.getItem() instanceof LeatherArmorItem && current.getItem() instanceof LeatherArmorItem) {
				LeatherArmorItem offered = (LeatherArmorItem)stack.getItem();
				LeatherArmorItem worn = (LeatherArmorItem)current.getItem();
				take = offered.durability == worn.durability ? stack.getMetadata() > current.getMetadata() || stack.hasTagCompound() && !current.hasTagCompound() : offered.durability > worn.durability;
			} else {
				take = false;
			}
		}

		if (take) {
			if (current != null && this.rand.nextFloat() - 0.1F < this.equipmentDropChances[slot]) {
				this.entityDropItem(current, 0.0F);
			}

			this.setCurrentItemOrArmor(slot, stack);
			this.equipmentDropChances[slot] = 2.0F;
			this.persistenceRequired = true;
			this.onItemPickup(itemEntity, 1);
			itemEntity.setDead();
		}
	}

	protected boolean canDespawn() {
		return true;
	}

	/** Removes the mob far from every player, and now and then one that stayed out of reach a while. */
	protected void despawnEntity() {
		if (this.persistenceRequired) {
			this.entityAge = 0;
			return;
		}

		Player player = this.world.getClosestPlayerToEntity(this, -1.0D);
		if (player != null) {
			double dx = player.posX - this.posX;
			double dy = player.posY - this.posY;
			double dz = player.posZ - this.posZ;
			double distance = dx * dx + dy * dy + dz * dz;
			if (this.canDespawn() && distance > 16384.0D) {
				this.setDead();
			}

			if (this.entityAge > 600 && this.rand.nextInt(800) == 0 && distance > 1024.0D && this.canDespawn()) {
				this.setDead();
			} else if (distance < 1024.0D) {
				this.entityAge = 0;
			}
		}
	}

	@Override
	protected final void updateEntityActionState() {
		++this.entityAge;
		this.world.profiler.startSection("checkDespawn");
		this.despawnEntity();
		this.world.profiler.endSection();
		this.world.profiler.startSection("sensing");
		this.senses.clearLists();
		this.world.profiler.endSection();
		this.world.profiler.startSection("targetSelector");
		this.targetTasks.update();
		this.world.profiler.endSection();
		this.world.profiler.startSection("goalSelector");
		this.tasks.update();
		this.world.profiler.endSection();
		this.world.profiler.startSection("navigation");
		this.navigator.tick();
		this.world.profiler.endSection();
		this.world.profiler.startSection("mob tick");
		this.updateAITasks();
		this.world.profiler.endSection();
		this.world.profiler.startSection("controls");
		this.moveHelper.update();
		this.lookHelper.tick();
		this.jumpHelper.flush();
		this.world.profiler.endSection();
	}

	protected void updateAITasks() {
	}

	/** How fast the head turns up and down, in degrees a tick. */
	public int getVerticalFaceSpeed() {
		return 40;
	}

	/** Turns the mob towards the entity, by no more than the given steps. */
	public void faceEntity(Entity2 entity, float maxYaw, float maxPitch) {
		double dx = entity.posX - this.posX;
		double dz = entity.posZ - this.posZ;
		double dy;
		if (entity instanceof Entity3) {
			Entity3 living = (Entity3)entity;
			dy = living.posY + (double)living.getEyeHeight() - (this.posY + (double)this.getEyeHeight());
		} else {
			BoundingBox box = entity.getEntityBoundingBox();
			dy = (box.minY + box.maxY) / 2.0D - (this.posY + (double)this.getEyeHeight());
		}

		double horizontal = (double)MathHelper.sqrt(dx * dx + dz * dz);
		float yaw = (float)(MathHelper.atan2(dz, dx) * 180.0D / 3.141592653589793D) - 90.0F;
		float pitch = (float)(-(MathHelper.atan2(dy, horizontal) * 180.0D / 3.141592653589793D));
		this.rotationPitch = this.updateRotation(this.rotationPitch, pitch, maxPitch);
		this.rotationYaw = this.updateRotation(this.rotationYaw, yaw, maxYaw);
	}

	private float updateRotation(float current, float target, float maxStep) {
		float turn = MathHelper.wrapDegrees(target - current);
		if (turn > maxStep) {
			turn = maxStep;
		}

		if (turn < -maxStep) {
			turn = -maxStep;
		}

		return current + turn;
	}

	public boolean getCanSpawnHere() {
		return true;
	}

	public boolean isNotColliding() {
		return this.world.isFreeOfEntities(this.getEntityBoundingBox(), this) && this.world.getCollidingBoundingBoxes(this, this.getEntityBoundingBox()).isEmpty() && !this.world.isAnyLiquid(this.getEntityBoundingBox());
	}

	public int getMaxSpawnedInChunk() {
		return 4;
	}

	@Override
	public int getMaxFallHeight() {
		if (this.getAttackTarget() == null) {
			return 3;
		}

		int height = (int)(this.getHealth() - this.getMaxHealth() * 0.33F);
		height -= (3 - this.world.getDifficulty().getId()) * 4;
		if (height < 0) {
			height = 0;
		}

		return height + 3;
	}

	@Override
	public ItemStack getHeldItem() {
		return this.equipment[0];
	}

	@Override
	public ItemStack getEquipmentInSlot(int slot) {
		return this.equipment[slot];
	}

	@Override
	public ItemStack getCurrentArmor(int slot) {
		return this.equipment[slot + 1];
	}

	@Override
	public void setCurrentItemOrArmor(int slot, ItemStack stack) {
		this.equipment[slot] = stack;
	}

	@Override
	public ItemStack[] getInventory() {
		return this.equipment;
	}

	/** Drops what the mob holds and wears, each by its drop chance (more with looting). */
	@Override
	protected void dropEquipment(boolean recentlyHit, int looting) {
		for (int i = 0; i < this.getInventory().length; ++i) {
			ItemStack stack = this.getEquipmentInSlot(i);
			boolean sure = this.equipmentDropChances[i] > 1.0F;
			if (stack != null && (recentlyHit || sure) && this.rand.nextFloat() - (float)looting * 0.01F < this.equipmentDropChances[i]) {
				if (!sure && stack.isItemStackDamageable()) {
					int max = Math.max(stack.getMaxDamage() - 25, 1);
					int damage = stack.getMaxDamage() - this.rand.nextInt(this.rand.nextInt(max) + 1);
					if (damage > max) {
						damage = max;
					}

					if (damage < 1) {
						damage = 1;
					}

					stack.setItemDamage(damage);
				}

				this.entityDropItem(stack, 0.0F);
			}
		}
	}

	/** The equipment slot for the stack: 0 held, 1 feet, 2 legs, 3 chest, 4 head. */
	public static int getArmorPosition(ItemStack stack) {
		if (stack.getItem() != Item.fromBlock(Blocks.PUMPKIN) && stack.getItem() != Items.SKULL) {
			if (stack.getItem() instanceof LeatherArmorItem) {
				switch (((LeatherArmorItem)stack.getItem()).slot) {
				case 0:
					return 4;
				case 1:
					return 3;
				case 2:
					return 2;
				case 3:
					return 1;
				}
			}

			return 0;
		}

		return 4;
	}

	/** Sets a fresh spawn up: a random follow range boost; answers the group data for the next of its group. */
	public Marker4 onInitialSpawn(DifficultyScale difficulty, Marker4 data) {
		this.getEntityAttribute(SaveDataUtil.FOLLOW_RANGE).applyModifier(new Profile("Random spawn bonus", this.rand.nextGaussian() * 0.05D, 1));
		return data;
	}

	public void enablePersistence() {
		this.persistenceRequired = true;
	}

	public boolean canPickUpLoot() {
		return this.canPickUpLoot;
	}

	public void setCanPickUpLoot(boolean canPickUp) {
		this.canPickUpLoot = canPickUp;
	}

	/** A right click: takes the lead off or on, else lets the mob handle it. */
	@Override
	public final boolean interactFirst(Player player) {
		if (this.isLeashed() && this.getLeashHolder() == player) {
			this.clearLeashed(true, !player.abilities.creativeMode);
			return true;
		}

		ItemStack stack = player.inventory.getCurrentItem();
		if (stack != null && stack.getItem() == Items.LEAD && this.allowLeashing()) {
			if (!(this instanceof Owned) || !((Owned)this).isTamed()) {
				this.setLeashHolder(player, true);
				--stack.stackSize;
				return true;
			}

			if (((Owned)this).isOwner(player)) {
				this.setLeashHolder(player, true);
				--stack.stackSize;
				return true;
			}
		}

		return this.interact(player) ? true : super.interactFirst(player);
	}

	protected boolean interact(Player player) {
		return false;
	}

	/** Drops the lead when its holder is gone, and restores a lead read from NBT. */
	protected void updateLeashedState() {
		if (this.leashNBTTag != null) {
			this.recreateLeash();
		}

		if (this.isLeashed) {
			if (!this.isEntityAlive()) {
				this.clearLeashed(true, true);
			}

			if (this.leashedToEntity == null || this.leashedToEntity.isDead) {
				this.clearLeashed(true, true);
			}
		}
	}

	public void clearLeashed(boolean sendPacket, boolean dropLead) {
		if (this.isLeashed) {
			this.isLeashed = false;
			this.leashedToEntity = null;
			if (!this.world.isRemote && dropLead) {
				this.dropItem(Items.LEAD, 1);
			}

			if (!this.world.isRemote && sendPacket && this.world instanceof World2) {
				((World2)this.world).getEntityTracker().trackEntityForSend(this, new EntityPairPacket(1, this, (Entity2)null));
			}
		}
	}

	public boolean allowLeashing() {
		return !this.isLeashed() && !(this instanceof AbstractHostileEntity);
	}

	public boolean isLeashed() {
		return this.isLeashed;
	}

	public Entity2 getLeashHolder() {
		return this.leashedToEntity;
	}

	public void setLeashHolder(Entity2 holder, boolean sendPacket) {
		this.isLeashed = true;
		this.leashedToEntity = holder;
		if (!this.world.isRemote && sendPacket && this.world instanceof World2) {
			((World2)this.world).getEntityTracker().trackEntityForSend(this, new EntityPairPacket(1, this, this.leashedToEntity));
		}
	}

	private void recreateLeash() {
		if (this.isLeashed && this.leashNBTTag != null) {
			if (this.leashNBTTag.hasType("UUIDMost", 4) && this.leashNBTTag.hasType("UUIDLeast", 4)) {
				UUID id = new UUID(this.leashNBTTag.getLong("UUIDMost"), this.leashNBTTag.getLong("UUIDLeast"));
				for (Entity3 living : this.world.getEntitiesWithinAABB(Entity3.class, this.getEntityBoundingBox().inflate(10.0D, 10.0D, 10.0D))) {
					if (living.getUniqueID().equals(id)) {
						this.leashedToEntity = living;
						break;
					}
				}
			} else if (this.leashNBTTag.hasType("X", 99) && this.leashNBTTag.hasType("Y", 99) && this.leashNBTTag.hasType("Z", 99)) {
				BlockPos pos = new BlockPos(this.leashNBTTag.getInt("X"), this.leashNBTTag.getInt("Y"), this.leashNBTTag.getInt("Z"));
				PressureSensor knot = PressureSensor.findAt(this.world, pos);
				if (knot == null) {
					knot = PressureSensor.createAndSpawn(this.world, pos);
				}

				this.leashedToEntity = knot;
			} else {
				this.clearLeashed(false, true);
			}
		}

		this.leashNBTTag = null;
	}

	@Override
	public boolean replaceItemInInventory(int slot, ItemStack stack) {
		int index = slot == 99 ? 0 : slot - 100 + 1;
		if (index < 0 || index >= this.equipment.length) {
			return false;
		}

		if (stack != null && index != 0 && getArmorPosition(stack) != index && !(index == 4 && stack.getItem() instanceof ItemBlock)) {
			return false;
		}

		this.setCurrentItemOrArmor(index, stack);
		return true;
	}

	@Override
	public boolean isServerWorld() {
		return super.isServerWorld() && !this.isAIDisabled();
	}

	public void setNoAI(boolean disable) {
		this.dataWatcher.set(15, Byte.valueOf((byte)(disable ? 1 : 0)));
	}

	/** Whether its rider steers it (a saddled pig ridden with a carrot on a stick). */
	public boolean hasSpecialHeldItem() {
		return false;
	}

	public boolean isAIDisabled() {
		return this.dataWatcher.getByte(15) != 0;
	}
}
