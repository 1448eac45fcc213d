package net;

import com.google.common.base.Predicate;

/**
 * The horse and its kin (type 0 horse, 1 donkey, 2 mule, 3 zombie horse, 4 skeleton horse): a wild one throws its
 * rider off until its temper lets it be tamed; a tame grown one carries a saddled rider where the rider steers and
 * jumps, wears armor (horses only) or a chest (donkeys and mules), eats to heal and grow, and breeds (a horse and
 * a donkey give a mule).
 */
public class Mob extends LoveableMob implements InventoryChangeListener {
	/** The horse's own jump strength: how high a jump at full power goes. */
	public static final Transformable JUMP_STRENGTH = (new StringKey((Transformable)null, "mob.jumpStrength", 0.7D, 0.0D, 2.0D)).named("Jump Strength").synced(true);
	private static final Predicate<Entity2> BREEDING_SELECTOR = new PlayerPredicate();
	private static final int TAME = 2;
	private static final int SADDLED = 4;
	private static final int CHESTED = 8;
	private static final int BREEDING = 16;
	private static final int REARING = 64;
	private SlotArray horseChest;
	private int temper;
	private int rearingCounter;

	public Mob(World world) {
		super(world);
		this.setSize(1.4F, 1.6F);
		this.setChested(false);
		((GroundPathNavigator)this.getNavigator()).setAvoidsWater(true);
		this.tasks.addEntry(0, new RandomStrollGoal(this));
		this.tasks.addEntry(1, new MoveToPositionGoal(this, 1.2D));
		this.tasks.addEntry(1, new RiddenWanderGoal(this, 1.2D));
		this.tasks.addEntry(2, new BreedGoal(this, 1.0D));
		this.tasks.addEntry(4, new FollowAdultGoal(this, 1.0D));
		this.tasks.addEntry(6, new WanderGoal(this, 0.7D));
		this.tasks.addEntry(7, new AiSeekEntityGoal(this, Player.class, 6.0F));
		this.tasks.addEntry(8, new RandomFacingGoal(this));
		this.initHorseChest();
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		this.dataWatcher.add(16, Integer.valueOf(0));
		this.dataWatcher.add(19, Byte.valueOf((byte)0));
		this.dataWatcher.add(20, Integer.valueOf(0));
		this.dataWatcher.add(21, "");
		this.dataWatcher.add(22, Integer.valueOf(0));
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		this.getAttributeMap().getOrCreate(JUMP_STRENGTH);
		this.getEntityAttribute(SaveDataUtil.MAX_HEALTH).setBaseValue(53.0D);
		this.getEntityAttribute(SaveDataUtil.MOVEMENT_SPEED).setBaseValue(0.22499999403953552D);
	}

	public int getHorseType() {
		return this.dataWatcher.getByte(19);
	}

	public void setHorseType(int type) {
		this.dataWatcher.set(19, Byte.valueOf((byte)type));
		this.initHorseChest();
	}

	public int getHorseVariant() {
		return this.dataWatcher.getInt(20);
	}

	public void setHorseVariant(int variant) {
		this.dataWatcher.set(20, Integer.valueOf(variant));
	}

	private boolean getHorseFlag(int flag) {
		return (this.dataWatcher.getInt(16) & flag) != 0;
	}

	private void setHorseFlag(int flag, boolean set) {
		int flags = this.dataWatcher.getInt(16);
		this.dataWatcher.set(16, Integer.valueOf(set ? flags | flag : flags & ~flag));
	}

	public boolean isTame() {
		return this.getHorseFlag(TAME);
	}

	public void setHorseTamed(boolean tamed) {
		this.setHorseFlag(TAME, tamed);
	}

	public boolean isHorseSaddled() {
		return this.getHorseFlag(SADDLED);
	}

	public void setHorseSaddled(boolean saddled) {
		this.setHorseFlag(SADDLED, saddled);
	}

