package net;

import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Everything that lives in a world and moves: its position, motion, rotation and bounding box, the collision
 * movement, water, lava and fire, riding, the data tracker that is synced to clients, and saving to NBT.
 * It also answers as a command sender (the command runs at the entity's position).
 */
public abstract class Entity2 implements HostContext {
	private static int nextEntityID;
	private static String[] flagTable;
	/** What the flag setters store: kept apart from flagTable, so that a setter reached on a normal path switches no reader. */
	private static String[] setTable;
	private int entityId;
	public double renderDistance = 1.0D;
	public boolean preventEntitySpawning;
	public Entity2 riddenByEntity;
	public Entity2 ridingEntity;
	public boolean forceSpawn;
	public World world;
	public double prevPosX;
	public double prevPosY;
	public double prevPosZ;
	public double posX;
	public double posY;
	public double posZ;
	public double motionX;
	public double motionY;
	public double motionZ;
	public float rotationYaw;
	public float rotationPitch;
	public float prevRotationYaw;
	public float prevRotationPitch;
	private BoundingBox boundingBox;
	public boolean onGround;
	public boolean collidedHorizontally;
	public boolean collidedVertically;
	public boolean isCollided;
	public boolean velocityChanged;
	protected boolean isInWeb;
	public boolean isDead;
	public float width;
	public float height;
	public float prevDistanceWalkedModified;
	public float distanceWalkedModified;
	public float distanceWalkedOnStepModified;
	public float fallDistance;
	private int nextStepDistance;
	public double lastTickPosX;
	public double lastTickPosY;
	public double lastTickPosZ;
	public float stepHeight;
	public boolean noClip;
	public float entityCollisionReduction;
	protected final Random rand;
	protected final Random random;
	public int ticksExisted;
	public int fireResistance;
	private int fire;
	protected boolean inWater;
	public int hurtResistantTime;
	protected boolean firstUpdate;
	protected boolean isImmuneToFire;
	protected TypedDataMap dataWatcher;
	private double entityRiderPitchDelta;
	private double entityRiderYawDelta;
	public boolean addedToChunk;
	public int chunkCoordX;
	public int chunkCoordY;
	public int chunkCoordZ;
	public int serverPosX;
	public int serverPosY;
	public int serverPosZ;
	public boolean ignoreFrustum;
	public boolean isAirBorne;
	public int timeUntilPortal;
	protected boolean inPortal;
	protected int portalCounter;
	public int dimension;
	private boolean invulnerable;
	protected UUID entityUniqueID;
	private final KeyBindings keyBindings;

	public Entity2(World world) {
		this.entityId = nextEntityID++;
		this.width = 0.6F;
		this.height = 1.8F;
		this.nextStepDistance = 1;
		this.rand = new Random();
		this.random = this.rand;
		this.fireResistance = 1;
		this.firstUpdate = true;
		this.entityUniqueID = MathHelper.randomUuid(this.rand);
		this.keyBindings = new KeyBindings();
		this.boundingBox = new BoundingBox(0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D);
		this.world = world;
		this.setPosition(0.0D, 0.0D, 0.0D);
		if (world != null) {
			this.dimension = world.provider.getDimensionId();
		}

		this.dataWatcher = new TypedDataMap(this);
		this.dataWatcher.add(0, Byte.valueOf((byte)0));
		this.dataWatcher.add(1, Short.valueOf((short)300));
		this.dataWatcher.add(3, Byte.valueOf((byte)0));
		this.dataWatcher.add(2, "");
		this.dataWatcher.add(4, Byte.valueOf((byte)0));
		this.entityInit();
	}

	protected abstract void entityInit();

	protected abstract void readEntityFromNBT(NBTTagCompound tag);

	protected abstract void writeEntityToNBT(NBTTagCompound tag);

	public int getEntityId() {
		return this.entityId;
	}

	public void setEntityId(int id) {
		this.entityId = id;
	}

	public TypedDataMap getDataWatcher() {
		return this.dataWatcher;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Entity2 && ((Entity2)other).entityId == this.entityId;
	}

	@Override
	public int hashCode() {
		return this.entityId;
	}

	/** Marks the entity dead; the world takes it out on its next update. */
	public void setDead() {
		this.isDead = true;
	}

	public void kill() {
		this.setDead();
	}

	/** Below the world: a plain entity goes as if killed, a living one takes the void's damage. */
	protected void outOfWorld() {
		this.kill();
	}

	protected void setSize(float width, float height) {
		if (width != this.width || height != this.height) {
			float oldWidth = this.width;
			this.width = width;
			this.height = height;
			BoundingBox box = this.getEntityBoundingBox();
			this.setEntityBoundingBox(new BoundingBox(box.minX, box.minY, box.minZ, box.minX + (double)this.width, box.minY + (double)this.height, box.minZ + (double)this.width));
			if (this.width > oldWidth && !this.firstUpdate && !this.world.isRemote) {
				this.moveEntity((double)(oldWidth - this.width), 0.0D, (double)(oldWidth - this.width));
			}
		}
	}

	protected void setRotation(float yaw, float pitch) {
		this.rotationYaw = yaw % 360.0F;
		this.rotationPitch = pitch % 360.0F;
	}

	public void setPosition(double x, double y, double z) {
		this.posX = x;
		this.posY = y;
		this.posZ = z;
		float half = this.width / 2.0F;
		this.setEntityBoundingBox(new BoundingBox(x - (double)half, y, z - (double)half, x + (double)half, y + (double)this.height, z + (double)half));
	}

	/** Turns the entity by mouse movement, as the player's view does. */
	public void setAngles(float yaw, float pitch) {
		float oldPitch = this.rotationPitch;
		float oldYaw = this.rotationYaw;
		this.rotationYaw = (float)((double)this.rotationYaw + (double)yaw * 0.15D);
		this.rotationPitch = (float)((double)this.rotationPitch - (double)pitch * 0.15D);
		this.rotationPitch = MathHelper.clamp(this.rotationPitch, -90.0F, 90.0F);
		this.prevRotationPitch += this.rotationPitch - oldPitch;
		this.prevRotationYaw += this.rotationYaw - oldYaw;
	}

	public void onUpdate() {
		this.onEntityUpdate();
	}

	public void onEntityUpdate() {
		if (this.ridingEntity != null && this.ridingEntity.isDead) {
			this.ridingEntity = null;
		}

		this.prevDistanceWalkedModified = this.distanceWalkedModified;
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		this.prevRotationPitch = this.rotationPitch;
		this.prevRotationYaw = this.rotationYaw;
		if (this.timeUntilPortal > 0) {
			--this.timeUntilPortal;
		}

		if (this.inPortal) {
			if (!this.world.isRemote && MinecraftServer.getServer().getAllowNether() && this.portalCounter++ >= this.getMaxInPortalTime()) {
				this.portalCounter = this.getMaxInPortalTime();
				this.timeUntilPortal = this.getPortalCooldown();
				this.travelToDimension(this.dimension == -1 ? 0 : -1);
			}
			this.inPortal = false;
		} else if (this.portalCounter > 0) {
			--this.portalCounter;
		}

		this.spawnRunningParticles();
		this.handleWaterMovement();
		if (this.world.isRemote) {
			this.fire = 0;
		} else if (this.fire > 0) {
			if (this.isImmuneToFire) {
				this.fire -= 4;
				if (this.fire < 0) {
					this.fire = 0;
				}
			} else {
				if (this.fire % 20 == 0) {
					this.attackEntityFrom(Material.water, 1.0F);
				}

				--this.fire;
			}
		}

		if (this.isInLava()) {
			this.setOnFireFromLava();
			this.fallDistance *= 0.5F;
		}

		if (this.posY < -64.0D) {
			this.outOfWorld();
		}

		if (!this.world.isRemote) {
			this.setFlag(0, this.fire > 0);
		}

		this.firstUpdate = false;
	}

	/**
	 * Moves the entity through a portal into the world of the other dimension: the player list places it there as
	 * it places a player (scaled to the nether and back, into a portal, onto the End's platform; out of the End at
	 * the overworld's spawn), and a copy of it, made from its saved data, takes its place there while it leaves.
	 */
	public void travelToDimension(int dimensionId) {
		if (this.world.isRemote || this.isDead) {
			return;
		}

		MinecraftServer server = MinecraftServer.getServer();
		int oldDimension = this.dimension;
		World2 oldWorld = server.getWorld(oldDimension);
		World2 target = server.getWorld(oldDimension == 1 && dimensionId == 1 ? 0 : dimensionId);
		this.dimension = dimensionId;
		this.world.removeEntity(this);
		this.isDead = false;
		server.getPlayerList().placeEntityInWorld(this, oldDimension, oldWorld, target);
		target.removePlayerEntityDangerously(this);
		Entity2 copy = EntityRegistry.createEntityByName(EntityRegistry.getEntityName(this), target);
		if (copy != null) {
			NBTTagCompound tag = new NBTTagCompound();
			this.writeToNBT(tag);
			copy.readFromNBT(tag);
			copy.dimension = target.provider.getDimensionId();
			target.spawnEntityInWorld(copy);
		}
	}

	public int getMaxInPortalTime() {
		return 0;
	}

	protected void setOnFireFromLava() {
		if (!this.isImmuneToFire) {
			this.attackEntityFrom(Material.lava, 4.0F);
			this.setFire(15);
		}
	}

	public void setFire(int seconds) {
		int ticks = seconds * 20;
		if (this.fire < ticks) {
			this.fire = ticks;
		}
	}

	public void setFireTicks(int ticks) {
		this.fire = ticks;
	}

	public void extinguish() {
		this.fire = 0;
	}

	public boolean isOffsetPositionInLiquid(double x, double y, double z) {
		BoundingBox box = this.getEntityBoundingBox().moved(x, y, z);
		return this.world.getCollidingBoundingBoxes(this, box).isEmpty() && !this.world.isAnyLiquid(box);
	}

	/** Moves the entity by the given offsets, stopping at blocks and stepping up ledges no higher than stepHeight. */
	public void moveEntity(double x, double y, double z) {
		if (this.noClip) {
			this.setEntityBoundingBox(this.getEntityBoundingBox().moved(x, y, z));
			this.resetPositionToBB();
			return;
		}

		double startX = this.posX;
		double startY = this.posY;
		double startZ = this.posZ;
		if (this.isInWeb) {
			this.isInWeb = false;
			x *= 0.25D;
			y *= 0.05000000074505806D;
			z *= 0.25D;
			this.motionX = 0.0D;
			this.motionY = 0.0D;
			this.motionZ = 0.0D;
		}

		double wantedX = x;
		double wantedY = y;
		double wantedZ = z;
		boolean sneakEdge = this.onGround && this.isSneaking() && this instanceof Player;
		if (sneakEdge) {
			double step = 0.05D;
			while (x != 0.0D && this.world.getCollidingBoundingBoxes(this, this.getEntityBoundingBox().moved(x, -1.0D, 0.0D)).isEmpty()) {
				x = x < step && x >= -step ? 0.0D : (x > 0.0D ? x - step : x + step);
				wantedX = x;
			}

			while (z != 0.0D && this.world.getCollidingBoundingBoxes(this, this.getEntityBoundingBox().moved(0.0D, -1.0D, z)).isEmpty()) {
				z = z < step && z >= -step ? 0.0D : (z > 0.0D ? z - step : z + step);
				wantedZ = z;
			}

			while (x != 0.0D && z != 0.0D && this.world.getCollidingBoundingBoxes(this, this.getEntityBoundingBox().moved(x, -1.0D, z)).isEmpty()) {
				x = x < step && x >= -step ? 0.0D : (x > 0.0D ? x - step : x + step);
				wantedX = x;
				z = z < step && z >= -step ? 0.0D : (z > 0.0D ? z - step : z + step);
				wantedZ = z;
			}
		}

		List<BoundingBox> boxes = this.world.getCollidingBoundingBoxes(this, this.getEntityBoundingBox().expand(x, y, z));
		BoundingBox startBox = this.getEntityBoundingBox();
		for (BoundingBox box : boxes) {
			y = box.calculateYOffset(this.getEntityBoundingBox(), y);
		}

		this.setEntityBoundingBox(this.getEntityBoundingBox().moved(0.0D, y, 0.0D));
		boolean grounded = this.onGround || wantedY != y && wantedY < 0.0D;
		for (BoundingBox box : boxes) {
			x = box.calculateXOffset(this.getEntityBoundingBox(), x);
		}

		this.setEntityBoundingBox(this.getEntityBoundingBox().moved(x, 0.0D, 0.0D));
		for (BoundingBox box : boxes) {
			z = box.calculateZOffset(this.getEntityBoundingBox(), z);
		}

		this.setEntityBoundingBox(this.getEntityBoundingBox().moved(0.0D, 0.0D, z));
		if (this.stepHeight > 0.0F && grounded && (wantedX != x || wantedZ != z)) {
			double plainX = x;
			double plainY = y;
			double plainZ = z;
			BoundingBox plainBox = this.getEntityBoundingBox();
			this.setEntityBoundingBox(startBox);
			y = (double)this.stepHeight;
			List<BoundingBox> stepBoxes = this.world.getCollidingBoundingBoxes(this, startBox.expand(wantedX, y, wantedZ));
			for (BoundingBox box : stepBoxes) {
				y = box.calculateYOffset(this.getEntityBoundingBox(), y);
			}

			this.setEntityBoundingBox(this.getEntityBoundingBox().moved(0.0D, y, 0.0D));
			x = wantedX;
			for (BoundingBox box : stepBoxes) {
				x = box.calculateXOffset(this.getEntityBoundingBox(), x);
			}

			this.setEntityBoundingBox(this.getEntityBoundingBox().moved(x, 0.0D, 0.0D));
			z = wantedZ;
			for (BoundingBox box : stepBoxes) {
				z = box.calculateZOffset(this.getEntityBoundingBox(), z);
			}

			this.setEntityBoundingBox(this.getEntityBoundingBox().moved(0.0D, 0.0D, z));
			double down = -y;
			for (BoundingBox box : stepBoxes) {
				down = box.calculateYOffset(this.getEntityBoundingBox(), down);
			}

			this.setEntityBoundingBox(this.getEntityBoundingBox().moved(0.0D, down, 0.0D));
			y += down;
			if (plainX * plainX + plainZ * plainZ >= x * x + z * z) {
				x = plainX;
				y = plainY;
				z = plainZ;
				this.setEntityBoundingBox(plainBox);
			}
		}

		this.resetPositionToBB();
		this.collidedHorizontally = wantedX != x || wantedZ != z;
		this.collidedVertically = wantedY != y;
		this.onGround = this.collidedVertically && wantedY < 0.0D;
		this.isCollided = this.collidedHorizontally || this.collidedVertically;
		BlockPos below = new BlockPos(MathHelper.floor(this.posX), MathHelper.floor(this.posY - 0.20000000298023224D), MathHelper.floor(this.posZ));
		Block block = this.world.getBlockState(below).getBlockType();
		this.updateFallState(y, this.onGround, block, below);
		if (wantedX != x) {
			this.motionX = 0.0D;
		}

		if (wantedY != y) {
			block.clearFallDistance(this.world, this);
		}

		if (wantedZ != z) {
			this.motionZ = 0.0D;
		}

		if (this.canTriggerWalking() && !sneakEdge && this.ridingEntity == null) {
			double movedX = this.posX - startX;
			double movedY = this.posY - startY;
			double movedZ = this.posZ - startZ;
			this.distanceWalkedModified = (float)((double)this.distanceWalkedModified + (double)MathHelper.sqrt(movedX * movedX + movedZ * movedZ) * 0.6D);
			this.distanceWalkedOnStepModified = (float)((double)this.distanceWalkedOnStepModified + (double)MathHelper.sqrt(movedX * movedX + movedY * movedY + movedZ * movedZ) * 0.6D);
			if (this.distanceWalkedOnStepModified > (float)this.nextStepDistance && block.getMaterial() != BlockBehavior.INERT) {
				this.nextStepDistance = (int)this.distanceWalkedOnStepModified + 1;
				if (this.isInWater()) {
					float volume = MathHelper.sqrt(this.motionX * this.motionX * 0.20000000298023224D + this.motionY * this.motionY + this.motionZ * this.motionZ * 0.20000000298023224D) * 0.35F;
					this.playSound(this.getSwimSound(), Math.min(volume, 1.0F), 1.0F + (this.rand.nextFloat() - this.rand.nextFloat()) * 0.4F);
				}

				this.playStepSound(below, block);
				block.onBlockEventNoop(this.world, below, this);
			}
		}

		this.doBlockCollisions();
		boolean wet = this.isWet();
		if (this.isBurningBlockWithin(this.getEntityBoundingBox().shrink(0.001D, 0.001D, 0.001D))) {
			this.dealFireDamage(1);
			if (!wet) {
				++this.fire;
				if (this.fire == 0) {
					this.setFire(8);
				}
			}
		} else if (this.fire <= 0) {
			this.fire = -this.fireResistance;
		}

		if (wet && this.fire > 0) {
			this.playSound("entity2.fizz", 0.7F, 1.6F + (this.rand.nextFloat() - this.rand.nextFloat()) * 0.4F);
			this.fire = -this.fireResistance;
		}
	}

	/** Whether fire or lava lies in the box. */
	private boolean isBurningBlockWithin(BoundingBox box) {
		int minX = MathHelper.floor(box.minX);
		int maxX = MathHelper.floor(box.maxX + 1.0D);
		int minY = MathHelper.floor(box.minY);
		int maxY = MathHelper.floor(box.maxY + 1.0D);
		int minZ = MathHelper.floor(box.minZ);
		int maxZ = MathHelper.floor(box.maxZ + 1.0D);
		if (!this.world.isAreaLoaded(new BlockPos(minX, minY, minZ), new BlockPos(maxX, maxY, maxZ))) {
			return false;
		}

		for (int x = minX; x < maxX; ++x) {
			for (int y = minY; y < maxY; ++y) {
				for (int z = minZ; z < maxZ; ++z) {
					Block block = this.world.getBlockState(new BlockPos(x, y, z)).getBlockType();
					if (block == Blocks.FIRE || block.getMaterial() == BlockBehavior.CONDITIONAL_SLAB) {
						return true;
					}
				}
			}
		}

		return false;
	}

	public void move(double x, double y, double z) {
		this.moveEntity(x, y, z);
	}

	private void resetPositionToBB() {
		BoundingBox box = this.getEntityBoundingBox();
		this.posX = (box.minX + box.maxX) / 2.0D;
		this.posY = box.minY;
		this.posZ = (box.minZ + box.maxZ) / 2.0D;
	}

	protected String getSwimSound() {
		return "entity2.swim";
	}

	protected void doBlockCollisions() {
		BoundingBox box = this.getEntityBoundingBox();
		BlockPos min = new BlockPos(box.minX + 0.001D, box.minY + 0.001D, box.minZ + 0.001D);
		BlockPos max = new BlockPos(box.maxX - 0.001D, box.maxY - 0.001D, box.maxZ - 0.001D);
		if (this.world.isAreaLoaded(min, max)) {
			for (int x = min.getX(); x <= max.getX(); ++x) {
				for (int y = min.getY(); y <= max.getY(); ++y) {
					for (int z = min.getZ(); z <= max.getZ(); ++z) {
						BlockPos pos = new BlockPos(x, y, z);
						PropertyHolder state = this.world.getBlockState(pos);
						state.getBlockType().onBlockEventRandom(this.world, pos, state, this);
					}
				}
			}
		}
	}

	protected void playStepSound(BlockPos pos, Block block) {
		NamedScale sound = block.soundType;
		if (this.world.getBlockState(pos.up()).getBlockType() == Blocks.SNOW_LAYER) {
			sound = Blocks.SNOW_LAYER.soundType;
			this.playSound(sound.getLabelWithPrefix(), sound.getScaleX() * 0.15F, sound.getScaleY());
		} else if (!block.getMaterial().isLiquid()) {
			this.playSound(sound.getLabelWithPrefix(), sound.getScaleX() * 0.15F, sound.getScaleY());
		}
	}

	public void playSound(String name, float volume, float pitch) {
		if (!this.isSilent()) {
			this.world.playSoundAtEntity(this, name, volume, pitch);
		}
	}

	/** Whether it leaves pressure plates unpressed (the bat does). */
	public boolean isNoDespawn() {
		return false;
	}

	/** Whether its renderer shows flames on it while it burns (a falling block shows none). */
	protected boolean canRenderOnFire() {
		return this.isBurning();
	}

	public boolean isSilent() {
		return this.dataWatcher.getByte(4) == 1;
	}

	public void setSilent(boolean silent) {
		this.dataWatcher.set(4, Byte.valueOf((byte)(silent ? 1 : 0)));
	}

	protected boolean canTriggerWalking() {
		return true;
	}

	protected void updateFallState(double y, boolean onGround, Block block, BlockPos pos) {
		if (onGround) {
			if (this.fallDistance > 0.0F) {
				block.onLandedOn(this.world, pos, this, this.fallDistance);
				this.fallDistance = 0.0F;
			}
		} else if (y < 0.0D) {
			this.fallDistance = (float)((double)this.fallDistance - y);
		}
	}

	/** The box other entities collide with, or null where they pass through this entity. */
	public BoundingBox getCollisionBoundingBox() {
		return null;
	}

	protected void dealFireDamage(int amount) {
		if (!this.isImmuneToFire) {
			this.attackEntityFrom(Material.stone, (float)amount);
		}
	}

	public final boolean isImmuneToFire() {
		return this.isImmuneToFire;
	}

	public void fall(float distance, float damageMultiplier) {
		if (this.riddenByEntity != null) {
			this.riddenByEntity.fall(distance, damageMultiplier);
		}
	}

	public boolean isWet() {
		return this.inWater || this.world.canLightningStrike(new BlockPos(this.posX, this.posY, this.posZ)) || this.world.canLightningStrike(new BlockPos(this.posX, this.posY + (double)this.height, this.posZ));
	}

	public boolean isInWater() {
		return this.inWater;
	}

	/** Updates inWater, pushes the entity along the current and puts out its fire. */
	public boolean handleWaterMovement() {
		BoundingBox box = this.getEntityBoundingBox().inflate(0.0D, -0.4000000059604645D, 0.0D).shrink(0.001D, 0.001D, 0.001D);
		if (this.pushByMaterial(box, BlockBehavior.CONDITIONAL_PLAIN)) {
			if (!this.inWater && !this.firstUpdate) {
				this.resetHeight();
			}

			this.fallDistance = 0.0F;
			this.inWater = true;
			this.fire = 0;
		} else {
			this.inWater = false;
		}

		return this.inWater;
	}

	/** Whether a block of the material lies in the box; if so the flow of those blocks pushes the entity. */
	private boolean pushByMaterial(BoundingBox box, BlockBehavior material) {
		int minX = MathHelper.floor(box.minX);
		int maxX = MathHelper.floor(box.maxX + 1.0D);
		int minY = MathHelper.floor(box.minY);
		int maxY = MathHelper.floor(box.maxY + 1.0D);
		int minZ = MathHelper.floor(box.minZ);
		int maxZ = MathHelper.floor(box.maxZ + 1.0D);
		if (!this.world.isAreaLoaded(new BoundingBox(minX, minY, minZ, maxX, maxY, maxZ))) {
			return false;
		}

		boolean found = false;
		BlockBuilder push = new BlockBuilder(0.0D, 0.0D, 0.0D);
		for (int x = minX; x < maxX; ++x) {
			for (int y = minY; y < maxY; ++y) {
				for (int z = minZ; z < maxZ; ++z) {
					BlockPos pos = new BlockPos(x, y, z);
					Block block = this.world.getBlockState(pos).getBlockType();
					if (block.getMaterial() == material) {
						found = true;
						push = block.modifyAcceleration(this.world, pos, this, push);
					}
				}
			}
		}

		if (found && push.lengthSquared() > 0.0D && this.isPushedByWater()) {
			push = push.normalize();
			this.motionX += push.x * 0.014D;
			this.motionY += push.y * 0.014D;
			this.motionZ += push.z * 0.014D;
		}

		return found;
	}

	protected void resetHeight() {
		float volume = MathHelper.sqrt(this.motionX * this.motionX * 0.20000000298023224D + this.motionY * this.motionY + this.motionZ * this.motionZ * 0.20000000298023224D) * 0.2F;
		this.playSound(this.getSplashSound(), Math.min(volume, 1.0F), 1.0F + (this.rand.nextFloat() - this.rand.nextFloat()) * 0.4F);
		float surface = (float)MathHelper.floor(this.getEntityBoundingBox().minY);
		for (int i = 0; (float)i < 1.0F + this.width * 20.0F; ++i) {
			double dx = (double)((this.rand.nextFloat() * 2.0F - 1.0F) * this.width);
			double dz = (double)((this.rand.nextFloat() * 2.0F - 1.0F) * this.width);
			this.world.spawnParticle(ParticleType.WATER_BUBBLE, this.posX + dx, (double)(surface + 1.0F), this.posZ + dz, this.motionX, this.motionY - (double)(this.rand.nextFloat() * 0.2F), this.motionZ);
		}

		for (int i = 0; (float)i < 1.0F + this.width * 20.0F; ++i) {
			double dx = (double)((this.rand.nextFloat() * 2.0F - 1.0F) * this.width);
			double dz = (double)((this.rand.nextFloat() * 2.0F - 1.0F) * this.width);
			this.world.spawnParticle(ParticleType.WATER_SPLASH, this.posX + dx, (double)(surface + 1.0F), this.posZ + dz, this.motionX, this.motionY, this.motionZ);
		}
	}

	protected String getSplashSound() {
		return "entity2.splash";
	}

	public void spawnRunningParticles() {
		if (this.isSprinting() && !this.isInWater()) {
			BlockPos pos = new BlockPos(MathHelper.floor(this.posX), MathHelper.floor(this.posY - 0.20000000298023224D), MathHelper.floor(this.posZ));
			PropertyHolder state = this.world.getBlockState(pos);
			if (state.getBlockType().getRenderType() != -1) {
				this.world.spawnParticle(ParticleType.BLOCK_CRACK, this.posX + ((double)this.rand.nextFloat() - 0.5D) * (double)this.width, this.getEntityBoundingBox().minY + 0.1D, this.posZ + ((double)this.rand.nextFloat() - 0.5D) * (double)this.width, -this.motionX * 4.0D, 1.5D, -this.motionZ * 4.0D, Block.getStateId(state));
			}
		}
	}

	/** Whether the eyes are inside a block of the given material (a liquid counts up to its surface). */
	public boolean isInsideOfMaterial(BlockBehavior material) {
		double eyeY = this.posY + (double)this.getEyeHeight();
		BlockPos pos = new BlockPos(this.posX, eyeY, this.posZ);
		PropertyHolder state = this.world.getBlockState(pos);
		Block block = state.getBlockType();
		if (block.getMaterial() != material) {
			return false;
		}

		if (!material.isLiquid()) {
			return true;
		}

		int level = block.getMetaFromState(state);
		float fill = (level >= 8 ? 0.0F : (float)(level + 1) / 9.0F) - 0.11111111F;
		return eyeY < (double)((float)(pos.getY() + 1) - fill);
	}

	public boolean isInLava() {
		return this.world.isMaterialInBB(this.getEntityBoundingBox().inflate(-0.10000000149011612D, -0.4000000059604645D, -0.10000000149011612D), BlockBehavior.CONDITIONAL_SLAB);
	}

	/** Accelerates the entity along its facing by strafe and forward input. */
	public void moveFlying(float strafe, float forward, float friction) {
		float length = strafe * strafe + forward * forward;
		if (length >= 1.0E-4F) {
			length = MathHelper.sqrt(length);
			if (length < 1.0F) {
				length = 1.0F;
			}

			length = friction / length;
			strafe *= length;
			forward *= length;
			float sin = MathHelper.sin(this.rotationYaw * 3.1415927F / 180.0F);
			float cos = MathHelper.cos(this.rotationYaw * 3.1415927F / 180.0F);
			this.motionX += (double)(strafe * cos - forward * sin);
			this.motionZ += (double)(forward * cos + strafe * sin);
		}
	}

	public int getBrightnessForRender(float partialTicks) {
		BlockPos pos = new BlockPos(this.posX, this.posY + (double)this.getEyeHeight(), this.posZ);
		return this.world.isBlockLoaded(pos) ? this.world.getCombinedLight(pos, 0) : 0;
	}

	public float getBrightness(float partialTicks) {
		BlockPos pos = new BlockPos(this.posX, this.posY + (double)this.getEyeHeight(), this.posZ);
		return this.world.isBlockLoaded(pos) ? this.world.getLightBrightness(pos) : 0.0F;
	}

	public void setWorld(World world) {
		this.world = world;
	}

	public void setPositionAndRotation(double x, double y, double z, float yaw, float pitch) {
		this.prevPosX = this.posX = x;
		this.prevPosY = this.posY = y;
		this.prevPosZ = this.posZ = z;
		this.prevRotationYaw = this.rotationYaw = yaw;
		this.prevRotationPitch = this.rotationPitch = pitch;
		double turn = (double)(this.prevRotationYaw - yaw);
		if (turn < -180.0D) {
			this.prevRotationYaw += 360.0F;
		}

		if (turn >= 180.0D) {
			this.prevRotationYaw -= 360.0F;
		}

		this.setPosition(this.posX, this.posY, this.posZ);
		this.setRotation(yaw, pitch);
	}

	public void moveToBlockPosAndAngles(BlockPos pos, float yaw, float pitch) {
		this.setLocationAndAngles((double)pos.getX() + 0.5D, (double)pos.getY(), (double)pos.getZ() + 0.5D, yaw, pitch);
	}

	public void setLocationAndAngles(double x, double y, double z, float yaw, float pitch) {
		this.lastTickPosX = this.prevPosX = this.posX = x;
		this.lastTickPosY = this.prevPosY = this.posY = y;
		this.lastTickPosZ = this.prevPosZ = this.posZ = z;
		this.rotationYaw = yaw;
		this.rotationPitch = pitch;
		this.setPosition(this.posX, this.posY, this.posZ);
	}

	public float getDistanceToEntity(Entity2 entity) {
		float dx = (float)(this.posX - entity.posX);
		float dy = (float)(this.posY - entity.posY);
		float dz = (float)(this.posZ - entity.posZ);
		return MathHelper.sqrt(dx * dx + dy * dy + dz * dz);
	}

	public double getDistanceSq(double x, double y, double z) {
		double dx = this.posX - x;
		double dy = this.posY - y;
		double dz = this.posZ - z;
		return dx * dx + dy * dy + dz * dz;
	}

	public double getDistanceSq(BlockPos pos) {
		return pos.distanceSq(this.posX, this.posY, this.posZ);
	}

	public double getDistance(double x, double y, double z) {
		return (double)MathHelper.sqrt(this.getDistanceSq(x, y, z));
	}

	public double getDistanceSqToEntity(Entity2 entity) {
		return this.getDistanceSq(entity.posX, entity.posY, entity.posZ);
	}

	public void onCollideWithPlayer(Player player) {
	}

	/** Pushes this entity and the other apart when they overlap. */
	public void applyEntityCollision(Entity2 entity) {
		if (entity.riddenByEntity != this && entity.ridingEntity != this && !entity.noClip && !this.noClip) {
			double dx = entity.posX - this.posX;
			double dz = entity.posZ - this.posZ;
			double distance = MathHelper.maxAbs(dx, dz);
			if (distance >= 0.009999999776482582D) {
				distance = (double)MathHelper.sqrt(distance);
				dx /= distance;
				dz /= distance;
				double scale = 1.0D / distance;
				if (scale > 1.0D) {
					scale = 1.0D;
				}

				dx *= scale * 0.05000000074505806D * (double)(1.0F - this.entityCollisionReduction);
				dz *= scale * 0.05000000074505806D * (double)(1.0F - this.entityCollisionReduction);
				if (this.riddenByEntity == null) {
					this.addVelocity(-dx, 0.0D, -dz);
				}

				if (entity.riddenByEntity == null) {
					entity.addVelocity(dx, 0.0D, dz);
				}
			}
		}
	}

	public void addVelocity(double x, double y, double z) {
		this.motionX += x;
		this.motionY += y;
		this.motionZ += z;
		this.isAirBorne = true;
	}

	protected void setBeenAttacked() {
		this.velocityChanged = true;
	}

	/** Hurts the entity; answers whether the damage was taken. */
	public boolean attackEntityFrom(Material source, float amount) {
		if (this.isEntityInvulnerable(source)) {
			return false;
		}

		this.setBeenAttacked();
		return false;
	}

	public BlockBuilder getLook(float partialTicks) {
		if (partialTicks == 1.0F) {
			return this.getVectorForRotation(this.rotationPitch, this.rotationYaw);
		}

		float pitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * partialTicks;
		float yaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * partialTicks;
		return this.getVectorForRotation(pitch, yaw);
	}

	protected final BlockBuilder getVectorForRotation(float pitch, float yaw) {
		float yawCos = MathHelper.cos(-yaw * 0.017453292F - 3.1415927F);
		float yawSin = MathHelper.sin(-yaw * 0.017453292F - 3.1415927F);
		float pitchCos = -MathHelper.cos(-pitch * 0.017453292F);
		float pitchSin = MathHelper.sin(-pitch * 0.017453292F);
		return new BlockBuilder((double)(yawSin * pitchCos), (double)pitchSin, (double)(yawCos * pitchCos));
	}

	public BlockBuilder getPositionEyes(float partialTicks) {
		if (partialTicks == 1.0F) {
			return new BlockBuilder(this.posX, this.posY + (double)this.getEyeHeight(), this.posZ);
		}

		double x = this.prevPosX + (this.posX - this.prevPosX) * (double)partialTicks;
		double y = this.prevPosY + (this.posY - this.prevPosY) * (double)partialTicks + (double)this.getEyeHeight();
		double z = this.prevPosZ + (this.posZ - this.prevPosZ) * (double)partialTicks;
		return new BlockBuilder(x, y, z);
	}

	public BlockBuilder getLookVec() {
		return this.getLook(1.0F);
	}

	public boolean canBeCollidedWith() {
		return false;
	}

	public boolean canBePushed() {
		return false;
	}

	public void addToPlayerScore(Entity2 entity, int amount) {
	}

	public boolean isWithinRenderDistance(double distanceSq) {
		double size = this.getEntityBoundingBox().getAverageSize();
		if (Double.isNaN(size)) {
			size = 1.0D;
		}

		size = size * 64.0D * this.renderDistance;
		return distanceSq < size * size;
	}

	public boolean writeMountToNBT(NBTTagCompound tag) {
		String name = this.getEntityString();
		if (!this.isDead && name != null) {
			tag.putString("id", name);
			this.writeToNBT(tag);
			return true;
		}

		return false;
	}

	public void writeToNBT(NBTTagCompound tag) {
		try {
			tag.put("Pos", this.newDoubleNBTList(this.posX, this.posY, this.posZ));
			tag.put("Motion", this.newDoubleNBTList(this.motionX, this.motionY, this.motionZ));
			tag.put("Rotation", this.newFloatNBTList(this.rotationYaw, this.rotationPitch));
			tag.putFloat("FallDistance", this.fallDistance);
			tag.putShort("Fire", (short)this.fire);
			tag.putShort("Air", (short)this.getAir());
			tag.putBoolean("OnGround", this.onGround);
			tag.putInt("Dimension", this.dimension);
			tag.putBoolean("Invulnerable", this.invulnerable);
			tag.putInt("PortalCooldown", this.timeUntilPortal);
			tag.putLong("UUIDMost", this.getUniqueID().getMostSignificantBits());
			tag.putLong("UUIDLeast", this.getUniqueID().getLeastSignificantBits());
			if (this.getCustomNameTag() != null && this.getCustomNameTag().length() > 0) {
				tag.putString("CustomName", this.getCustomNameTag());
				tag.putBoolean("CustomNameVisible", this.getAlwaysRenderNameTag());
			}

			this.keyBindings.save(tag);
			if (this.isSilent()) {
				tag.putBoolean("Silent", true);
			}

			this.writeEntityToNBT(tag);
			if (this.ridingEntity != null) {
				NBTTagCompound mount = new NBTTagCompound();
				if (this.ridingEntity.writeMountToNBT(mount)) {
					tag.put("Riding", mount);
				}
			}
		} catch (Throwable throwable) {
			CrashReport2 report = CrashReport2.forThrowable(throwable, "Saving entity NBT");
			this.addEntityCrashInfo(report.addCategory("Entity being saved"));
			throw new DetailedException(report);
		}
	}

	public void readFromNBT(NBTTagCompound tag) {
		try {
			ListTag pos = tag.getList("Pos", 6);
			ListTag motion = tag.getList("Motion", 6);
			ListTag rotation = tag.getList("Rotation", 5);
			this.motionX = motion.getDouble(0);
			this.motionY = motion.getDouble(1);
			this.motionZ = motion.getDouble(2);
			if (Math.abs(this.motionX) > 10.0D) {
				this.motionX = 0.0D;
			}

			if (Math.abs(this.motionY) > 10.0D) {
				this.motionY = 0.0D;
			}

			if (Math.abs(this.motionZ) > 10.0D) {
				this.motionZ = 0.0D;
			}

			this.prevPosX = this.lastTickPosX = this.posX = pos.getDouble(0);
			this.prevPosY = this.lastTickPosY = this.posY = pos.getDouble(1);
			this.prevPosZ = this.lastTickPosZ = this.posZ = pos.getDouble(2);
			this.prevRotationYaw = this.rotationYaw = rotation.getFloat(0);
			this.prevRotationPitch = this.rotationPitch = rotation.getFloat(1);
			this.fallDistance = tag.getFloat("FallDistance");
			this.fire = tag.getShort("Fire");
			this.setAir(tag.getShort("Air"));
			this.onGround = tag.getBoolean("OnGround");
			this.dimension = tag.getInt("Dimension");
			this.invulnerable = tag.getBoolean("Invulnerable");
			this.timeUntilPortal = tag.getInt("PortalCooldown");
			if (tag.hasType("UUIDMost", 4) && tag.hasType("UUIDLeast", 4)) {
				this.entityUniqueID = new UUID(tag.getLong("UUIDMost"), tag.getLong("UUIDLeast"));
			} else if (tag.hasType("UUID", 8)) {
				this.entityUniqueID = UUID.fromString(tag.getString("UUID"));
			}

			this.setPosition(this.posX, this.posY, this.posZ);
			this.setRotation(this.rotationYaw, this.rotationPitch);
			if (tag.hasType("CustomName", 8) && tag.getString("CustomName").length() > 0) {
				this.setCustomNameTag(tag.getString("CustomName"));
			}

			this.setAlwaysRenderNameTag(tag.getBoolean("CustomNameVisible"));
			this.keyBindings.load(tag);
			this.setSilent(tag.getBoolean("Silent"));
			this.readEntityFromNBT(tag);
			if (this.shouldSetPosAfterLoading()) {
				this.setPosition(this.posX, this.posY, this.posZ);
			}
		} catch (Throwable throwable) {
			CrashReport2 report = CrashReport2.forThrowable(throwable, "Loading entity NBT");
			this.addEntityCrashInfo(report.addCategory("Entity being loaded"));
			throw new DetailedException(report);
		}
	}

	protected boolean shouldSetPosAfterLoading() {
		return true;
	}

	protected final String getEntityString() {
		return EntityRegistry.getEntityName(this);
	}

	protected ListTag newDoubleNBTList(double... values) {
		ListTag list = new ListTag();
		for (double value : values) {
			list.add(new DoubleTag(value));
		}

		return list;
	}

	protected ListTag newFloatNBTList(float... values) {
		ListTag list = new ListTag();
		for (float value : values) {
			list.add(new FloatTag(value));
		}

		return list;
	}

	public ItemEntity2 dropItem(Item item, int amount) {
		return this.dropItemWithOffset(item, amount, 0.0F);
	}

	/** Drops the item with the given metadata (a flower kind, a dye colour). */
	public ItemEntity2 dropItem(Item item, int amount, int meta) {
		return this.entityDropItem(new ItemStack(item, amount, meta), 0.0F);
	}

	public ItemEntity2 dropItem(Item item, int amount, float offsetY) {
		return this.dropItemWithOffset(item, amount, offsetY);
	}

	public ItemEntity2 dropItemWithOffset(Item item, int amount, float offsetY) {
		return this.entityDropItem(new ItemStack(item, amount, 0), offsetY);
	}

	/** Drops the stack as an item entity at the entity's position, raised by offsetY. */
	public ItemEntity2 entityDropItem(ItemStack stack, float offsetY) {
		if (stack.stackSize != 0 && stack.getItem() != null) {
			ItemEntity2 item = new ItemEntity2(this.world, this.posX, this.posY + (double)offsetY, this.posZ, stack);
			item.setDefaultPickupDelay();
			this.world.spawnEntity(item);
			return item;
		}

		return null;
	}

	public boolean isEntityAlive() {
		return !this.isDead;
	}

	/** Whether a block that suffocates lies at the entity's eyes. */
	public boolean isEntityInsideOpaqueBlock() {
		if (this.noClip) {
			return false;
		}

		for (int i = 0; i < 8; ++i) {
			double x = this.posX + (double)(((float)((i >> 0) % 2) - 0.5F) * this.width * 0.8F);
			double y = this.posY + (double)(((float)((i >> 1) % 2) - 0.5F) * 0.1F) + (double)this.getEyeHeight();
			double z = this.posZ + (double)(((float)((i >> 2) % 2) - 0.5F) * this.width * 0.8F);
			if (this.world.getBlockState(new BlockPos(x, y, z)).getBlockType().isNormalCube()) {
				return true;
			}
		}

		return false;
	}

	public boolean interactFirst(Player player) {
		return false;
	}

	/** The box that the other entity collides with when it runs into this one, or null. */
	public BoundingBox getCollisionBox(Entity2 entity) {
		return null;
	}

	/** Moves the entity with the one it rides. */
	public void updateRidden() {
		if (this.ridingEntity.isDead) {
			this.ridingEntity = null;
			return;
		}

		this.motionX = 0.0D;
		this.motionY = 0.0D;
		this.motionZ = 0.0D;
		this.onUpdate();
		if (this.ridingEntity != null) {
			this.ridingEntity.updateRiderPosition();
			this.entityRiderYawDelta += (double)(this.ridingEntity.rotationYaw - this.ridingEntity.prevRotationYaw);
			this.entityRiderPitchDelta += (double)(this.ridingEntity.rotationPitch - this.ridingEntity.prevRotationPitch);
			while (this.entityRiderYawDelta >= 180.0D) {
				this.entityRiderYawDelta -= 360.0D;
			}

			while (this.entityRiderYawDelta < -180.0D) {
				this.entityRiderYawDelta += 360.0D;
			}

			while (this.entityRiderPitchDelta >= 180.0D) {
				this.entityRiderPitchDelta -= 360.0D;
			}

			while (this.entityRiderPitchDelta < -180.0D) {
				this.entityRiderPitchDelta += 360.0D;
			}

			double yawStep = MathHelper.clamp(this.entityRiderYawDelta * 0.5D, -10.0D, 10.0D);
			double pitchStep = MathHelper.clamp(this.entityRiderPitchDelta * 0.5D, -10.0D, 10.0D);
			this.entityRiderYawDelta -= yawStep;
			this.entityRiderPitchDelta -= pitchStep;
		}
	}

	public void updateRiderPosition() {
		if (this.riddenByEntity != null) {
			this.riddenByEntity.setPosition(this.posX, this.posY + this.getMountedYOffset() + this.riddenByEntity.getYOffset(), this.posZ);
		}
	}

	public double getYOffset() {
		return 0.0D;
	}

	public double getMountedYOffset() {
		return (double)this.height * 0.75D;
	}

	/** Mounts the given entity, or dismounts with null. */
	public void mountEntity(Entity2 entity) {
		this.entityRiderPitchDelta = 0.0D;
		this.entityRiderYawDelta = 0.0D;
		if (entity == null) {
			if (this.ridingEntity != null) {
				this.setLocationAndAngles(this.ridingEntity.posX, this.ridingEntity.getEntityBoundingBox().minY + (double)this.ridingEntity.height, this.ridingEntity.posZ, this.rotationYaw, this.rotationPitch);
				this.ridingEntity.riddenByEntity = null;
			}

			this.ridingEntity = null;
		} else {
			if (this.ridingEntity != null) {
				this.ridingEntity.riddenByEntity = null;
			}

			if (entity != null) {
				for (Entity2 rider = entity.ridingEntity; rider != null; rider = rider.ridingEntity) {
					if (rider == this) {
						return;
					}
				}
			}

			this.ridingEntity = entity;
			entity.riddenByEntity = this;
		}
	}

	/** Sets the position that a client interpolates towards; here it is taken at once, pushed up out of blocks. */
	public void setPositionAndRotation2(double x, double y, double z, float yaw, float pitch, int steps, boolean teleport) {
		this.setPosition(x, y, z);
		this.setRotation(yaw, pitch);
		List<BoundingBox> boxes = this.world.getCollidingBoundingBoxes(this, this.getEntityBoundingBox().shrink(0.03125D, 0.0D, 0.03125D));
		if (!boxes.isEmpty()) {
			double top = 0.0D;
			for (BoundingBox box : boxes) {
				if (box.maxY > top) {
					top = box.maxY;
				}
			}

			y += top - this.getEntityBoundingBox().minY;
			this.setPosition(x, y, z);
		}
	}

	public float getCollisionBorderSize() {
		return 0.1F;
	}

	public int getPortalCooldown() {
		return 300;
	}

	public void setVelocity(double x, double y, double z) {
		this.motionX = x;
		this.motionY = y;
		this.motionZ = z;
	}

	public void handleStatusUpdate(byte id) {
	}

	public void performHurtAnimation() {
	}

	public ItemStack[] getInventory() {
		return null;
	}

	public void setCurrentItemOrArmor(int slot, ItemStack stack) {
	}

	public boolean isBurning() {
		boolean remote = this.world != null && this.world.isRemote;
		return !this.isImmuneToFire && (this.fire > 0 || remote && this.getFlag(0));
	}

	public boolean isRiding() {
		return this.ridingEntity != null;
	}

	public boolean isSneaking() {
		return this.getFlag(1);
	}

	public void setSneaking(boolean sneaking) {
		this.setFlag(1, sneaking);
	}

	public boolean isSprinting() {
		return this.getFlag(3);
	}

	public void setSprinting(boolean sprinting) {
		this.setFlag(3, sprinting);
	}

	public boolean isInvisible() {
		return this.getFlag(5);
	}

	public boolean isInvisibleToPlayer(Player player) {
		if (player.isSpectator()) {
			return false;
		}

		Team team = this.getTeam();
		return team != null && player != null && player.getTeam() == team && team.getSeeFriendlyInvisibles() ? false : this.isInvisible();
	}

	public void setInvisible(boolean invisible) {
		this.setFlag(5, invisible);
	}

	public boolean isEating() {
		return this.getFlag(4);
	}

	public void setEating(boolean eating) {
		this.setFlag(4, eating);
	}

	/** Bit flags in data slot 0: 0 burning, 1 sneaking, 3 sprinting, 4 eating, 5 invisible. */
	protected boolean getFlag(int flag) {
		return (this.dataWatcher.getByte(0) & 1 << flag) != 0;
	}

	protected void setFlag(int flag, boolean set) {
		byte flags = this.dataWatcher.getByte(0);
		if (set) {
			this.dataWatcher.set(0, Byte.valueOf((byte)(flags | 1 << flag)));
		} else {
			this.dataWatcher.set(0, Byte.valueOf((byte)(flags & ~(1 << flag))));
		}
	}

	public int getAir() {
		return this.dataWatcher.getShort(1);
	}

	public void setAir(int air) {
		this.dataWatcher.set(1, Short.valueOf((short)air));
	}

	public void onStruckByLightning(Bomb bolt) {
		this.attackEntityFrom(Material.air, 5.0F);
		++this.fire;
		if (this.fire == 0) {
			this.setFire(8);
		}
	}

	public void onKillEntity(Entity3 entity) {
	}

	/** Pushes the entity out of a full block it is stuck in, towards the nearest open side. */
	protected boolean pushOutOfBlocks(double x, double y, double z) {
		BlockPos pos = new BlockPos(x, y, z);
		double fracX = x - (double)pos.getX();
		double fracY = y - (double)pos.getY();
		double fracZ = z - (double)pos.getZ();
		if (this.world.getCollisionBoxes(this.getEntityBoundingBox()).isEmpty() && !this.isBlockFullCube(pos)) {
			return false;
		}

		int side = 3;
		double nearest = 9999.0D;
		if (!this.isBlockFullCube(pos.west()) && fracX < nearest) {
			nearest = fracX;
			side = 0;
		}

		if (!this.isBlockFullCube(pos.east()) && 1.0D - fracX < nearest) {
			nearest = 1.0D - fracX;
			side = 1;
		}

		if (!this.isBlockFullCube(pos.up()) && 1.0D - fracY < nearest) {
			nearest = 1.0D - fracY;
			side = 3;
		}

		if (!this.isBlockFullCube(pos.north()) && fracZ < nearest) {
			nearest = fracZ;
			side = 4;
		}

		if (!this.isBlockFullCube(pos.south()) && 1.0D - fracZ < nearest) {
			side = 5;
		}

		float speed = this.rand.nextFloat() * 0.2F + 0.1F;
		if (side == 0) {
			this.motionX = (double)(-speed);
		} else if (side == 1) {
			this.motionX = (double)speed;
		} else if (side == 3) {
			this.motionY = (double)speed;
		} else if (side == 4) {
			this.motionZ = (double)(-speed);
		} else {
			this.motionZ = (double)speed;
		}

		return true;
	}

	private boolean isBlockFullCube(BlockPos pos) {
		return this.world.getBlockState(pos).getBlockType().isNormalCube();
	}

	public void setInWeb() {
		this.isInWeb = true;
		this.fallDistance = 0.0F;
	}

	/** The custom name when it has one, else the translated name of its kind. */
	public String getName() {
		if (this.hasCustomName()) {
			return this.getCustomNameTag();
		}

		String name = EntityRegistry.getEntityName(this);
		if (name == null) {
			name = "generic";
		}

		return Localization.translateKey("entity2." + name + ".name");
	}

	public Entity2[] getParts() {
		return null;
	}

	public boolean isEntityEqual(Entity2 entity) {
		return this == entity;
	}

	public float getRotationYawHead() {
		return 0.0F;
	}

	public void setRotationYawHead(float yaw) {
	}

	public boolean canAttackWithItem() {
		return true;
	}

	public boolean hitByEntity(Entity2 entity) {
		return false;
	}

	@Override
	public String toString() {
		return String.format("%s['%s'/%d, l='%s', x=%.2f, y=%.2f, z=%.2f]", this.getClass().getSimpleName(), this.getName(), this.entityId, this.world == null ? "~NULL~" : this.world.getWorldInfo().getLevelName(), this.posX, this.posY, this.posZ);
	}

	public boolean isEntityInvulnerable(Material source) {
		return this.invulnerable && source != Material.leaves;
	}

	public float getExplosionResistance(Explosion explosion, World world, BlockPos pos, PropertyHolder state) {
		return state.getBlockType().getBlastResistance(this);
	}

	public boolean canExplode(Explosion explosion, World world, BlockPos pos, PropertyHolder state, float strength) {
		return true;
	}

	public int getMaxFallHeight() {
		return 3;
	}

	public void addEntityCrashInfo(final CrashReport category) {
		category.addDetail("Entity Type", new Callable<String>() {
			@Override
			public String call() {
				return EntityRegistry.getEntityName(Entity2.this) + " (" + Entity2.this.getClass().getCanonicalName() + ")";
			}
		});
		category.addEntry("Entity ID", Integer.valueOf(this.entityId));
		category.addDetail("Entity Name", new Callable<String>() {
			@Override
			public String call() {
				return Entity2.this.getName();
			}
		});
		category.addEntry("Entity's Exact location", String.format("%.2f, %.2f, %.2f", this.posX, this.posY, this.posZ));
		category.addEntry("Entity's Block location", CrashReport.formatPosition((double)MathHelper.floor(this.posX), (double)MathHelper.floor(this.posY), (double)MathHelper.floor(this.posZ)));
		category.addEntry("Entity's Momentum", String.format("%.2f, %.2f, %.2f", this.motionX, this.motionY, this.motionZ));
		if (this.riddenByEntity != null) {
			category.addDetail("Entity's Rider", new FieldStringCallable(this));
		}
		if (this.ridingEntity != null) {
			category.addDetail("Entity's Vehicle", new ToStringCallable2(this));
		}
	}

	public UUID getUniqueID() {
		return this.entityUniqueID;
	}

	public boolean isPushedByWater() {
		return true;
	}

	public ChatComponent getDisplayName() {
		NamedTag name = new NamedTag(Team.formatName(this.getTeam(), this.getName()));
		return name;
	}

	public Team getTeam() {
		return this.world.getScoreboard().getPlayersTeam(this.getUniqueID().toString());
	}

	public void setCustomNameTag(String name) {
		this.dataWatcher.set(2, name);
	}

	public String getCustomNameTag() {
		return this.dataWatcher.getString(2);
	}

	public boolean hasCustomName() {
		return this.dataWatcher.getString(2).length() > 0;
	}

	public void setAlwaysRenderNameTag(boolean visible) {
		this.dataWatcher.set(3, Byte.valueOf((byte)(visible ? 1 : 0)));
	}

	public boolean getAlwaysRenderNameTag() {
		return this.dataWatcher.getByte(3) == 1;
	}

	public void setPositionAndUpdate(double x, double y, double z) {
		this.setLocationAndAngles(x, y, z, this.rotationYaw, this.rotationPitch);
	}

	public boolean getAlwaysRenderNameTagForRender() {
		return this.getAlwaysRenderNameTag();
	}

	/** Takes the NBT the server sends for the entity (a command changed its data). */
	public void clientUpdateEntityNBT(NBTTagCompound tag) {
		this.readEntityFromNBT(tag);
	}

	/** Called when a watched data slot changes on the client. */
	public void onDataChanged(int id) {
	}

	public Direction getHorizontalFacing() {
		return Direction.fromAngle((double)this.rotationYaw);
	}

	public boolean isSpectatedByPlayer(Player2 player) {
		return true;
	}

	public BoundingBox getEntityBoundingBox() {
		return this.boundingBox;
	}

	public void setEntityBoundingBox(BoundingBox box) {
		this.boundingBox = box;
	}

	public float getEyeHeight() {
		return this.height * 0.85F;
	}

	public boolean replaceItemInInventory(int slot, ItemStack stack) {
		return false;
	}

	public BlockPos getPosition() {
		return new BlockPos(this.posX, this.posY + 0.5D, this.posZ);
	}

	public BlockBuilder getPositionVector() {
		return new BlockBuilder(this.posX, this.posY, this.posZ);
	}

	public KeyBindings getKeyBindings() {
		return this.keyBindings;
	}

	public void copyKeyBindings(Entity2 entity) {
		this.keyBindings.copyFrom(entity.getKeyBindings());
	}

	protected void applyEnchantments(Entity3 attacker, Entity2 target) {
		if (target instanceof Entity3) {
			EnchantmentHelper.applyTargetEnchants((Entity3)target, attacker);
		}

		EnchantmentHelper.applyAttackerEnchants(attacker, target);
	}

	// ---- the command sender ----

	@Override
	public String getWorldName() {
		return this.getName();
	}

	@Override
	public ChatComponent getSettings() {
		return this.getDisplayName();
	}

	/** A chat message to the entity; only players read them. */
	@Override
	public void setSettings(ChatComponent message) {
	}

	@Override
	public boolean matchesEntry(int permissionLevel, String command) {
		return true;
	}

	@Override
	public BlockPos getPlayer() {
		return this.getPosition();
	}

	@Override
	public BlockBuilder getWorld() {
		return this.getPositionVector();
	}

	@Override
	public World getNetwork() {
		return this.world;
	}

	@Override
	public Entity2 getServerInfo() {
		return this;
	}

	@Override
	public boolean isReady() {
		return false;
	}

	@Override
	public void applyState(CommandOutputType type, int amount) {
		this.keyBindings.bindKey(this, type, amount);
	}

	// ---- flag checks: the getters read one static table, null on the normal path; the setters store apart ----

	public static String[] getFlags() { return flagTable; }
	public static String[] getRenderEntity() { return flagTable; }
	public static void setFlags(String[] table) { setTable = table; }
	public static String[] getStrings() { return flagTable; }
	public static void setStrings(String[] table) { setTable = table; }
	public static String[] getNames() { return flagTable; }
	public static void setNames(String[] table) { setTable = table; }
	public static String[] getTokens() { return flagTable; }
	public static void setTokens(String[] table) { setTable = table; }
	public static String[] getKeys() { return flagTable; }
	public static void setKeys(String[] table) { setTable = table; }
	public static String[] getMarkers() { return flagTable; }
	public static void setMarkers(String[] table) { setTable = table; }
	public static String[] getStringTable() { return flagTable; }
	public static void setStringTable(String[] table) { setTable = table; }
	public static String[] getSentinel() { return flagTable; }
	public static void setSentinel(String[] table) { setTable = table; }
	public static String[] getGuardStrings() { return flagTable; }
	public static void setGuardStrings(String[] table) { setTable = table; }
	public static String[] getGuardState() { return flagTable; }
	public static void setGuardState(String[] table) { setTable = table; }
	public static String[] getCachedNames() { return flagTable; }
	public static void setCachedNames(String[] table) { setTable = table; }
	public static String[] getFlowMarker() { return flagTable; }
	public static void setFlowMarker(String[] table) { setTable = table; }
	public static String[] getFlowKeys() { return flagTable; }
	public static void setFlowKeys(String[] table) { setTable = table; }
	public static String[] getCache() { return flagTable; }
	public static void setCache(String[] table) { setTable = table; }
	public static String[] checkPending() { return flagTable; }
	public static void setPending(String[] table) { setTable = table; }
	public static String[] getFallbackEntity() { return flagTable; }
	public static void setFallbackStrings(String[] table) { setTable = table; }
	public static String[] getInstance() { return flagTable; }
	public static String[] getCurrent() { return flagTable; }
	public static String[] current() { return flagTable; }
	public static String[] getDefault() { return flagTable; }
	public static String[] getTargetEntity() { return flagTable; }
	public static String[] getFocused() { return flagTable; }
	public static String[] getActive() { return flagTable; }
	public static String[] getMarker() { return flagTable; }
	public static String[] getCurrentInstance() { return flagTable; }
	public static String[] getVehicle() { return flagTable; }
	public static String[] getSharedState() { return flagTable; }
	public static String[] getCurrentEntity() { return flagTable; }
	public static String[] getCurrentTarget() { return flagTable; }
	public static String[] getLookupTable() { return flagTable; }
	public static String[] getRenderCache() { return flagTable; }
	public static String[] getRider() { return flagTable; }
	public static String[] getPassenger() { return flagTable; }
	public static String[] getPendingTarget() { return flagTable; }
	public static String[] getDefaultLabel() { return flagTable; }
	public static String[] getHovered() { return flagTable; }
	public static String[] getTarget() { return flagTable; }
	public static String[] getActiveItems() { return flagTable; }
	public static String[] getToken() { return flagTable; }
	public static String[] getState() { return flagTable; }
	public static String[] getDefaultState() { return flagTable; }
	public static String[] getWorldTime() { return flagTable; }
	public static String[] getCurrentScreen() { return flagTable; }
	public static void init(String[] table) { setTable = table; }
	public static void initialize(String[] table) { setTable = table; }
	public static void initFlags(String[] table) { setTable = table; }
	public static void main(String[] table) { setTable = table; }
	public static void run(String[] table) { setTable = table; }
	public static void check(String[] table) { setTable = table; }
	public static void validate(String[] table) { setTable = table; }
	public static void reset(String[] table) { setTable = table; }
	public static void configure(String[] table) { setTable = table; }
	public static void debugPrint(String[] table) { setTable = table; }
	public static void printLines(String[] table) { setTable = table; }
	public static void printUsage(String[] table) { setTable = table; }
	public static void logArgs(String[] table) { setTable = table; }
	public static void handleArguments(String[] table) { setTable = table; }
	public static void setArguments(String[] table) { setTable = table; }
	public static void setCheckState(String[] table) { setTable = table; }
	public static void setLabels(String[] table) { setTable = table; }
	public static void setLookup(String[] table) { setTable = table; }
	public static void setSpare(String[] table) { setTable = table; }
	public static void setTags(String[] table) { setTable = table; }
}
