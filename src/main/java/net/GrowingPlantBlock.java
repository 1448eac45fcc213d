/*
 * Implements a block with an age property from 0 to 7, kept in block metadata, that fully restores
 * its age while a block of material CONDITIONAL_PLAIN lies near it or `canLightningStrike` holds
 * for the space above. Otherwise each random tick lowers the age by one, and at age 0 the block
 * becomes dirt unless a `CropBlock` or `StemCrop` sits on it. A landing entity, a solid block
 * placed above, or breaking it all lead back to dirt. The static initializer fills `strings`
 * before `AGE`, because `AGE` takes its name from that table.
 */
package net;

import java.util.Random;

public class GrowingPlantBlock extends Block {
	public static final IntRangeOptions AGE;
	private static final String[] strings;

	protected GrowingPlantBlock() {
		super(BlockBehavior.TRANSPARENT);
		setDefaultState(this.blockState.getFirstResult().withValue(AGE, Integer.valueOf(0)));
		setTranslucent(true);
		// The rendered height is 0.9375, which is 15/16 of a block, while the collision box below
		// stays a full cube.
		setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.9375F, 1.0F);
		setLightOpacity(255);
	}

	@Override
	public BoundingBox getCollisionBox(final World world, final BlockPos pos, final PropertyHolder state) {
		// This is a full unit cube at the block's position, so entities rest on top of the whole
		// block space and not on the lowered shape.
		return new BoundingBox(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1);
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
	public void randomTick(final World world, final BlockPos pos, final PropertyHolder state, final Random random) {
		final int age = state.getValue(GrowingPlantBlock.AGE).intValue();
		// Without a source nearby the age drops until the block reverts to dirt.
		if (!hasAdjacentMaterial(world, pos) && !world.canLightningStrike(pos.up())) {
			if (age > 0) {
				world.setBlockState(pos, state.withValue(GrowingPlantBlock.AGE, Integer.valueOf(age - 1)), 2);
			}
			else if (!isOnSupport(world, pos)) {
				world.setBlockState(pos, Blocks.DIRT.getDefaultState());
			}
		}
		else if (age < 7) {
			// Age jumps straight back to 7 rather than climbing one step at a time.
			world.setBlockState(pos, state.withValue(GrowingPlantBlock.AGE, Integer.valueOf(7)), 2);
		}
	}

	@Override
	public void onLandedOn(final World world, final BlockPos pos, final Entity2 entity, final float fallDistance) {
		if (!(entity instanceof Entity3)) {
			return;
		}
		// `nextFloat` is in [0, 1), so a fall of 0.5 or less never converts the block. A fall of
		// 1.0 converts it half the time, and a fall of 1.5 or more always does.
		if (!world.isRemote && world.rand.nextFloat() < fallDistance - 0.5F) {
			// Entities that are not players only convert it when the boolean game rule named by
			// `strings[0]` is true.
			if (!(entity instanceof Player) && !world.getGameRules().getBoolean(GrowingPlantBlock.strings[0])) {
				return;
			}
			world.setBlockState(pos, Blocks.DIRT.getDefaultState());
		}
		// The superclass landing logic runs whether or not the block was replaced.
		super.onLandedOn(world, pos, entity, fallDistance);
	}

	private boolean isOnSupport(final World world, final BlockPos pos) {
		final Block above = world.getBlockState(pos.up()).getBlockType();
		if (above instanceof CropBlock) {
			return true;
		}
		if (above instanceof StemCrop) {
			return true;
		}
		return false;
	}

	private boolean hasAdjacentMaterial(final World world, final BlockPos pos) {
		// The box covers -4..+4 on x and z and 0..+1 on y, which is 9*9*2 = 162 positions. The
		// loop stops at the first match.
		for (final MutableBlockPos mutablePos : BlockPos.getAllInBox(pos.add(-4, 0, -4), pos.add(4, 1, 4))) {
			try {
				if (world.getBlockState(mutablePos).getBlockType().getMaterial() == BlockBehavior.CONDITIONAL_PLAIN) {
					return true;
				}
			}
			catch (WrappedException e) {
				throw unwrapException(e);
			}
		}
		return false;
	}

	@Override
	public void neighborChanged(final World world, final BlockPos pos, final PropertyHolder state, final Block neighbor) {
		super.neighborChanged(world, pos, state, neighbor);
		try {
			// Any solid material directly above turns the block to dirt, whatever neighbor
			// changed.
			if (world.getBlockState(pos.up()).getBlockType().getMaterial().isSolid()) {
				world.setBlockState(pos, Blocks.DIRT.getDefaultState());
			}
		}
		catch (WrappedException e) {
			try {
				throw unwrapException(e);
			}
			catch (WrappedException inner) {
				throw unwrapException(inner);
			}
		}
	}

	@Override
	public boolean shouldSideBeRendered(final WorldAccessor worldAccessor, final BlockPos pos, final Direction side) {
		// A mapped value of 1 always renders the side. Values 2 to 5 use the check below, and
		// anything else goes to the superclass.
		final int mapped = DirectionSwitchMap.directionOrdinals[side.ordinal()];
		try {
			if (mapped != 1) {
				switch (mapped) {
					case 2:
					case 3:
					case 4:
					case 5: {
						// The block read here is the one at `pos` itself, not the neighbor on
						// `side`.
						final Block block = worldAccessor.getBlockState(pos).getBlockType();
						try {
							if (block.isFullBlock()) {
								return false;
							}
						}
						catch (WrappedException e) {
							try {
								throw unwrapException(e);
							}
							catch (WrappedException inner) {
								throw unwrapException(inner);
							}
						}
						try {
							if (block != this) {
								return true;
							}
							return false;
						}
						catch (WrappedException e) {
							throw unwrapException(e);
						}
					}
					default: {
						return super.shouldSideBeRendered(worldAccessor, pos, side);
					}
				}
			}
			else {
				return true;
			}
		}
		catch (WrappedException e) {
			throw unwrapException(e);
		}
	}

	@Override
	public Item getItemDropped(final PropertyHolder state, final Random random, final int fortune) {
		// Breaking it yields the item of the plain dirt variant, never anything tied to this
		// block.
		return Blocks.DIRT.getItemDropped(Blocks.DIRT.getDefaultState().withValue(DirtBlock.VARIANT, DirtVariant.DIRT), random, fortune);
	}

	@Override
	public Item getItemStack(final World world, final BlockPos pos) {
		return Item.fromBlock(Blocks.DIRT);
	}

	@Override
	public PropertyHolder getStateFromMeta(final int meta) {
		// The mask keeps the low three bits, matching `AGE`'s 0..7 range. For example, meta 9
		// gives age 1.
		return this.getDefaultState().withValue(GrowingPlantBlock.AGE, meta & 0x7);
	}

	@Override
	public int getMetaFromState(final PropertyHolder state) {
		return state.getValue(GrowingPlantBlock.AGE);
	}

	@Override
	protected WorldVariants createBlockState() {
		return new WorldVariants(this, GrowingPlantBlock.AGE);
	}

	private static WrappedException unwrapException(final WrappedException exception) {
		return exception;
	}

	// Decodes the packed string table; each chunk after the first is prefixed by its length.
	static {
		final String[] decoded = new String[2];
		int count = 0;
		final String packed = "";
		final int packedLength = "".length();
		int chunkLength = 11;
		int offset = -1;
		while (true) {
			offset++;
			final char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
			for (int index = 0; index < chars.length; index++) {
				final int key;
				switch (index % 7) {
					case 0:
						key = 61;
						break;
					case 1:
						key = 125;
						break;
					case 2:
						key = 48;
						break;
					case 3:
						key = 127;
						break;
					case 4:
						key = 30;
						break;
					case 5:
						key = 81;
						break;
					default:
						key = 7;
						break;
				}
				chars[index] = (char) (chars[index] ^ (82 ^ key));
			}
			decoded[count++] = new String(chars).intern();
			offset += chunkLength;
			if (offset >= packedLength) {
				break;
			}
			chunkLength = packed.charAt(offset);
		}
		strings = decoded;
		// The property name is the second decoded string, and its range of 0 to 7 fits the
		// three-bit metadata mask.
		AGE = IntRangeOptions.of(GrowingPlantBlock.strings[1], 0, 7);
	}
}
