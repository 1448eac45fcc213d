package net;

import com.google.common.collect.Lists;
import com.mojang.authlib.GameProfile;
import io.netty.buffer.Unpooled;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * A player on the server: its connection (Host), the interaction manager of its game mode, the chunks it was sent,
 * its ping, the open window it keeps in step with the client, health and experience updates, and its statistics.
 */
public class Player2 extends Player implements Painter {
	public Host connection;
	public final MinecraftServer server;
	public final WorldController interactionManager;
	public double managedPosX;
	public double managedPosZ;
	public final List<ChunkPos> trackedChunks = Lists.newLinkedList();
	private final List<Integer> entityRemoveQueue = Lists.newLinkedList();
	private final AchievementStore stats;
	private float lastHealth = -1.0E8F;
	private int lastFoodLevel = -99999999;
	private boolean wasHungry = true;
	private int lastExperience = -99999999;
	private int respawnInvulnerabilityTicks = 60;
	private ChatVisibility chatVisibility;
	private boolean chatColours = true;
	private Entity2 spectatingEntity;
	private int currentWindowId;
	public boolean isChangingQuantityOnly;
	public int latency;
	public boolean playerConqueredTheEnd;
	private String language = "en_US";

	public Player2(MinecraftServer server, World2 world, GameProfile profile, WorldController interactionManager) {
		super(world, profile);
		interactionManager.player = this;
		this.interactionManager = interactionManager;
		BlockPos spawn = world.getSpawnPoint();
		this.server = server;
		this.stats = server.getPlayerList().getPlayerData(this);
		this.stepHeight = 0.0F;
		this.moveToBlockPosAndAngles(spawn, 0.0F, 0.0F);
		while (!world.getCollidingBoundingBoxes(this, this.getEntityBoundingBox()).isEmpty() && this.posY < 255.0D) {
			this.setPosition(this.posX, this.posY + 1.0D, this.posZ);
		}
	}

	@Override
	protected void readEntityFromNBT(NBTTagCompound tag) {
		super.readEntityFromNBT(tag);
		if (tag.hasType("playerGameType", 99)) {
			this.interactionManager.setGameType(GameMode.fromId(tag.getInt("playerGameType")));
		}
	}

	@Override
	protected void writeEntityToNBT(NBTTagCompound tag) {
		super.writeEntityToNBT(tag);
		tag.putInt("playerGameType", this.interactionManager.getGameType().getId());
	}

	@Override
	public void addExperienceLevel(int levels) {
		super.addExperienceLevel(levels);
		this.lastExperience = -1;
	}

	@Override
	public void removeExperienceLevel(int levels) {
		super.removeExperienceLevel(levels);
		this.lastExperience = -1;
	}

