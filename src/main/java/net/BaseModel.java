package net;

/**
 * The common type of the noise generators (ImprovedNoise, SimplexNoise octaves in NoiseGenerator,
 * ImprovedNoise octaves in NoiseGenerator2), which the terrain generators hold.
 */
public abstract class BaseModel {
}
