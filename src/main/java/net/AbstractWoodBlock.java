/*
 * Slab block keyed by a wood type, storing the type in the low three metadata bits and, for single
 * slabs, the top or bottom half in bit 8. isDouble decides both which properties createBlockState
 * registers and whether the meta conversions touch HALF, so those methods must stay in step. Every
 * variant drops and is picked as the wooden slab item.
 */
package net;

import java.util.List;
import java.util.Random;

public abstract class AbstractWoodBlock extends SlabBlock {

    public static final EnumOptions<Strings2> woodType;

    // the property name is kept encoded and decoded on class load
    static {
        char[] chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 45;
                    break;
                case 1:
                    mask = 59;
                    break;
                case 2:
                    mask = 25;
                    break;
                case 3:
                    mask = 24;
                    break;
                case 4:
                    mask = 61;
                    break;
                case 5:
                    mask = 88;
                    break;
                default:
                    mask = 63;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (97 ^ mask));
        }
        woodType = EnumOptions.ofEnum(new String(chars).intern(), Strings2.class);
    }

    public AbstractWoodBlock() {
        super(BlockBehavior.SUPPORTED);
        // The default state starts from the container's first state, and HALF is set only for a
        // single slab because the double container has no HALF property.
        PropertyHolder state = this.blockState.getFirstResult();

        if (!isDouble()) {
            state = state.withValue(HALF, Half.BOTTOM);
        }

        this.setDefaultState(state.withValue(woodType, Strings2.OAK));
        this.setCreativeTab(ItemType.EMPTY);
    }

    @Override
    public MapColor getMapColor(PropertyHolder state) {
        return state.getValue(woodType).getMapColor();
    }

    @Override
    public Item getItemDropped(PropertyHolder state, Random random, int fortune) {
        return Item.fromBlock(Blocks.WOODEN_SLAB);
    }

    @Override
    public Item getItemStack(World world, BlockPos pos) {
        return Item.fromBlock(Blocks.WOODEN_SLAB);
    }

    @Override
    public String getVariantName(int meta) {
        return super.getTranslationKey() + "" + Strings2.byMetadata(meta).getName();
    }

    @Override
    public Registry<?> getPropertyKeys() {
        return woodType;
    }

    @Override
    public Object getPropertyValue(ItemStack stack) {
        // Masking with 7 drops the half bit, so top and bottom stacks of the same wood map to one
        // value.
        int meta = stack.getMetadata() & 7;

        return Strings2.byMetadata(meta);
    }

    @Override
    public void addSubBlocks(Item item, ItemType tab, List<ItemStack> list) {
        // The double slab item gets no creative variants, and every other item gets one stack per
        // wood type at that type's metadata.
        if (item != Item.fromBlock(Blocks.DOUBLE_WOODEN_SLAB)) {
            for(Strings2 Strings2 : Strings2.values()) {
                list.add(new ItemStack(item, 1, Strings2.getMetadata()));
            }

        }
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {
        // Example: meta 13 is 8|5, which gives wood byMetadata(5) and, for a single slab,
        // Half.TOP.
        PropertyHolder state = this.getDefaultState().withValue(woodType, Strings2.byMetadata(meta & 7));

        if (!isDouble()) {
            state = state.withValue(HALF, (meta & 8) == 0 ? Half.BOTTOM : Half.TOP);
        }

        return state;
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        int i = 0;

        i = i | (state.getValue(woodType)).getMetadata();

        if (!isDouble()) {
            if (state.getValue(HALF) == Half.TOP) {
                // This reverses getStateFromMeta: a top half of wood metadata 5 gives 5|8 = 13.
                i |= 8;
            }
        }

        return i;
    }

    @Override
    protected WorldVariants createBlockState() {
        // The double form lists only the wood type, so its states carry no half.
        return isDouble() ? new WorldVariants(this, woodType) : new WorldVariants(this, HALF, woodType);
    }

    @Override
    public int getMetaValue(PropertyHolder state) {
        return state.getValue(woodType).getMetadata();
    }
}