	/** Whether it carries a chest (donkeys and mules only). */
	public boolean hasStorage() {
		return this.getHorseFlag(CHESTED);
	}

	public void setChested(boolean chested) {
		this.setHorseFlag(CHESTED, chested);
	}

	/** Whether it is looking for a mate (its foals follow it). */
	public boolean isBreeding() {
		return this.getHorseFlag(BREEDING);
	}

	public void setBreeding(boolean breeding) {
		this.setHorseFlag(BREEDING, breeding);
	}

	public boolean isRearing() {
		return this.getHorseFlag(REARING);
	}

	public void setRearing(boolean rearing) {
		this.setHorseFlag(REARING, rearing);
	}

	public String getOwnerId() {
		return this.dataWatcher.getString(21);
	}

	public void setOwnerId(String id) {
		this.dataWatcher.set(21, id);
	}

	/** Only horses (type 0) wear armor. */
	public boolean hasArmorSlot() {
		return this.getHorseType() == 0;
	}

	/** Donkeys and mules can carry a chest. */
	public boolean canCarryChest() {
		int type = this.getHorseType();
		return type == 1 || type == 2;
	}

	public boolean isUndead() {
		int type = this.getHorseType();
		return type == 3 || type == 4;
	}

	/** Mules and the undead kinds do not breed. */
	public boolean isSterile() {
		return this.isUndead() || this.getHorseType() == 2;
	}

	/** Whether the item is horse armor. */
	public static boolean isArmorItem(Item item) {
		return item == Items.IRON_HORSE_ARMOR || item == Items.GOLDEN_HORSE_ARMOR || item == Items.DIAMOND_HORSE_ARMOR;
	}

	/** The armor points of the worn armor: 0 none, iron 5, gold 7, diamond 11. */
	private static int getArmorValue(int armorType) {
		return armorType == 1 ? 5 : armorType == 2 ? 7 : armorType == 3 ? 11 : 0;
	}

	private static int getArmorType(ItemStack stack) {
		if (stack == null) {
			return 0;
		}
		Item item = stack.getItem();
		return item == Items.IRON_HORSE_ARMOR ? 1 : item == Items.GOLDEN_HORSE_ARMOR ? 2 : item == Items.DIAMOND_HORSE_ARMOR ? 3 : 0;
	}

	@Override
	public int getTotalArmorValue() {
		return getArmorValue(this.dataWatcher.getInt(22));
	}

	/** How angry it still is at being ridden: the higher, the likelier it lets the rider tame it. */
	public int getStatusChance() {
		return this.temper;
	}

	/** The temper at which a rider is sure to tame it. */
	public int getStatusRange() {
		return 100;
	}

	/** Raises its temper by the given amount (up to the maximum). */
	public int setStatusTimer(int amount) {
		this.temper = MathHelper.clamp(this.temper + amount, 0, this.getStatusRange());
		return this.temper;
	}

	/** The player tames it: it becomes theirs. */
	public boolean mountPlayer(Player player) {
		this.setOwnerId(player.getUniqueID().toString());
		this.setHorseTamed(true);
		return true;
	}

	/** Hearts when its rider has tamed it (status 7), smoke when it threw the rider off (6). */
	@Override
	public void handleStatusUpdate(byte id) {
		if (id == 7 || id == 6) {
			this.playTameEffect(id == 7);
		} else {
			super.handleStatusUpdate(id);
		}
	}

	/** It throws its rider off: it rears up with an angry sound. */
	public void onRidingEnded() {
		this.makeHorseRear();
		String sound = this.getAngrySoundName();
		if (sound != null) {
			this.playSound(sound, this.getSoundVolume(), this.getSoundPitch());
		}
	}

	private void makeHorseRear() {
		if (!this.world.isRemote) {
			this.rearingCounter = 1;
			this.setRearing(true);
		}
	}

