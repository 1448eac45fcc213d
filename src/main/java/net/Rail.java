package net;

import java.util.List;
import java.util.Random;

/** The stone slab (half and double, ids 44 and 43): the kind of stone below 8 in the metadata, the top half or, doubled, the seamless look at 8. */
public abstract class Rail extends SlabBlock {
    public static final BooleanOptions POWERED = BooleanOptions.create("seamless");
    public static final EnumOptions<StoneType> SHAPE = EnumOptions.ofEnum("variant", StoneType.class);

    public Rail() {
        super(BlockBehavior.SEMI_SOLID);
        PropertyHolder state = this.blockState.getFirstResult();
        state = this.isDouble() ? state.withValue(POWERED, false) : state.withValue(HALF, Half.BOTTOM);
        this.setDefaultState(state.withValue(SHAPE, StoneType.STONE));
        this.setCreativeTab(ItemType.EMPTY);
    }

    @Override
    public Item getItemDropped(PropertyHolder state, Random random, int fortune) {
        return Item.fromBlock(Blocks.STONE_SLAB);
    }

    @Override
    public Item getItemStack(World world, BlockPos pos) {
        return Item.fromBlock(Blocks.STONE_SLAB);
    }

    @Override
    public String getVariantName(int meta) {
        return super.getTranslationKey() + "." + StoneType.byMetadata(meta).getName();
    }

    @Override
    public Registry<?> getPropertyKeys() {
        return SHAPE;
    }

    @Override
    public Object getPropertyValue(ItemStack stack) {
        return StoneType.byMetadata(stack.getMetadata() & 7);
    }

    @Override
    public void addSubBlocks(Item item, ItemType tab, List<ItemStack> list) {
        if (item != Item.fromBlock(Blocks.DOUBLE_STONE_SLAB)) {
            for (StoneType type : StoneType.values()) {
                if (type != StoneType.WOOD) {
                    list.add(new ItemStack(item, 1, type.getMeta()));
                }
            }
        }
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {
        PropertyHolder state = this.getDefaultState().withValue(SHAPE, StoneType.byMetadata(meta & 7));
        return this.isDouble() ? state.withValue(POWERED, (meta & 8) != 0) : state.withValue(HALF, (meta & 8) == 0 ? Half.BOTTOM : Half.TOP);
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        int meta = state.getValue(SHAPE).getMeta();
        if (this.isDouble() ? state.getValue(POWERED) : state.getValue(HALF) == Half.TOP) {
            meta |= 8;
        }
        return meta;
    }

    @Override
    protected WorldVariants createBlockState() {
        return this.isDouble() ? new WorldVariants(this, POWERED, SHAPE) : new WorldVariants(this, HALF, SHAPE);
    }

    @Override
    public int getMetaValue(PropertyHolder state) {
        return state.getValue(SHAPE).getMeta();
    }

    @Override
    public MapColor getMapColor(PropertyHolder state) {
        return state.getValue(SHAPE).getMapColor();
    }
}
