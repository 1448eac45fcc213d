package net;

/**
 * A block that holds a tile entity: it creates one for each placed block, removes it when the block
 * breaks and hands block events on to it.
 */
public abstract class ContainerBlock extends Block {
    protected ContainerBlock(BlockBehavior material) {
        this(material, material.getMaterial());
    }

    protected ContainerBlock(BlockBehavior material, MapColor mapColor) {
        super(material, mapColor);
        this.transparent = true;
    }

    public abstract TileEntityBase createTileEntity(World world, int meta);

    /** Whether a cactus stands beside it (signs and banners may not be set there). */
    protected boolean isObstructed(World world, BlockPos pos) {
        for (Direction side : Directions.HORIZONTAL) {
            if (world.getBlockState(pos.offset(side)).getBlockType().getMaterial() == BlockBehavior.HEAVY) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void breakBlock(World world, BlockPos pos, PropertyHolder state) {
        super.breakBlock(world, pos, state);
        world.removeTileEntity(pos);
    }

    @Override
    public boolean onBlockEventReceived(World world, BlockPos pos, PropertyHolder state, int eventID, int eventParam) {
        super.onBlockEventReceived(world, pos, state, eventID, eventParam);
        TileEntityBase tileEntity = world.getTileEntity(pos);
        return tileEntity != null && tileEntity.receiveClientEvent(eventID, eventParam);
    }
}