	@Override
	public void onUpdate() {
		this.interactionManager.tick();
		--this.respawnInvulnerabilityTicks;
		if (this.hurtResistantTime > 0) {
			--this.hurtResistantTime;
		}

		this.openContainer.detectAndSendChanges();
		if (!this.world.isRemote && !this.openContainer.canInteractWith(this)) {
			this.closeScreen();
			this.openContainer = this.inventoryContainer;
		}

		if (!this.entityRemoveQueue.isEmpty()) {
			int[] ids = new int[this.entityRemoveQueue.size()];
			int i = 0;
			while (!this.entityRemoveQueue.isEmpty()) {
				ids[i++] = this.entityRemoveQueue.remove(0).intValue();
			}

			this.connection.sendPacket(new IntArrayData(ids));
		}

		if (!this.trackedChunks.isEmpty()) {
			int chunkX = (int)Math.floor(this.posX) >> 4;
			int chunkZ = (int)Math.floor(this.posZ) >> 4;
			this.trackedChunks.sort(Comparator.comparingInt(pos -> (pos.chunkX - chunkX) * (pos.chunkX - chunkX) + (pos.chunkZ - chunkZ) * (pos.chunkZ - chunkZ)));
			List<Chunk> chunks = Lists.newArrayList();
			List<TileEntityBase> tiles = Lists.newArrayList();
			Iterator<ChunkPos> iterator = this.trackedChunks.iterator();
			while (iterator.hasNext() && chunks.size() < 10) {
				ChunkPos pos = iterator.next();
				if (this.world.isChunkLoaded(pos.chunkX, pos.chunkZ, true) && this.world.getChunk(pos.chunkX, pos.chunkZ).isPopulated()) {
					chunks.add(this.world.getChunk(pos.chunkX, pos.chunkZ));
					tiles.addAll(this.getServerForPlayer().getTileEntitiesIn(pos.chunkX * 16, 0, pos.chunkZ * 16, pos.chunkX * 16 + 16, 256, pos.chunkZ * 16 + 16));
					iterator.remove();
				}
			}

			if (!chunks.isEmpty()) {
				this.connection.sendPacket(new BlockTable(chunks));
				for (TileEntityBase tile : tiles) {
					Codec packet = tile.getDescriptionPacket();
					if (packet != null) {
						this.connection.sendPacket(packet);
					}
				}

				for (Chunk chunk : chunks) {
					this.getServerForPlayer().getEntityTracker().updateChunkTrackers(this, chunk);
				}
			}
		}

		Entity2 spectating = this.getSpectatingEntity();
		if (spectating != this) {
			if (!spectating.isEntityAlive()) {
				this.setSpectatingEntity(this);
			} else {
				this.setPositionAndRotation(spectating.posX, spectating.posY, spectating.posZ, spectating.rotationYaw, spectating.rotationPitch);
				this.getServerForPlayer().getPlayerChunkMap().updateMovingPlayer(this);
				if (this.isSneaking()) {
					this.setSpectatingEntity(this);
				}
			}
		}
	}

	/** Ticks the player as an entity and sends the client its health, food and experience when they changed. */
	public void onUpdateEntity() {
		try {
			super.onUpdate();
			if (this.getHealth() != this.lastHealth || this.lastFoodLevel != this.foodStats.getFoodLevel() || this.foodStats.getFoodSaturation() == 0.0F != this.wasHungry) {
				this.connection.sendPacket(new SyncMessage(this.getHealth(), this.foodStats.getFoodLevel(), this.foodStats.getFoodSaturation()));
				this.lastHealth = this.getHealth();
				this.lastFoodLevel = this.foodStats.getFoodLevel();
				this.wasHungry = this.foodStats.getFoodSaturation() == 0.0F;
			}

			for (ScoreObjective objective : this.getWorldScoreboard().getObjectivesFromCriteria(ScoreCriteria.HEALTH)) {
				this.getWorldScoreboard().getScore(this.getName(), objective).refresh(Collections.singletonList(this));
			}

			if (this.experienceTotal != this.lastExperience) {
				this.lastExperience = this.experienceTotal;
				this.connection.sendPacket(new ScalarPacket(this.experience, this.experienceLevel, this.experienceTotal));
			}

			for (int i = 0; i < this.inventory.getSize(); ++i) {
				ItemStack stack = this.inventory.getStack(i);
				if (stack != null && stack.getItem().canUseOffhand()) {
					Codec packet = ((EntityFactoryItem)stack.getItem()).createEntity(stack, this.world, this);
					if (packet != null) {
						this.connection.sendPacket(packet);
					}
				}
			}
		} catch (Throwable throwable) {
			CrashReport2 report = CrashReport2.forThrowable(throwable, "Ticking player");
			this.addEntityCrashInfo(report.addCategory("Player being ticked"));
			throw new DetailedException(report);
		}
	}

