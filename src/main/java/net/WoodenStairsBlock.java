/*
 * Block over the wood types whose metadata is 4 and up. It stores the wood as metadata minus 4 in
 * bits 0–1 and the axis in bits 2–3 (0 Y, 4 X, 8 Z, 12 NONE). Items and getMetaValue keep only the
 * wood bits, so every placed orientation yields the same item variant.
 */
package net;

import java.util.List;

public class WoodenStairsBlock extends ConnectingBlock3 {

    public static final EnumOptions<Strings2> woodTypeStairs;

    // the property name is kept encoded and decoded on class load
    static {
        char[] chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 91;
                    break;
                case 1:
                    mask = 78;
                    break;
                case 2:
                    mask = 55;
                    break;
                case 3:
                    mask = 117;
                    break;
                case 4:
                    mask = 84;
                    break;
                case 5:
                    mask = 84;
                    break;
                default:
                    mask = 66;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (8 ^ mask));
        }
        // The property is built with an ItemPredicate filter, so which Strings2 values it allows
        // depends on that predicate.
        woodTypeStairs = EnumOptions.ofEnumFiltered(new String(chars).intern(), Strings2.class, new ItemPredicate());
    }

    public WoodenStairsBlock() {
        // The default is acacia on the Y axis, which getMetaFromState stores with axis bits 0.
        this.setDefaultState(this.blockState.getFirstResult().withValue(woodTypeStairs, Strings2.ACACIA).withValue(AXIS, Axis2.Y));
    }

    @Override
    public MapColor getMapColor(PropertyHolder state) {
        Strings2 Strings2 = state.getValue(woodTypeStairs);

        // Y-axis blocks show the wood's own color, while any other axis shows COLOR_11, except
        // dark oak, which keeps its own color.
        switch(state.getValue(AXIS)) {
            case Y:
                return Strings2.getMapColor();
            default:
                switch(Strings2) {
                    case DARK_OAK:
                        return Strings2.DARK_OAK.getMapColor();
                    default:
                        return MapColor.COLOR_11;
                }
        }
    }

    @Override
    public void addSubBlocks(Item item, ItemType tab, List<ItemStack> list) {
        // Item metadata is offset by 4 to match the block's low wood bits.
        list.add(new ItemStack(item, 1, Strings2.ACACIA.getMetadata() - 4));
        list.add(new ItemStack(item, 1, Strings2.DARK_OAK.getMetadata() - 4));
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {

        // Example: meta 9 is 8|1, which gives wood byMetadata(5) and axis Z.
        PropertyHolder state = this.getDefaultState().withValue(woodTypeStairs, Strings2.byMetadata((meta & 3) + 4));

        switch(meta & 12) {
            case 0:
                state = state.withValue(AXIS, Axis2.Y);
                break;
            case 4:
                state = state.withValue(AXIS, Axis2.X);
                break;
            case 8:
                state = state.withValue(AXIS, Axis2.Z);
                break;
            default:
                state = state.withValue(AXIS, Axis2.NONE);
        }

        return state;
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        int i = 0;

        // Subtraction binds before |, so the wood's metadata minus 4 forms the low bits; wood 5 on
        // axis X gives 1|4 = 5.
        i = i | state.getValue(woodTypeStairs).getMetadata() - 4;

        switch(state.getValue(AXIS)) {
            case X:
                i |= 4;
                break;
            case Z:
                i |= 8;
                break;
            case NONE:
                i |= 12;
                break;
            default:
                break;
        }

        return i;
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, woodTypeStairs, AXIS);
    }

    @Override
    protected ItemStack getItemStackFor(PropertyHolder state) {
        // The axis is dropped, so the stack carries only the wood offset.
        return new ItemStack(Item.fromBlock(this), 1, state.getValue(woodTypeStairs).getMetadata() - 4);
    }

    @Override
    public int getMetaValue(PropertyHolder state) {
        return state.getValue(woodTypeStairs).getMetadata() - 4;
    }

}
