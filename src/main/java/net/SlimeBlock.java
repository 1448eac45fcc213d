/*
 * Makes a translucent, slippery block that bounces and slows entities unless they are sneaking.
 * Sneaking entities get the parent behaviour for landing and for clearing fall distance.
 */
package net;

public class SlimeBlock extends ConnectingBlock {

    public SlimeBlock() {
        super(BlockBehavior.NULL_GATE, false, MapColor.COLOR_1);
        this.setCreativeTab(ItemType.BLOCK);
        this.slipperiness = 0.8f;
    }

    @Override
    public BlockRenderLayer getMobilityFlag() {
        return BlockRenderLayer.TRANSLUCENT;
    }

    @Override
    public void onLandedOn(World world, BlockPos pos, Entity2 entity, float fallDistance) {
        if (entity.isSneaking()) {
            super.onLandedOn(world, pos, entity, fallDistance);
            return;
        }
        entity.fall(fallDistance, 0.0f);
    }

    @Override
    public void clearFallDistance(World world, Entity2 entity) {
        if (entity.isSneaking()) {
            super.clearFallDistance(world, entity);
            return;
        }
        if (!(entity.motionY < 0.0)) return;
        // Flipping a negative motionY sends the entity back up at the same speed.
        entity.motionY = -entity.motionY;
    }

    @Override
    public void onBlockEventNoop(World world, BlockPos pos, Entity2 entity) {
        if (Math.abs(entity.motionY) < 0.1 && !entity.isSneaking()) {
            // Example: with motionY 0.05, d = 0.41, so horizontal speed drops to 41% on each call.
            double d = 0.4 + Math.abs(entity.motionY) * 0.2;
            entity.motionX *= d;
            entity.motionZ *= d;
        }
        super.onBlockEventNoop(world, pos, entity);
    }
}