	private void initHorseChest() {
		SlotArray old = this.horseChest;
		this.horseChest = new ConfigEntry("HorseChest", this.getChestSize());
		this.horseChest.setName(this.getName());
		if (old != null) {
			old.removeListener(this);
			int count = Math.min(old.getSize(), this.horseChest.getSize());
			for (int i = 0; i < count; ++i) {
				ItemStack stack = old.getStack(i);
				if (stack != null) {
					this.horseChest.setStack(i, stack.copy());
				}
			}
		}
		this.horseChest.addListener(this);
		this.updateHorseSlots();
	}

	/** Two slots (saddle, armor), and fifteen more with a chest. */
	private int getChestSize() {
		return this.canCarryChest() && this.hasStorage() ? 17 : 2;
	}

	private void updateHorseSlots() {
		if (!this.world.isRemote) {
			this.setHorseSaddled(this.horseChest.getStack(0) != null);
			if (this.hasArmorSlot()) {
				this.dataWatcher.set(22, Integer.valueOf(getArmorType(this.horseChest.getStack(1))));
			}
		}
	}

	/** The saddle or armor slot changed: saddle and armor follow, with their sounds. */
	@Override
	public void onChange(SlotArray inventory) {
		int armor = this.dataWatcher.getInt(22);
		boolean saddled = this.isHorseSaddled();
		this.updateHorseSlots();
		if (this.ticksExisted > 20) {
			if (armor == 0 && armor != this.dataWatcher.getInt(22)) {
				this.playSound("mob.armor", 0.5F, 1.0F);
			} else if (armor != this.dataWatcher.getInt(22)) {
				this.playSound("mob.armor", 0.5F, 1.0F);
			}
			if (!saddled && this.isHorseSaddled()) {
				this.playSound("mob.saddle", 0.5F, 1.0F);
			}
		}
	}

	/** Opens its inventory (saddle, armor and chest) to the player who rides or owns it. */
	public void openGUI(Player player) {
		if (!this.world.isRemote && (this.riddenByEntity == null || this.riddenByEntity == player) && this.isTame()) {
			this.horseChest.setName(this.getName());
			player.openHorseInventory(this, this.horseChest);
		}
	}

	public SlotArray getHorseChest() {
		return this.horseChest;
	}

	/** The command's horse slots: 400 the saddle, 401 the armor, 499 the chest it carries, 500 on the chest's slots. */
	@Override
	public boolean replaceItemInInventory(int slot, ItemStack stack) {
		if (slot == 499) {
			if (!this.canCarryChest() || stack != null && stack.getItem() != Item.fromBlock(Blocks.CHEST)) {
				return false;
			}

			if (this.hasStorage() != (stack != null)) {
				this.setChested(stack != null);
				this.initHorseChest();
			}

			return true;
		}

		int index = slot >= 500 ? slot - 500 + 2 : slot - 400;
		if (slot < 400 || slot > 401 && slot < 500 || index >= this.horseChest.getSize()) {
			return super.replaceItemInInventory(slot, stack);
		}

		if (stack != null && (index == 0 && stack.getItem() != Items.SADDLE || index == 1 && !(this.hasArmorSlot() && isArmorItem(stack.getItem())))) {
			return false;
		}

		this.horseChest.setStack(index, stack);
		return true;
	}

