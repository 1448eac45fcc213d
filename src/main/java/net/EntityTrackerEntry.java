package net;

import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;

/**
 * The server's view of one entity for the players near it: it spawns the entity at the players that come within its
 * range, destroys it at those that leave, and sends its moves, turns, velocity, data, riding and equipment to them.
 * Positions go in 1/32 blocks, angles in 1/256 turns.
 */
public class EntityTrackerEntry {
	public final Entity2 trackedEntity;
	private final int trackingRange;
	private final int updateFrequency;
	private final boolean sendVelocityUpdates;
	private int encodedPosX;
	private int encodedPosY;
	private int encodedPosZ;
	private int encodedYaw;
	private int encodedPitch;
	private int lastHeadYaw;
	private double lastMotionX;
	private double lastMotionY;
	private double lastMotionZ;
	private double lastPosX;
	private double lastPosY;
	private double lastPosZ;
	private int updateCounter;
	private int ticksSinceTeleport;
	private boolean firstUpdateDone;
	private boolean wasRiding;
	private boolean onGround;
	private Entity2 lastRidingEntity;
	/** Whether the entity moved far enough this tick that the players around it were looked at again. */
	public boolean visible;
	private final Set<Player2> trackingPlayers = Sets.newHashSet();

	public EntityTrackerEntry(Entity2 entity, int trackingRange, int updateFrequency, boolean sendVelocityUpdates) {
		this.trackedEntity = entity;
		this.trackingRange = trackingRange;
		this.updateFrequency = updateFrequency;
		this.sendVelocityUpdates = sendVelocityUpdates;
		this.encodedPosX = MathHelper.floor(entity.posX * 32.0D);
		this.encodedPosY = MathHelper.floor(entity.posY * 32.0D);
		this.encodedPosZ = MathHelper.floor(entity.posZ * 32.0D);
		this.encodedYaw = MathHelper.floor(entity.rotationYaw * 256.0F / 360.0F);
		this.encodedPitch = MathHelper.floor(entity.rotationPitch * 256.0F / 360.0F);
		this.lastHeadYaw = MathHelper.floor(entity.getRotationYawHead() * 256.0F / 360.0F);
		this.onGround = entity.onGround;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof EntityTrackerEntry && ((EntityTrackerEntry)other).trackedEntity.getEntityId() == this.trackedEntity.getEntityId();
	}

	@Override
	public int hashCode() {
		return this.trackedEntity.getEntityId();
	}

