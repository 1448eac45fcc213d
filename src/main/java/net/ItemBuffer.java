/*
 * Biome subclass whose constructor empties the inherited monster spawn list.
 */
package net;

public class ItemBuffer extends Biome
{
    public ItemBuffer(int id) {
        super(id);
        this.monsterSpawns.clear();
    }
}
