package net;

/** The hay bale (id 170): a pillar whose axis follows the face it is placed on. */
public class BlockCoralFan extends Block {
    public static final EnumOptions<Axis> AXIS = EnumOptions.ofEnum("axis", Axis.class);

    public BlockCoralFan() {
        super(BlockBehavior.SOLID, MapColor.COLOR_18);
        this.setDefaultState(this.blockState.getFirstResult().withValue(AXIS, Axis.Y));
        this.setCreativeTab(ItemType.EMPTY);
    }

    @Override
    public PropertyHolder getStateForPlacement(World world, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ, int meta, Entity3 placer) {
        return super.getStateForPlacement(world, pos, facing, hitX, hitY, hitZ, meta, placer).withValue(AXIS, facing.getAxis());
    }

    @Override
    protected ItemStack getItemStackFor(PropertyHolder state) {
        return new ItemStack(Item.fromBlock(this), 1, 0);
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {
        int axis = meta & 12;
        return this.getDefaultState().withValue(AXIS, axis == 4 ? Axis.X : axis == 8 ? Axis.Z : Axis.Y);
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        Axis axis = state.getValue(AXIS);
        return axis == Axis.X ? 4 : axis == Axis.Z ? 8 : 0;
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, AXIS);
    }
}