	/** One tick: looks at the players again when the entity moved far, then sends what changed. */
	public void update(List<? extends Player> players) {
		this.visible = false;
		Entity2 entity = this.trackedEntity;

		if (!this.firstUpdateDone || entity.getDistanceSq(this.lastPosX, this.lastPosY, this.lastPosZ) > 16.0D) {
			this.lastPosX = entity.posX;
			this.lastPosY = entity.posY;
			this.lastPosZ = entity.posZ;
			this.firstUpdateDone = true;
			this.visible = true;
			this.init(players);
		}

		if (this.lastRidingEntity != entity.ridingEntity || entity.ridingEntity != null && this.updateCounter % 60 == 0) {
			this.lastRidingEntity = entity.ridingEntity;
			this.sendPacket(new EntityPairPacket(0, entity, entity.ridingEntity));
		}

		if (entity instanceof ItemEntity && this.updateCounter % 10 == 0) {
			ItemStack stack = ((ItemEntity)entity).getItem();
			if (stack != null && stack.getItem() instanceof ChunkFeatureGenerator) {
				MapData mapData = Items.FILLED_MAP.getOrCreate(stack, entity.world);
				for (Player player : players) {
					mapData.addPlayer(player, stack);
					Codec packet = Items.FILLED_MAP.createEntity(stack, entity.world, player);
					if (packet != null) {
						((Player2)player).connection.sendPacket(packet);
					}
				}
			}
		}

		if (this.updateCounter % this.updateFrequency == 0 || entity.isAirBorne || entity.getDataWatcher().isDirty()) {
			int yaw = MathHelper.floor(entity.rotationYaw * 256.0F / 360.0F);
			int pitch = MathHelper.floor(entity.rotationPitch * 256.0F / 360.0F);
			boolean turned = Math.abs(yaw - this.encodedYaw) >= 4 || Math.abs(pitch - this.encodedPitch) >= 4;

			if (entity.ridingEntity == null) {
				++this.ticksSinceTeleport;
				int x = MathHelper.floor(entity.posX * 32.0D);
				int y = MathHelper.floor(entity.posY * 32.0D);
				int z = MathHelper.floor(entity.posZ * 32.0D);
				int dx = x - this.encodedPosX;
				int dy = y - this.encodedPosY;
				int dz = z - this.encodedPosZ;
				boolean moved = Math.abs(dx) >= 4 || Math.abs(dy) >= 4 || Math.abs(dz) >= 4 || this.updateCounter % 60 == 0;
				Codec packet = null;

				if (this.updateCounter > 0 || entity instanceof Projectile) {
					if (dx >= -128 && dx < 128 && dy >= -128 && dy < 128 && dz >= -128 && dz < 128 && this.ticksSinceTeleport <= 400
						&& !this.wasRiding && this.onGround == entity.onGround) {
						if (moved || turned) {
							// the relative move carries the look too; with no turn it repeats the last one
							packet = turned && !moved
								? new ByteFlagsTag(entity.getEntityId(), (byte)yaw, (byte)pitch, entity.onGround)
								: new ByteDataTag(entity.getEntityId(), (byte)dx, (byte)dy, (byte)dz, (byte)(turned ? yaw : this.encodedYaw), (byte)(turned ? pitch : this.encodedPitch), entity.onGround);
						}
					} else {
						this.onGround = entity.onGround;
						this.ticksSinceTeleport = 0;
						packet = new EntityPositionPacket(entity.getEntityId(), x, y, z, (byte)yaw, (byte)pitch, entity.onGround);
					}
				}

				if (this.sendVelocityUpdates) {
					double mx = entity.motionX - this.lastMotionX;
					double my = entity.motionY - this.lastMotionY;
					double mz = entity.motionZ - this.lastMotionZ;
					double change = mx * mx + my * my + mz * mz;

					if (change > 4.0E-4D || change > 0.0D && entity.motionX == 0.0D && entity.motionY == 0.0D && entity.motionZ == 0.0D) {
						this.lastMotionX = entity.motionX;
						this.lastMotionY = entity.motionY;
						this.lastMotionZ = entity.motionZ;
						this.sendPacket(new PositionPacket(entity.getEntityId(), this.lastMotionX, this.lastMotionY, this.lastMotionZ));
					}
				}

				if (packet != null) {
					this.sendPacket(packet);
				}

				this.sendMetadata();

				if (moved || packet instanceof EntityPositionPacket) {
					this.encodedPosX = x;
					this.encodedPosY = y;
					this.encodedPosZ = z;
				}

				if (turned || packet instanceof EntityPositionPacket) {
					this.encodedYaw = yaw;
					this.encodedPitch = pitch;
				}

				this.wasRiding = false;
			} else {
				if (turned) {
					this.sendPacket(new ByteFlagsTag(entity.getEntityId(), (byte)yaw, (byte)pitch, entity.onGround));
					this.encodedYaw = yaw;
					this.encodedPitch = pitch;
				}

				this.encodedPosX = MathHelper.floor(entity.posX * 32.0D);
				this.encodedPosY = MathHelper.floor(entity.posY * 32.0D);
				this.encodedPosZ = MathHelper.floor(entity.posZ * 32.0D);
				this.sendMetadata();
				this.wasRiding = true;
			}

			int headYaw = MathHelper.floor(entity.getRotationYawHead() * 256.0F / 360.0F);

			if (Math.abs(headYaw - this.lastHeadYaw) >= 4) {
				this.sendPacket(new SlotUpdatePacket(entity, (byte)headYaw));
				this.lastHeadYaw = headYaw;
			}

			entity.isAirBorne = false;
		}

		++this.updateCounter;

		if (entity.velocityChanged) {
			this.broadcastPacket(new PositionPacket(entity.getEntityId(), entity.motionX, entity.motionY, entity.motionZ));
			entity.velocityChanged = false;
		}
	}

	/** Sends the entity's changed data and synced attributes to the players, and to the entity itself when it is a player. */
	private void sendMetadata() {
		TypedDataMap data = this.trackedEntity.getDataWatcher();

		if (data.isDirty()) {
			this.broadcastPacket(new ItemListPacket(this.trackedEntity.getEntityId(), data, false));
		}

		if (this.trackedEntity instanceof Entity3) {
			Set<AttributeInstance> changed = ((ObjectRegistry2)((Entity3)this.trackedEntity).getAttributeMap()).getPending();

			if (!changed.isEmpty()) {
				this.broadcastPacket(new EntryList2(this.trackedEntity.getEntityId(), changed));
			}

			changed.clear();
		}
	}

