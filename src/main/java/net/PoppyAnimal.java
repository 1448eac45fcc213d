/*
 * Defines a large, water-avoiding melee mob whose AI goals and target selectors are all registered
 * in the constructor. Every 70 to 119 AI ticks it looks up the nearest village and anchors itself
 * to it. When it attacks, it starts a 10-tick countdown and broadcasts entity state 4, and clients
 * that receive state 4 start the same countdown. A pollinating flag lives in bit 0 of data-watcher
 * byte 16 and is written to and read from NBT. On death, a player who killed it loses village
 * reputation unless that flag is set.
 */
package net;

public class PoppyAnimal extends AbstractMonster {

	/**
	 * Countdown until the next village lookup in updateAITasks, reset to 70 to 119 each time it
	 * reaches zero.
	 */
	private int ambientSoundTicks;
	/**
	 * Village found by the most recent lookup, or null if none lay within range; onDeath reads it.
	 */
	Village sightTracker;
	/**
	 * Ticks left of the attack countdown, set to 10 on both server and client and decremented each
	 * living update.
	 */
	private int pollinateTicks;
	/**
	 * Ticks left of the bloom state, 400 when set and counted down to 0 in onLivingUpdate.
	 */
	private int bloomTicks;

	/**
	 * Seven entries filled once by the static initializer; methods below use them by index as NBT
	 * keys and sound names.
	 */
	private static final String[] stringTable;
	
	static
	{
		String[] data = new String[7];
		int index = 0;
		String input = "";
		int length = "".length();
		char partLength = '\u0011';
		int pos = -1;

		// Length-prefixed parts, each XOR-decoded with the key of its block
		A: while (true) {
			int key = 14;
			pos++;
			String part = input.substring(pos, pos + partLength);
			int stage = -1;

			while (true) {
				char[] a = part.toCharArray();

				for (int i = 0; i < a.length; i++) {
					a[i] ^= (key ^ (i % 7 == 0 ? 25
							: (i % 7 == 1 ? 96
									: (i % 7 == 2 ? 123
											: (i % 7 == 3 ? 115
													: (i % 7 == 4 ? 112
															: (i % 7 == 5 ? 44 : 119))))))) & 255;
				}

				String ex = new String(a).intern();

				switch (stage) {
				case 0:
					data[index++] = ex;
					pos += partLength;

					if (pos < length) {
						partLength = input.charAt(pos);
						break;
					}
					break A;
				default:
					data[index++] = ex;
					pos += partLength;

					if (pos < length) {
						partLength = input.charAt(pos);
						continue A;
					}
					input = "";
					length = "".length();
					partLength = '\r';
					pos = -1;
					break;
				}

				key = 84;
				pos++;
				part = input.substring(pos, pos + partLength);
				stage = 0;
			}
		}

		stringTable = data;
	}

	public PoppyAnimal(World world) {
		super(world);
		setSize(1.4f, 2.9f);
		((GroundPathNavigator) getNavigator()).setAvoidsWater(true);
		this.goalSelector.addEntry(1, new MeleeAttackGoal(this, 1.0D, true));
		this.goalSelector.addEntry(2, new MoveToTargetGoal3(this, 0.9D, 32.0f));
		this.goalSelector.addEntry(3, new VillageWalkGoal(this, 0.6D, true));
		this.goalSelector.addEntry(4, new RandomFlightGoal(this, 1.0D));
		this.goalSelector.addEntry(5, new NearbyLookGoal(this));
		this.goalSelector.addEntry(6, new WanderGoal(this, 0.6D));
		this.goalSelector.addEntry(7, new AiSeekEntityGoal(this, Player.class, 6f));
		this.goalSelector.addEntry(8, new RandomFacingGoal(this));
		this.targetSelector.addEntry(1, new FindTargetGoal(this));
		this.targetSelector.addEntry(2, new TargetApproachGoal(this, false));
		this.targetSelector.addEntry(3, new TargetSelectorTask(this, Entity4.class, 10, false, true,
				EntitySelectors.MOB_SELECTOR));
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		// Registers watcher slot 16 as a bit-flag byte starting at 0, so isPollinating reads false
		// until it is set.
		this.dataWatcher.add(16, Byte.valueOf((byte) 0));
	}

	@Override
	protected void updateAITasks() {
		if (--this.ambientSoundTicks <= 0) {
			// nextInt(50) yields 0 to 49, so the next lookup comes 70 to 119 ticks later.
			this.ambientSoundTicks = 70 + this.random.nextInt(50);
			this.sightTracker = this.world.getVillageCollection().findNearestAgent(new BlockPos(this), 32);

			if (this.sightTracker == null) {
				// With no village within 32 blocks, the position target is cleared rather than
				// left on a stale village.
				clearTarget();
			} else {
				BlockPos blockpos = this.sightTracker.getCenter();
				// Targets the village center with 60% of its radius, truncated; a radius of 40
				// gives 24.
				setTarget(blockpos, (int) ((float) this.sightTracker.getRadius() * 0.6F));
			}
		}

		super.updateAITasks();
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		getEntityAttribute(SaveDataUtil.MAX_HEALTH).setBaseValue(100.0D);
		getEntityAttribute(SaveDataUtil.MOVEMENT_SPEED).setBaseValue(0.25D);
	}

	
	@Override
	protected int decreaseAirSupply(int amount) {
		// Returns the supplied amount unchanged rather than reducing it.
		return amount;
	}

	@Override
	protected void collideWithEntity(Entity2 entity) {
		// On contact with an EntitySelectors instance that is not a Creeper, there is a 1-in-20
		// chance it becomes the attack target.
		if (entity instanceof EntitySelectors && !(entity instanceof Creeper) && getRNG().nextInt(20) == 0) {
			this.setAttackTarget((Entity3) entity);
		}

		super.collideWithEntity(entity);
	}

