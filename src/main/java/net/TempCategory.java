package net;

/**
 * The temperature class of a biome: oceans, cold, temperate and warm land. Biome layers put
 * biomes of one class beside each other.
 */
public enum TempCategory {
   OCEAN,
   COLD,
   MEDIUM,
   WARM;
}
