package net;

/**
 * The villager: a villager of a profession (0 farmer, 1 librarian, 2 priest, 3 smith, 4 butcher) that lives in a
 * village, flees zombies, picks up and shares food, breeds while its village has doors to spare, and trades: it is
 * a merchant (Book) whose offers (Pages) wear out with use, and each trade may unlock a new one.
 */
public class VillagerEntity extends LoveableMob implements Book {
	private final SlotArray villagerInventory = new SlotArray("Items", false, 8);
	private Village village;
	private int homeCheckTimer;
	private boolean isMating;
	private boolean isWillingToMate;
	private Player buyingPlayer;
	private ArcList buyingList;
	private int timeUntilReset;
	private boolean needsInitialization;

	public VillagerEntity(World world) {
		this(world, 0);
	}

	public VillagerEntity(World world, int profession) {
		super(world);
		this.setVariant(profession);
		this.setSize(0.6F, 1.8F);
		((GroundPathNavigator)this.getNavigator()).setBreakDoors(true);
		((GroundPathNavigator)this.getNavigator()).setEnterDoors(true);
		((GroundPathNavigator)this.getNavigator()).setAvoidsWater(true);
		this.tasks.addEntry(0, new RandomStrollGoal(this));
		this.tasks.addEntry(1, new NearestEntityGoal(this, ScreenHost2.class, 8.0F, 0.6D, 0.6D));
		this.tasks.addEntry(3, new CloseToTargetGoal(this));
		this.tasks.addEntry(4, new ToggleableAvoidGoal(this, true));
		this.tasks.addEntry(5, new RandomFlightGoal(this, 0.6D));
		this.tasks.addEntry(6, new RetreatGoal(this));
		this.tasks.addEntry(7, new FollowTargetTask(this));
		this.tasks.addEntry(9, new DropItemGoal(this));
		this.tasks.addEntry(9, new WanderGoal(this, 0.6D));
		this.tasks.addEntry(10, new AiSeekEntityGoal(this, Entity4.class, 8.0F));
		this.setCanPickUpLoot(true);
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		this.getEntityAttribute(SaveDataUtil.MOVEMENT_SPEED).setBaseValue(0.5D);
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		this.dataWatcher.add(16, Integer.valueOf(0));
	}

	/** The profession: 0 farmer, 1 librarian, 2 priest, 3 smith, 4 butcher. */
	public int getVariant() {
		return Math.max(this.dataWatcher.getInt(16) % 5, 0);
	}

	public void setVariant(int profession) {
		this.dataWatcher.set(16, Integer.valueOf(profession));
	}

	/** Now and then it finds its village, takes its center as home, and refreshes worn-out offers after trading. */
	@Override
	protected void updateAITasks() {
		if (--this.homeCheckTimer <= 0) {
			BlockPos pos = new BlockPos(this);
			this.world.getVillageCollection().addTarget(pos);
			this.homeCheckTimer = 70 + this.rand.nextInt(50);
			this.village = this.world.getVillageCollection().findNearestAgent(pos, 32);
			if (this.village == null) {
				this.clearTarget();
			} else {
				BlockPos center = this.village.getCenter();
				this.setTarget(center, (int)((float)this.village.getRadius() * 1.0F));
			}
		}

		if (!this.isTrading() && this.timeUntilReset > 0) {
			--this.timeUntilReset;
			if (this.timeUntilReset <= 0) {
				if (this.needsInitialization) {
					this.addOffers();
					this.needsInitialization = false;
				}
				for (Page page : this.buyingList) {
					if (page.isDisabled()) {
						page.uses = 0;
					}
				}
				this.addPotionEffect(new ItemStack3(Potion.regeneration.id, 200, 0));
			}
		}
		super.updateAITasks();
	}

	/** A grown villager that is not trading turns to the player and opens the trade window. */
	@Override
	public boolean interact(Player player) {
		ItemStack held = player.inventory.getCurrentItem();
		boolean egg = held != null && held.getItem() == Items.SPAWN_EGG;
		if (!egg && this.isEntityAlive() && !this.isTrading() && !this.isChild() && !player.isSneaking()) {
			if (!this.world.isRemote && (this.buyingList == null || this.buyingList.size() > 0)) {
				this.setOwner(player);
				player.openTrade(this);
			}
			return true;
		}
		return super.interact(player);
	}

