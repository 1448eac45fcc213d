package net;

import com.google.common.collect.Maps;
import com.google.common.util.concurrent.Futures;
import com.mojang.authlib.GameProfile;
import io.netty.handler.codec.DecoderException;


import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The client's handler of the play state: it builds the client's world from the server's packets
 * (chunks, blocks, entities, their movement), keeps the player, the windows, the player list, the
 * scoreboard and the chat up to date, and sends the player's packets.
 */
public class EntityList implements EntityVisitor {
	private static Entity2[] entities;
	private static Entity2[] entityArray;
	private final NetConnection netManager;
	private final GameProfile profile;
	private final GuiScreen guiScreenServer;
	private Minecraft gameController;
	private WorldServer clientWorldController;
	private boolean doneLoadingTerrain;
	private String serverBrand;
	private final Map<UUID, PlayerInfo> playerInfoMap = Maps.newHashMap();
	public int currentServerMaxPlayers = 20;

	public EntityList(Minecraft mc, GuiScreen screen, NetConnection netManager, GameProfile profile) {
		this.gameController = mc;
		this.guiScreenServer = screen;
		this.netManager = netManager;
		this.profile = profile;
	}

	public static Entity2[] getEntities() {
		return entities;
	}

	public static Entity2[] getEntityArray() {
		return entityArray;
	}

	static Minecraft getMinecraft(EntityList handler) {
		return handler.gameController;
	}

	static Minecraft setMinecraft(EntityList handler, Minecraft mc) {
		return handler.gameController = mc;
	}

	static NetConnection getConnection(EntityList handler) {
		return handler.netManager;
	}

	public NetConnection getNetworkManager() {
		return this.netManager;
	}

	/** Lets the world go when the connection ends. */
	public void cleanup() {
		this.clientWorldController = null;
	}

	public void sendPacket(Codec packet) {
		this.netManager.sendPacket(packet);
	}

	public Collection<PlayerInfo> getPlayerInfoCollection() {
		return this.playerInfoMap.values();
	}

	public PlayerInfo getPlayerInfo(UUID id) {
		return this.playerInfoMap.get(id);
	}

	public PlayerInfo getPlayerInfo(String name) {
		for (PlayerInfo info : this.playerInfoMap.values()) {
			if (info.getGameProfile().getName().equals(name)) {
				return info;
			}
		}

		return null;
	}

	public GameProfile getGameProfile() {
		return this.profile;
	}

	/** The connection ended: back to the screen before it, with the reason. */
	@Override
	public void onSelect(ChatComponent reason) {
		this.gameController.loadWorld((WorldServer)null);

		if (this.guiScreenServer != null) {
			this.gameController.displayGuiScreen(new MessageScreen3(this.guiScreenServer, Localization2.translate("entitylist.lost"), reason.getFormattedText()));
		} else {
			this.gameController.displayGuiScreen(new MessageScreen3(new MainMenuScreen(), Localization2.translate("entitylist.lost"), reason.getFormattedText()));
		}
	}

	/** The game starts: a client world, the player's id and game mode, and the client's brand. */
	@Override
	public void visit(StateUpdatePacket packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		this.gameController.controller = new PlayerController(this.gameController, this);
		this.clientWorldController = new WorldServer(this, new ReplyStatus(0L, packet.getGameType(), false, packet.isHardcoreMode(), packet.getWorldType()), packet.getDimension(), packet.getDifficulty(), this.gameController.profiler);
		this.gameController.gameSettings.difficulty = packet.getDifficulty();
		this.gameController.loadWorld(this.clientWorldController);
		this.gameController.player.dimension = packet.getDimension();
		this.gameController.displayGuiScreen(new ProgressScreen(this));
		this.gameController.player.setEntityId(packet.getEntityId());
		this.currentServerMaxPlayers = packet.getMaxPlayers();
		this.gameController.player.setReducedDebug(packet.isReducedDebugInfo());
		this.gameController.controller.setGameType(packet.getGameType());
		this.gameController.gameSettings.sendSettingsToServer();
	}

	@Override
	public void visit(PlayerActionPacket packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);

		if (packet.getSequence() != this.gameController.player.dimension) {
			this.doneLoadingTerrain = false;
			Scoreboard scoreboard = this.clientWorldController.getScoreboard();
			this.clientWorldController = new WorldServer(this, new ReplyStatus(0L, packet.getHand(), false, this.gameController.world.getWorldInfo().isSpectator(), packet.getData()), packet.getSequence(), packet.getAction(), this.gameController.profiler);
			this.clientWorldController.getWorldInfo().setPvpEnabled(this.gameController.world.getWorldInfo().isPvpEnabled());
			this.clientWorldController.setWorldSettings(scoreboard);
			this.gameController.loadWorld(this.clientWorldController);
			this.gameController.player.dimension = packet.getSequence();
			this.gameController.displayGuiScreen(new ProgressScreen(this));
		}

