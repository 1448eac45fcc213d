/*
 * Sets up a biome with no monster spawns, sand for both the surface and filler layers, and several
 * decorator counts set to zero or to a large negative value.
 */
package net;

public class BiomeBarren extends Biome
{
    public BiomeBarren(final int id) {
        super(id);
        this.monsterSpawns.clear();
        this.topBlock = Blocks.SAND.getDefaultState();
        this.fillerBlock = Blocks.SAND.getDefaultState();
        this.worldGenerator.extraCount = -999;
        this.worldGenerator.lavaLakeCount = 0;
        this.worldGenerator.cactusCount = 0;
        this.worldGenerator.springCount = 0;
    }
}
