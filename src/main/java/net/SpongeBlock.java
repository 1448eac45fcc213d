package net;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Random;

/**
 * The sponge (id 19): placed by water, or touched by it, it takes up the water around it (up to 64 blocks, six
 * steps out) and turns wet; the wet sponge dries in a furnace.
 */
public class SpongeBlock extends Block {
    public static final BooleanOptions WET = BooleanOptions.create("wet");

    protected SpongeBlock() {
        super(BlockBehavior.SPECIAL_O);
        this.setDefaultState(this.blockState.getFirstResult().withValue(WET, false));
        this.setCreativeTab(ItemType.EMPTY);
    }

    @Override
    public int getMetaValue(PropertyHolder state) {
        return state.getValue(WET) ? 1 : 0;
    }

    @Override
    public void onBlockAdded(World world, BlockPos pos, PropertyHolder state) {
        this.tryAbsorb(world, pos, state);
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, PropertyHolder state, Block neighbor) {
        this.tryAbsorb(world, pos, state);
        super.neighborChanged(world, pos, state, neighbor);
    }

    protected void tryAbsorb(World world, BlockPos pos, PropertyHolder state) {
        if (!state.getValue(WET) && this.absorb(world, pos)) {
            world.setBlockState(pos, state.withValue(WET, true), 2);
            world.playAuxSFX(2001, pos, Block.getId(Blocks.WATER));
        }
    }

    private boolean absorb(World world, BlockPos pos) {
        Queue<BlockPos> queue = new LinkedList<>();
        Queue<Integer> distances = new LinkedList<>();
        List<BlockPos> drained = new LinkedList<>();
        queue.add(pos);
        distances.add(0);
        int taken = 0;
        while (!queue.isEmpty()) {
            BlockPos at = queue.poll();
            int distance = distances.poll();
            for (Direction side : Direction.VALUES) {
                BlockPos next = at.offset(side);
                if (world.getBlockState(next).getBlockType().getMaterial() == BlockBehavior.CONDITIONAL_PLAIN) {
                    world.setBlockState(next, Blocks.AIR.getDefaultState(), 2);
                    drained.add(next);
                    ++taken;
                    if (distance < 6) {
                        queue.add(next);
                        distances.add(distance + 1);
                    }
                }
            }
            if (taken > 64) {
                break;
            }
        }
        for (BlockPos changed : drained) {
            world.notifyNeighborsOfStateChange(changed, Blocks.AIR);
        }
        return taken > 0;
    }

    @Override
    public void addSubBlocks(Item item, ItemType tab, List<ItemStack> list) {
        list.add(new ItemStack(item, 1, 0));
        list.add(new ItemStack(item, 1, 1));
    }

    @Override
    public void randomDisplayTick(World world, BlockPos pos, PropertyHolder state, Random rand) {
        if (state.getValue(WET)) {
            Direction side = Direction.random(rand);
            if (side != Direction.UP && !World.hasSolidTopSurface(world, pos.offset(side))) {
                double x = pos.getX();
                double y = pos.getY();
                double z = pos.getZ();
                if (side == Direction.DOWN) {
                    y -= 0.05D;
                    x += rand.nextDouble();
                    z += rand.nextDouble();
                } else {
                    y += rand.nextDouble() * 0.8D;
                    if (side.getAxis() == Axis.X) {
                        z += rand.nextDouble();
                        x += side == Direction.EAST ? 1.0D : 0.05D;
                    } else {
                        x += rand.nextDouble();
                        z += side == Direction.SOUTH ? 1.0D : 0.05D;
                    }
                }
                world.spawnParticle(ParticleType.DRIP_WATER, x, y, z, 0.0D, 0.0D, 0.0D);
            }
        }
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {
        return this.getDefaultState().withValue(WET, (meta & 1) == 1);
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        return state.getValue(WET) ? 1 : 0;
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, WET);
    }
}
