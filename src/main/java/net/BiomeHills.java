/*
 * Configures a biome with a mycelium surface, negative extra, dandelion and water-lake counts, one
 * of each mushroom count, and spawn lists emptied except for a single monster entry.
 */
package net;

public class BiomeHills extends Biome
{
    public BiomeHills(final int id) {
        super(id);
        this.worldGenerator.extraCount = -100;
        this.worldGenerator.dandelionCount = -100;
        this.worldGenerator.waterLakeCount = -100;
        this.worldGenerator.mushroomCount = 1;
        this.worldGenerator.mushroomCount2 = 1;
        this.topBlock = Blocks.MYCELIUM.getDefaultState();
        this.creatureSpawns.clear();
        this.monsterSpawns.clear();
        this.waterSpawns.clear();
        this.monsterSpawns.add(new SpawnEntry(Animal.class, 8, 4, 8));
    }
}
