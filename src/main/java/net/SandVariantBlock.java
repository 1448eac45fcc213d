/*
 * Block with one enum property over NameRegistry, whose name is XOR-decoded when the class loads.
 * States, metadata and item stacks all go through NameRegistry's getMeta and fromMeta, so one
 * number identifies a variant everywhere. Its map color is fixed to the red sand color whatever
 * the variant.
 */
package net;

import java.util.List;

public class SandVariantBlock extends Block {

    public static final EnumOptions<NameRegistry> sandVariant;

    // the property name is kept encoded and decoded on class load
    static {
        char[] chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 54;
                    break;
                case 1:
                    mask = 45;
                    break;
                case 2:
                    mask = 18;
                    break;
                case 3:
                    mask = 3;
                    break;
                case 4:
                    mask = 123;
                    break;
                case 5:
                    mask = 109;
                    break;
                default:
                    mask = 100;
                    break;
            }
            // This uses the same cycling scheme as the other blocks: the mask repeats every seven
            // characters and is combined with 63 here.
            chars[index] = (char) (chars[index] ^ (63 ^ mask));
        }
        sandVariant = EnumOptions.ofEnum(new String(chars).intern(), NameRegistry.class);
    }

    public SandVariantBlock() {
        super(BlockBehavior.SEMI_SOLID, BlockColor.RED_SAND.getMapColor());
        this.setDefaultState(this.blockState.getFirstResult().withValue(sandVariant, NameRegistry.DEFAULT));
        this.setCreativeTab(ItemType.EMPTY);
    }

    @Override
    public int getMetaValue(PropertyHolder state) {

        // This returns the same number as getMetaFromState, so the item metadata for a state
        // matches its block metadata.
        return state.getValue(sandVariant).getMeta();
    }

    @Override
    public void addSubBlocks(Item item, ItemType tab, List<ItemStack> list) {
        // One stack is added per NameRegistry constant, in declaration order.
        for(NameRegistry sandVariant : NameRegistry.values()) {
            list.add(new ItemStack(item, 1, sandVariant.getMeta()));
        }
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {
        // Decoding goes through fromMeta, so what an out-of-range meta yields depends on that
        // method.
        return this.getDefaultState().withValue(sandVariant, NameRegistry.fromMeta(meta));
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        return state.getValue(sandVariant).getMeta();
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, sandVariant);
    }
}
