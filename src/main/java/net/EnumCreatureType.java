package net;

/**
 * The kinds of mobs a biome spawns, each from its own list: hostile monsters, animals, cave
 * creatures (bats) and water creatures (squid).
 */
public enum EnumCreatureType {
   MONSTER,
   CREATURE,
   AMBIENT,
   WATER_CREATURE;
}