		this.gameController.setDimensionAndSpawnPlayer(packet.getSequence());
		this.gameController.controller.setGameType(packet.getHand());
	}

	@Override
	public void visit(IntPacket packet) {
		this.sendPacket(new IntPacket2(packet.getValue()));
	}

	@Override
	public void visit(PositionPacket4 packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);

		if (packet.getType() == 2) {
			this.gameController.ingameHud.setRecordPlaying(packet.getChatComponent(), false);
		} else {
			this.gameController.ingameHud.getChatHud().printChatMessage(packet.getChatComponent());
		}
	}

	@Override
	public void visit(ItemPacket2 packet) {
		this.netManager.disconnect(packet.getItem());
	}

	@Override
	public void visit(PacketTimeUpdate packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		this.gameController.world.setTotalWorldTime(packet.getTotalWorldTime());
		this.gameController.world.setWorldTime(packet.getWorldTime());
	}

	@Override
	public void visit(SerializablePacket packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		this.gameController.player.setSpawnPoint(packet.getPayload(), true);
		this.gameController.world.getWorldInfo().setPosition(packet.getPayload());
	}

	/** The server sets the player's position: the client moves there and confirms it. */
	@Override
	public void visit(ExplosionPacket packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		ClientPlayer player = this.gameController.player;
		double x = packet.getX();
		double y = packet.getY();
		double z = packet.getZ();
		float yaw = packet.getYaw();
		float pitch = packet.getPitch();

		if (packet.getRelative().contains(RelativeFlag.X)) {
			x += player.posX;
		} else {
			player.motionX = 0.0D;
		}

		if (packet.getRelative().contains(RelativeFlag.Y)) {
			y += player.posY;
		} else {
			player.motionY = 0.0D;
		}

		if (packet.getRelative().contains(RelativeFlag.Z)) {
			z += player.posZ;
		} else {
			player.motionZ = 0.0D;
		}

		if (packet.getRelative().contains(RelativeFlag.X_ROT)) {
			pitch += player.rotationPitch;
		}

		if (packet.getRelative().contains(RelativeFlag.Y_ROT)) {
			yaw += player.rotationYaw;
		}

		player.setPositionAndRotation(x, y, z, yaw, pitch);
		this.sendPacket(new EntityPositionPacket2(player.posX, player.getEntityBoundingBox().minY, player.posZ, player.rotationYaw, player.rotationPitch, false));

		if (!this.doneLoadingTerrain) {
			this.gameController.player.prevPosX = this.gameController.player.posX;
			this.gameController.player.prevPosY = this.gameController.player.posY;
			this.gameController.player.prevPosZ = this.gameController.player.posZ;
			this.doneLoadingTerrain = true;
			this.gameController.displayGuiScreen((GuiScreen)null);
		}
	}

	@Override
	public void visit(SyncMessage packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		this.gameController.player.setPlayerSPHealth(packet.getRadius());
		this.gameController.player.getFoodStats().setFoodLevel(packet.getCount());
		this.gameController.player.getFoodStats().setFoodSaturation(packet.getSpeed());
	}

	@Override
	public void visit(ScalarPacket packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		this.gameController.player.setXPStats(packet.getExperienceBar(), packet.getTotalExperience(), packet.getLevel());
	}

	@Override
	public void visit(ExperiencePacket packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		ClientPlayer player = this.gameController.player;
		player.abilities.flying = packet.isFlying();
		player.abilities.creativeMode = packet.isCreativeMode();
		player.abilities.invulnerable = packet.isInvulnerable();
		player.abilities.allowFlying = packet.isAllowFlying();
		player.abilities.setFlySpeed(packet.getFlySpeed());
		player.abilities.setWalkSpeed(packet.getWalkSpeed());
	}

	@Override
	public void visit(ByteValuePacket packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);

		if (packet.getValue() >= 0 && packet.getValue() < 9) {
			this.gameController.player.inventory.currentItem = packet.getValue();
		}
	}

	@Override
	public void visit(ChangeGameStatePacket packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		int state = packet.getGameState();
		float value = packet.getValue();

		if (state == 0) {
			this.gameController.ingameHud.getChatHud().printChatMessage(new AchievementNotification("entitylist.invalidBed"));
		} else if (state == 1) {
			this.clientWorldController.getWorldInfo().setFlying(true);
			this.clientWorldController.setRainStrength(0.0F);
		} else if (state == 2) {
			this.clientWorldController.getWorldInfo().setFlying(false);
			this.clientWorldController.setRainStrength(1.0F);
		} else if (state == 3) {
			this.gameController.controller.setGameType(GameMode.fromId(MathHelper.floor(value + 0.5F)));
		} else if (state == 4) {
			this.gameController.displayGuiScreen(new CreditsScreen());
		} else if (state == 7) {
			this.clientWorldController.setRainStrength(value);
		} else if (state == 8) {
			this.clientWorldController.setThunderStrength(value);
		} else if (state == 10) {
			ClientPlayer player = this.gameController.player;
			this.clientWorldController.spawnParticle(ParticleType.MOB_APPEARANCE, player.posX, player.posY, player.posZ, 0.0D, 0.0D, 0.0D);
		}
	}

	@Override
	public void visit(ModeFlagPacket packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		this.gameController.world.getWorldInfo().setDifficulty(packet.getMode());
		this.gameController.world.getWorldInfo().setPvpEnabled(packet.isEnabled());
	}

	/** A chunk: its sections, or its unloading when it is a full chunk without sections. */
	@Override
	public void visit(ChunkPacket packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);

		if (packet.isFullChunk()) {
			if (packet.getBitmask() == 0) {
				this.clientWorldController.refreshChunk(packet.getChunkX(), packet.getChunkZ(), false);
				return;
			}

			this.clientWorldController.refreshChunk(packet.getChunkX(), packet.getChunkZ(), true);
		}

		this.clientWorldController.notifyNeighbors(packet.getChunkX() << 4, 0, packet.getChunkZ() << 4, (packet.getChunkX() << 4) + 15, 256, (packet.getChunkZ() << 4) + 15);
		Chunk chunk = this.clientWorldController.getChunkFromChunkCoords(packet.getChunkX(), packet.getChunkZ());
		chunk.fillChunk(packet.getData(), packet.getBitmask(), packet.isFullChunk());
		this.clientWorldController.markBlockRangeForRenderUpdate(packet.getChunkX() << 4, 0, packet.getChunkZ() << 4, (packet.getChunkX() << 4) + 15, 256, (packet.getChunkZ() << 4) + 15);
	}

	@Override
	public void visit(BlockTable packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);

		for (int i = 0; i < packet.size(); ++i) {
			int x = packet.getId(i);
			int z = packet.getLevel(i);
			this.clientWorldController.refreshChunk(x, z, true);
			this.clientWorldController.notifyNeighbors(x << 4, 0, z << 4, (x << 4) + 15, 256, (z << 4) + 15);
			Chunk chunk = this.clientWorldController.getChunkFromChunkCoords(x, z);
			chunk.fillChunk(packet.getBytes(i), packet.getMask(i), true);
			this.clientWorldController.markBlockRangeForRenderUpdate(x << 4, 0, z << 4, (x << 4) + 15, 256, (z << 4) + 15);
		}
	}

	@Override
	public void visit(ColorState packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		this.clientWorldController.setBlockState(packet.getPos(), packet.getState());
	}

	@Override
	public void visit(StateArrayData packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);

		for (BlockDataHolder holder : packet.getSections()) {
			this.clientWorldController.setBlockState(holder.getPos(), holder.getState());
		}
	}

	@Override
	public void visit(PackedEntry packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		this.gameController.world.addBlockEvent(packet.getId(), packet.getType(), packet.getLevel(), packet.getCount());
	}

	@Override
	public void visit(UpdatePacket packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		this.gameController.world.sendBlockBreakProgress(packet.getEntityId(), packet.getPosition(), packet.getFlags());
	}

	@Override
	public void visit(ChannelPacket packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);

		if (this.gameController.world.isBlockLoaded(packet.getPos())) {
			TileEntityBase tileEntity = this.gameController.world.getTileEntity(packet.getPos());

			if (tileEntity != null) {
				tileEntity.readFromNBT(packet.getTag());
			}
		}
	}

	@Override
	public void visit(SlotPacket2 packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);

		if (this.gameController.world.isBlockLoaded(packet.getFlags())) {
			TileEntityBase tileEntity = this.gameController.world.getTileEntity(packet.getFlags());

			if (tileEntity instanceof SlotContainer) {
				SlotContainer sign = (SlotContainer)tileEntity;
				System.arraycopy(packet.getSlots(), 0, sign.slots, 0, 4);
				sign.validate();
			}
		}
	}

	@Override
	public void visit(PacketBlockPos packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		TileEntityBase tileEntity = this.clientWorldController.getTileEntity(packet.getPos());

		// the sign's block comes after the request to edit it; the lines go back to the server all the same
		if (!(tileEntity instanceof SlotContainer)) {
			tileEntity = new SlotContainer();
			tileEntity.setWorld(this.clientWorldController);
			tileEntity.setPos(packet.getPos());
		}

		this.gameController.player.openEditSign((SlotContainer)tileEntity);
	}

	@Override
	public void visit(WindowSlotPacket packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		if (packet.isEnabled()) {
			this.gameController.world.playBroadcastSound(packet.getWindowId(), packet.getItem(), packet.getSlot());
		} else {
			this.gameController.world.playAuxSFX(packet.getWindowId(), packet.getItem(), packet.getSlot());
		}
	}

	@Override
	public void visit(SoundPoint packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		// the senders put the volume in the packet's float (read as its pitch) and the pitch in its 63rds (read as its volume)
		this.gameController.world.playSound(packet.getX(), packet.getY(), packet.getZ(), packet.getName(), packet.getPitch(), packet.getVolume(), false);
	}

	@Override
	public void visit(ScoreboardPacket packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);

		for (int i = 0; i < Math.max(packet.getCount(), 1); ++i) {
			double dx = packet.getCount() == 0 ? packet.getOffsetX() * packet.getSpeed() : this.clientWorldController.rand.nextGaussian() * (double)packet.getOffsetX();
			double dy = packet.getCount() == 0 ? packet.getOffsetY() * packet.getSpeed() : this.clientWorldController.rand.nextGaussian() * (double)packet.getOffsetY();
			double dz = packet.getCount() == 0 ? packet.getOffsetZ() * packet.getSpeed() : this.clientWorldController.rand.nextGaussian() * (double)packet.getOffsetZ();
			this.clientWorldController.spawnParticle(packet.getParticleType(), packet.isLongDistance(), packet.getX() + (packet.getCount() == 0 ? 0.0D : dx), packet.getY() + (packet.getCount() == 0 ? 0.0D : dy), packet.getZ() + (packet.getCount() == 0 ? 0.0D : dz), packet.getCount() == 0 ? dx : 0.0D, packet.getCount() == 0 ? dy : 0.0D, packet.getCount() == 0 ? dz : 0.0D, packet.getArguments());
		}
	}

	@Override
	public void visit(ExplosionPacket2 packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		Explosion explosion = new Explosion(this.gameController.world, (Entity2)null, packet.getX(), packet.getY(), packet.getZ(), packet.getRadius(), false, true);
		Explosion.getAffectedBlocks(explosion).addAll(packet.getAffectedBlocks());
		explosion.doExplosionB(true);
		this.gameController.player.motionX += (double)packet.getMotionX();
		this.gameController.player.motionY += (double)packet.getMotionY();
		this.gameController.player.motionZ += (double)packet.getMotionZ();
	}

	/** A player appears: an entity with its profile from the player list, at its place. */
	@Override
	public void visit(EntitySpawnPacket packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		PlayerInfo info = this.getPlayerInfo(packet.getUuid());

		if (info == null) {
			return;
		}

		double x = (double)packet.getX() / 32.0D;
		double y = (double)packet.getY() / 32.0D;
		double z = (double)packet.getZ() / 32.0D;
		float yaw = (float)(packet.getYaw() * 360) / 256.0F;
		float pitch = (float)(packet.getPitch() * 360) / 256.0F;
		RemotePlayer player = new RemotePlayer(this.gameController.world, info.getGameProfile());
		player.prevPosX = player.lastTickPosX = (double)(player.serverPosX = packet.getX());
		player.prevPosY = player.lastTickPosY = (double)(player.serverPosY = packet.getY());
		player.prevPosZ = player.lastTickPosZ = (double)(player.serverPosZ = packet.getZ());
		player.setPositionAndRotation(x, y, z, yaw, pitch);
		this.clientWorldController.replaceEntity(packet.getEntityId(), player);
		List<FlaggedValue> data = packet.getDataList();

		if (data != null) {
			player.getDataWatcher().mergeEntries(data);
		}
	}

	/** A mob appears, of its type, with its motion and data. */
	@Override
	public void visit(EntitySnapshot3 packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		Entity3 entity = (Entity3)EntityRegistry.createEntityById(packet.getType(), this.gameController.world);

		if (entity == null) {
			return;
		}

		entity.serverPosX = packet.getPosX();
		entity.serverPosY = packet.getPosY();
		entity.serverPosZ = packet.getPosZ();
		entity.rotationYawHead = (float)(packet.getHeadYaw() * 360) / 256.0F;
		entity.setPositionAndRotation((double)packet.getPosX() / 32.0D, (double)packet.getPosY() / 32.0D, (double)packet.getPosZ() / 32.0D, (float)(packet.getYaw() * 360) / 256.0F, (float)(packet.getPitch() * 360) / 256.0F);
		entity.motionX = (double)((float)packet.getMotionX() / 8000.0F);
		entity.motionY = (double)((float)packet.getMotionY() / 8000.0F);
		entity.motionZ = (double)((float)packet.getMotionZ() / 8000.0F);
		Entity2[] parts = entity.getParts();

		if (parts != null) {
			// the server's parts (the dragon's) follow its id as they were made after it; so do these
			int offset = packet.getEntityId() - entity.getEntityId();

			for (Entity2 part : parts) {
				part.setEntityId(part.getEntityId() + offset);
			}
		}

		this.clientWorldController.replaceEntity(packet.getEntityId(), entity);

		if (packet.getEffects() != null) {
			entity.getDataWatcher().mergeEntries(packet.getEffects());
		}
	}

	/** An object appears (boat, item, arrow, minecart...), of its kind, with its data. */
	@Override
	public void visit(EntitySnapshot packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		double x = (double)packet.getPosX() / 32.0D;
		double y = (double)packet.getPosY() / 32.0D;
		double z = (double)packet.getPosZ() / 32.0D;
		Entity2 entity = EntityRegistry.createObject(packet.getType(), this.clientWorldController, x, y, z, packet.getObjectData());

		if (entity == null) {
			return;
		}

		entity.serverPosX = packet.getPosX();
		entity.serverPosY = packet.getPosY();
		entity.serverPosZ = packet.getPosZ();
		entity.rotationPitch = (float)(packet.getPitch() * 360) / 256.0F;
		entity.rotationYaw = (float)(packet.getYaw() * 360) / 256.0F;
		entity.setEntityId(packet.getEntityId());
		this.clientWorldController.replaceEntity(packet.getEntityId(), entity);

		if (packet.getObjectData() > 0 && entity instanceof Player3) {
			// a fireball's packet carries its acceleration (EntityTrackerEntry)
			Player3 fireball = (Player3)entity;
			fireball.accelX = (double)packet.getMotionX() / 8000.0D;
			fireball.accelY = (double)packet.getMotionY() / 8000.0D;
			fireball.accelZ = (double)packet.getMotionZ() / 8000.0D;
		} else if (packet.getObjectData() > 0) {
			entity.setVelocity((double)packet.getMotionX() / 8000.0D, (double)packet.getMotionY() / 8000.0D, (double)packet.getMotionZ() / 8000.0D);
		}
	}

	@Override
	public void visit(PositionPacket6 packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		XpOrb orb = new XpOrb(this.clientWorldController, (double)packet.getPosX() / 32.0D, (double)packet.getPosY() / 32.0D, (double)packet.getPosZ() / 32.0D, packet.getMeta());
		orb.serverPosX = packet.getPosX();
		orb.serverPosY = packet.getPosY();
		orb.serverPosZ = packet.getPosZ();
		orb.rotationYaw = 0.0F;
		orb.rotationPitch = 0.0F;
		orb.setEntityId(packet.getEntityId());
		this.clientWorldController.replaceEntity(packet.getEntityId(), orb);
	}

	@Override
	public void visit(PositionPacket5 packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);

		if (packet.getFlags() == 1) {
			Entity2 bolt = new Bomb(this.clientWorldController, (double)packet.getY() / 32.0D, (double)packet.getZ() / 32.0D, (double)packet.getX() / 32.0D);
			bolt.serverPosX = packet.getY();
			bolt.serverPosY = packet.getZ();
			bolt.serverPosZ = packet.getX();
			bolt.rotationYaw = 0.0F;
			bolt.rotationPitch = 0.0F;
			bolt.setEntityId(packet.getEntityId());
			this.clientWorldController.addWeatherEffect(bolt);
		}
	}

	@Override
	public void visit(PacketOpenWindow packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		EntityPainting painting = new EntityPainting(this.clientWorldController, packet.getPos(), packet.getWindowType(), packet.getTitle());
		this.clientWorldController.replaceEntity(packet.getWindowId(), painting);
	}

	@Override
	public void visit(PositionPacket packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		Entity2 entity = this.clientWorldController.getEntityById(packet.getEntityId());

		if (entity != null) {
			entity.setVelocity((double)packet.getX() / 8000.0D, (double)packet.getY() / 8000.0D, (double)packet.getZ() / 8000.0D);
		}
	}

	@Override
	public void visit(ItemListPacket packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		Entity2 entity = this.clientWorldController.getEntityById(packet.getWindowId());

		if (entity != null && packet.getItems() != null) {
			entity.getDataWatcher().mergeEntries(packet.getItems());
		}
	}

	@Override
	public void visit(IntArrayData packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);

		for (int id : packet.getValues()) {
			this.clientWorldController.removeEntityById(id);
		}
	}

	/** An entity moved by a small step, turned, or both. */
	@Override
	public void visit(ValuePacket packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		Entity2 entity = packet.getEntity(this.clientWorldController);

		if (entity != null) {
			entity.serverPosX += packet.getX();
			entity.serverPosY += packet.getY();
			entity.serverPosZ += packet.getZ();
			float yaw = packet.hasRotation() ? (float)(packet.getYaw() * 360) / 256.0F : entity.rotationYaw;
			float pitch = packet.hasRotation() ? (float)(packet.getPitch() * 360) / 256.0F : entity.rotationPitch;
			entity.setPositionAndRotation2((double)entity.serverPosX / 32.0D, (double)entity.serverPosY / 32.0D, (double)entity.serverPosZ / 32.0D, yaw, pitch, 3, false);
			entity.onGround = packet.isOnGround();
		}
	}

	@Override
	public void visit(EntityPositionPacket packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		Entity2 entity = this.clientWorldController.getEntityById(packet.getEntityId());

		if (entity != null) {
			entity.serverPosX = packet.getPosX();
			entity.serverPosY = packet.getPosY();
			entity.serverPosZ = packet.getPosZ();
			entity.setPositionAndRotation2((double)packet.getPosX() / 32.0D, (double)packet.getPosY() / 32.0D + 0.015625D, (double)packet.getPosZ() / 32.0D, (float)(packet.getYaw() * 360) / 256.0F, (float)(packet.getPitch() * 360) / 256.0F, 3, true);
			entity.onGround = packet.isOnGround();
		}
	}

	@Override
	public void visit(SlotUpdatePacket packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		Entity2 entity = packet.findItem(this.clientWorldController);

		if (entity != null) {
			entity.setRotationYawHead((float)(packet.getFlags() * 360) / 256.0F);
		}
	}

	@Override
	public void visit(SlotRefPacket packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		Entity2 entity = packet.getEntity(this.clientWorldController);

		if (entity != null) {
			entity.handleStatusUpdate(packet.getStatus());
		}
	}

	@Override
	public void visit(EntityStatusPacket packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		Entity2 entity = this.clientWorldController.getEntityById(packet.getEntityId());

		if (entity != null) {
			if (packet.getStatus() == 0) {
				((Entity3)entity).swingItem();
			} else if (packet.getStatus() == 1) {
				entity.performHurtAnimation();
			} else if (packet.getStatus() == 2) {
				((Player)entity).wakeUpPlayer(false, false, false);
			} else if (packet.getStatus() == 4) {
				this.gameController.effectRenderer.addEmitter(entity, ParticleType.CRIT);
			} else if (packet.getStatus() == 5) {
				this.gameController.effectRenderer.addEmitter(entity, ParticleType.CRIT_MAGIC);
			}
		}
	}

	@Override
	public void visit(EntityPairPacket packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		Entity2 entity = this.clientWorldController.getEntityById(packet.getFirstId());
		Entity2 vehicle = this.clientWorldController.getEntityById(packet.getSecondId());

		if (packet.getKind() == 0) {
			if (packet.getFirstId() == this.gameController.player.getEntityId()) {
				entity = this.gameController.player;
			}

			if (entity != null) {
				entity.mountEntity(vehicle);

				if (entity == this.gameController.player && vehicle instanceof AbstractMinecart) {
					this.gameController.getSoundHandler().playSound(new MotionController(this.gameController.player, (AbstractMinecart)vehicle));
				}
			}
		} else if (packet.getKind() == 1 && entity instanceof Entity4) {
			if (vehicle != null) {
				((Entity4)entity).setLeashHolder(vehicle, false);
			} else {
				((Entity4)entity).clearLeashed(false, false);
			}
		}
	}

	@Override
	public void visit(SlotPacket packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		Player player = packet.resolveTarget(this.clientWorldController);

		if (player != null) {
			player.trySleep(packet.getItem());
		}
	}

	@Override
	public void visit(BlockPosPacket packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		Entity2 item = this.clientWorldController.getEntityById(packet.getX());
		Entity2 collector = this.clientWorldController.getEntityById(packet.getY());

		if (item != null) {
			this.gameController.effectRenderer.addParticle(new EntityFollowTrail(this.clientWorldController, item, collector != null ? collector : this.gameController.player, 0.5F));
			this.clientWorldController.removeEntityById(packet.getX());
		}
	}

	@Override
	public void visit(StatusPacket packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		Entity2 entity = this.clientWorldController.getEntityById(packet.getCount());

		if (entity != null) {
			entity.setCurrentItemOrArmor(packet.getValue(), packet.getData());
		}
	}

	@Override
	public void visit(DataPacket packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		Entity2 entity = this.clientWorldController.getEntityById(packet.getEntityId());

		if (entity instanceof Entity3) {
			ItemStack3 effect = new ItemStack3(packet.getFlags(), packet.getCount(), packet.getMode(), false, packet.isEnabled());
			effect.setHidden(packet.isUnlimited());
			((Entity3)entity).addPotionEffect(effect);
		}
	}

	@Override
	public void visit(SpawnPacket packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		Entity2 entity = this.clientWorldController.getEntityById(packet.getEntityId());

		if (entity instanceof Entity3) {
			((Entity3)entity).removePotionEffectClient(packet.getEffectId());
		}
	}

	@Override
	public void visit(EntryList2 packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		Entity2 entity = this.clientWorldController.getEntityById(packet.getKind());

		if (entity instanceof Entity3) {
			AttributeMap2 attributes = ((Entity3)entity).getAttributeMap();

			for (EntryGroup group : packet.getEntries()) {
				AttributeInstance instance = attributes.getAttributeByName(group.getName());

				if (instance == null) {
					instance = attributes.getOrCreate(new StringKey((Transformable)null, group.getName(), 0.0D, Double.MIN_NORMAL, Double.MAX_VALUE));
				}

				instance.setBaseValue(group.getWeight());
				instance.clearModifiers();

				for (Profile modifier : group.getItems()) {
					instance.applyModifier(modifier);
				}
			}
		}
	}

	@Override
	public void visit(BlockEntityPacket packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		Entity2 entity = packet.getWorldObject(this.clientWorldController);

		if (entity != null) {
			entity.clientUpdateEntityNBT(packet.getTag());
		}
	}

	@Override
	public void visit(EntityStatePacket packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		Entity2 entity = this.clientWorldController.getEntityById(packet.entityId);

		if (packet.state == EntityAction.ENTITY_DIED && entity == this.gameController.player) {
			this.gameController.displayGuiScreen(new StatusScreen());
		}
	}

	@Override
	public void visit(PacketSelectSlot packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		Entity2 entity = packet.getSlot(this.clientWorldController);

		if (entity != null) {
			this.gameController.setRenderViewEntity(entity);
		}
	}

	// Windows and items.

	@Override
	public void visit(EntityDataPacket packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		ClientPlayer player = this.gameController.player;
		// a window with slots of its own is a container of the kind named; one without (anvil, crafting table) a block's window
		Entity2 horse = Player2.HORSE_WINDOW.equals(packet.getType()) ? this.clientWorldController.getEntityById(packet.getEntityId()) : null;
		if (horse instanceof Mob) {
			player.openHorseInventory((Mob)horse, new AttributeMap(packet.getType(), packet.getTitle(), packet.getSlotCount()));
		} else if (packet.getSlotCount() > 0) {
			player.openContainer(new AttributeMap(packet.getType(), packet.getTitle(), packet.getSlotCount()));
		} else {
			player.displayGui(new NamedBlockSource(packet.getType(), packet.getTitle()));
		}
		if (player.openContainer != player.inventoryContainer) {
			player.openContainer.windowId = packet.getWindowId();
		}
	}

	@Override
	public void visit(ByteMessage packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		this.gameController.player.closeScreenAndDropStack();
	}

	@Override
	public void visit(SlotUpdatePacket3 packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		ClientPlayer player = this.gameController.player;

		if (packet.getWindowId() == -1) {
			player.inventory.setItemStack(packet.getStack());
		} else if (packet.getWindowId() == 0 && packet.getSlotIndex() >= 36 && packet.getSlotIndex() < 45) {
			player.inventoryContainer.putStackInSlot(packet.getSlotIndex(), packet.getStack());
		} else if (packet.getWindowId() == player.openContainer.windowId) {
			player.openContainer.putStackInSlot(packet.getSlotIndex(), packet.getStack());
		}
	}

	@Override
	public void visit(SlotListPacket packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		ClientPlayer player = this.gameController.player;

		if (packet.getMode() == 0) {
			player.inventoryContainer.putStacksInSlots(packet.getSlots());
		} else if (packet.getMode() == player.openContainer.windowId) {
			player.openContainer.putStacksInSlots(packet.getSlots());
		}
	}

	@Override
	public void visit(BlurParams packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		ClientPlayer player = this.gameController.player;

		if (player.openContainer != null && player.openContainer.windowId == packet.getType()) {
			player.openContainer.updateProgressBar(packet.getWidth(), packet.getHeight());
		}
	}

	@Override
	public void visit(StatePacket packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		ClientPlayer player = this.gameController.player;

		if (!packet.isAccepted() && packet.getWindowId() == player.openContainer.windowId) {
			this.sendPacket(new ToggleMessage(packet.getWindowId(), packet.getActionNumber(), true));
		}
	}

	@Override
	public void visit(TileArea packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		MapData data = ChunkFeatureGenerator.getOrCreateByIndex(packet.getMapId(), this.gameController.world);
		packet.applyTo(data);
		this.gameController.gameRenderer.getMapRenderer().flushTracker(data);
	}

	@Override
	public void visit(StatMapPacket packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);

		for (Map.Entry<Achievement, Integer> entry : packet.getEntries().entrySet()) {
			if (entry.getKey() instanceof AchievementType && entry.getValue() > 0 && this.gameController.player.ticksExisted > 0 && this.gameController.player.getStats().getValue(entry.getKey()) == 0) {
				this.gameController.guiAchievement.fadeIn((AchievementType) entry.getKey());
			}
			this.gameController.player.getStats().addValue(this.gameController.player, entry.getKey(), entry.getValue());
		}

		if (this.gameController.currentScreen instanceof ScrollListener) {
			((ScrollListener)this.gameController.currentScreen).init();
		}
	}

	@Override
	public void visit(StringArrayPacket packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);

		if (this.gameController.currentScreen instanceof ChatScreen2) {
			((ChatScreen2)this.gameController.currentScreen).onAutocompleteResponse(packet.getNames());
		}
	}

	@Override
	public void visit(PacketCustomPayload packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);

		if (Player2.TRADE_OFFERS.equals(packet.getChannel()) && this.gameController.currentScreen instanceof BookScreen) {
			try {
				((BookScreen)this.gameController.currentScreen).getBook().setPages(ArcList.read(packet.getData()));
			} catch (IOException exception) {
				packet.getData().release();
				throw new DecoderException(exception);
			}
		}

		packet.getData().release();
	}

	/** The brand that the server tells on its plug-in channel; that channel's name is hidden, so it stays null. */
	public String getServerBrand() {
		return this.serverBrand;
	}

	// The player list, the scoreboard and the screen.

	@Override
	public void visit(PlayerInfoPacket packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);

		for (PlayerListEntry entry : packet.getPlayers()) {
			if (packet.getAction() == PlayerInfoAction.REMOVE_PLAYER) {
				this.playerInfoMap.remove(entry.getProfile().getId());
				continue;
			}

			PlayerInfo info = this.playerInfoMap.get(entry.getProfile().getId());

			if (packet.getAction() == PlayerInfoAction.ADD_PLAYER) {
				info = new PlayerInfo(entry);
				this.playerInfoMap.put(info.getGameProfile().getId(), info);
			}

			if (info != null) {
				switch (packet.getAction()) {
					case ADD_PLAYER:
						info.setGameType(entry.getGameMode());
						info.setResponseTime(entry.getLatency());
						break;
					case UPDATE_GAME_MODE:
						info.setGameType(entry.getGameMode());
						break;
					case UPDATE_LATENCY:
						info.setResponseTime(entry.getLatency());
						break;
					case UPDATE_DISPLAY_NAME:
						info.setDisplayName(entry.getDisplayName());
						break;
					default:
						break;
				}
			}
		}
	}

	@Override
	public void visit(PacketSession packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		Scoreboard scoreboard = this.clientWorldController.getScoreboard();

		if (packet.getMode() == 0) {
			ScoreObjective objective = scoreboard.addObjective(packet.getName(), ScoreCriteria.DUMMY);
			objective.setLabel(packet.getDisplayName());
			objective.setValue(packet.getType());
		} else {
			ScoreObjective objective = scoreboard.getObjective(packet.getName());

			if (packet.getMode() == 1) {
				scoreboard.removeObjective(objective);
			} else if (packet.getMode() == 2) {
				objective.setLabel(packet.getDisplayName());
				objective.setValue(packet.getType());
			}
		}
	}

	@Override
	public void visit(ScorePacket packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		Scoreboard scoreboard = this.clientWorldController.getScoreboard();
		ScoreObjective objective = scoreboard.getObjective(packet.getDisplayName());

		if (packet.getAction() == ScoreAction.CHANGE) {
			scoreboard.getScore(packet.getName(), objective).setCount(packet.getScore());
		} else if (packet.getAction() == ScoreAction.REMOVE) {
			if (packet.getDisplayName() == null || packet.getDisplayName().isEmpty()) {
				scoreboard.removeObjectiveFromEntity(packet.getName(), (ScoreObjective)null);
			} else if (objective != null) {
				scoreboard.removeObjectiveFromEntity(packet.getName(), objective);
			}
		}
	}

	@Override
	public void visit(TypedPayload packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		Scoreboard scoreboard = this.clientWorldController.getScoreboard();

		if (packet.getScoreName().length() == 0) {
			scoreboard.setDisplaySlot(packet.getPosition(), (ScoreObjective)null);
		} else {
			scoreboard.setDisplaySlot(packet.getPosition(), scoreboard.getObjective(packet.getScoreName()));
		}
	}

	@Override
	public void visit(StreamRecord packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		Scoreboard scoreboard = this.clientWorldController.getScoreboard();
		Team team = packet.getType() == 0 ? scoreboard.createTeam(packet.getKey()) : scoreboard.getTeam(packet.getKey());

		if (packet.getType() == 0 || packet.getType() == 2) {
			team.setDisplayName(packet.getToken());
			team.setPrefix(packet.getLabel());
			team.setSuffix(packet.getCode());
			team.setColor(TextFormatting.fromColorIndex(packet.getKind()));
			team.setFriendlyFlags(packet.getLevel());
			Visibility visibility = Visibility.fromName(packet.getMode());

			if (visibility != null) {
				team.setNameTagVisibility(visibility);
			}
		}

		if (packet.getType() == 0 || packet.getType() == 3) {
			for (String player : packet.getEntries()) {
				scoreboard.addPlayerToTeam(player, packet.getKey());
			}
		}

		if (packet.getType() == 4) {
			for (String player : packet.getEntries()) {
				scoreboard.removePlayerFromTeam(player, team);
			}
		}

		if (packet.getType() == 1) {
			scoreboard.removeTeam(team);
		}
	}

	@Override
	public void visit(TitlePacket packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		TitleAction action = packet.getMode();
		String title = null;
		String subtitle = null;
		String text = packet.getPayload() != null ? packet.getPayload().getFormattedText() : "";

		if (action == TitleAction.TITLE) {
			title = text;
		} else if (action == TitleAction.SUBTITLE) {
			subtitle = text;
		} else if (action == TitleAction.CLEAR || action == TitleAction.RESET) {
			// neither carries times (read from the wire they are 0, which would leave every later title no time)
			this.gameController.ingameHud.displayTitle("", "", -1, -1, -1);

			if (action == TitleAction.RESET) {
				this.gameController.ingameHud.resetTitle();
			}

			return;
		}

		this.gameController.ingameHud.displayTitle(title, subtitle, packet.getFadeIn(), packet.getStay(), packet.getFadeOut());
	}

	@Override
	public void visit(PairPacket packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		this.gameController.ingameHud.getTabList().setHeaderObjective(packet.getFirst().getFormattedText().length() == 0 ? null : packet.getFirst());
		this.gameController.ingameHud.getTabList().setFooterObjective(packet.getSecond().getFormattedText().length() == 0 ? null : packet.getSecond());
	}

	@Override
	public void visit(EntitySnapshot2 packet) {
		PacketDispatcher.dispatch(packet, this, this.gameController);
		packet.applyTo(this.clientWorldController.getBorder());
	}

	@Override
	public void visit(AmountHolder packet) {
		if (!this.netManager.isLocal()) {
			this.netManager.setCompressionThreshold(packet.getAmount());
		}
	}

	/** A resource pack offered by the server: the player is asked before it is loaded. */
	@Override
	public void visit(StringPairPacket packet) {
		String url = packet.getTitle();
		String hash = packet.getSummary();

		// a pack in a saved world's folder is loaded as it is
		if (url.startsWith("level://")) {
			File saves = new File(this.gameController.gameDirectory, "saves");
			File pack = new File(saves, url.substring("level://".length()));

			if (pack.isFile() && pack.toPath().toAbsolutePath().normalize().startsWith(saves.toPath().toAbsolutePath().normalize())) {
				this.sendPacket(new PacketTitle(hash, Attachment.ACCEPTED));
				Futures.addCallback(this.gameController.getDiskCache().startLoad(pack), new LoadResultListener(this, hash));
			} else {
				this.sendPacket(new PacketTitle(hash, Attachment.FAILED_DOWNLOAD));
			}

			return;
		}

		// the server entry's saved choice answers without asking
		FrameStats server = this.gameController.getFrameStats();

		if (server != null && server.getWorldType() == WorldType.ENABLED) {
			this.sendPacket(new PacketTitle(hash, Attachment.ACCEPTED));
			Futures.addCallback(this.gameController.getDiskCache().loadFile(url, hash), new DownloadCallback(new AcceptanceCallback(new ConnectTask(this, hash, url))));
		} else if (server != null && server.getWorldType() == WorldType.DISABLED) {
			this.sendPacket(new PacketTitle(hash, Attachment.DECLINED));
		} else {
			this.gameController.schedule(new ConnectTask(this, hash, url));
		}
	}
}
