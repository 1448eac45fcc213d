package net;

import java.util.List;
import java.util.Random;

/** The red sandstone slab (half and double, ids 182 and 181), laid out as the stone slab. */
public abstract class SlabBase extends SlabBlock {
    public static final BooleanOptions ENABLED = BooleanOptions.create("seamless");
    public static final EnumOptions<SlabVariant> VARIANT = EnumOptions.ofEnum("variant", SlabVariant.class);

    public SlabBase() {
        super(BlockBehavior.SEMI_SOLID);
        PropertyHolder state = this.blockState.getFirstResult();
        state = this.isDouble() ? state.withValue(ENABLED, false) : state.withValue(HALF, Half.BOTTOM);
        this.setDefaultState(state.withValue(VARIANT, SlabVariant.RED_SANDSTONE));
        this.setCreativeTab(ItemType.EMPTY);
    }

    @Override
    public Item getItemDropped(PropertyHolder state, Random random, int fortune) {
        return Item.fromBlock(Blocks.STONE_SLAB2);
    }

    @Override
    public Item getItemStack(World world, BlockPos pos) {
        return Item.fromBlock(Blocks.STONE_SLAB2);
    }

    @Override
    public String getVariantName(int meta) {
        return super.getTranslationKey() + "." + SlabVariant.byMetadata(meta).getName();
    }

    @Override
    public Registry<?> getPropertyKeys() {
        return VARIANT;
    }

    @Override
    public Object getPropertyValue(ItemStack stack) {
        return SlabVariant.byMetadata(stack.getMetadata() & 7);
    }

    @Override
    public void addSubBlocks(Item item, ItemType tab, List<ItemStack> list) {
        if (item != Item.fromBlock(Blocks.DOUBLE_STONE_SLAB2)) {
            for (SlabVariant type : SlabVariant.values()) {
                list.add(new ItemStack(item, 1, type.getMetadata()));
            }
        }
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {
        PropertyHolder state = this.getDefaultState().withValue(VARIANT, SlabVariant.byMetadata(meta & 7));
        return this.isDouble() ? state.withValue(ENABLED, (meta & 8) != 0) : state.withValue(HALF, (meta & 8) == 0 ? Half.BOTTOM : Half.TOP);
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        int meta = state.getValue(VARIANT).getMetadata();
        if (this.isDouble() ? state.getValue(ENABLED) : state.getValue(HALF) == Half.TOP) {
            meta |= 8;
        }
        return meta;
    }

    @Override
    protected WorldVariants createBlockState() {
        return this.isDouble() ? new WorldVariants(this, ENABLED, VARIANT) : new WorldVariants(this, HALF, VARIANT);
    }

    @Override
    public int getMetaValue(PropertyHolder state) {
        return state.getValue(VARIANT).getMetadata();
    }

    @Override
    public MapColor getMapColor(PropertyHolder state) {
        return state.getValue(VARIANT).getMapColor();
    }
}
