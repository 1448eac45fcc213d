/*
 * Defines a container block backed by TileEntitySkull2. On the server, activating it opens that
 * tile entity as a container and records interactionEntry. Placing it with a named stack sets the
 * tile entity's custom name. When a neighbor changes, the block refreshes the tile entity through
 * updateSkull and schedules a block update. submitTask queues a ChunkLoadTask for a position on
 * HttpHelper.executor.
 */
package net;

public class ScheduledTileBlock extends ContainerBlock {

    public ScheduledTileBlock() {
        super(BlockBehavior.FORCED, MapColor.COLOR_31);
        this.setHardness(3.0F);
        this.setCreativeTab(ItemType.MISC);
    }

    @Override
    public TileEntityBase createTileEntity(World world, int meta) {
        return new TileEntitySkull2();
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, PropertyHolder state, Player playerIn, Direction side, float hitX, float hitY, float hitZ) {
        // The client, and both server branches below, return true, so every activation counts as
        // handled.
        if (world.isRemote) {
            return true;
        } else {
            TileEntityBase tileentity = world.getBlockEntity(pos);
            // Any other tile entity is ignored: no container opens and no stat is recorded.
            if (tileentity instanceof TileEntitySkull2) {
                playerIn.openContainer((InventoryContainer)tileentity);
                playerIn.addStat(EntryRegistry.interactionEntry);
                return true;
            } else {
                return true;
            }
        }
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }


    @Override
    public boolean canPlace() {
        return false;
    }

    @Override
    public int getRenderType() {
        // Uses render type 3, the same value that ParticleTableBlock returns.
        return 3;
    }

    @Override
    public void onBlockPlacedBy(World world, BlockPos pos, PropertyHolder state, Entity3 player, ItemStack stack) {
        super.onBlockPlacedBy(world, pos, state, player, stack);

        if (stack.hasDisplayName()) {
            TileEntityBase tileentity = world.getBlockEntity(pos);

            // The name is copied only when the tile entity at pos is a TileEntitySkull2.
            if (tileentity instanceof TileEntitySkull2) {
                ((TileEntitySkull2)tileentity).setCustomName(stack.getDisplayName());
            }
        }
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, PropertyHolder state, Block block) {
        TileEntityBase tileentity = world.getBlockEntity(pos);

        if (tileentity instanceof TileEntitySkull2) {
            ((TileEntitySkull2)tileentity).updateSkull();
            // The update is scheduled only after updateSkull has run on a matching tile entity; a
            // neighbor change with any other tile entity does nothing.
            world.scheduleUpdate(pos, this, 1, 0);
        }
    }

    /**
     * @return the appropriate BlockRenderLayer for block
     * @see BlockRenderLayer
     */
    @Override
    public BlockRenderLayer getMobilityFlag() {
        return BlockRenderLayer.CUTOUT;
    }

    public static void submitTask(World world, BlockPos pos) {
        // Only queues the task and returns at once; it waits for no result.
        HttpHelper.executor.submit(new ChunkLoadTask(world, pos));
    }
}
