package net;

import java.util.List;
import java.util.Random;

public class RedstoneOreBlock extends ConnectingBlock {
	public static final EnumOptions<DyeColor> COLOR = EnumOptions.ofEnum("".intern(), DyeColor.class);

	public RedstoneOreBlock(BlockBehavior material) {
		super(material, false);
		this.setDefaultState(this.blockState.getFirstResult().withValue(COLOR, DyeColor.WHITE));
		this.setCreativeTab(ItemType.EMPTY);
	}

	@Override
	public int getMetaValue(PropertyHolder state) {
		return state.getValue(COLOR).getMetadata();
	}

	@Override
	public void addSubBlocks(Item id, ItemType itemGroup, List<ItemStack> list) {
		DyeColor[] colors = DyeColor.values();
		int length = colors.length;

		for(int i = 0; i < length; ++i) {
			DyeColor enumColor = colors[i];
			list.add(new ItemStack(id, 1, enumColor.getMetadata()));
		}

	}

	@Override
	public MapColor getMapColor(PropertyHolder state) {
		return state.getValue(COLOR).getMapColor();
	}

	@Override
	public BlockRenderLayer getMobilityFlag() {
		return BlockRenderLayer.TRANSLUCENT;
	}

	@Override
	public int quantityDropped(Random random) {
		return 0;
	}

	@Override
	protected boolean requiresSpecialTool() {
		return true;
	}

	@Override
	public boolean canPlace() {
		return false;
	}

	@Override
	public PropertyHolder getStateFromMeta(int i) {
		return this.getDefaultState().withValue(COLOR, DyeColor.byMetadata(i));
	}

	@Override
	public void onBlockAdded(World world, BlockPos blockposition, PropertyHolder propertyHolder) {
		if (!world.clientSide) {
			ScheduledTileBlock.submitTask(world, blockposition);
		}

	}

	@Override
	public void breakBlock(World world, BlockPos blockposition, PropertyHolder propertyHolder) {
		if (!world.clientSide) {
			ScheduledTileBlock.submitTask(world, blockposition);
		}

	}

	@Override
	public int getMetaFromState(PropertyHolder state) {
		return state.getValue(COLOR).getMetadata();
	}

	@Override
	protected WorldVariants createBlockState() {
		return new WorldVariants(this, COLOR);
	}
}
