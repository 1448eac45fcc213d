/*
 * Empties all four spawn lists inherited from Biome, then fills only the creature list with three
 * entries, so the monster, water and ambient lists stay empty.
 */
package net;

public class BiomeHostile extends Biome
{
    public BiomeHostile(final int id) {
        super(id);
        this.creatureSpawns.clear();
        this.monsterSpawns.clear();
        this.waterSpawns.clear();
        this.ambientSpawns.clear();
        this.creatureSpawns.add(new SpawnEntry(AngerableMonster.class, 50, 4, 4));
        this.creatureSpawns.add(new SpawnEntry(TamableCreature.class, 100, 4, 4));
        this.creatureSpawns.add(new SpawnEntry(EntityBlaze.class, 1, 4, 4));
    }
}
