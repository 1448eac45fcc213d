/*
 * Defines a block whose `SHAPE` enum property is stored in metadata through `ShapeType.getMeta`
 * and `ShapeType.fromMeta`. It drops and picks as the item of the wrapped `delegate` block, and
 * its map color varies with shape.
 */
package net;

import java.util.Random;

public class WrapperBlock extends Block {
	public static final EnumOptions<ShapeType> SHAPE;
	private final Block delegate;

	public WrapperBlock(final BlockBehavior material, final MapColor color, final Block block) {
		super(material, color);
		this.setDefaultState(this.blockState.getFirstResult().withValue(WrapperBlock.SHAPE, ShapeType.ALL_OUTSIDE));
		// The delegate is used only to choose the dropped and picked item.
		this.delegate = block;
	}

	@Override
	public int quantityDropped(final Random random) {
		// `nextInt(10)` - 7 ranges from -7 to 2. Clamped, that gives 0 drops for rolls 0 to 7
		// (80%), 1 for roll 8 and 2 for roll 9.
		return Math.max(0, random.nextInt(10) - 7);
	}

	@Override
	public MapColor getMapColor(final PropertyHolder state) {
		try {
			// A mapped ordinal of 1 gives `COLOR_3`, 2 or 3 give `COLOR_2`, and any other value
			// falls back to the superclass color.
			switch (ShapeTypeOrdinals.ordinalMap[state.getValue(WrapperBlock.SHAPE).ordinal()]) {
				case 1: {
					return MapColor.COLOR_3;
				}
				default: {
					return super.getMapColor(state);
				}
				case 2:
				case 3: {
					return MapColor.COLOR_2;
				}
			}
		}
		catch (WrappedException e) {
			throw unwrapException(e);
		}
	}

	@Override
	public Item getItemDropped(final PropertyHolder state, final Random random, final int fortune) {
		return Item.fromBlock(this.delegate);
	}

	@Override
	public Item getItemStack(final World world, final BlockPos pos) {
		return Item.fromBlock(this.delegate);
	}

	@Override
	public PropertyHolder getStateForPlacement(final World world, final BlockPos pos, final Direction facing, final float hitX, final float hitY, final float hitZ, int meta, final Entity3 entity) {
		// All placement inputs are ignored, so a placed block always starts with the default
		// `ALL_OUTSIDE` shape.
		return this.getDefaultState();
	}

	@Override
	public PropertyHolder getStateFromMeta(final int meta) {
		return this.getDefaultState().withValue(WrapperBlock.SHAPE, ShapeType.fromMeta(meta));
	}

	@Override
	public int getMetaFromState(final PropertyHolder state) {
		return state.getValue(WrapperBlock.SHAPE).getMeta();
	}

	@Override
	protected WorldVariants createBlockState() {
		final WorldVariants container = new WorldVariants(this, WrapperBlock.SHAPE);
		return container;
	}

	private static WrappedException unwrapException(final WrappedException exception) {
		return exception;
	}

	static {
		SHAPE = EnumOptions.ofEnum("".intern(), ShapeType.class);
	}
}
