/*
 * A block that falls when nothing supports it and jumps to a nearby open spot when a player clicks
 * it. Placing it or changing a neighbor schedules a tick five world ticks later, and that tick
 * runs the fall check. Falling either turns the block into a DroppedItem entity or moves it
 * straight down in one step. Both click handlers run the same jump routine, which draws particles
 * on the client and moves the block on the server.
 */
package net;

import java.util.Random;

public class LightningRodBlock extends Block {
	public LightningRodBlock() {
		super(BlockBehavior.HIDDEN, MapColor.COLOR_29);
		setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 1.0F, 0.9375F);
	}

	/**
	 * Schedules a tick when the block is added.
	 */
	@Override
	public void onBlockAdded(World world, BlockPos pos, PropertyHolder state) {
		world.scheduleTick(pos, this, this.tickRate(world));
	}

	/**
	 * Schedules a tick when a neighboring block changes.
	 */
	@Override
	public void neighborChanged(World world, BlockPos pos, PropertyHolder state, Block block) {
		world.scheduleTick(pos, this, this.tickRate(world));
	}

	@Override
	public void updateTick(World world, BlockPos pos, PropertyHolder state, Random random) {
		this.trySpawnLightning(world, pos);
	}

	private void trySpawnLightning(World world, BlockPos pos) {
		// The block falls only when the position below can be fallen into and the block sits at y
		// zero or above.
		if (FallingBlock.canFallInto(world, pos.down()) && pos.getY() >= 0) {
			int h = 32;

			// The entity path needs a loaded 32-block cube in every direction; with instantFall
			// set, the block always takes the one-step path.
			if (!FallingBlock.instantFall && world.isAreaLoaded(pos.add(-h, -h, -h), pos.add(h, h, h))) {
				world.spawnEntity(new DroppedItem(world, (float) pos.getX() + 0.5F, pos.getY(), (float) pos.getZ() + 0.5F, this.getDefaultState()));
			} else {
				world.setBlockToAir(pos);

				BlockPos block;

				// Walks down from the emptied position and stops at the first cell that can't be
				// fallen into, or at y 0; the block is then set at that cell if it is above y 0.
				for (block = pos; FallingBlock.canFallInto(world, block) && block.getY() > 0; block = block.down())
					;
				if (block.getY() > 0) {
					world.setBlockState(block, this.getDefaultState(), 2);
				}
			}
		}
	}

	/**
	 * Called when the block is right clicked by a player.
	 */
	@Override
	public boolean onBlockActivated(World world, BlockPos pos, PropertyHolder state, Player player, Direction direction, float facingX, float facingY, float facingZ) {
		this.spawnPortalParticles(world, pos);

		return true;
	}

	/**
	 * Called when the block is clicked by a player.
	 */
	@Override
	public void onBlockClicked(World world, BlockPos pos, Player player) {
		this.spawnPortalParticles(world, pos);
	}

	private void spawnPortalParticles(World world, BlockPos pos) {
		PropertyHolder blockState = world.getBlockState(pos);

		if (blockState.getBlockType() == this) {
			for (int i = 0; i < 1000; ++i) {
				// Each offset is the difference of two draws, so x and z run from -15 to 15 and y
				// from -7 to 7, with values near zero most likely.
				BlockPos randomBlockPos = pos.add(world.rand.nextInt(16) - world.rand.nextInt(16), world.rand.nextInt(8) - world.rand.nextInt(8), world.rand.nextInt(16) - world.rand.nextInt(16));

				// The first INERT target ends the search; if all 1000 tries miss, nothing happens.
				if (world.getBlockState(randomBlockPos).getBlockType().material == BlockBehavior.INERT) {
					if (world.isRemote) {
						for (int particleNum = 0; particleNum < 128; ++particleNum) {
							double dt = world.rand.nextDouble();
							float sx = (world.rand.nextFloat() - 0.5F) * 0.2F;
							float sy = (world.rand.nextFloat() - 0.5F) * 0.2F;
							float sz = (world.rand.nextFloat() - 0.5F) * 0.2F;
							// dt places each particle on the line from the target back to pos; for
							// example, a target x of 10, a pos x of 2 and a dt of 0.25 give 8,
							// before the jitter and the half-block shift to the cell centre.
							double x = (double) randomBlockPos.getX() + (double) (pos.getX() - randomBlockPos.getX()) * dt + (world.rand.nextDouble() - 0.5D) * 1.0D + 0.5D;
							double y = (double) randomBlockPos.getY() + (double) (pos.getY() - randomBlockPos.getY()) * dt + world.rand.nextDouble() * 1.0D - 0.5D;
							double z = (double) randomBlockPos.getZ() + (double) (pos.getZ() - randomBlockPos.getZ()) * dt + (world.rand.nextDouble() - 0.5D) * 1.0D + 0.5D;

							world.spawnParticle(ParticleType.PORTAL, x, y, z, (double) sx, (double) sy, (double) sz);
						}
					} else {
						// The current state is copied to the target before the old position is
						// cleared.
						world.setBlockState(randomBlockPos, blockState, 2);
						world.setBlockToAir(pos);
					}

					return;
				}
			}
		}
	}

	/**
	 * How many world ticks before ticking
	 */
	@Override
	public int tickRate(World world) {
		return 5;
	}

	@Override
	public boolean isFullBlock() {
		return false;
	}

	@Override
	public boolean canPlace() {
		return false;
	}

	@Override
	public Item getItemStack(World world, BlockPos pos) {
		return null;
	}

	@Override
	public boolean shouldSideBeRendered(WorldAccessor world, BlockPos pos, Direction direction) {
		return true;
	}
}
