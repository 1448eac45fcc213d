/*
 * Defines a flower block whose variant is a FlowerType held in an enum property that is limited,
 * through SameTypePredicate, to this block's types. getFlowerProperty builds that property lazily,
 * so the constructor, createBlockState and the meta conversions all share one instance. The
 * subclass supplies the dye colour, which picks the default variant and the types listed in the
 * creative tab. Meta goes to and from state through FlowerType.getMeta and fromMeta.
 */
package net;

import java.util.List;

public abstract class FlowerBlock2 extends BushBlock {
    /**
     * Null until getFlowerProperty first runs, so read it through that method.
     */
    protected EnumOptions<FlowerType> flowerProperty;
    private static final String PROPERTY_NAME;

    static {
        // Decodes the XOR-encoded property name
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 93;
                    break;
                case 1:
                    key = 10;
                    break;
                case 2:
                    key = 58;
                    break;
                case 3:
                    key = 14;
                    break;
                case 4:
                    key = 6;
                    break;
                case 5:
                    key = 67;
                    break;
                default:
                    key = 87;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (49 ^ key));
        }
        PROPERTY_NAME = new String(chars).intern();
    }

    protected FlowerBlock2() {
        // The default variant is POPPY for a red subclass and DANDELION for any other colour.
        this.setDefaultState(this.blockState.getFirstResult().withValue(this.getFlowerProperty(), this.getDyeColor() == DyeColor.RED ? FlowerType.POPPY : FlowerType.DANDELION));
    }

    @Override
    public int getMetaValue(PropertyHolder state) {
        return state.getValue(this.getFlowerProperty()).getMeta();
    }

    @Override
    public void addSubBlocks(Item item, ItemType tab, List<ItemStack> list) {
        // Adds one stack per type of this colour, each carrying that type's meta.
        FlowerType[] flowerTypes = FlowerType.valuesFor(this.getDyeColor());
        int count = flowerTypes.length;
        for (int i = 0; i < count; ++i) {
            FlowerType flowerType = flowerTypes[i];
            list.add(new ItemStack(item, 1, flowerType.getMeta()));
        }
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {
        // Meta maps back to a type through fromMeta with this block's colour.
        return this.getDefaultState().withValue(this.getFlowerProperty(), FlowerType.fromMeta(this.getDyeColor(), meta));
    }

    public abstract DyeColor getDyeColor();

    public Registry<FlowerType> getFlowerProperty() {
        if (this.flowerProperty == null) {
            this.flowerProperty = EnumOptions.ofEnumFiltered(PROPERTY_NAME, FlowerType.class, new SameTypePredicate(this));
        }
        return this.flowerProperty;
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        return state.getValue(this.getFlowerProperty()).getMeta();
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, this.getFlowerProperty());
    }

    @Override
    public BlockRenderType getRenderTypeEnum() {
        return BlockRenderType.XZ;
    }
}