	/** Sends the packet to the players that see the entity. */
	public void sendPacket(Codec packet) {
		for (Player2 player : this.trackingPlayers) {
			player.connection.sendPacket(packet);
		}
	}

	/** Sends the packet to the players that see the entity and to the entity itself when it is a player. */
	public void broadcastPacket(Codec packet) {
		this.sendPacket(packet);

		if (this.trackedEntity instanceof Player2) {
			((Player2)this.trackedEntity).connection.sendPacket(packet);
		}
	}

	/** The entity goes away: every player that saw it is told to destroy it. */
	public void dispose() {
		for (Player2 player : this.trackingPlayers) {
			player.removeEntity(this.trackedEntity);
		}
	}

	/** The player no longer sees the entity, without being told (it left the world). */
	public void removePlayer(Player2 player) {
		this.trackingPlayers.remove(player);
	}

	/** The player stops seeing the entity and is told to destroy it. */
	public void sendToPlayer(Player2 player) {
		if (this.trackingPlayers.remove(player)) {
			player.removeEntity(this.trackedEntity);
		}
	}

	/** Looks at each of the players again. */
	public void init(List<? extends Player> players) {
		for (Player player : players) {
			if (player instanceof Player2) {
				this.updatePlayer((Player2)player);
			}
		}
	}

	private boolean isInRange(Player2 player) {
		double dx = player.posX - (double)this.encodedPosX / 32.0D;
		double dz = player.posZ - (double)this.encodedPosZ / 32.0D;
		return dx >= (double)(-this.trackingRange) && dx <= (double)this.trackingRange && dz >= (double)(-this.trackingRange) && dz <= (double)this.trackingRange
			&& this.trackedEntity.isSpectatedByPlayer(player)
			&& player.getServerForPlayer().getPlayerChunkMap().isPlayerWatchingChunk(player, this.trackedEntity.chunkCoordX, this.trackedEntity.chunkCoordZ);
	}

	/** Spawns the entity at the player when it came within range, destroys it there when it left. */
	public void updatePlayer(Player2 player) {
		if (player == this.trackedEntity) {
			return;
		}

		if (!this.isInRange(player)) {
			this.sendToPlayer(player);
			return;
		}

		if (this.trackingPlayers.contains(player)) {
			return;
		}

		this.trackingPlayers.add(player);
		Entity2 entity = this.trackedEntity;
		Codec spawn = this.createSpawnPacket();
		player.connection.sendPacket(spawn);

		if (!(spawn instanceof EntitySnapshot3) && !entity.getDataWatcher().isPristine()) {
			player.connection.sendPacket(new ItemListPacket(entity.getEntityId(), entity.getDataWatcher(), true));
		}

		if (entity instanceof Entity3) {
			player.connection.sendPacket(new EntryList2(entity.getEntityId(), ((ObjectRegistry2)((Entity3)entity).getAttributeMap()).getReadyEntries()));
		}

		this.lastMotionX = entity.motionX;
		this.lastMotionY = entity.motionY;
		this.lastMotionZ = entity.motionZ;

		if (this.sendVelocityUpdates && !(spawn instanceof EntitySnapshot3)) {
			player.connection.sendPacket(new PositionPacket(entity.getEntityId(), entity.motionX, entity.motionY, entity.motionZ));
		}

		if (entity.ridingEntity != null) {
			player.connection.sendPacket(new EntityPairPacket(0, entity, entity.ridingEntity));
		}

		if (entity instanceof Entity4 && ((Entity4)entity).getLeashHolder() != null) {
			player.connection.sendPacket(new EntityPairPacket(1, entity, ((Entity4)entity).getLeashHolder()));
		}

		if (entity instanceof Entity3) {
			Entity3 living = (Entity3)entity;

			for (int slot = 0; slot < 5; ++slot) {
				ItemStack stack = living.getEquipmentInSlot(slot);

				if (stack != null) {
					player.connection.sendPacket(new StatusPacket(entity.getEntityId(), slot, stack));
				}
			}

			for (ItemStack3 effect : living.getActivePotionEffects()) {
				player.connection.sendPacket(new DataPacket(entity.getEntityId(), effect));
			}
		}

		if (entity instanceof Player && ((Player)entity).isPlayerSleeping()) {
			player.connection.sendPacket(new SlotPacket((Player)entity, new BlockPos(entity)));
		}
	}

