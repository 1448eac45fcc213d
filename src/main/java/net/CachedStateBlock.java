package net;

/**
 * The base of the leaves: translucent blocks that, drawn fast, hide the faces between two of their kind
 * and, drawn fancy, show them. The graphics setting is handed in through cacheAndSet.
 */
public abstract class CachedStateBlock extends Block {
    protected boolean fullBlock;

    protected CachedStateBlock(BlockBehavior material, boolean fullBlock) {
        super(material);
        this.fullBlock = fullBlock;
    }

    @Override
    public boolean isFullBlock() {
        return false;
    }

    @Override
    public boolean isSideSolid(WorldAccessor world, BlockPos pos, Direction side) {
        return !this.fullBlock && world.getBlockState(pos).getBlockType() == this ? false : super.isSideSolid(world, pos, side);
    }

    /** Sets the leaves' graphics mode: 1 is fancy, any other mode fast. */
    public static void cacheAndSet(Block block, int mode) {
        if (block instanceof LeafBlock) {
            ((LeafBlock) block).setFancy(mode == 1);
        }
    }
}
