/*
 * Replaces all spawn lists with a single EndermanEntity creature entry, uses end stone for the
 * surface and filler, swaps in a SurfaceDecorator as the world generator, and reports colour 0 for
 * every temperature.
 */
package net;

public class BiomeSteppe extends Biome
{
    public BiomeSteppe(final int id) {
        super(id);
        this.creatureSpawns.clear();
        this.monsterSpawns.clear();
        this.waterSpawns.clear();
        this.ambientSpawns.clear();
        this.creatureSpawns.add(new SpawnEntry(EndermanEntity.class, 10, 4, 4));
        this.topBlock = Blocks.END_STONE.getDefaultState();
        this.fillerBlock = Blocks.END_STONE.getDefaultState();
        this.worldGenerator = new SurfaceDecorator();
    }
    
    @Override
    public int getColorForTemperature(final float temperature) {
        return 0;
    }
}