	/**
	 * The packet that makes the entity appear: a player, an experience orb, a painting, a mob, or an object of the
	 * kind that the object spawn packet names (by the entity's registry id), with its data.
	 */
	private Codec createSpawnPacket() {
		Entity2 entity = this.trackedEntity;

		if (entity instanceof Player) {
			return new EntitySpawnPacket((Player)entity);
		}

		if (entity instanceof XpOrb) {
			return new PositionPacket6((XpOrb)entity);
		}

		if (entity instanceof EntityPainting) {
			return new PacketOpenWindow((EntityPainting)entity);
		}

		if (entity instanceof FishHook) {
			Player angler = ((FishHook)entity).angler;
			return new EntitySnapshot(entity, 90, angler != null ? angler.getEntityId() : entity.getEntityId());
		}

		int registryId = EntityRegistry.getEntityId(entity);

		if (entity instanceof Entity3 && registryId != 30) {
			return new EntitySnapshot3((Entity3)entity);
		}

		switch (registryId) {
			case 1:
				return new EntitySnapshot(entity, 2, 1);
			case 7:
				return new EntitySnapshot(entity, 62);
			case 8:
				return new EntitySnapshot(entity, 77);
			case 10: {
				Entity2 shooter = ((Projectile)entity).shooter;
				// without a shooter (a dispenser's arrow) its own id goes, so that the data is positive and the motion is sent
				return new EntitySnapshot(entity, 60, (shooter != null ? shooter : entity).getEntityId() + 1);
			}
			case 11:
				return new EntitySnapshot(entity, 61);
			case 12:
			case 13:
			case 19:
				return this.createFireballPacket(registryId == 12 ? 63 : registryId == 13 ? 64 : 66);
			case 14:
				return new EntitySnapshot(entity, 65);
			case 15:
				return new EntitySnapshot(entity, 72);
			case 16:
				return new EntitySnapshot(entity, 73, ((ItemAttractor)entity).getCount());
			case 17:
				return new EntitySnapshot(entity, 75);
			case 18:
				return new EntitySnapshot(entity, 71, ((HangingEntity)entity).getHorizontalFacing().getHorizontalIndex());
			case 20:
				return new EntitySnapshot(entity, 50);
			case 21:
				return new EntitySnapshot(entity, 70, Block.getStateId(((DroppedItem)entity).getItemStack()));
			case 22:
				return new EntitySnapshot(entity, 76);
			case 30:
				return new EntitySnapshot(entity, 78);
			case 41:
				return new EntitySnapshot(entity, 1);
			case 40:
			case 42:
			case 43:
			case 44:
			case 45:
			case 46:
			case 47:
				return new EntitySnapshot(entity, 10, minecartKind(registryId));
			case 200:
				return new EntitySnapshot(entity, 51);
			default:
				throw new IllegalArgumentException("Don't know how to add " + entity.getClass() + "!");
		}
	}

	/** The fireball kinds carry their shooter. */
	private Codec createFireballPacket(int kind) {
		Entity2 entity = this.trackedEntity;
		Entity3 shooter = entity instanceof Player3 ? ((Player3)entity).shooter : null;
		EntitySnapshot packet = new EntitySnapshot(entity, kind, shooter != null ? shooter.getEntityId() : entity.getEntityId());

		if (entity instanceof Player3) {
			// its motion fields carry the fireball's acceleration
			Player3 fireball = (Player3)entity;
			packet.setMotionX((int)(fireball.accelX * 8000.0D));
			packet.setMotionY((int)(fireball.accelY * 8000.0D));
			packet.setMotionZ((int)(fireball.accelZ * 8000.0D));
		}

		return packet;
	}

	/** The minecart kinds by registry id: ride, chest, furnace, tnt, spawner, hopper, command block. */
	private static int minecartKind(int registryId) {
		switch (registryId) {
			case 43:
				return 1;
			case 44:
				return 2;
			case 45:
				return 3;
			case 47:
				return 4;
			case 46:
				return 5;
			case 40:
				return 6;
			default:
				return 0;
		}
	}
}
