/*
 * Sums several octaves of noise into a flat array, each octave from its own ImprovedNoise seeded
 * in turn from one shared Random, halving both the amplitude and the sampling scale at every step.
 */
package net;

import java.util.Random;

public class NoiseGenerator2 extends BaseModel {

    private ImprovedNoise[] cells;
    private int octaveCount;

    public NoiseGenerator2(Random random, int octaveCount) {
        this.octaveCount = octaveCount;
        cells = new ImprovedNoise[octaveCount];

        for (int i = 0; i < octaveCount; i++) {
            cells[i] = new ImprovedNoise(random);
        }
    }

    public double[] generateNoise3D(double[] buffer, int x, int y, int z, int sizeX, int sizeY, int sizeZ, double scaleX, double scaleY, double scaleZ) {
        if (buffer == null) {
            buffer = new double[sizeX * sizeY * sizeZ];
        }
        // A supplied buffer is reused, so its whole length is cleared first, because each octave
        // adds into it rather than overwriting.
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] = 0.0D;
        }

        double amplitude = 1.0D;
        int octave = 0;
        while (octave < octaveCount) {
            double px = (double) x * amplitude * scaleX;
            double py = (double) y * amplitude * scaleY;
            double pz = (double) z * amplitude * scaleZ;
            long floorX = MathHelper.floorLong(px);
            long floorZ = MathHelper.floorLong(pz);
            px -= (double) floorX;
            pz -= (double) floorZ;
            // Reduce the integer part modulo 2^24 before adding it back.
            floorX %= 0x1000000L;
            floorZ %= 0x1000000L;
            px += (double) floorX;
            pz += (double) floorZ;
            cells[octave].accumulateNoise(buffer, px, py, pz, sizeX, sizeY, sizeZ, scaleX * amplitude, scaleY * amplitude, scaleZ * amplitude, amplitude);
            amplitude /= 2.0D;
            octave++;
        }

        return buffer;
    }

    public double[] generateNoise2D(double[] buffer, int x, int z, int sizeX, int sizeZ, double scaleX, double scaleZ, double scale) {
        // Samples a single layer with y fixed at 10 and a y scale of 1.
        return generateNoise3D(buffer, x, 10, z, sizeX, 1, sizeZ, scaleX, 1.0D, scaleZ);
    }
}
