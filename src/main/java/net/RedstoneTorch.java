/*
 * Implements a wall-mountable redstone torch as a lit and an unlit instance that swap with each
 * other. A neighbour change schedules an update when the torch's lit state disagrees with whether
 * its supporting block is powered. The scheduled update then toggles the torch. A static per-world
 * history records when each position turned off. Eight turn-offs within 60 ticks burn the torch
 * out: it plays a sound, emits smoke and refuses to relight until a retry 160 ticks later. The lit
 * variant outputs signal 15 on every side except its facing and notifies the blocks around it when
 * placed or removed.
 */
package net;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Random;

public class RedstoneTorch extends WallTorchBlock {
    /**
     * Per-world list of turn-off records, appended in time order by checkBurnout and pruned from
     * the front by updateTick; it is shared by every torch instance.
     */
    private static Map<World, List<TimedEntry>> burnoutHistory = Maps.newHashMap();
    /**
     * Selects the lit or unlit behaviour; the two torch blocks differ only in this flag.
     */
    private final boolean lit;
    /**
     * Sound name played when a torch burns out.
     */
    private static final String BURNOUT_SOUND;

    static {
        // decodes the encoded string constant
        char[] chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 79;
                    break;
                case 1:
                    mask = 75;
                    break;
                case 2:
                    mask = 39;
                    break;
                case 3:
                    mask = 115;
                    break;
                case 4:
                    mask = 31;
                    break;
                case 5:
                    mask = 104;
                    break;
                default:
                    mask = 2;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (111 ^ mask));
        }
        BURNOUT_SOUND = new String(chars).intern();
    }

    // Records a toggle if asked and reports whether this position toggled 8 or more times recently
    private boolean checkBurnout(World world, BlockPos blockPos, boolean addEntry) {
        // The list for a world is created lazily on the first check. Records for other positions
        // are skipped, and "recent" holds only because updateTick prunes old records before
        // calling.
        if (!burnoutHistory.containsKey(world)) {
            burnoutHistory.put(world, Lists.newArrayList());
        }

        List burnoutList = (List)burnoutHistory.get(world);
        if (addEntry) {
            burnoutList.add(new TimedEntry(blockPos, world.getTime()));
        }

        int count = 0;

        for(int index = 0; index < burnoutList.size(); ++index) {
            TimedEntry timedEntry = (TimedEntry)burnoutList.get(index);
            if (timedEntry.key.equals(blockPos)) {
                ++count;
                if (count >= 8) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Both variants are translucent and are kept off any creative tab.
     */
    protected RedstoneTorch(boolean lit) {
        this.lit = lit;
        setTranslucent(true);
        setCreativeTab((ItemType)null);
    }

    /**
     * Delay used by neighborChanged when scheduling a toggle, so the torch reacts two ticks after
     * its input changes.
     */
    @Override
    public int tickRate(World world) {
        return 2;
    }

    /**
     * A lit torch calls notifyNeighbors on each adjacent position so that the blocks around them
     * see its new output.
     */
    @Override
    public void onBlockAdded(World world, BlockPos pos, PropertyHolder state) {
        if (this.lit) {
            Direction[] dirs = Direction.values();
            int i = 0;

            for(int len = dirs.length; i < len; ++i) {
                Direction dir = dirs[i];
                world.notifyNeighbors(pos.offset(dir), this);
            }
        }

    }

    /**
     * Mirrors onBlockAdded, so removing a lit torch lets the surrounding blocks drop the power it
     * gave them.
     */
    @Override
    public void breakBlock(World world, BlockPos pos, PropertyHolder state) {
        if (this.lit) {
            Direction[] dirs = Direction.values();
            int i = 0;

            for(int len = dirs.length; i < len; ++i) {
                Direction dir = dirs[i];
                world.notifyNeighbors(pos.offset(dir), this);
            }
        }

    }

    /**
     * Returns 15 on every side except the one equal to the facing value; the unlit variant always
     * returns 0.
     */
    @Override
    public int getSignalStrengthSide(WorldAccessor blockAccess, BlockPos pos, PropertyHolder state, Direction side) {
        if (!this.lit) {
            return 0;
        } else {
            return state.getValue(CONNECTIONS) == side ? 0 : 15;
        }
    }

    /**
     * The supporting block sits opposite the facing, and its power toward this torch decides
     * whether the torch should turn off.
     */
    private boolean isPoweredFromBehind(World level, BlockPos pos, PropertyHolder state) {
        Direction dir = state.getValue(CONNECTIONS).getOpposite();
        return level.isSidePowered(pos.offset(dir), dir);
    }

    /**
     * Empty override, so random ticks never change this torch.
     */
    @Override
    public void randomTick(World level, BlockPos pos, PropertyHolder state, Random random) {
    }

    @Override
    public void updateTick(World world, BlockPos pos, PropertyHolder state, Random random) {
        boolean poweredFromBehind = this.isPoweredFromBehind(world, pos, state);
        // The list is null if no torch in this world has been checked yet. Pruning can stop at the
        // first young record because records are in time order. At time 100, a record from 30 (age
        // 70) is removed, while one from 45 (age 55) stops the loop.
        List burnoutList = (List)burnoutHistory.get(world);

        // drop toggle records older than 60 ticks
        while(burnoutList != null && !burnoutList.isEmpty() && world.getTime() - ((TimedEntry)burnoutList.get(0)).time > 60L) {
            burnoutList.remove(0);
        }

        if (this.lit) {
            if (poweredFromBehind) {
                // The facing is copied so the unlit torch stays on the same wall.
                world.setBlockState(pos, Blocks.UNLIT_REDSTONE_TORCH.getDefaultState().withValue(CONNECTIONS, state.getValue(CONNECTIONS)), 3);
                if (this.checkBurnout(world, pos, true)) {
                    // Two random floats in [0,1) give a difference in (-1,1), so the pitch falls
                    // between 1.8 and 3.4.
                    world.playSound(pos.getX() + 0.5F, pos.getY() + 0.5F, pos.getZ() + 0.5F, BURNOUT_SOUND, 0.5F, 2.6F + (world.random.nextFloat() - world.random.nextFloat()) * 0.8F);

                    for(int i = 0; i < 5; ++i) {
                        // Each smoke particle lands within 0.2 to 0.8 of the block's corner on
                        // every axis.
                        double particleX = pos.getX() + random.nextDouble() * 0.6 + 0.2;
                        double particleY = pos.getY() + random.nextDouble() * 0.6 + 0.2;
                        double particleZ = pos.getZ() + random.nextDouble() * 0.6 + 0.2;
                        world.spawnParticle(ParticleType.SMOKE_NORMAL, particleX, particleY, particleZ, 0.0, 0.0, 0.0, new int[0]);
                    }

                    // 160 ticks exceeds the 60-tick window, so by this update the records have
                    // been pruned and the unlit torch can relight if its input is off.
                    world.scheduleUpdate(pos, world.getBlockState(pos).getBlockType(), 160);
                }
            }
        } else if (!poweredFromBehind && !this.checkBurnout(world, pos, false)) {
            world.setBlockState(pos, Blocks.REDSTONE_TORCH.getDefaultState().withValue(CONNECTIONS, state.getValue(CONNECTIONS)), 3);
        }

    }

    @Override
    public void neighborChanged(World world, BlockPos pos, PropertyHolder state, Block neighbor) {
        // Only when tryAttach returns false is a toggle considered.
        boolean placed = this.tryAttach(world, pos, state);
        if (!placed) {
            // A mismatch means lit-and-powered or unlit-and-unpowered, which are the two cases
            // updateTick acts on.
            if (this.lit == this.isPoweredFromBehind(world, pos, state)) {
                world.scheduleUpdate(pos, this, this.tickRate(world));
            }
        }

    }

    @Override
    public int getDirectSignal(WorldAccessor blockAccess, BlockPos pos, PropertyHolder state, Direction side) {
        // Only the downward side carries a direct signal, with the same strength rule as
        // getSignalStrengthSide.
        return side == Direction.DOWN ? this.getSignalStrengthSide(blockAccess, pos, state, side) : 0;
    }

    @Override
    public Item getItemDropped(PropertyHolder state, Random rand, int fortune) {
        // Both variants drop the lit torch item, so the unlit block never appears as an item.
        return Item.fromBlock(Blocks.REDSTONE_TORCH);
    }

    @Override
    public boolean hasTileEntityDefault() {
        return true;
    }

    @Override
    public void randomDisplayTick(World world, BlockPos pos, PropertyHolder state, Random random) {
        // Particles start near the block centre at height 0.7, jittered by up to 0.1 on each axis.
        if (this.lit) {
            double x = (double)pos.getX() + 0.5 + (random.nextDouble() - 0.5) * 0.2;
            double y = (double)pos.getY() + 0.7 + (random.nextDouble() - 0.5) * 0.2;
            double z = (double)pos.getZ() + 0.5 + (random.nextDouble() - 0.5) * 0.2;
            Direction facing = state.getValue(CONNECTIONS);
            // For a wall torch the particle moves 0.27 toward the opposite of the facing and 0.22
            // up, to match the tilted flame.
            if (facing.getAxis().isHorizontal()) {
                facing = facing.getOpposite();

                double offset = 0.27;
                x += 0.27 * (double)facing.getOffsetX();
                y += 0.22;
                z += 0.27 * (double)facing.getOffsetZ();
            }
            world.spawnParticle(ParticleType.REDSTONE, x, y, z, 0.0, 0.0, 0.0, new int[0]);
        }

    }

    @Override
    public Item getItemStack(World world, BlockPos pos) {
        // Pick-block also yields the lit torch for either variant.
        return Item.fromBlock(Blocks.REDSTONE_TORCH);
    }

    @Override
    public boolean isSameBlock(Block block) {
        // The lit and unlit torches count as the same block, so swapping between them is treated
        // as the same block.
        return block == Blocks.UNLIT_REDSTONE_TORCH || block == Blocks.REDSTONE_TORCH;
    }
}