	@Override
	public void onLivingUpdate() {
		super.onLivingUpdate();

		if (this.pollinateTicks > 0) {
			--this.pollinateTicks;
		}

		if (this.bloomTicks > 0) {
			--this.bloomTicks;
		}

		// Compares squared horizontal speed with a small threshold, so only real sideways movement
		// counts as moving.
		boolean move = this.motionX * this.motionX + this.motionZ * this.motionZ > 2.500000277905201E-7D;

		if (move && random.nextInt(5) == 0) {
			int x = MathHelper.floor(this.posX);
			// Samples the block 0.2 below the feet, which is the block being stood on.
			int y = MathHelper.floor(this.posY - 0.20000000298023224D);
			int z = MathHelper.floor(this.posZ);
			PropertyHolder blockstate = this.world.getBlockState(new BlockPos(x, y, z));
			Block block = blockstate.getBlockType();

			// Spawns a crack particle, using the block's state id, only when the block's material
			// is not INERT.
			if (block.getMaterial() != BlockBehavior.INERT) {
				this.world.spawnParticle(ParticleType.BLOCK_CRACK,
						this.posX + ((double) this.random.nextFloat() - 0.5D) * (double) this.width,
						this.getEntityBoundingBox().minY + 0.1D,
						this.posZ + ((double) this.random.nextFloat() - 0.5D) * (double) this.width,
						4.0D * ((double) this.random.nextFloat() - 0.5D), 0.5D,
						((double) this.random.nextFloat() - 0.5D) * 4.0D, Block.getStateId(blockstate));
			}
		}

	}

	@Override
	public void writeEntityToNBT(NBTTagCompound tag) {
		super.writeEntityToNBT(tag);
		tag.putBoolean(stringTable[3], this.isPollinating());
	}

	@Override
	public void readEntityFromNBT(NBTTagCompound tag) {
		super.readEntityFromNBT(tag);
		this.setPollinating(tag.getBoolean(stringTable[5]));
	}

	@Override
	public boolean attackEntityAsMob(Entity2 entity) {
		// Sets the countdown locally; state 4 lets clients set it too through handleStatusUpdate.
		this.pollinateTicks = 10;
		this.world.setEntityState(this, (byte) 4);
		// Damage is 7 plus 0 to 14, so 7 to 21 in all.
		boolean flag = entity.attackEntityFrom(Material.createFromState(this), 7 + this.random.nextInt(15));

		if (flag) {
			// Only a successful hit launches the target upward and applies enchantment effects.
			entity.motionY += 0.4000000059604645D;
			this.applyEnchantments(this, entity);
		}

		this.playSound(stringTable[6], 1.0F, 1.0F);
		return flag;
	}

	@Override
	public void handleStatusUpdate(byte id) {
		if (id == 4) {
			this.pollinateTicks = 10;
			this.playSound(stringTable[1], 1.0F, 1.0F);
		} else if (id == 11) {
			// Client side of setBloomed: status 11 starts the 400-tick bloom countdown.
			this.bloomTicks = 400;
		} else {
			// Any other id is handled by the superclass.
			super.handleStatusUpdate(id);
		}

	}

	public Village getSightTracker() {
		return this.sightTracker;
	}

	public int getPollinateTicks() {
		return this.pollinateTicks;
	}

	public void setBloomed(boolean bloom) {
		// Sets the countdown on this side before broadcasting state 11 to clients.
		this.bloomTicks = bloom ? 400 : 0;
		this.world.setEntityState(this, (byte) 11);
	}

	@Override
	protected String getHurtSound() {
		return stringTable[0];
	}

	@Override
	protected String getDeathSound() {
		return stringTable[4];
	}

	@Override
	protected void playStepSound(BlockPos pos, Block blockIn) {
		this.playSound(stringTable[2], 1.0F, 1.0F);
	}

	@Override
	protected void dropFewItems(boolean wasRecentlyHit, int looting) {
		// nextInt(3) drops 0 to 2 poppies; the bone loop below drops 3 to 5 bones.
		int poppies = this.random.nextInt(3);

		for (int i = 0; i < poppies; ++i) {
			this.dropItem(Item.fromBlock(Blocks.RED_FLOWER), 1, FlowerType.POPPY.getMeta());
		}

		int bones = 3 + this.random.nextInt(3);

		for (int i = 0; i < bones; ++i) {
			this.dropItem(Items.BONE, 1);
		}

	}

	public int getBloomTicks() {
		return this.bloomTicks;
	}

	public boolean isPollinating() {
		// Reads only bit 0, so other bits in the slot do not affect the flag.
		return (this.dataWatcher.getByte(16) & 1) != 0;
	}

	public void setPollinating(boolean pollinating) {
		byte flags = this.dataWatcher.getByte(16);

		if (pollinating) {
			this.dataWatcher.set(16, Byte.valueOf((byte) (flags | 1)));
		} else {
			// And-ing with -2 clears bit 0 and keeps the other bits; flags 3 become 2.
			this.dataWatcher.set(16, Byte.valueOf((byte) (flags & -2)));
		}

	}

	@Override
	public void onDeath(Material cause) {
		// Lowers reputation only when all three hold: not pollinating, a player attacked it, and
		// the last lookup found a village.
		if (!this.isPollinating() && this.attackingPlayer != null && this.sightTracker != null) {
			this.sightTracker.modifyReputation(this.attackingPlayer.getName(), -5);
		}

		super.onDeath(cause);
	}
}
