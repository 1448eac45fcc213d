/*
 * Sets up a biome with no monster spawns, stone as both top and filler block, and zero lava lakes,
 * cacti and springs.
 */
package net;

public class MeadowBiome extends Biome
{
    public MeadowBiome(final int n) {
        super(n);
        this.monsterSpawns.clear();
        this.topBlock = Blocks.STONE.getDefaultState();
        this.fillerBlock = Blocks.STONE.getDefaultState();
        this.worldGenerator.extraCount = -999;
        this.worldGenerator.lavaLakeCount = 0;
        this.worldGenerator.cactusCount = 0;
        this.worldGenerator.springCount = 0;
    }
}
