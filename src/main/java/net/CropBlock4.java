/*
 * Defines a layer block whose AGE property runs from 1 to 8 and sets its height in eighths.
 * Harvesting it yields snowballs. Most methods call Strings2.getTag() on each use and branch on
 * it. A non-null tag turns on stricter placement, breaking when unsupported and melting in bright
 * block light. A null tag falls back to age-parity and full-block checks. Metadata stores AGE
 * minus one in three bits.
 */
package net;

import java.util.Random;

public class CropBlock4 extends Block {
	/**
	 * Integer property limited to 1 through 8; its name is built once in the static block below.
	 */
	public static final IntRangeOptions AGE;

	static {
		// The property name is stored XOR-encoded.
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 7) {
			case 0:
				key = 9;
				break;
			case 1:
				key = 124;
				break;
			case 2:
				key = 125;
				break;
			case 3:
				key = 69;
				break;
			case 4:
				key = 16;
				break;
			case 5:
				key = 73;
				break;
			default:
				key = 6;
				break;
			}
			chars[i] = (char) (chars[i] ^ (64 ^ key));
		}
		AGE = IntRangeOptions.of(new String(chars).intern(), 1, 8);
	}

	protected CropBlock4() {
		super(BlockBehavior.FLUID);
		// The default state is age 1, the thinnest layer.
		setDefaultState(this.blockState.getFirstResult().withValue(AGE, 1));
		setBlockBounds(0f, 0f, 0f, 1f, 1f / 8f, 1f);
		setTranslucent(true);
		setCreativeTab(ItemType.BLOCK);

		// This resets the bounds to zero height through setAgeShape(0), replacing the one-eighth
		// bounds set a few lines above.
		onDestroyed();
	}

	@Override
	public boolean canSustainGrass(WorldAccessor worldIn, BlockPos pos) {
		String tag = Strings2.getTag();
		int age = worldIn.getBlockState(pos).getValue(AGE);
		// With a tag, ages below 5 report true; without one, only odd ages do, so age 3 gives true
		// and age 4 false.
		return tag != null ? age < 5 : (age & 1) != 0;
	}

	@Override
	public BoundingBox getCollisionBox(World worldIn, BlockPos pos, PropertyHolder state) {
		// The collision top sits one layer below the drawn shape: age 1 gives a flat box at the
		// base, and age 8 reaches 7/8 of the block.
		final int age = state.getValue(AGE) - 1;
		return new BoundingBox(pos.getX() + minX, pos.getY() + minY, pos.getZ() + minZ, pos.getX() + maxX,
				pos.getY() + age * (1f / 8f), pos.getZ() + maxZ);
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
	public void onDestroyed() {
		setAgeShape(0);
	}

	/**
	 * Updates the shape from the current age.
	 */
	@Override
	public void setBlockBoundsForRay(WorldAccessor worldIn, BlockPos pos) {
		final int age = worldIn.getBlockState(pos).getValue(AGE);
		setAgeShape(age);
	}

	/**
	 * Height is age/8, so age 8 fills the block and age 0 is flat.
	 */
	protected void setAgeShape(int age) {
		setBlockBounds(0f, 0f, 0f, 1f, age / 8f, 1f);
	}

	@Override
	public boolean canPlaceBlockAt(World worldIn, BlockPos pos) {
		final String tag = Strings2.getTag();
		// The state examined is the block below pos, despite the variable name.
		final PropertyHolder upState = worldIn.getBlockState(pos.down());
		final Block block = upState.getBlockType();
		// Ice refuses support in both modes, while packed ice refuses it only when a tag is
		// present.
		if (block == Blocks.ICE || (tag != null && block == Blocks.PACKED_ICE)) {
			return false;
		}
		if (tag != null && block.getMaterial() == BlockBehavior.LIQUID_BLOCK) {
			return true;
		}
		// Stacking on the same block needs the layer below to be at age 7 or more.
		if (tag != null && block == this && upState.getValue(AGE) >= 7) {
			return true;
		}
		final boolean fullBlock = block.isFullBlock();
		if (tag == null) {
			return fullBlock;
		}
		// Otherwise the block below must be full, and with a tag its material must also be
		// collidable.
		return fullBlock && block.material.isCollidable();
	}

	@Override
	public void neighborChanged(World worldIn, BlockPos pos, PropertyHolder state, Block neighborBlock) {
		checkCanStay(worldIn, pos, state);
	}

	/**
	 * Checks to see when the block breaks.
	 */
	private boolean checkCanStay(World worldIn, final BlockPos pos, PropertyHolder upState) {
		final String tag = Strings2.getTag();
		final boolean placeable = canPlaceBlockAt(worldIn, pos);
		// Without a tag the result is only returned, and the block is never dropped or removed.
		if (tag == null) {
			return placeable;
		}
		if (placeable) {
			return true;
		}
		// Drops use the state handed in by neighborChanged before the block is cleared.
		dropBlockAsItem(worldIn, pos, upState, 0);
		worldIn.removeBlock(pos);
		return false;
	}

	@Override
	public void harvestBlock(World world, Player player, BlockPos pos, PropertyHolder state, TileEntityBase te) {
		// Harvesting gives age + 1 snowballs, for example 9 at age 8. The normal drop path gives
		// none, because quantityDropped returns 0.
		spawnAsEntity(world, pos, new ItemStack(Items.SNOWBALL, state.getValue(AGE) + 1, 0));
		world.removeBlock(pos);
		// The stat entry is chosen by this block's numeric id.
		player.addStat(EntryRegistry.propertySlots[Block.getId(this)]);
	}

	@Override
	public Item getItemDropped(PropertyHolder state, Random rand, int fortune) {
		return Items.SNOWBALL;
	}

	@Override
	public int quantityDropped(Random random) {
		return 0;
	}

	@Override
	public void updateTick(World worldIn, BlockPos pos, PropertyHolder state, Random rand) {
		final String tag = Strings2.getTag();
		final int light = worldIn.getLight(LightType.BLOCK, pos);
		// The layer drops and disappears only when a tag is present and block light exceeds 11.
		if (tag == null || light <= 11) {
			return;
		}
		dropBlockAsItem(worldIn, pos, worldIn.getBlockState(pos), 0);
		worldIn.removeBlock(pos);
	}

	/**
	 * Which side should be rendered.
	 */
	@Override
	public boolean shouldSideBeRendered(WorldAccessor worldIn, BlockPos pos, Direction side) {
		// The top face is always drawn, since layers below age 8 leave it short of the block's
		// upper boundary.
		if (side == Direction.UP) {
			return true;
		}

		return super.shouldSideBeRendered(worldIn, pos, side);
	}

	@Override
	public PropertyHolder getStateFromMeta(int meta) {
		// Only the low three bits count, shifted up by one: meta 0 to 7 maps to age 1 to 8, and
		// meta 9 gives age 2.
		return getDefaultState().withValue(AGE, (meta & 7) + 1);
	}

	@Override
	public boolean isPassable(World worldIn, BlockPos pos) {
		final String tag = Strings2.getTag();
		final int age = worldIn.getBlockState(pos).getValue(AGE);
		// With a tag only age 1 is passable; without one, odd ages are.
		return tag != null ? age == 1 : (age & 1) != 0;
	}

	/**
	 * Convert the BlockState into the correct metadata value.
	 */
	@Override
	public int getMetaFromState(PropertyHolder state) {
		// This is the inverse of getStateFromMeta, so age 8 stores meta 7.
		return state.getValue(AGE) - 1;
	}

	@Override
	protected WorldVariants createBlockState() {
		return new WorldVariants(this, AGE);
	}
}
