/*
 * A fluid-based block that, for the CONDITIONAL_SLAB material, lights fire near itself on
 * scheduled ticks while the game rule looked up under RULE_NAME is true. When a neighbor changes,
 * it first calls tryToSpread, and if that returns false it swaps in the flowing form and keeps
 * AGE.
 */
package net;

import java.util.Random;

public class VineBlock extends FlowingFluidBlock {
	private static final String RULE_NAME;

	static {
		// decodes the game rule name
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 7) {
				case 0:
					key = 2;
					break;
				case 1:
					key = 1;
					break;
				case 2:
					key = 102;
					break;
				case 3:
					key = 107;
					break;
				case 4:
					key = 95;
					break;
				case 5:
					key = 106;
					break;
				default:
					key = 8;
					break;
			}
			chars[i] = (char) (chars[i] ^ (71 ^ key));
		}
		RULE_NAME = new String(chars).intern();
	}
	
	protected VineBlock(BlockBehavior material) {
		super(material);
		setTranslucent(false);

		if (material == BlockBehavior.CONDITIONAL_SLAB) {
			setTranslucent(true);
		}
	}

	/**
	 * Called when a neighboring block changes.
	 */
	@Override
	public void neighborChanged(World world, BlockPos pos, PropertyHolder state, Block block) {
		if (!this.tryToSpread(world, pos, state)) {
			this.placeVine(world, pos, state);
		}
	}

	/**
	 * Replaces this block with its flowing form, keeping the level, and schedules a tick for it.
	 */
	private void placeVine(World world, BlockPos pos, PropertyHolder state) {
		Block dryfrom = getFlowingFluid(this.material);
		world.setBlockState(pos, dryfrom.getDefaultState().withValue(AGE, state.getValue(AGE)), 2);
		// The tick is scheduled for the flowing block that now occupies pos, so that block
		// receives it.
		world.scheduleTick(pos, dryfrom, this.tickRate(world));
	}

	/**
	 * Ticks the block if it's been scheduled
	 */
	@Override
	public void updateTick(World world, BlockPos pos, PropertyHolder state, Random random) {
		if (this.material != BlockBehavior.CONDITIONAL_SLAB || !world.getGameRules().getBoolean(RULE_NAME)) {
			return;
		}

		// A result of 0 takes the sideways branch, and 1 or 2 gives the number of upward steps.
		int vineGrowSpeed = random.nextInt(3);

		if (vineGrowSpeed > 0) {
			BlockPos posToSpread = pos;

			for (int i = 0; i < vineGrowSpeed; ++i) {
				// Each step rises one block and drifts by up to one block on x and z, so two steps
				// can end up two blocks up and two blocks sideways.
				posToSpread = posToSpread.add(random.nextInt(3) - 1, 1, random.nextInt(3) - 1);
				Block flowing = world.getBlockState(posToSpread).getBlockType();

				// A cell that is neither INERT nor collidable is passed through and the walk goes
				// on, while a collidable one ends it.
				if (flowing.material != BlockBehavior.INERT) {
					if (flowing.material.isCollidable()) {
						return;
					}
				} else if (this.hasAttachableFace(world, posToSpread)) {
					world.setBlockState(posToSpread, Blocks.FIRE.getDefaultState());
					return;
				}
			}

		} else {
			for (int i = 0; i < 3; ++i) {
				// There are three tries in the 3x3 area at the same height, and each can set fire
				// above its cell, so one tick can light up to three fires.
				BlockPos toRandom = pos.add(random.nextInt(3) - 1, 0, random.nextInt(3) - 1);

				if (world.isAirAt(toRandom.up()) && this.canSupportVine(world, toRandom)) {
					world.setBlockState(toRandom.up(), Blocks.FIRE.getDefaultState());
				}
			}
		}
	}

	protected boolean hasAttachableFace(World world, BlockPos pos) {
		for (Direction direction : Direction.values()) {
			if (this.canSupportVine(world, pos.offset(direction))) {
				return true;
			}
		}

		return false;
	}

	private boolean canSupportVine(World world, BlockPos pos) {
		// A position supports fire when the material of its block occludes.
		return world.getBlockState(pos).getBlockType().getMaterial().getOccludes();
	}
}
