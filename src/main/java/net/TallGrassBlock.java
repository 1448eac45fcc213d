/*
 * Implements a plant whose variant is held in VARIANT and converted to and from metadata through
 * DirtType. The variant decides its tint, what a player holding shears receives, whether
 * isValidPosition accepts it, and whether populate places a grass or fern double plant. canPlantOn
 * tests only the block beneath, through setUnlocalizedName.
 */
package net;

import java.util.List;
import java.util.Random;

public class TallGrassBlock extends BushBlock implements WorldGenerator {
	public static final EnumOptions<DirtType> VARIANT = EnumOptions.ofEnum("".intern(), DirtType.class);

	protected TallGrassBlock() {
		super(BlockBehavior.LIGHT_GATED);
		// New blocks start as the DEAD_BUSH variant.
		this.setDefaultState(this.blockState.getFirstResult().withValue(VARIANT, DirtType.DEAD_BUSH));
		float f = 0.4F;
		// The hit box spans 0.1..0.9 horizontally and is 0.8 high.
		this.setBlockBounds(0.5F - f, 0.0F, 0.5F - f, 0.5F + f, 0.8F, 0.5F + f);
	}

	@Override
	public int getMapColorRgb() {
		return ColorLookup.computeColor(0.5, 1.0);
	}

	@Override
	public boolean canPlantOn(World world, BlockPos blockposition, PropertyHolder propertyHolder) {
		return this.setUnlocalizedName(world.getBlockState(blockposition.down()).getBlockType());
	}

	@Override
	public boolean isPassable(World world, BlockPos blockposition) {
		return true;
	}

	@Override
	public int getColorForState(PropertyHolder state) {
		// States of other blocks are passed to the parent, so only this block's variants are
		// coloured here.
		if (state.getBlockType() != this) {
			return super.getColorForState(state);
		}

		DirtType dirtType = state.getValue(VARIANT);
		// 16777215 is 0xFFFFFF, with every RGB channel full, so DEAD_BUSH gets a fixed colour
		// while the other variants share computeColor(0.5, 1.0).
		if (dirtType == DirtType.DEAD_BUSH) {
			return 16777215;
		}

		return ColorLookup.computeColor(0.5, 1.0);
	}

	@Override
	public int getColorMultiplier(WorldAccessor iBlockAccess, BlockPos blockposition, int i) {
		// Placed blocks take the biome's grass colour at their position, whatever their variant.
		return iBlockAccess.getBiome(blockposition).getGrassColorAt(blockposition);
	}

	@Override
	public Item getItemDropped(PropertyHolder propertyHolder, Random random, int i) {
		// A drop happens one time in eight; otherwise null means nothing drops.
		return random.nextInt(8) == 0 ? Items.WHEAT_SEEDS : null;
	}

	@Override
	public int quantityDroppedWithBonus(int i, Random random) {
		// Yields 1 to 2i+1, so bonus 0 gives 1 and bonus 2 gives 1..5; a negative bonus makes
		// nextInt's bound non-positive, and it throws.
		return 1 + random.nextInt(i * 2 + 1);
	}

	@Override
	public void harvestBlock(World world, Player entityhuman, BlockPos blockposition, PropertyHolder propertyHolder, TileEntityBase tileEntity) {
		// Only the server with shears in hand takes this path, and the stack carries the variant's
		// metadata so the same variant comes back.
		if (!world.clientSide && entityhuman.getHeldItem() != null && entityhuman.getHeldItem().getItem() == Items.SHEARS) {
			entityhuman.addStat(EntryRegistry.propertySlots[Block.getId(this)]);
			spawnAsEntity(world, blockposition, new ItemStack(Blocks.TALLGRASS, 1, propertyHolder.getValue(VARIANT).getMeta()));
		} else {
			super.harvestBlock(world, entityhuman, blockposition, propertyHolder, tileEntity);
		}

	}

	@Override
	public int getMetaAt(World world, BlockPos pos) {
		PropertyHolder state = world.getBlockState(pos);
		// Metadata is read through whatever block is at pos, not necessarily this one.
		return state.getBlockType().getMetaFromState(state);
	}

	@Override
	public void addSubBlocks(Item id, ItemType itemGroup, List<ItemStack> list) {
		// Lists metadata 1 and 2 only; meta 0 gets no entry.
		for(int i = 1; i < 3; ++i) {
			list.add(new ItemStack(id, 1, i));
		}

	}

	@Override
	public boolean isValidPosition(World world, BlockPos blockpos, PropertyHolder propertyHolder, boolean isClient) {
		// DEAD_BUSH is the one variant rejected here.
		return propertyHolder.getValue(VARIANT) != DirtType.DEAD_BUSH;
	}

	@Override
	public boolean generate(World world, Random random, BlockPos blockpos, PropertyHolder propertyHolder) {
		return true;
	}

	@Override
	public void populate(World world, Random random, BlockPos blockpos, PropertyHolder propertyHolder) {
		PlantType fluffiness = PlantType.GRASS;
		// Every variant except FERN becomes a grass double plant.
		if (propertyHolder.getValue(VARIANT) == DirtType.FERN) {
			fluffiness = PlantType.FERN;
		}

		// Placement uses flag 2 and is skipped when the double plant cannot go at blockpos.
		if (Blocks.DOUBLE_PLANT.canPlaceBlockAt(world, blockpos)) {
			Blocks.DOUBLE_PLANT.placeAt(world, blockpos, fluffiness, 2);
		}

	}

	@Override
	public PropertyHolder getStateFromMeta(int i) {
		// This is the inverse of getMetaFromState, so a state survives the round trip through
		// metadata.
		return this.getDefaultState().withValue(VARIANT, DirtType.fromMeta(i));
	}

	@Override
	public int getMetaFromState(PropertyHolder state) {
		return state.getValue(VARIANT).getMeta();
	}

	@Override
	protected WorldVariants createBlockState() {
		return new WorldVariants(this, VARIANT);
	}

	@Override
	public BlockRenderType getRenderTypeEnum() {
		return BlockRenderType.XYZ;
	}
}
