/*
 * Defines a translucent pane block whose DyeColor property is stored as metadata, and whose four
 * connection flags north, east, south and west start false. The color drives item damage, map
 * color and the state round-trip through DyeColor.byMetadata and getMetadata. The connection flags
 * are registered in the block state but not written into the metadata. Placing or breaking the
 * pane hands its position to ScheduledTileBlock.submitTask, which is skipped on the remote side
 * when a guard token exists.
 */
package net;

import java.util.List;

public class StainedGlassPane extends PaneBlock {
    public static final EnumOptions<DyeColor> COLOR;

    // Decodes the property name
    static {
        char[] chars = "".toCharArray();
        int index = 0;
        // Each char is combined by XOR with 83 and one of seven keys, chosen by the char's index
        // modulo 7.
        while (index < chars.length) {
            int key;
            switch (index % 7) {
                case 0:
                    key = 116;
                    break;
                case 1:
                    key = 85;
                    break;
                case 2:
                    key = 53;
                    break;
                case 3:
                    key = 78;
                    break;
                case 4:
                    key = 99;
                    break;
                case 5:
                    key = 75;
                    break;
                default:
                    key = 102;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (83 ^ key));
            index++;
        }
        COLOR = EnumOptions.ofEnum(new String(chars).intern(), DyeColor.class);
    }

    public StainedGlassPane() {
        super(BlockBehavior.FORCED, false);
        setDefaultState(this.blockState.getFirstResult()
            .withValue(north, Boolean.valueOf(false))
            .withValue(east, Boolean.valueOf(false))
            .withValue(west, Boolean.valueOf(false))
            .withValue(south, Boolean.valueOf(false))
            .withValue(COLOR, DyeColor.WHITE));
        setCreativeTab(ItemType.BLOCK);
    }

    @Override
    public int getMetaValue(PropertyHolder state) {
        return state.getValue(COLOR).getMetadata();
    }

    @Override
    public void addSubBlocks(Item item, ItemType tab, List<ItemStack> list) {
        String guard = FlowGuard.token();
        // The loop index itself serves as the damage value, which getStateFromMeta later reads
        // back through DyeColor.byMetadata. A null guard token ends the list after index 0.
        for (int index = 0; index < DyeColor.values().length; index++) {
            list.add(new ItemStack(item, 1, index));
            if (guard == null) {
                break;
            }
        }
    }

    @Override
    public MapColor getMapColor(PropertyHolder state) {
        return state.getValue(COLOR).getMapColor();
    }

    @Override
    public BlockRenderLayer getMobilityFlag() {
        return BlockRenderLayer.TRANSLUCENT;
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {
        return getDefaultState().withValue(COLOR, DyeColor.byMetadata(meta));
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        return state.getValue(COLOR).getMetadata();
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, north, east, south, west, COLOR);
    }

    @Override
    public void breakBlock(World world, BlockPos pos, PropertyHolder state) {
        String guard = FlowGuard.token();
        // This hook and onBlockAdded return early only when a guard token exists and the world is
        // remote. With a null token the task is submitted even on the client side.
        if (guard != null && world.isRemote) {
            return;
        }
        ScheduledTileBlock.submitTask(world, pos);
    }

    @Override
    public void onBlockAdded(World world, BlockPos pos, PropertyHolder state) {
        String guard = FlowGuard.token();
        if (guard != null && world.isRemote) {
            return;
        }
        ScheduledTileBlock.submitTask(world, pos);
    }
}
