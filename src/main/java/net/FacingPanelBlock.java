/*
 * Models a thin panel fixed to a wall, with a single horizontal FACING property that decides which
 * edge of the block space it sits on. The facing is stored as metadata through its horizontal
 * index, and a vertical direction read back from metadata becomes NORTH. The ray bounds are
 * rebuilt from the current state on every call. The panel drops as an item when the block behind
 * it stops being solid.
 */
package net;

public class FacingPanelBlock extends SkullBlock2 {
    public FacingPanelBlock() {
        this.setDefaultState(this.blockState.getFirstResult().withValue(FACING, Direction.NORTH));
    }

    @Override
    public void setBlockBoundsForRay(WorldAccessor world, BlockPos pos) {
        Direction direction = world.getBlockState(pos).getValue(FACING);
        float bottom = 0.0F;
        // The panel's top sits at 0.78125 of the block height.
        float top = 0.78125F;
        float start = 0.0F;
        float end = 1.0F;
        // With 0.125 as the thickness, a WEST panel spans x from 0.875 to 1.0.
        float thickness = 0.125F;
        // Resets to the full cube first; the switch below then always narrows it.
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        switch(direction) {
            case SOUTH:
                this.setBlockBounds(start, bottom, 0.0F, end, top, thickness);
                break;
            case WEST:
                this.setBlockBounds(1.0F - thickness, bottom, start, 1.0F, top, end);
                break;
            case EAST:
                this.setBlockBounds(0.0F, bottom, start, thickness, top, end);
                break;
            // NORTH and any other value land here, which puts the panel at z 0.875 to 1.0.
            default:
                this.setBlockBounds(start, bottom, 1.0F - thickness, end, top, 1.0F);
        }

    }

    @Override
    public void neighborChanged(World world, BlockPos pos, PropertyHolder state, Block neighborBlock) {
        Direction direction = state.getValue(FACING);
        // Checks the block behind the panel, opposite its facing: a SOUTH-facing panel checks the
        // block north of it.
        if (!world.getBlockState(pos.offset(direction.getOpposite())).getBlockType().getMaterial().isSolid()) {
            this.dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
        }

        // super is called even after the panel has been dropped and turned to air.
        super.neighborChanged(world, pos, state, neighborBlock);
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {
        Direction direction = Direction.byHorizontalIndex(meta);
        // Keeps vertical values out of FACING, so every state this returns is horizontal.
        if (direction.getAxis() == Axis.Y) {
            direction = Direction.NORTH;
        }

        return this.getDefaultState().withValue(FACING, direction);
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        return (state.getValue(FACING)).getHorizontalIndex();
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, FACING);
    }

}
