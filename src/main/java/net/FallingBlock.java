package net;

import java.util.Random;

/**
 * A block that falls when nothing holds it up: it becomes a falling block entity, or, while chunks
 * are being generated (instantFall), drops straight to the first block below it.
 */
public class FallingBlock extends Block {
    public static boolean instantFall;

    public FallingBlock() {
        super(BlockBehavior.SOLID);
    }

    public FallingBlock(BlockBehavior material) {
        super(material);
    }

    @Override
    public void onBlockAdded(World world, BlockPos pos, PropertyHolder state) {
        world.scheduleTick(pos, this, this.tickRate(world));
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, PropertyHolder state, Block neighbor) {
        world.scheduleTick(pos, this, this.tickRate(world));
    }

    @Override
    public void updateTick(World world, BlockPos pos, PropertyHolder state, Random random) {
        if (!world.isRemote) {
            this.checkFallable(world, pos);
        }
    }

    private void checkFallable(World world, BlockPos pos) {
        if (canFallInto(world, pos.down()) && pos.getY() >= 0) {
            int range = 32;
            if (!instantFall && world.isAreaLoaded(pos.add(-range, -range, -range), pos.add(range, range, range))) {
                if (!world.isRemote) {
                    DroppedItem falling = new DroppedItem(world, (double)pos.getX() + 0.5D, (double)pos.getY(), (double)pos.getZ() + 0.5D, world.getBlockState(pos));
                    this.onStartFalling(falling);
                    world.spawnEntity(falling);
                }
            } else {
                world.setBlockToAir(pos);
                BlockPos below = pos.down();
                while (canFallInto(world, below) && below.getY() > 0) {
                    below = below.down();
                }
                if (below.getY() > 0) {
                    world.setBlockState(below.up(), this.getDefaultState(), 2);
                }
            }
        }
    }

    protected void onStartFalling(DroppedItem falling) {
    }

    @Override
    public int tickRate(World world) {
        return 2;
    }

    public static boolean canFallInto(World world, BlockPos pos) {
        Block block = world.getBlockState(pos).getBlockType();
        return block == Blocks.AIR || block == Blocks.FIRE || block.getMaterial().isLiquid() || block.getMaterial().isReplaceable();
    }

    public void onEndFalling(World world, BlockPos pos) {
    }
}