	@Override
	public boolean interact(Player player) {
		ItemStack held = player.inventory.getCurrentItem();
		if (held != null && held.getItem() == Items.SPAWN_EGG) {
			return super.interact(player);
		}
		if (this.isTame() && !this.isChild() && player.isSneaking()) {
			this.openGUI(player);
			return true;
		}
		if (this.riddenByEntity != null) {
			return super.interact(player);
		}

		if (held != null) {
			if (this.hasArmorSlot() && isArmorItem(held.getItem())) {
				if (!this.isTame()) {
					this.makeHorseRear();
					return true;
				}
				this.openGUI(player);
				return true;
			}

			if (this.feed(player, held)) {
				if (!player.abilities.creativeMode && --held.stackSize <= 0) {
					player.inventory.setStack(player.inventory.currentItem, (ItemStack)null);
				}
				return true;
			}

			if (!this.isTame() && !this.isUndead()) {
				this.makeHorseRear();
				return true;
			}

			if (this.isTame() && !this.hasStorage() && this.canCarryChest() && !this.isChild() && held.getItem() == Item.fromBlock(Blocks.CHEST)) {
				this.setChested(true);
				this.playSound("mob.chest", 1.0F, (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F);
				this.initHorseChest();
				if (!player.abilities.creativeMode && --held.stackSize <= 0) {
					player.inventory.setStack(player.inventory.currentItem, (ItemStack)null);
				}
				return true;
			}

			if (this.isTame() && !this.isChild() && !this.isHorseSaddled() && held.getItem() == Items.SADDLE) {
				this.openGUI(player);
				return true;
			}
		}

		if (!this.isChild() && !this.isUndead() || this.isTame() && !this.isChild()) {
			player.rotationYaw = this.rotationYaw;
			player.rotationPitch = this.rotationPitch;
			this.setRearing(false);
			if (!this.world.isRemote) {
				player.mountEntity(this);
			}
			return true;
		}
		return super.interact(player);
	}

	/** Eating heals it, makes a foal grow, calms it toward taming, and golden food puts a tame adult in love. */
	private boolean feed(Player player, ItemStack held) {
		float heal = 0.0F;
		int growth = 0;
		int temper = 0;
		boolean love = false;
		Item item = held.getItem();
		if (item == Items.WHEAT) {
			heal = 2.0F;
			growth = 20;
			temper = 3;
		} else if (item == Items.SUGAR) {
			heal = 1.0F;
			growth = 30;
			temper = 3;
		} else if (item == Items.BREAD) {
			heal = 7.0F;
			growth = 180;
			temper = 3;
		} else if (item == Item.fromBlock(Blocks.HAY_BLOCK)) {
			heal = 20.0F;
			growth = 180;
		} else if (item == Items.APPLE) {
			heal = 3.0F;
			growth = 60;
			temper = 3;
		} else if (item == Items.GOLDEN_CARROT || item == Items.GOLDEN_APPLE) {
			heal = item == Items.GOLDEN_APPLE ? 10.0F : 4.0F;
			growth = item == Items.GOLDEN_APPLE ? 240 : 60;
			temper = item == Items.GOLDEN_APPLE ? 10 : 5;
			love = this.isTame() && this.getGrowingAge() == 0;
		} else {
			return false;
		}

		boolean ate = false;
		if (this.getHealth() < this.getMaxHealth() && heal > 0.0F) {
			this.heal(heal);
			ate = true;
		}
		if (this.isChild() && growth > 0) {
			this.addAir(growth, false);
			ate = true;
		}
		if (temper > 0 && (ate || !this.isTame()) && this.getStatusChance() < this.getStatusRange()) {
			ate = true;
			this.setStatusTimer(temper);
		}
		if (love && !this.isInLove()) {
			ate = true;
			this.setInLove(player);
		}
		if (ate) {
			this.playSound("eating", 1.0F, 1.0F);
		}
		return ate;
	}

	/** A saddled horse goes where its rider looks and steers, and jumps when its rider jumps. */
	@Override
	public void moveEntityWithHeading(float strafe, float forward) {
		if (this.riddenByEntity instanceof Entity3 && this.isHorseSaddled()) {
			Entity3 rider = (Entity3)this.riddenByEntity;
			this.prevRotationYaw = this.rotationYaw = rider.rotationYaw;
			this.rotationPitch = rider.rotationPitch * 0.5F;
			this.setRotation(this.rotationYaw, this.rotationPitch);
			this.rotationYawHead = this.renderYawOffset = this.rotationYaw;
			strafe = rider.moveStrafing * 0.5F;
			forward = rider.moveForward;
			if (forward <= 0.0F) {
				forward *= 0.25F;
			}

			if (this.onGround && rider.isJumping && !this.isRearing()) {
				this.motionY = this.getEntityAttribute(JUMP_STRENGTH).getValue();
				if (this.isPotionActive(Potion.jumpBoost)) {
					this.motionY += (double)((float)(this.getActivePotionEffect(Potion.jumpBoost).getDamage() + 1) * 0.1F);
				}
				this.isAirBorne = true;
				if (forward > 0.0F) {
					float sin = MathHelper.sin(this.rotationYaw * (float)Math.PI / 180.0F);
					float cos = MathHelper.cos(this.rotationYaw * (float)Math.PI / 180.0F);
					this.motionX += (double)(-0.4F * sin);
					this.motionZ += (double)(0.4F * cos);
					this.playSound("mob.jump", 0.4F, 1.0F);
				}
			}

			this.stepHeight = 1.0F;
			this.jumpMovementFactor = this.getAIMoveSpeed() * 0.1F;
			if (!this.world.isRemote) {
				this.setAIMoveSpeed((float)this.getEntityAttribute(SaveDataUtil.MOVEMENT_SPEED).getValue());
				super.moveEntityWithHeading(strafe, forward);
			}
			if (this.onGround) {
				this.isAirBorne = false;
			}
		} else {
			this.stepHeight = 0.5F;
			this.jumpMovementFactor = 0.02F;
			super.moveEntityWithHeading(strafe, forward);
		}
	}

	@Override
	public void onLivingUpdate() {
		super.onLivingUpdate();
		if (!this.world.isRemote) {
			if (this.rand.nextInt(900) == 0 && this.deathTime == 0) {
				this.heal(1.0F);
			}
			if (this.isBreeding() && this.isChild()) {
				Entity2 parent = this.getClosestHorse(16.0D);
				if (parent != null && this.getDistanceSqToEntity(parent) > 4.0D) {
					this.navigator.moveToEntity(parent, 1.0D);
				}
			}
		}
	}

	private Entity2 getClosestHorse(double range) {
		Entity2 closest = null;
		double best = Double.MAX_VALUE;
		for (Entity2 other : this.world.getEntitiesInAABBexcluding(this, this.getEntityBoundingBox().expand(range, range, range), BREEDING_SELECTOR)) {
			double distance = other.getDistanceSq(this.posX, this.posY, this.posZ);
			if (distance < best) {
				closest = other;
				best = distance;
			}
		}
		return closest;
	}

	@Override
	public void onUpdate() {
		super.onUpdate();
		if (this.rearingCounter > 0 && ++this.rearingCounter > 20) {
			this.rearingCounter = 0;
			this.setRearing(false);
		}
	}

	/** A tame grown horse in love with a mate of a kind it can breed with. */
	@Override
	public boolean canMateWith(LoveableMob other) {
		if (other == this || !(other instanceof Mob)) {
			return false;
		}
		Mob horse = (Mob)other;
		if (!this.isTame() || !horse.isTame() || this.isSterile() || horse.isSterile() || !this.isInLove() || !horse.isInLove()) {
			return false;
		}
		int type = this.getHorseType();
		int otherType = horse.getHorseType();
		return type == otherType || type == 0 && otherType == 1 || type == 1 && otherType == 0;
	}

	/** The foal takes its parents' kind (a horse and a donkey give a mule) and a variant of theirs. */
	@Override
	public Mob copy(BreathingEntity mate) {
		Mob other = (Mob)mate;
		Mob foal = new Mob(this.world);
		int type = this.getHorseType();
		int otherType = other.getHorseType();
		foal.setHorseType(type == otherType ? type : 2);
		if (type == 0 && type == otherType) {
			foal.setHorseVariant(this.rand.nextBoolean() ? this.getHorseVariant() : other.getHorseVariant());
		}
		double health = (this.getEntityAttribute(SaveDataUtil.MAX_HEALTH).getBaseValue() + other.getEntityAttribute(SaveDataUtil.MAX_HEALTH).getBaseValue() + (double)(15.0F + (float)this.rand.nextInt(8) + (float)this.rand.nextInt(9))) / 3.0D;
		foal.getEntityAttribute(SaveDataUtil.MAX_HEALTH).setBaseValue(health);
		double jump = (this.getEntityAttribute(JUMP_STRENGTH).getBaseValue() + other.getEntityAttribute(JUMP_STRENGTH).getBaseValue() + (0.4D + this.rand.nextDouble() * 0.2D + this.rand.nextDouble() * 0.2D + this.rand.nextDouble() * 0.2D)) / 3.0D;
		foal.getEntityAttribute(JUMP_STRENGTH).setBaseValue(jump);
		return foal;
	}

	@Override
	public boolean isTemptingItem(ItemStack stack) {
		return false;
	}

	@Override
	public void writeEntityToNBT(NBTTagCompound tag) {
		super.writeEntityToNBT(tag);
		tag.putBoolean("EatingHaystack", false);
		tag.putBoolean("ChestedHorse", this.hasStorage());
		tag.putBoolean("Bred", this.isBreeding());
		tag.putInt("Type", this.getHorseType());
		tag.putInt("Variant", this.getHorseVariant());
		tag.putInt("Temper", this.temper);
		tag.putBoolean("Tame", this.isTame());
		tag.putString("OwnerUUID", this.getOwnerId());
		ListTag items = new ListTag();
		for (int i = 2; i < this.horseChest.getSize(); ++i) {
			ItemStack stack = this.horseChest.getStack(i);
			if (stack != null) {
				NBTTagCompound item = new NBTTagCompound();
				item.putByte("Slot", (byte)i);
				stack.writeToNBT(item);
				items.add(item);
			}
		}
		tag.put("Items", items);
		if (this.horseChest.getStack(1) != null) {
			tag.put("ArmorItem", this.horseChest.getStack(1).writeToNBT(new NBTTagCompound()));
		}
		if (this.horseChest.getStack(0) != null) {
			tag.put("SaddleItem", this.horseChest.getStack(0).writeToNBT(new NBTTagCompound()));
		}
	}

	@Override
	public void readEntityFromNBT(NBTTagCompound tag) {
		super.readEntityFromNBT(tag);
		this.setChested(tag.getBoolean("ChestedHorse"));
		this.setBreeding(tag.getBoolean("Bred"));
		this.setHorseType(tag.getInt("Type"));
		this.setHorseVariant(tag.getInt("Variant"));
		this.temper = tag.getInt("Temper");
		this.setHorseTamed(tag.getBoolean("Tame"));
		this.setOwnerId(tag.getString("OwnerUUID"));
		this.initHorseChest();
		ListTag items = tag.getList("Items", 10);
		for (int i = 0; i < items.size(); ++i) {
			NBTTagCompound item = items.getCompound(i);
			int slot = item.getByte("Slot") & 255;
			if (slot >= 2 && slot < this.horseChest.getSize()) {
				this.horseChest.setStack(slot, ItemStack.loadItemStackFromNBT(item));
			}
		}
		if (tag.hasType("ArmorItem", 10)) {
			ItemStack armor = ItemStack.loadItemStackFromNBT(tag.getCompound("ArmorItem"));
			if (armor != null && isArmorItem(armor.getItem())) {
				this.horseChest.setStack(1, armor);
			}
		}
		if (tag.hasType("SaddleItem", 10)) {
			ItemStack saddle = ItemStack.loadItemStackFromNBT(tag.getCompound("SaddleItem"));
			if (saddle != null && saddle.getItem() == Items.SADDLE) {
				this.horseChest.setStack(0, saddle);
			}
		}
		this.updateHorseSlots();
	}

	/** Drops the chest's contents, saddle and armor when it dies. */
	@Override
	public void onDeath(Material cause) {
		super.onDeath(cause);
		if (!this.world.isRemote) {
			for (int i = 0; i < this.horseChest.getSize(); ++i) {
				ItemStack stack = this.horseChest.getStack(i);
				if (stack != null) {
					this.entityDropItem(stack, 0.0F);
				}
			}
			if (this.hasStorage()) {
				this.dropItem(Item.fromBlock(Blocks.CHEST), 1);
			}
		}
	}

	@Override
	protected Item getDropItem() {
		int type = this.getHorseType();
		return type == 4 ? Items.BONE : type == 3 ? Items.ROTTEN_FLESH : Items.LEATHER;
	}

	@Override
	public CreatureType getCreatureType() {
		return this.isUndead() ? CreatureType.UNDEAD : CreatureType.UNDEFINED;
	}

	private String getSoundName(String kind) {
		int type = this.getHorseType();
		String name = "type" + (type == 2 ? 1 : type);
		return "mob." + (kind.isEmpty() ? name : name + "." + kind);
	}

	private String getAngrySoundName() {
		int type = this.getHorseType();
		return type == 3 || type == 4 ? null : type == 1 || type == 2 ? "mob.type1.angry" : "mob.type0.angry";
	}

	@Override
	protected String getLivingSound() {
		return this.getSoundName("idle");
	}

	@Override
	protected String getHurtSound() {
		return this.getSoundName("hit");
	}

	@Override
	protected String getDeathSound() {
		return this.getSoundName("death");
	}

	@Override
	protected void playStepSound(BlockPos pos, Block block) {
		this.playSound(this.riddenByEntity != null ? "mob.gallop" : "mob.step", 0.15F, 1.0F);
	}

	@Override
	protected float getSoundVolume() {
		return 0.8F;
	}

	@Override
	public int getTalkInterval() {
		return 400;
	}

	@Override
	public double getMountedYOffset() {
		return (double)this.height * 0.75D;
	}

	@Override
	protected boolean isMovementBlocked() {
		return this.riddenByEntity != null && this.isHorseSaddled() || this.isRearing();
	}

	@Override
	public boolean allowLeashing() {
		return !this.isUndead() && super.allowLeashing();
	}

	/** A new wild horse gets a kind and a variant, its health, speed and jump strength by chance. */
	@Override
	public Marker4 onInitialSpawn(DifficultyScale difficulty, Marker4 data) {
		data = super.onInitialSpawn(difficulty, data);
		int type = this.rand.nextInt(10) == 0 ? 1 : 0;
		this.setHorseType(type);
		this.setHorseVariant(this.rand.nextInt(7) | this.rand.nextInt(5) << 8);
		if (type == 0) {
			this.getEntityAttribute(SaveDataUtil.MAX_HEALTH).setBaseValue((double)(15.0F + (float)this.rand.nextInt(8) + (float)this.rand.nextInt(9)));
			this.getEntityAttribute(SaveDataUtil.MOVEMENT_SPEED).setBaseValue((0.44999998807907104D + this.rand.nextDouble() * 0.3D + this.rand.nextDouble() * 0.3D + this.rand.nextDouble() * 0.3D) * 0.25D);
		} else {
			this.getEntityAttribute(SaveDataUtil.MAX_HEALTH).setBaseValue(15.0D);
			this.getEntityAttribute(SaveDataUtil.MOVEMENT_SPEED).setBaseValue(0.17499999701976776D);
		}
		this.getEntityAttribute(JUMP_STRENGTH).setBaseValue(0.4D + this.rand.nextDouble() * 0.2D + this.rand.nextDouble() * 0.2D + this.rand.nextDouble() * 0.2D);
		this.setHealth(this.getMaxHealth());
		return data;
	}
}
