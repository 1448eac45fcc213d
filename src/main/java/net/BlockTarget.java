/*
 * Presents one block position in a world as a Bounded target: coordinates give the block's centre,
 * size the raw position, width the block state's metadata, and conversion the tile entity at that
 * position.
 */
package net;

public class BlockTarget implements Bounded {
    private final World world;
    private final BlockPos pos;

    public BlockTarget(World world, BlockPos pos) {
        this.world = world;
        this.pos = pos;
    }

    @Override
    public World getWorld() {
        return this.world;
    }

    @Override
    public double getX() {
        // Adding 0.5 centres on the block cell, so block x 3 reports 3.5.
        return this.pos.getX() + 0.5D;
    }

    @Override
    public double getY() {
        return this.pos.getY() + 0.5D;
    }

    @Override
    public double getZ() {
        return this.pos.getZ() + 0.5D;
    }

    @Override
    public BlockPos getSize() {
        return this.pos;
    }

    @Override
    public int getWidth() {
        PropertyHolder state = this.world.getBlockState(this.pos);
        return state.getBlockType().getMetaFromState(state);
    }

    @Override
    public <T extends TileEntityBase> T convertTo() {
        return (T)this.world.getTileEntity(this.pos);
    }
}
