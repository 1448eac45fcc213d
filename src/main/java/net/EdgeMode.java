package net;

/**
 * What an EdgeLayer2 does to the climate map: soften warm land next to cold land, soften icy land
 * next to warm land, or mark land cells for a special biome.
 */
public enum EdgeMode {
   COOL_WARM,
   HEAT_ICE,
   SPECIAL;
}
