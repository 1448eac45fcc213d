package net;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The base of the structure generators (stronghold, village, mineshaft, temples, ocean monument,
 * nether fortress): while chunks are made it decides in which chunks a structure starts and
 * lays out its pieces (createStart); when a chunk is populated it builds the parts of the pieces
 * that fall into that chunk. The starts are kept in the world's saved data under the structure's
 * name, so that structures go on being built after a reload.
 */
public abstract class EntityHolder extends ChunkGenerator2 {
    private static Entity2[] entities;
    protected final Random rand = this.random;
    protected Map<Long, StructureComponent2> structureMap = Maps.newHashMap();
    private SavedStarts savedStarts;

    public abstract String getName();

    /** Whether a structure starts in this chunk. */
    protected abstract boolean isFeatureChunk(int chunkX, int chunkZ);

    /** Lays out the pieces of a structure that starts in this chunk. */
    protected abstract StructureComponent2 createStart(int chunkX, int chunkZ);

    /** Fixed start positions (the strongholds); null when the structure has none. */
    protected List<BlockPos> getStartPositions() {
        return null;
    }

    @Override
    protected final void populateChunk(World worldIn, int chunkX, int chunkZ, int originX, int originZ, BlockStateMap primer) {
        this.loadStarts(worldIn);
        long key = ChunkPos.packCoords(chunkX, chunkZ);

        if (this.structureMap.containsKey(key)) {
            return;
        }

        this.random.nextInt();

        try {
            if (this.isFeatureChunk(chunkX, chunkZ)) {
                StructureComponent2 start = this.createStart(chunkX, chunkZ);
                this.structureMap.put(key, start);
                this.saveStart(chunkX, chunkZ, start);
            }
        } catch (Throwable throwable) {
            CrashReport2 report = CrashReport2.forThrowable(throwable, "Exception preparing structure feature");
            CrashReport section = report.addCategory("Feature being prepared");
            section.addDetail("Is feature chunk", new CheckTask(this, chunkX, chunkZ));
            section.addEntry("Chunk location", chunkX + "," + chunkZ);
            section.addDetail("Structure type", new CanonicalNameCallable2(this));
            throw new DetailedException(report);
        }
    }

    /** Builds the parts of all structures that reach into the chunk; true when anything was built. */
    public boolean generateStructure(World worldIn, Random randomIn, ChunkPos chunk) {
        this.loadStarts(worldIn);
        int x = (chunk.chunkX << 4) + 8;
        int z = (chunk.chunkZ << 4) + 8;
        boolean built = false;

        for (StructureComponent2 start : this.structureMap.values()) {
            if (start.shouldGenerate() && start.canPlaceAt(chunk) && start.getBounds().overlapsRect(x, z, x + 15, z + 15)) {
                start.pruneChildren(worldIn, randomIn, new IntBounds(x, z, x + 15, z + 15));
                start.postProcess(chunk);
                built = true;
                this.saveStart(start.getWidth(), start.getHeight(), start);
            }
        }

        return built;
    }

    /** Whether the position lies inside a piece of one of the structures. */
    public boolean isInStructureBounds(BlockPos pos) {
        this.loadStarts(this.world);
        return this.getStartAt(pos) != null;
    }

    /** The structure that has a piece at the position, or null. */
    protected StructureComponent2 getStartAt(BlockPos pos) {
        for (StructureComponent2 start : this.structureMap.values()) {
            if (start.shouldGenerate() && start.getBounds().containsPoint(pos)) {
                for (StructureComponent piece : start.getChildren()) {
                    if (piece.getBounds().containsPoint(pos)) {
                        return start;
                    }
                }
            }
        }

        return null;
    }

    /** Whether the position lies inside the whole bounds of one of the structures. */
    public boolean isPositionInStructure(World worldIn, BlockPos pos) {
        this.loadStarts(worldIn);

        for (StructureComponent2 start : this.structureMap.values()) {
            if (start.shouldGenerate() && start.getBounds().containsPoint(pos)) {
                return true;
            }
        }

        return false;
    }

    /**
     * The centre of the nearest structure of this kind, or null when none is known: the started ones
     * at the centre their first piece names (a stronghold's portal room), the fixed start positions
     * not yet started at their own place.
     */
    public BlockPos findNearest(World worldIn, BlockPos pos) {
        this.world = worldIn;
        this.loadStarts(worldIn);
        this.random.setSeed(worldIn.getSeed());
        long xFactor = this.random.nextLong();
        long zFactor = this.random.nextLong();
        this.random.setSeed(((long) (pos.getX() >> 4) * xFactor) ^ ((long) (pos.getZ() >> 4) * zFactor) ^ worldIn.getSeed());
        this.populateChunk(worldIn, pos.getX() >> 4, pos.getZ() >> 4, 0, 0, (BlockStateMap) null);
        BlockPos nearest = null;
        double best = Double.MAX_VALUE;

        for (StructureComponent2 start : this.structureMap.values()) {
            if (start.shouldGenerate() && !start.getChildren().isEmpty()) {
                BlockPos candidate = start.getChildren().get(0).getCenter();
                double distance = candidate.distanceSq(pos);

                if (distance < best) {
                    best = distance;
                    nearest = candidate;
                }
            }
        }

        List<BlockPos> positions = this.getStartPositions();

        if (positions != null) {
            for (BlockPos candidate : positions) {
                double distance = candidate.distanceSq(pos);

                // a started structure was measured above, at the centre its first piece names
                if (distance < best && !this.structureMap.containsKey(ChunkPos.packCoords(candidate.getX() >> 4, candidate.getZ() >> 4))) {
                    best = distance;
                    nearest = candidate;
                }
            }
        }

        return nearest;
    }

    /** Reads the structures saved for this world once, so that their pieces go on being built. */
    private void loadStarts(World worldIn) {
        if (this.savedStarts != null || worldIn == null || worldIn.getMapStorage() == null) {
            return;
        }

        this.savedStarts = (SavedStarts) worldIn.loadData(SavedStarts.class, this.getName());

        if (this.savedStarts == null) {
            this.savedStarts = new SavedStarts(this.getName());
            worldIn.setData(this.getName(), this.savedStarts);
            return;
        }

        NBTTagCompound starts = this.savedStarts.starts;

        for (String name : starts.getKeys()) {
            Tag tag = starts.get(name);

            if (tag instanceof NBTTagCompound) {
                StructureComponent2 start = ObjectRegistry.createEntity((NBTTagCompound) tag, worldIn);

                if (start != null) {
                    this.structureMap.put(ChunkPos.packCoords(start.getWidth(), start.getHeight()), start);
                }
            }
        }
    }

    private void saveStart(int chunkX, int chunkZ, StructureComponent2 start) {
        if (this.savedStarts != null) {
            this.savedStarts.starts.put(chunkX + "," + chunkZ, start.createSaveTag(chunkX, chunkZ));
            this.savedStarts.enable();
        }
    }

    public static Entity2[] getEntities() {
        return entities;
    }

    public static void setEntities(Entity2[] value) {
        entities = value;
    }

    /** The saved structures of one kind: one tag per structure, under its start chunk. */
    public static class SavedStarts extends Toggleable {
        private NBTTagCompound starts = new NBTTagCompound();

        public SavedStarts(String name) {
            super(name);
        }

        @Override
        public void onEnable(NBTTagCompound data) {
            this.starts = data.getCompound("Features");
        }

        @Override
        public void onDisable(NBTTagCompound data) {
            data.put("Features", this.starts);
        }
    }
}