	/** Dies: the death message goes out by the gamerule to whom the team lets see it, the inventory drops, the death and the killer score. */
	@Override
	public void onDeath(Material cause) {
		this.connection.sendPacket(new EntityStatePacket(this.hitTracker, EntityAction.ENTITY_DIED));
		if (this.world.getGameRules().getBoolean("showDeathMessages")) {
			Team team = this.getTeam();
			ChatComponent message = this.hitTracker.buildDescription();
			Visibility visibility = team == null ? Visibility.ALWAYS : team.getDeathMessageVisibility();
			if (visibility == Visibility.ALWAYS) {
				this.server.getPlayerList().sendGameMode(message);
			} else if (visibility == Visibility.HIDE_FOR_OTHER_TEAMS) {
				this.server.getPlayerList().updateTeamPlayers(this, message);
			} else if (visibility == Visibility.HIDE_FOR_OWN_TEAM) {
				this.server.getPlayerList().sendToTeamExcept(this, message);
			}
		}

		if (!this.world.getGameRules().getBoolean("keepInventory")) {
			this.inventory.dropAllItems();
		}

		this.countScore(ScoreCriteria.DEATH_COUNT);
		Entity3 killer = this.getAttackingEntity();
		if (killer != null) {
			this.countTeamScore(ScoreCriteria.KILLED_BY_TEAM, killer.getTeam());
			VoxelDims info = EntityRegistry.eggInfoById.get(EntityRegistry.getEntityId(killer));
			if (info != null) {
				this.addStat(info.killedByStat);
			}
			killer.addToPlayerScore(this, this.scoreValue);
		}

		this.setSize(0.2F, 0.2F);
		this.setPosition(this.posX, this.posY, this.posZ);
		this.dead = true;
		this.world.setEntityState(this, (byte)3);
	}

	/** A kill counts in the killer's total kills; a player's, in its player kills and its kills of that team's colour. */
	@Override
	public void addToPlayerScore(Entity2 entity, int amount) {
		super.addToPlayerScore(entity, amount);
		this.countScore(ScoreCriteria.TOTAL_KILL_COUNT);
		if (entity instanceof Player) {
			this.countScore(ScoreCriteria.PLAYER_KILL_COUNT);
			this.countTeamScore(ScoreCriteria.TEAM_KILL, entity.getTeam());
		}
	}

	/** Counts one in this player's score of each objective of the criteria. */
	private void countScore(ScoreCriteria criteria) {
		for (ScoreObjective objective : this.getWorldScoreboard().getObjectivesFromCriteria(criteria)) {
			this.getWorldScoreboard().getScore(this.getName(), objective).increment();
		}
	}

	/** Counts one in the criteria of the team's colour, if the team has one. */
	private void countTeamScore(ScoreCriteria[] criteria, Team team) {
		if (team != null && team.getColor().getColorIndex() >= 0) {
			this.countScore(criteria[team.getColor().getColorIndex()]);
		}
	}

	@Override
	protected void onFightChanged(EntityAction action) {
		this.connection.sendPacket(new EntityStatePacket(this.hitTracker, action));
	}

	@Override
	public boolean attackEntityFrom(Material source, float amount) {
		if (this.isEntityInvulnerable(source)) {
			return false;
		}

		boolean pvpOff = this.server.isDedicatedServer() && this.canPlayersAttack() && "fall".equals(source.getName());
		if (!pvpOff && this.respawnInvulnerabilityTicks > 0 && source != Material.leaves) {
			return false;
		}

		Entity2 attacker = source.getItemOrNull();
		if (attacker instanceof Player && !this.canAttackPlayer((Player)attacker)) {
			return false;
		}

		if (attacker instanceof Projectile) {
			Projectile arrow = (Projectile)attacker;
			if (arrow.shooter instanceof Player && !this.canAttackPlayer((Player)arrow.shooter)) {
				return false;
			}
		}

		return super.attackEntityFrom(source, amount);
	}

	@Override
	public boolean canAttackPlayer(Player other) {
		return !this.canPlayersAttack() ? false : super.canAttackPlayer(other);
	}

	private boolean canPlayersAttack() {
		return this.server.isPVPEnabled();
	}