	@Override
	public void writeEntityToNBT(NBTTagCompound tag) {
		super.writeEntityToNBT(tag);
		tag.putInt("Profession", this.getVariant());
		tag.putBoolean("Willing", this.isWillingToMate);
		ListTag items = new ListTag();
		for (int i = 0; i < this.villagerInventory.getSize(); ++i) {
			ItemStack stack = this.villagerInventory.getStack(i);
			if (stack != null) {
				items.add(stack.writeToNBT(new NBTTagCompound()));
			}
		}
		tag.put("Inventory", items);
	}

	@Override
	public void readEntityFromNBT(NBTTagCompound tag) {
		super.readEntityFromNBT(tag);
		this.setVariant(tag.getInt("Profession"));
		this.isWillingToMate = tag.getBoolean("Willing");
		ListTag items = tag.getList("Inventory", 10);
		for (int i = 0; i < items.size(); ++i) {
			ItemStack stack = ItemStack.loadItemStackFromNBT(items.getCompound(i));
			if (stack != null) {
				this.villagerInventory.mergeStack(stack);
			}
		}
		this.setCanPickUpLoot(true);
	}

	@Override
	protected boolean canDespawn() {
		return false;
	}

	@Override
	protected String getLivingSound() {
		return this.isTrading() ? "villagerentity.trading" : "villagerentity.say";
	}

	@Override
	protected String getHurtSound() {
		return "villagerentity.hurt";
	}

	@Override
	protected String getDeathSound() {
		return "villagerentity.death";
	}

	public boolean isBreeding() {
		return this.isMating;
	}

	public void setBreeding(boolean mating) {
		this.isMating = mating;
	}

	public void setCanRestock(boolean willing) {
		this.isWillingToMate = willing;
	}

	/** Whether it is willing to mate; asked to update, it becomes willing by eating the food it has gathered. */
	public boolean refreshRestockState(boolean update) {
		if (!this.isWillingToMate && update && this.hasEnoughFoodToBreed()) {
			boolean eaten = false;
			for (int i = 0; i < this.villagerInventory.getSize(); ++i) {
				ItemStack stack = this.villagerInventory.getStack(i);
				if (stack == null) {
					continue;
				}
				Item item = stack.getItem();
				if (item == Items.BREAD && stack.stackSize >= 3) {
					eaten = true;
					this.villagerInventory.splitStack(i, 3);
				} else if ((item == Items.POTATO || item == Items.CARROT) && stack.stackSize >= 12) {
					eaten = true;
					this.villagerInventory.splitStack(i, 12);
				}
				if (eaten) {
					this.world.setEntityState(this, (byte)18);
					this.isWillingToMate = true;
					break;
				}
			}
		}
		return this.isWillingToMate;
	}

	/** An attacker of a villager loses reputation in its village; a player who kills one, more. */
	@Override
	public void setRevengeTarget(Entity3 attacker) {
		super.setRevengeTarget(attacker);
		if (this.village != null && attacker != null) {
			this.village.addAggressor(attacker);
			if (attacker instanceof Player) {
				this.village.modifyReputation(attacker.getName(), this.isChild() ? -3 : -1);
				if (this.isEntityAlive()) {
					this.world.setEntityState(this, (byte)13);
				}
			}
		}
	}

	@Override
	public void onDeath(Material cause) {
		if (this.village != null) {
			Entity2 killer = cause.getItemOrNull();
			if (killer instanceof Player) {
				this.village.modifyReputation(killer.getName(), -2);
			} else if (killer instanceof EntitySelectors) {
				this.village.markAttacked();
			}
		}
		super.onDeath(cause);
	}

	@Override
	public void setOwner(Player player) {
		this.buyingPlayer = player;
	}

	@Override
	public Player getOwner() {
		return this.buyingPlayer;
	}

	public boolean isTrading() {
		return this.buyingPlayer != null;
	}

	/** Uses an offer: the trade wears it, pays experience, and the last offer of the list may unlock a new one. */
	@Override
	public void addPage(Page page) {
		page.use();
		this.livingSoundTime = -this.getTalkInterval();
		this.playSound("villagerentity.yes", this.getSoundVolume(), this.getSoundPitch());
		if (this.buyingList != null && this.buyingList.indexOf(page) == this.buyingList.size() - 1) {
			this.timeUntilReset = 40;
			this.needsInitialization = true;
			this.isWillingToMate = true;
		}
		int xp = 3 + this.rand.nextInt(4);
		if (page.getFirstInput().getItem() == Items.EMERALD) {
			xp += page.getFirstInput().stackSize;
		}
		this.world.spawnEntity(new XpOrb(this.world, this.posX, this.posY + 0.5D, this.posZ, xp));
	}

