package net;

import java.util.List;

/** The oak, spruce, birch and jungle leaves (id 18): the wood variant in the low two bits of the metadata, DECAYABLE and PERSISTENT above. */
public class OldLeafBlock extends LeafBlock {
    public static final EnumOptions<Strings2> VARIANT = EnumOptions.ofEnumFiltered("variant", Strings2.class, new LowValueFilter());

    public OldLeafBlock() {
        this.setDefaultState(this.blockState.getFirstResult().withValue(VARIANT, Strings2.OAK)
                .withValue(PERSISTENT, true).withValue(DECAYABLE, true));
    }

    @Override
    public Strings2 getLeafVariant(int meta) {
        return Strings2.byMetadata((meta & 3) + 0);
    }

    @Override
    public void addSubBlocks(Item item, ItemType tab, List<ItemStack> list) {
        for (Strings2 variant : VARIANT.getValues()) {
            list.add(new ItemStack(item, 1, variant.getMetadata() - 0));
        }
    }

    @Override
    protected ItemStack getItemStackFor(PropertyHolder state) {
        return new ItemStack(Item.fromBlock(this), 1, state.getValue(VARIANT).getMetadata() - 0);
    }

    /** The sapling dropped matches the leaves' wood. */
    @Override
    public int getMetaValue(PropertyHolder state) {
        return state.getValue(VARIANT).getMetadata();
    }

    @Override
    protected void dropExtraItems(World world, BlockPos pos, PropertyHolder state, int chance) {
        if (state.getValue(VARIANT) == Strings2.OAK && world.random.nextInt(chance) == 0) {
            spawnAsEntity(world, pos, new ItemStack(Items.APPLE, 1, 0));
        }
    }

    @Override
    protected int getDropChance(PropertyHolder state) {
        return state.getValue(VARIANT) == Strings2.JUNGLE ? 40 : super.getDropChance(state);
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {
        return this.getDefaultState().withValue(VARIANT, this.getLeafVariant(meta))
                .withValue(DECAYABLE, (meta & 4) == 0).withValue(PERSISTENT, (meta & 8) > 0);
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        int meta = state.getValue(VARIANT).getMetadata() - 0;
        if (!state.getValue(DECAYABLE)) {
            meta |= 4;
        }
        if (state.getValue(PERSISTENT)) {
            meta |= 8;
        }
        return meta;
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, VARIANT, PERSISTENT, DECAYABLE);
    }
}