	@Override
	public boolean isSpectatedByPlayer(Player2 player) {
		return player.isSpectator() ? this.getSpectatingEntity() == this : (this.isSpectator() ? false : super.isSpectatedByPlayer(player));
	}

	@Override
	public void onItemPickup(Entity2 item, int count) {
		super.onItemPickup(item, count);
		this.openContainer.detectAndSendChanges();
	}

	@Override
	public void mountEntity(Entity2 entity) {
		Entity2 before = this.ridingEntity;
		super.mountEntity(entity);
		if (entity != before) {
			this.connection.sendPacket(new EntityPairPacket(0, this, this.ridingEntity));
			this.connection.setPlayerLocation(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
		}
	}

	/** The client moves the player, so the server's own movement leaves the fall alone; handleFalling takes it. */
	@Override
	protected void updateFallState(double y, boolean onGround, Block block, BlockPos pos) {
	}

	/** Counts the fall as the client reported the move, and lands the player on the block below. */
	public void handleFalling(double y, boolean onGround) {
		BlockPos below = new BlockPos(this.posX, this.posY - 0.2D, this.posZ);
		super.updateFallState(y, onGround, this.world.getBlockState(below).getBlockType(), below);
	}

	/** Lies down in the bed: the player and those who see it are told, and the client is put in its place. */
	@Override
	public void trySleep(BlockPos pos) {
		super.trySleep(pos);
		this.getServerForPlayer().getEntityTracker().sendPacketTo(this, new SlotPacket(this, pos));
		this.connection.setPlayerLocation(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
	}

	/** Gets out of bed: the player and those who see it are told, and the client is put where it stands up. */
	@Override
	public void wakeUpPlayer(boolean immediately, boolean updateWorld, boolean setSpawn) {
		if (this.isPlayerSleeping()) {
			this.getServerForPlayer().getEntityTracker().sendPacketTo(this, new EntityStatusPacket(this, 2));
		}

		super.wakeUpPlayer(immediately, updateWorld, setSpawn);
		if (this.connection != null) {
			this.connection.setPlayerLocation(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
		}
	}

	private void getNextWindowId() {
		this.currentWindowId = this.currentWindowId % 100 + 1;
	}

	/** Has the client open the editor of the sign; the sign takes the lines this player sends back. */
	@Override
	public void openEditSign(SlotContainer sign) {
		sign.setTarget(this);
		this.connection.sendPacket(new PacketBlockPos(sign.getPos()));
	}

	/** Opens the window of the inventory (a chest, a furnace...) on the client and listens to it. */
	@Override
	public void openContainer(InventoryContainer inventory) {
		if (this.openContainer != this.inventoryContainer) {
			this.closeScreen();
		}

		this.getNextWindowId();
		if (inventory instanceof CommandSender) {
			CommandSender sender = (CommandSender)inventory;
			this.connection.sendPacket(new EntityDataPacket(this.currentWindowId, sender.getTypeName(), inventory.getDisplayName(), inventory.getSize(), 0));
			this.openContainer = sender.createContainer(this.inventory, this);
		} else {
			this.connection.sendPacket(new EntityDataPacket(this.currentWindowId, "container", inventory.getDisplayName(), inventory.getSize(), 0));
			this.openContainer = new ChestContainer(this.inventory, inventory, this);
		}

		this.openContainer.windowId = this.currentWindowId;
		this.openContainer.addListener(this);
	}

	/**
	 * Goes through a portal: the player list moves the player into the world of the other dimension. The End's
	 * portal in the End takes the player out of the world and has the client show the credits (game state 4);
	 * closing them asks for the respawn, which keeps what the player had.
	 */
	@Override
	public void travelToDimension(int dimensionId) {
		if (this.dimension == 1 && dimensionId == 1) {
			if (!this.playerConqueredTheEnd) {
				this.world.removeEntity(this);
				this.playerConqueredTheEnd = true;
				this.connection.sendPacket(new ChangeGameStatePacket(4, 0.0F));
			}
			return;
		}

		this.server.getPlayerList().transferToDimension(this, dimensionId);
		// the client made a new player for the new world: its health, food and experience go to it again
		this.lastExperience = -1;
		this.lastHealth = -1.0F;
		this.lastFoodLevel = -1;
	}

	/** Opens the window of a block or entity that makes its own container (the anvil, the enchanting table). */
	@Override
	public void displayGui(CommandSender sender) {
		if (this.openContainer != this.inventoryContainer) {
			this.closeScreen();
		}

		this.getNextWindowId();
		this.connection.sendPacket(new EntityDataPacket(this.currentWindowId, sender.getTypeName(), sender.getDisplayName(), 0, 0));
		this.openContainer = sender.createContainer(this.inventory, this);
		this.openContainer.windowId = this.currentWindowId;
		this.openContainer.addListener(this);
	}

	/** Opens the horse's inventory window on the client (which finds the horse by its id) and listens to it. */
	@Override
	public void openHorseInventory(Mob horse, InventoryContainer inventory) {
		if (this.openContainer != this.inventoryContainer) {
			this.closeScreen();
		}

		this.getNextWindowId();
		this.connection.sendPacket(new EntityDataPacket(this.currentWindowId, HORSE_WINDOW, inventory.getDisplayName(), inventory.getSize(), horse.getEntityId()));
		this.openContainer = new MobInventoryContainer(this.inventory, inventory, horse, this);
		this.openContainer.windowId = this.currentWindowId;
		this.openContainer.addListener(this);
	}

	/** The kind of window a horse's inventory is sent as. */
	public static final String HORSE_WINDOW = "horse";

	/** Opens the trade window with the merchant on the client, sends it the merchant's offers and listens to it. */
	@Override
	public void openTrade(Book merchant) {
		if (this.openContainer != this.inventoryContainer) {
			this.closeScreen();
		}

		this.getNextWindowId();
		BookContainer container = new BookContainer(this.inventory, merchant, this.world);
		this.connection.sendPacket(new EntityDataPacket(this.currentWindowId, TRADE_WINDOW, merchant.getTitle(), container.getMerchantInventory().getSize(), 0));
		PacketBuffer offers = new PacketBuffer(Unpooled.buffer());
		merchant.getPages(this).write(offers);
		this.connection.sendPacket(new PacketCustomPayload(TRADE_OFFERS, offers));
		this.openContainer = container;
		this.openContainer.windowId = this.currentWindowId;
		this.openContainer.addListener(this);
	}

	/** The kind of window a trade is sent as, and the plug-in channel its offers follow on. */
	public static final String TRADE_WINDOW = "trade";
	public static final String TRADE_OFFERS = "trade_offers";

	/** Listens to the player's own inventory window: the client gets it whole, then every change (on joining and respawning). */
	public void updateInventory() {
		this.inventoryContainer.addListener(this);
	}

	/** Sends the whole open window again (after a click the server refused). */
	public void sendContainer(Container container) {
		this.render(container, container.getItemStacks());
	}

	@Override
	public void render(Container container, List<ItemStack> stacks) {
		this.connection.sendPacket(new SlotListPacket(container.windowId, stacks));
		this.connection.sendPacket(new SlotUpdatePacket3(-1, -1, this.inventory.getItemStack()));
	}

	@Override
	public void render(Container container, int slot, ItemStack stack) {
		if (!this.isChangingQuantityOnly) {
			this.connection.sendPacket(new SlotUpdatePacket3(container.windowId, slot, stack));
		}
	}

	@Override
	public void render(Container container, int property, int value) {
		this.connection.sendPacket(new BlurParams(container.windowId, property, value));
	}

	@Override
	public void render(Container container, InventoryContainer inventory) {
		for (int i = 0; i < inventory.getFieldCount(); ++i) {
			this.connection.sendPacket(new BlurParams(container.windowId, i, inventory.getFieldValue(i)));
		}
	}

	/** The client closed its window: closes it here. */
	public void closeContainer() {
		this.openContainer.onContainerClosed(this);
		this.openContainer = this.inventoryContainer;
	}

	/** Sends the stack held on the cursor. */
	public void updateHeldItem() {
		if (!this.isChangingQuantityOnly) {
			this.connection.sendPacket(new SlotUpdatePacket3(-1, -1, this.inventory.getItemStack()));
		}
	}

	/** Closes the open window here and on the client (walked away, the block broken, another window opened). */
	@Override
	protected void closeScreen() {
		this.connection.sendPacket(new ByteMessage(this.openContainer.windowId));
		this.closeContainer();
	}

	/** The steering of a ridden entity as the client sends it. */
	public void setEntityActionState(float strafe, float forward, boolean jumping, boolean sneaking) {
		if (this.ridingEntity != null) {
			if (strafe >= -1.0F && strafe <= 1.0F) {
				this.moveStrafing = strafe;
			}

			if (forward >= -1.0F && forward <= 1.0F) {
				this.moveForward = forward;
			}

			this.isJumping = jumping;
			this.setSneaking(sneaking);
		}
	}

	@Override
	public void addStat(Achievement stat, int amount) {
		if (stat != null) {
			int before = this.stats.getValue(stat);
			this.stats.addPropagated(this, stat, amount);
			for (ScoreObjective objective : this.getWorldScoreboard().getObjectivesFromCriteria(stat.getLookupKey())) {
				this.getWorldScoreboard().getScore(this.getName(), objective).increase(this.stats.getValue(stat) - before);
			}
		}
	}

	public void unlock(Achievement stat) {
		this.addStat(stat, 1);
	}

	public void revoke(Achievement stat) {
		if (stat != null) {
			this.stats.addValue(this, stat, 0);
		}
	}

	@Override
	public void addChatComponentMessage(ChatComponent message) {
		this.connection.sendPacket(new PositionPacket4(message));
	}

	@Override
	protected void onItemUseFinish() {
		this.connection.sendPacket(new SlotRefPacket(this, (byte)9));
		super.onItemUseFinish();
	}

	@Override
	public void setItemInUse(ItemStack stack, int duration) {
		super.setItemInUse(stack, duration);
		if (stack != null && stack.getItem() != null && stack.getItem().getUseAction(stack) == UseAction.EAT) {
			this.getServerForPlayer().getEntityTracker().sendPacketTo(this, new EntityStatusPacket(this, 3));
		}
	}

	/** Takes over what the old player entity had, after death or a change of dimension. */
	@Override
	public void clonePlayer(Player old, boolean conqueredEnd) {
		super.clonePlayer(old, conqueredEnd);
		this.lastExperience = -1;
		this.lastHealth = -1.0F;
		this.lastFoodLevel = -1;
		this.entityRemoveQueue.addAll(((Player2)old).entityRemoveQueue);
	}

	@Override
	protected void onNewPotionEffect(ItemStack3 effect) {
		super.onNewPotionEffect(effect);
		this.connection.sendPacket(new DataPacket(this.getEntityId(), effect));
	}

	@Override
	protected void onChangedPotionEffect(ItemStack3 effect, boolean reapply) {
		super.onChangedPotionEffect(effect, reapply);
		this.connection.sendPacket(new DataPacket(this.getEntityId(), effect));
	}

	@Override
	protected void onFinishedPotionEffect(ItemStack3 effect) {
		super.onFinishedPotionEffect(effect);
		this.connection.sendPacket(new SpawnPacket(this.getEntityId(), effect.getItemId()));
	}

	@Override
	public void setPositionAndUpdate(double x, double y, double z) {
		this.connection.setPlayerLocation(x, y, z, this.rotationYaw, this.rotationPitch);
	}

	@Override
	public void onCriticalHit(Entity2 target) {
		this.getServerForPlayer().getEntityTracker().sendPacketTo(this, new EntityStatusPacket(target, 4));
	}

	@Override
	public void onEnchantmentCritical(Entity2 target) {
		this.getServerForPlayer().getEntityTracker().sendPacketTo(this, new EntityStatusPacket(target, 5));
	}

	/** Sends the capabilities of the game mode to the client. */
	@Override
	public void sendPlayerAbilities() {
		if (this.connection != null) {
			this.connection.sendPacket(new ExperiencePacket(this.abilities));
		}
	}

	public World2 getServerForPlayer() {
		return (World2)this.world;
	}

	@Override
	public void setGameType(GameMode mode) {
		this.interactionManager.setGameType(mode);
		this.connection.sendPacket(new ChangeGameStatePacket(3, (float)mode.getId()));
		if (mode == GameMode.SPECTATOR) {
			this.mountEntity((Entity2)null);
		} else {
			this.setSpectatingEntity(this);
		}

		this.sendPlayerAbilities();
	}

	@Override
	public boolean isSpectator() {
		return this.interactionManager.getGameType() == GameMode.SPECTATOR;
	}

	@Override
	public void setSettings(ChatComponent message) {
		this.connection.sendPacket(new PositionPacket4(message));
	}

	/** Whether the player may run a command of the permission level: level 0 always, higher ones when it may send commands at the op level. */
	@Override
	public boolean matchesEntry(int permissionLevel, String command) {
		return permissionLevel <= 0 || this.server.getPlayerList().canSendCommands(this.getGameProfile()) && permissionLevel <= this.server.getOpLevel();
	}

	/** Takes the client's settings: its language, chat visibility and colours, and the shown skin parts. */
	public void handleClientSettings(PlayerInfoPacket2 packet) {
		this.language = packet.getName();
		this.chatVisibility = packet.getMode();
		this.chatColours = packet.isEnabled();
		this.getDataWatcher().set(10, Byte.valueOf((byte)packet.getIndex()));
	}

	public String getLocale() {
		return this.language;
	}

	public ChatVisibility getChatVisibility() {
		return this.chatVisibility;
	}

	/** The address the player plays from, without the port. */
	public String getPlayerIP() {
		String address = this.connection.getNetworkManager().getRemoteAddress().toString();
		address = address.substring(address.indexOf('/') + 1);
		return address.indexOf(':') < 0 ? address : address.substring(0, address.indexOf(':'));
	}

	@Override
	public BlockPos getPosition() {
		return new BlockPos(this.posX, this.posY + 0.5D, this.posZ);
	}

	public AchievementStore getStats() {
		return this.stats;
	}

	/** Queues the entity's removal on the client (a player is told at once when it stops being tracked). */
	public void removeEntity(Entity2 entity) {
		if (entity instanceof Player) {
			this.connection.sendPacket(new IntArrayData(entity.getEntityId()));
		} else {
			this.entityRemoveQueue.add(Integer.valueOf(entity.getEntityId()));
		}
	}

	/** Asks the client to download the server's resource pack. */
	public void loadResourcePack(String url, String hash) {
		this.connection.sendPacket(new StringPairPacket(url, hash));
	}

	public Entity2 getSpectatingEntity() {
		return this.spectatingEntity == null ? this : this.spectatingEntity;
	}

	public void setSpectatingEntity(Entity2 entity) {
		Entity2 before = this.getSpectatingEntity();
		this.spectatingEntity = entity == null ? this : entity;
		if (before != this.spectatingEntity) {
			this.connection.sendPacket(new PacketSelectSlot(this.spectatingEntity));
			this.setPositionAndUpdate(this.spectatingEntity.posX, this.spectatingEntity.posY, this.spectatingEntity.posZ);
		}
	}

	@Override
	public void attackTargetEntityWithCurrentItem(Entity2 target) {
		if (this.interactionManager.getGameType() == GameMode.SPECTATOR) {
			this.setSpectatingEntity(target);
		} else {
			super.attackTargetEntityWithCurrentItem(target);
		}
	}

	public Collection<ItemStack3> getActiveEffects() {
		return this.getActivePotionEffects();
	}
}
