package net;

/**
 * How a player on the server acts on the world: the game mode, breaking a block over the ticks that
 * its hardness takes (at once in creative), and using the held item, on a block or in the air.
 */
public class WorldController {
	public World world;
	public Player2 player;
	private GameMode gameType;
	private boolean isDestroyingBlock;
	private int initialDamage;
	private BlockPos destroyPos = BlockPos.ORIGIN;
	private int curblockDamage;
	private int durabilityRemainingOnBlock = -1;

	public WorldController(World world) {
		this.world = world;
	}

	public void setGameType(GameMode type) {
		this.gameType = type;
		this.player.abilities.configureFor(type);
		this.player.sendPlayerAbilities();
		MinecraftServer.getServer().getPlayerList().sendPacketToAll(new PlayerInfoPacket(PlayerInfoAction.UPDATE_GAME_MODE, this.player));
	}

	public GameMode getGameType() {
		return this.gameType;
	}

	public boolean isCreative() {
		return this.gameType == GameMode.CREATIVE;
	}

	/** The world's game mode for a player that has none yet. */
	public void initializeGameType(GameMode type) {
		if (this.gameType == null) {
			this.gameType = type;
		}

		this.setGameType(this.gameType);
	}

	public void setWorld(World2 world) {
		this.world = world;
	}

	/** Goes on breaking the block that the player digs, and shows the progress to the others. */
	public void tick() {
		++this.curblockDamage;

		if (this.isDestroyingBlock) {
			Block block = this.world.getBlockState(this.destroyPos).getBlockType();

			if (block.getMaterial() == BlockBehavior.INERT) {
				this.world.sendBlockBreakProgress(this.player.getEntityId(), this.destroyPos, -1);
				this.durabilityRemainingOnBlock = -1;
				this.isDestroyingBlock = false;
				return;
			}

			float progress = block.getPlayerRelativeHardness(this.player, this.world, this.destroyPos) * (float)(this.curblockDamage - this.initialDamage + 1);
			int stage = (int)(progress * 10.0F);

			if (stage != this.durabilityRemainingOnBlock) {
				this.world.sendBlockBreakProgress(this.player.getEntityId(), this.destroyPos, stage);
				this.durabilityRemainingOnBlock = stage;
			}
		}
	}

	/** The player starts to dig a block: at once in creative, else as its hardness allows. */
	public void render(BlockPos pos, Direction side) {
		if (!this.player.abilities.allowEdit) {
			return;
		}

		if (this.isCreative()) {
			this.isBlocking(pos);
			return;
		}

		Block block = this.world.getBlockState(pos).getBlockType();
		this.initialDamage = this.curblockDamage;
		float hardness = 1.0F;

		if (block.getMaterial() != BlockBehavior.INERT) {
			block.onBlockClicked(this.world, pos, this.player);
			hardness = block.getPlayerRelativeHardness(this.player, this.world, pos);
		}

		if (block.getMaterial() != BlockBehavior.INERT && hardness >= 1.0F) {
			this.isBlocking(pos);
		} else {
			this.isDestroyingBlock = true;
			this.destroyPos = pos;
			int stage = (int)(hardness * 10.0F);
			this.world.sendBlockBreakProgress(this.player.getEntityId(), pos, stage);
			this.durabilityRemainingOnBlock = stage;
		}
	}

	/** The player stops digging: the block breaks when the digging took long enough. */
	public void renderOverlay(BlockPos pos) {
		if (pos.equals(this.destroyPos)) {
			int ticks = this.curblockDamage - this.initialDamage;
			Block block = this.world.getBlockState(pos).getBlockType();

			if (block.getMaterial() != BlockBehavior.INERT && block.getPlayerRelativeHardness(this.player, this.world, pos) * (float)(ticks + 1) >= 0.7F) {
				this.isDestroyingBlock = false;
				this.world.sendBlockBreakProgress(this.player.getEntityId(), pos, -1);
				this.isBlocking(pos);
			}
		}
	}

	public void cancelDestroyingBlock() {
		this.isDestroyingBlock = false;
		this.world.sendBlockBreakProgress(this.player.getEntityId(), this.destroyPos, -1);
	}

	/** Breaks the block; a survival player gets its drops when the held item can harvest it. */
	public boolean isBlocking(BlockPos pos) {
		if (!this.player.abilities.allowEdit) {
			return false;
		}

		PropertyHolder state = this.world.getBlockState(pos);
		Block block = state.getBlockType();
		// the others near it hear and see the block break; the breaker's own client shows it itself
		this.world.playAuxSFXAtEntity(this.player, 2001, pos, Block.getStateId(state));
		block.onBlockAttacked(this.world, pos, state, this.player);
		TileEntityBase tileEntity = this.world.getTileEntity(pos);
		boolean removed = this.world.setBlockToAir(pos);

		if (removed) {
			block.onPlaced(this.world, pos, state);
		}

		if (!this.isCreative()) {
			ItemStack held = this.player.getCurrentEquippedItem();
			boolean canHarvest = this.player.canHarvestBlock(block);

			if (held != null) {
				held.onBlockDestroyed(this.world, block, pos, this.player);

				if (held.stackSize == 0) {
					this.player.destroyCurrentEquippedItem();
				}
			}

			if (removed && canHarvest) {
				block.harvestBlock(this.world, this.player, pos, state, tileEntity);
			}
		}

		return removed;
	}

	/** Uses the held item in the air. In creative the stack stays as it was; else the slot takes what the item left. */
	public boolean handleInput(Player player, World world, ItemStack stack) {
		if (this.gameType == GameMode.SPECTATOR) {
			return false;
		}

		int meta = stack.getMetadata();
		int size = stack.stackSize;
		ItemStack result = stack.useItemRightClick(world, player);

		if (result == stack && result.stackSize == size && result.getMetadata() == meta) {
			return false;
		}

		if (this.isCreative()) {
			stack.setItemDamage(meta);
			stack.stackSize = size;
		} else {
			player.inventory.mainInventory[player.inventory.currentItem] = result != null && result.stackSize == 0 ? null : result;
		}

		return true;
	}

	/**
	 * Uses the held item on a block: the block first (unless sneaking with an item), then the item. In creative the
	 * stack stays as it was; else a stack used up is taken from the hand.
	 */
	public boolean handleMouse(Player player, World world, ItemStack stack, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
		if (this.gameType == GameMode.SPECTATOR) {
			return false;
		}

		if (!player.isSneaking() || player.getHeldItem() == null) {
			PropertyHolder state = world.getBlockState(pos);

			if (state.getBlockType().onBlockActivated(world, pos, state, player, side, hitX, hitY, hitZ)) {
				return true;
			}
		}

		if (stack == null) {
			return false;
		}

		int meta = stack.getMetadata();
		int size = stack.stackSize;
		boolean used = stack.onItemUse(player, world, pos, side, hitX, hitY, hitZ);

		if (this.isCreative()) {
			stack.setItemDamage(meta);
			stack.stackSize = size;
		} else if (stack.stackSize == 0) {
			player.inventory.mainInventory[player.inventory.currentItem] = null;
		}

		return used;
	}
}
