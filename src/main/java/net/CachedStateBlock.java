package net;

/**
 * The base of the leaves: translucent blocks that, drawn fast, hide the faces between two of their kind
 * and, drawn fancy, show them (LeafBlock.setFancy). Its cacheAndSet sets a block's light opacity (the clear-water
 * option sets water's).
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
    public boolean shouldSideBeRendered(WorldAccessor world, BlockPos pos, Direction side) {
        return !this.fullBlock && world.getBlockState(pos).getBlockType() == this ? false : super.shouldSideBeRendered(world, pos, side);
    }

    /** Sets how much light the block takes away as light passes through it. */
    public static void cacheAndSet(Block block, int opacity) {
        block.setLightOpacity(opacity);
    }
}
