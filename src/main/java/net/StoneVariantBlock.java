package net;

import java.util.List;
import java.util.Random;

/** The stone block (id 1) with its kinds: plain stone breaks into cobblestone, the others drop themselves. */
public class StoneVariantBlock extends Block {
    public static final EnumOptions<StoneVariant2> VARIANT = EnumOptions.ofEnum("variant", StoneVariant2.class);

    public StoneVariantBlock() {
        super(BlockBehavior.SEMI_SOLID);
        this.setDefaultState(this.blockState.getFirstResult().withValue(VARIANT, StoneVariant2.STONE));
        this.setCreativeTab(ItemType.EMPTY);
    }

    @Override
    public MapColor getMapColor(PropertyHolder state) {
        return state.getValue(VARIANT).getMapColor();
    }

    @Override
    public Item getItemDropped(PropertyHolder state, Random rand, int fortune) {
        return state.getValue(VARIANT) == StoneVariant2.STONE ? Item.fromBlock(Blocks.COBBLESTONE) : Item.fromBlock(Blocks.STONE);
    }

    @Override
    public int getMetaValue(PropertyHolder state) {
        return state.getValue(VARIANT).getMetadata();
    }

    @Override
    public void addSubBlocks(Item item, ItemType tab, List<ItemStack> list) {
        for (StoneVariant2 variant : StoneVariant2.values()) {
            list.add(new ItemStack(item, 1, variant.getMetadata()));
        }
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {
        return this.getDefaultState().withValue(VARIANT, StoneVariant2.byMetadata(meta));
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