	/** The stack in the result slot changed: the villager nods or shakes its head. */
	@Override
	public void setStack(ItemStack stack) {
		if (!this.world.isRemote && this.livingSoundTime > -this.getTalkInterval() + 20) {
			this.livingSoundTime = -this.getTalkInterval();
			this.playSound(stack != null ? "villagerentity.yes" : "villagerentity.no", this.getSoundVolume(), this.getSoundPitch());
		}
	}

	@Override
	public ArcList getPages(Player player) {
		if (this.buyingList == null) {
			this.addOffers();
		}
		return this.buyingList;
	}

	@Override
	public void setPages(ArcList pages) {
		this.buyingList = pages;
	}

	@Override
	public ChatComponent getTitle() {
		return this.getDisplayName();
	}

	/** Adds one new offer of its profession to its list: one of its trades, drawn at random, makes it. */
	private void addOffers() {
		if (this.buyingList == null) {
			this.buyingList = new ArcList();
		}
		Generator[] trades = this.getProfessionOffers();
		ArcList drawn = new ArcList();
		trades[this.rand.nextInt(trades.length)].generate(drawn, this.rand);
		for (Page offer : drawn) {
			boolean known = false;
			for (Page page : this.buyingList) {
				known |= page.getOutput().getItem() == offer.getOutput().getItem() && page.getFirstInput().getItem() == offer.getFirstInput().getItem();
			}
			if (!known) {
				this.buyingList.add(offer);
			}
		}
	}

	/**
	 * The trades of its profession: goods it buys, a random count for an emerald; enchanted tools and armour, and
	 * enchanted books, at random prices; and goods it sells at a fixed price.
	 */
	private Generator[] getProfessionOffers() {
		switch (this.getVariant()) {
			case 1:
				return new Generator[] {new RandomItemEntry(Items.PAPER, new RandomIntRange(24, 36)), new RandomItemEntry(Items.BOOK, new RandomIntRange(1, 3)),
						new EnchantedBookLoot(), sells(new ItemStack(Items.EMERALD, 3), new ItemStack(Items.GLASS, 4))};
			case 2:
				return new Generator[] {new RandomItemEntry(Items.ROTTEN_FLESH, new RandomIntRange(36, 40)), new RandomItemEntry(Items.GOLD_INGOT, new RandomIntRange(8, 10)),
						sells(new ItemStack(Items.EMERALD, 2), new ItemStack(Items.REDSTONE, 2)), sells(new ItemStack(Items.EMERALD, 5), new ItemStack(Items.ENDER_PEARL))};
			case 3:
				return new Generator[] {new RandomItemEntry(Items.COAL, new RandomIntRange(16, 24)), new RandomItemEntry(Items.IRON_INGOT, new RandomIntRange(7, 9)),
						new SpawnGenerator(Items.IRON_SWORD, new RandomIntRange(7, 11)), new SpawnGenerator(Items.IRON_PICKAXE, new RandomIntRange(8, 12)),
						new SpawnGenerator(Items.IRON_CHESTPLATE, new RandomIntRange(10, 14))};
			case 4:
				return new Generator[] {new RandomItemEntry(Items.PORKCHOP, new RandomIntRange(14, 18)), new RandomItemEntry(Items.CHICKEN, new RandomIntRange(14, 18)),
						sells(new ItemStack(Items.EMERALD), new ItemStack(Items.COOKED_PORKCHOP, 6)), sells(new ItemStack(Items.EMERALD), new ItemStack(Items.COOKED_CHICKEN, 8))};
			default:
				return new Generator[] {new RandomItemEntry(Items.WHEAT, new RandomIntRange(18, 22)), new RandomItemEntry(Items.POTATO, new RandomIntRange(15, 19)),
						new RandomItemEntry(Items.CARROT, new RandomIntRange(15, 19)), sells(new ItemStack(Items.EMERALD), new ItemStack(Items.BREAD, 2))};
		}
	}

	private static Generator sells(ItemStack price, ItemStack goods) {
		return (list, random) -> list.add(new Page(price, goods));
	}

