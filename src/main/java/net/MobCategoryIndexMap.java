package net;

/**
 * Biome.getSpawnList's switch over EnumCreatureType: 1 the monsters, 2 the animals, 3 the water
 * creatures, 4 the cave creatures.
 */
class MobCategoryIndexMap
{
    static final int[] categoryIndex = new int[EnumCreatureType.values().length];
    static
    {
        try {
            categoryIndex[EnumCreatureType.MONSTER.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try {
            categoryIndex[EnumCreatureType.CREATURE.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try {
            categoryIndex[EnumCreatureType.WATER_CREATURE.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}
        try {
            categoryIndex[EnumCreatureType.AMBIENT.ordinal()] = 4;
        }
        catch (NoSuchFieldError e) {}
    }
}
