package net;

import java.util.EnumSet;
import java.util.Random;
import java.util.Set;

/**
 * The flowing form of water and lava. Each scheduled tick it takes its level from its neighbours, falls into the
 * space below, or spreads sideways toward the nearest drop within four blocks; where nothing changes it turns
 * into the still block of its liquid.
 */
public class LeavesBlock extends FlowingFluidBlock {
    private int adjacentSources;

    protected LeavesBlock(BlockBehavior material) {
        super(material);
    }

    private void placeStaticBlock(World world, BlockPos pos, PropertyHolder state) {
        world.setBlockState(pos, getBucketFor(this.material).getDefaultState().withValue(AGE, state.getValue(AGE)), 2);
    }

    @Override
    public void updateTick(World world, BlockPos pos, PropertyHolder state, Random rand) {
        int level = state.getValue(AGE);
        int dropOff = this.material == BlockBehavior.CONDITIONAL_SLAB && !world.provider.isNether() ? 2 : 1;
        int delay = this.tickRate(world);
        if (level > 0) {
            int lowest = -100;
            this.adjacentSources = 0;
            for (Direction side : Directions.HORIZONTAL) {
                lowest = this.checkAdjacent(world, pos.offset(side), lowest);
            }
            int next = lowest + dropOff;
            if (next >= 8 || lowest < 0) {
                next = -1;
            }
            int above = this.getNeighborGrowth(world, pos.up());
            if (above >= 0) {
                next = above >= 8 ? above : above + 8;
            }
            if (this.adjacentSources >= 2 && this.material == BlockBehavior.CONDITIONAL_PLAIN) {
                PropertyHolder below = world.getBlockState(pos.down());
                if (below.getBlockType().getMaterial().isSolid()
                        || below.getBlockType().getMaterial() == this.material && below.getValue(AGE) == 0) {
                    next = 0;
                }
            }
            if (this.material == BlockBehavior.CONDITIONAL_SLAB && level < 8 && next < 8 && next > level && rand.nextInt(4) != 0) {
                delay *= 4;
            }
            if (next == level) {
                this.placeStaticBlock(world, pos, state);
            } else {
                level = next;
                if (next < 0) {
                    world.setBlockToAir(pos);
                } else {
                    state = state.withValue(AGE, next);
                    world.setBlockState(pos, state, 2);
                    world.scheduleUpdate(pos, this, delay);
                    world.notifyNeighborsOfStateChange(pos, this);
                }
            }
        } else {
            this.placeStaticBlock(world, pos, state);
        }

        BlockPos down = pos.down();
        PropertyHolder belowState = world.getBlockState(down);
        if (this.canFlowInto(world, down, belowState)) {
            if (this.material == BlockBehavior.CONDITIONAL_SLAB && belowState.getBlockType().getMaterial() == BlockBehavior.CONDITIONAL_PLAIN) {
                world.setBlockState(down, Blocks.STONE.getDefaultState());
                this.playFizzEffects(world, down);
                return;
            }
            this.tryFlowInto(world, down, belowState, level >= 8 ? level : level + 8);
        } else if (level >= 0 && (level == 0 || this.isBlocked(world, down, belowState))) {
            int next = level >= 8 ? 1 : level + dropOff;
            if (next >= 8) {
                return;
            }
            for (Direction side : this.getPossibleFlowDirections(world, pos)) {
                BlockPos target = pos.offset(side);
                this.tryFlowInto(world, target, world.getBlockState(target), next);
            }
        }
    }

    private void tryFlowInto(World world, BlockPos pos, PropertyHolder state, int level) {
        if (this.canFlowInto(world, pos, state)) {
            if (state.getBlockType().getMaterial() != BlockBehavior.INERT) {
                if (this.material == BlockBehavior.CONDITIONAL_SLAB) {
                    this.playFizzEffects(world, pos);
                } else {
                    state.getBlockType().dropBlockAsItem(world, pos, state, 0);
                }
            }
            world.setBlockState(pos, this.getDefaultState().withValue(AGE, level), 3);
        }
    }

    private int calculateFlowCost(World world, BlockPos pos, int distance, Direction from) {
        int cost = 1000;
        for (Direction side : Directions.HORIZONTAL) {
            if (side == from) {
                continue;
            }
            BlockPos next = pos.offset(side);
            PropertyHolder state = world.getBlockState(next);
            if (!this.isBlocked(world, next, state) && (state.getBlockType().getMaterial() != this.material || state.getValue(AGE) > 0)) {
                if (!this.isBlocked(world, next.down(), world.getBlockState(next.down()))) {
                    return distance;
                }
                if (distance < 4) {
                    cost = Math.min(cost, this.calculateFlowCost(world, next, distance + 1, side.getOpposite()));
                }
            }
        }
        return cost;
    }

    private Set<Direction> getPossibleFlowDirections(World world, BlockPos pos) {
        int best = 1000;
        Set<Direction> result = EnumSet.noneOf(Direction.class);
        for (Direction side : Directions.HORIZONTAL) {
            BlockPos next = pos.offset(side);
            PropertyHolder state = world.getBlockState(next);
            if (!this.isBlocked(world, next, state) && (state.getBlockType().getMaterial() != this.material || state.getValue(AGE) > 0)) {
                int cost = this.isBlocked(world, next.down(), world.getBlockState(next.down())) ? this.calculateFlowCost(world, next, 1, side.getOpposite()) : 0;
                if (cost < best) {
                    result.clear();
                }
                if (cost <= best) {
                    result.add(side);
                    best = cost;
                }
            }
        }
        return result;
    }

    private boolean isBlocked(World world, BlockPos pos, PropertyHolder state) {
        Block block = state.getBlockType();
        if (block instanceof DoorBlock || block == Blocks.STANDING_SIGN || block == Blocks.WALL_SIGN || block == Blocks.LADDER || block == Blocks.REEDS) {
            return true;
        }
        BlockBehavior material = block.getMaterial();
        return material == BlockBehavior.DAMAGING || material.isCollidable();
    }

    /** Counts neighbouring sources and keeps the lowest level seen. */
    protected int checkAdjacent(World world, BlockPos pos, int lowest) {
        int level = this.getNeighborGrowth(world, pos);
        if (level < 0) {
            return lowest;
        }
        if (level == 0) {
            ++this.adjacentSources;
        }
        if (level >= 8) {
            level = 0;
        }
        return lowest >= 0 && level >= lowest ? lowest : level;
    }

    private boolean canFlowInto(World world, BlockPos pos, PropertyHolder state) {
        BlockBehavior material = state.getBlockType().getMaterial();
        return material != this.material && material != BlockBehavior.CONDITIONAL_SLAB && !this.isBlocked(world, pos, state);
    }

    @Override
    public void onBlockAdded(World world, BlockPos pos, PropertyHolder state) {
        if (!this.tryToSpread(world, pos, state)) {
            world.scheduleUpdate(pos, this, this.tickRate(world));
        }
    }
}