	@Override
	public void handleStatusUpdate(byte id) {
		if (id == 12) {
			this.spawnParticles(ParticleType.HEART);
		} else if (id == 13) {
			this.spawnParticles(ParticleType.VILLAGER_ANGRY);
		} else if (id == 14) {
			this.spawnParticles(ParticleType.VILLAGER_HAPPY);
		} else {
			super.handleStatusUpdate(id);
		}
	}

	private void spawnParticles(ParticleType particle) {
		for (int i = 0; i < 5; ++i) {
			this.world.spawnParticle(particle, this.posX + (double)(this.rand.nextFloat() * this.width * 2.0F) - (double)this.width, this.posY + 1.0D + (double)(this.rand.nextFloat() * this.height), this.posZ + (double)(this.rand.nextFloat() * this.width * 2.0F) - (double)this.width, this.rand.nextGaussian() * 0.02D, this.rand.nextGaussian() * 0.02D, this.rand.nextGaussian() * 0.02D);
		}
	}

	/** A new villager takes a random profession. */
	@Override
	public Marker4 onInitialSpawn(DifficultyScale difficulty, Marker4 data) {
		data = super.onInitialSpawn(difficulty, data);
		this.setVariant(this.world.random.nextInt(5));
		return data;
	}

	@Override
	public VillagerEntity copy(BreathingEntity mate) {
		VillagerEntity child = new VillagerEntity(this.world);
		child.onInitialSpawn(this.world.getDifficultyForLocation(new BlockPos(child)), (Marker4)null);
		return child;
	}

	@Override
	public boolean allowLeashing() {
		return false;
	}

	/** Lightning turns a villager into a witch. */
	@Override
	public void onStruckByLightning(Bomb bolt) {
		if (!this.world.isRemote && !this.isDead) {
			EntityWitch witch = new EntityWitch(this.world);
			witch.setLocationAndAngles(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
			witch.onInitialSpawn(this.world.getDifficultyForLocation(new BlockPos(witch)), (Marker4)null);
			this.world.spawnEntity(witch);
			this.setDead();
		}
	}

	public SlotArray getTrades() {
		return this.villagerInventory;
	}

	/** The command's villager slots 300 to 307 are its own inventory. */
	@Override
	public boolean replaceItemInInventory(int slot, ItemStack stack) {
		int index = slot - 300;
		if (index >= 0 && index < this.villagerInventory.getSize()) {
			this.villagerInventory.setStack(index, stack);
			return true;
		}

		return super.replaceItemInInventory(slot, stack);
	}

	/** Picks up the food it can carry (bread, potatoes, carrots, wheat and seeds) into its inventory. */
	@Override
	protected void updateEquipmentIfNeeded(ItemEntity2 itemEntity) {
		ItemStack stack = itemEntity.getItemStack();
		if (this.canPickUp(stack.getItem())) {
			ItemStack left = this.villagerInventory.mergeStack(stack);
			if (left == null) {
				itemEntity.setDead();
			} else {
				stack.stackSize = left.stackSize;
			}
		}
	}

	private boolean canPickUp(Item item) {
		return item == Items.BREAD || item == Items.POTATO || item == Items.CARROT || item == Items.WHEAT || item == Items.WHEAT_SEEDS;
	}

	/** Whether it carries food to spare for its village (farmers: more). */
	public boolean hasEnoughFood() {
		return this.hasEnoughItems(1);
	}

	private boolean hasEnoughFoodToBreed() {
		return this.hasEnoughItems(1);
	}

	/** Whether it would take food from others: a farmer that lacks food to share. */
	public boolean canRestockNow() {
		return !this.hasEnoughItems(5) && this.getVariant() == 0;
	}

	private boolean hasEnoughItems(int multiplier) {
		boolean farmer = this.getVariant() == 0;
		for (int i = 0; i < this.villagerInventory.getSize(); ++i) {
			ItemStack stack = this.villagerInventory.getStack(i);
			if (stack != null) {
				Item item = stack.getItem();
				if (item == Items.BREAD && stack.stackSize >= 3 * multiplier || (item == Items.POTATO || item == Items.CARROT) && stack.stackSize >= 12 * multiplier
						|| farmer && item == Items.WHEAT && stack.stackSize >= 9 * multiplier) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public float getEyeHeight() {
		return this.isChild() ? 0.81F : 1.62F;
	}
}
