package net;

import java.util.List;

/** The quartz block (id 155): plain, chiseled, or a pillar that lies along the axis of the face it is placed on. */
public class ChiselBlock extends Block {
    public static final EnumOptions<BlockVariant> VARIANT = EnumOptions.ofEnum("variant", BlockVariant.class);

    public ChiselBlock() {
        super(BlockBehavior.SEMI_SOLID);
        this.setDefaultState(this.blockState.getFirstResult().withValue(VARIANT, BlockVariant.DEFAULT));
        this.setCreativeTab(ItemType.EMPTY);
    }

    @Override
    public PropertyHolder getStateForPlacement(World world, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ, int meta, Entity3 placer) {
        if (meta == BlockVariant.LINES_Y.getMetadata()) {
            switch (facing.getAxis()) {
                case Z:
                    return this.getDefaultState().withValue(VARIANT, BlockVariant.LINES_Z);
                case X:
                    return this.getDefaultState().withValue(VARIANT, BlockVariant.LINES_X);
                default:
                    return this.getDefaultState().withValue(VARIANT, BlockVariant.LINES_Y);
            }
        }
        return meta == BlockVariant.CHISELED.getMetadata() ? this.getDefaultState().withValue(VARIANT, BlockVariant.CHISELED)
                : this.getDefaultState().withValue(VARIANT, BlockVariant.DEFAULT);
    }

    @Override
    public int getMetaValue(PropertyHolder state) {
        BlockVariant variant = state.getValue(VARIANT);
        return variant != BlockVariant.LINES_X && variant != BlockVariant.LINES_Z ? variant.getMetadata() : BlockVariant.LINES_Y.getMetadata();
    }

    @Override
    protected ItemStack getItemStackFor(PropertyHolder state) {
        return new ItemStack(Item.fromBlock(this), 1, this.getMetaValue(state));
    }

    @Override
    public void addSubBlocks(Item item, ItemType tab, List<ItemStack> list) {
        list.add(new ItemStack(item, 1, BlockVariant.DEFAULT.getMetadata()));
        list.add(new ItemStack(item, 1, BlockVariant.CHISELED.getMetadata()));
        list.add(new ItemStack(item, 1, BlockVariant.LINES_Y.getMetadata()));
    }

    @Override
    public MapColor getMapColor(PropertyHolder state) {
        return MapColor.COLOR_14;
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {
        return this.getDefaultState().withValue(VARIANT, BlockVariant.byMetadata(meta));
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        return state.getValue(VARIANT).getMetadata();
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, VARIANT);
    }
}
