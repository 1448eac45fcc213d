/*
 * Stone brick block with a single VARIANT property. Each state converts to and from metadata
 * through StoneBrickVariant's meta values. The static META constants cache each variant's number
 * once VARIANT exists. addSubBlocks lists one stack per variant, using the same numbers as item
 * damage.
 */
package net;

import java.util.List;

public class StoneBrickBlock extends Block {
    public static final EnumOptions<StoneBrickVariant> VARIANT;
    /**
     * Copied from the matching variants during class initialisation, right after VARIANT is
     * created.
     */
    public static final int DEFAULT_META;
    public static final int MOSSY_META;
    public static final int CRACKED_META;
    public static final int CHISELED_META;

    static {
        // XOR-decode the string
        char[] chars = "".toCharArray();
        int key = 42;
        // Same per-char XOR scheme, here with key 42 and its own seven-entry mask cycle.
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 111;
                    break;
                case 1:
                    mask = 29;
                    break;
                case 2:
                    mask = 30;
                    break;
                case 3:
                    mask = 99;
                    break;
                case 4:
                    mask = 124;
                    break;
                case 5:
                    mask = 93;
                    break;
                default:
                    mask = 85;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        VARIANT = EnumOptions.ofEnum(new String(chars).intern(), StoneBrickVariant.class);
        DEFAULT_META = StoneBrickVariant.DEFAULT.getMeta();
        MOSSY_META = StoneBrickVariant.MOSSY.getMeta();
        CRACKED_META = StoneBrickVariant.CRACKED.getMeta();
        CHISELED_META = StoneBrickVariant.CHISELED.getMeta();
    }

    public StoneBrickBlock() {
        super(BlockBehavior.SEMI_SOLID);
        this.setDefaultState(this.blockState.getFirstResult().withValue(StoneBrickBlock.VARIANT, StoneBrickVariant.DEFAULT));
        this.setCreativeTab(ItemType.EMPTY);
    }

    @Override
    public int getMetaValue(final PropertyHolder state) {
        // Gives the same number as getMetaFromState.
        return state.getValue(StoneBrickBlock.VARIANT).getMeta();
    }

    @Override
    public void addSubBlocks(final Item itemIn, final ItemType tab, final List<ItemStack> list) {
        final StoneBrickVariant[] v = StoneBrickVariant.values();
        // Adds one stack of count 1 per enum constant, in declaration order, with the variant's
        // meta as damage.
        for (int l = v.length, i = 0; i < l; ++i) {
            final StoneBrickVariant var = v[i];
            list.add(new ItemStack(itemIn, 1, var.getMeta()));
        }
    }

    @Override
    public PropertyHolder getStateFromMeta(final int meta) {
        // Starts from the default state and replaces only VARIANT, with whatever fromMeta returns
        // for meta.
        return this.getDefaultState().withValue(StoneBrickBlock.VARIANT, StoneBrickVariant.fromMeta(meta));
    }

    @Override
    public int getMetaFromState(final PropertyHolder state) {
        return state.getValue(StoneBrickBlock.VARIANT).getMeta();
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, StoneBrickBlock.VARIANT);
    }
}
