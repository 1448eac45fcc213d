/*
 * Runs a population hook over the square of chunks around a target chunk, reseeding the shared
 * Random before each one so each neighbour gets a seed built only from the world seed and its own
 * coordinates. generate draws two multipliers from the world seed, then calls populateChunk for
 * every neighbour. The static generators array is given a one-slot array at class load if it is
 * null.
 */
package net;

import java.util.Random;

public class ChunkGenerator2
{
    public void generate(Board board, World world, int chunkX, int chunkZ, BlockStateMap primer)
    {
        // With the default radius 8 and chunkX 3, x runs from -5 to 11, so 17 by 17 = 289 chunks
        // are visited.
        int range = this.radius;
        this.world = world;
        Entity2[] generators = getGenerators();
        this.random.setSeed(world.getSeed());
        // Seeding with the world seed first makes xFactor and zFactor the same on every call for
        // that world, so a chunk's seed does not depend on which target chunk led to it.
        long xFactor = this.random.nextLong();
        long zFactor = this.random.nextLong();
        for (int x = chunkX - range; x <= chunkX + range; ++x)
        {
            for (int z = chunkZ - range; z <= chunkZ + range; ++z)
            {
                try {
                    long xSeed = x * xFactor;
                    long zSeed = z * zFactor;
                    this.random.setSeed(xSeed ^ zSeed ^ world.getSeed());
                    this.populateChunk(world, x, z, chunkX, chunkZ, primer);
                } catch (WrappedException e) {
                    throw rethrow(e);
                }
                // generators is read once before the loop; if it was null, only the first chunk at
                // (chunkX - range, chunkZ - range) is populated.
                if (generators == null) {
                    return;
                }
            }
            if (generators == null) {
                return;
            }
        }
    }

    /**
     * Does nothing here; each call gets the neighbour (x, z), the target chunk and the primer,
     * with random already reseeded for that neighbour.
     */
    protected void populateChunk(World world, int x, int z, int chunkX, int chunkZ, BlockStateMap primer)
    {

    }

    public static void setGenerators(Entity2[] generators)
    {
        ChunkGenerator2.generators = generators;
    }

    public static Entity2[] getGenerators()
    {
        return generators;
    }

    private static WrappedException rethrow(WrappedException e)
    {
        return e;
    }

    protected int radius = 8;
    protected Random random = new Random();
    protected World world;
    private static Entity2[] generators;
    static
    {
        if (getGenerators() == null)
        {
            setGenerators(new Entity2[1]);
        }
    }
}
