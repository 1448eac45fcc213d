package net;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;

/**
 * The chunk generator of the debug world: every state of every block stands alone on a grid at
 * height 70, one block apart, over a floor of barriers at height 60; nothing else is generated.
 */
public class GridChunkGenerator implements Board {
    private static final int GRID_Y = 70;
    private static final int FLOOR_Y = 60;
    private static final List<PropertyHolder> STATES = Lists.newArrayList();
    private static final int ROW_LENGTH;
    private final World world;

    static {
        for (Block block : Block.REGISTRY) {
            STATES.addAll(block.getStateContainer().getResults());
        }

        ROW_LENGTH = Math.max(1, (int) Math.ceil(Math.sqrt((double) STATES.size())));
    }

    public GridChunkGenerator(World world) {
        this.world = world;
    }

    /** The state shown at a block column of the grid, or null between the states. */
    public static PropertyHolder getStateAt(int x, int z) {
        if (x < 0 || z < 0 || (x & 1) != 0 || (z & 1) != 0) {
            return null;
        }

        int column = x / 2;
        int row = z / 2;

        if (column >= ROW_LENGTH) {
            return null;
        }

        int index = row * ROW_LENGTH + column;
        return index < STATES.size() ? STATES.get(index) : null;
    }

    @Override
    public Chunk getCellAt(int chunkX, int chunkZ) {
        BlockStateMap primer = new BlockStateMap();

        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                primer.setStateAt(x, FLOOR_Y, z, Blocks.BARRIER.getDefaultState());
                PropertyHolder state = getStateAt(chunkX * 16 + x, chunkZ * 16 + z);

                if (state != null) {
                    primer.setStateAt(x, GRID_Y, z, state);
                }
            }
        }

        Chunk chunk = new Chunk(this.world, primer, chunkX, chunkZ);
        chunk.generateSkylightMap();
        Arrays.fill(chunk.getBiomeArray(), (byte) Biome.BIOME_1.biomeId);
        return chunk;
    }

    @Override
    public Chunk getCellByKey(BlockPos pos) {
        return this.getCellAt(pos.getX() >> 4, pos.getZ() >> 4);
    }

    @Override
    public boolean isInBounds(int x, int z) {
        return true;
    }

    /** Nothing is populated in the debug world. */
    @Override
    public void swapCells(Board board, int x, int z) {
    }

    @Override
    public boolean canPlaceAt(Board board, Chunk chunk, int x, int z) {
        return false;
    }

    @Override
    public boolean applyAction(boolean saveAll, ChatListener listener) {
        return true;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean isFinished() {
        return true;
    }

    @Override
    public String getStatusText() {
        return this.getClass().getSimpleName();
    }

    @Override
    public List<SpawnEntry> findPieces(EnumCreatureType type, BlockPos pos) {
        return this.world.getBiome(pos).getSpawnList(type);
    }

    @Override
    public BlockPos resolveTarget(World world, String name, BlockPos pos) {
        return null;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public void setCellAt(Chunk chunk, int x, int z) {
    }

    @Override
    public void reset() {
    }
}
