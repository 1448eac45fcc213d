/*
 * Produces seeded gradient noise over regular grids of points. The constructor draws random
 * offsets and a shuffled permutation table, and both stay fixed after that. accumulateNoise hashes
 * each point's lattice cell through the table, picks gradients with grad2 or grad3, and blends the
 * corner values with lerp weighted by a smooth fade. It then adds the scaled result into the
 * caller's array. A single y layer takes a cheaper two-dimensional path; otherwise the corner
 * values are cached per y cell.
 */
package net;

import java.util.Random;

public class ImprovedNoise extends BaseModel
{
  /**
   * Holds a shuffle of 0..255 twice over, so lookups of the form permutation[perm + cell + 1]
   * reach at most index 511 without wrapping.
   */
  private int[] permutation = new int[512];

  /**
   * Random shifts in [0, 256) are added to every sample coordinate, so differently seeded
   * instances read different parts of the lattice.
   */
  public double offsetX = 0.0D;
  public double offsetY = 0.0D;
  public double offsetZ = 0.0D;

  private static final double[] GRAD3_X = { 1.0D, -1.0D,  1.0D, -1.0D,  1.0D, -1.0D,  1.0D, -1.0D,  0.0D,  0.0D,  0.0D,  0.0D,  1.0D,  0.0D, -1.0D,  0.0D};
  private static final double[] GRAD3_Y = { 1.0D,  1.0D, -1.0D, -1.0D,  0.0D,  0.0D,  0.0D,  0.0D,  1.0D, -1.0D,  1.0D, -1.0D,  1.0D, -1.0D,  1.0D, -1.0D};
  private static final double[] GRAD3_Z = { 0.0D,  0.0D,  0.0D,  0.0D,  1.0D,  1.0D, -1.0D, -1.0D,  1.0D,  1.0D, -1.0D, -1.0D,  0.0D,  1.0D,  0.0D, -1.0D};

  private static final double[] GRAD2_X = { 1.0D, -1.0D,  1.0D, -1.0D,  1.0D, -1.0D,  1.0D, -1.0D,  0.0D,  0.0D,  0.0D,  0.0D,  1.0D,  0.0D, -1.0D,  0.0D};
  private static final double[] GRAD2_Y = { 0.0D,  0.0D,  0.0D,  0.0D,  1.0D,  1.0D, -1.0D, -1.0D,  1.0D,  1.0D, -1.0D, -1.0D,  0.0D,  1.0D,  0.0D, -1.0D};

  public ImprovedNoise()
  {
    this(new Random());
  }

  public ImprovedNoise(Random random)
  {
    net.Entity2[] generators = net.ChunkGenerator2.getGenerators();

    this.offsetX = (random.nextDouble() * 256.0D);
    this.offsetY = (random.nextDouble() * 256.0D);
    this.offsetZ = (random.nextDouble() * 256.0D);

    int i = 0;
    do {
      if (i >= 256) {
        i = 0;
        break;
      }
      // Fills entries 0..255 with their own index; i is then reset to 0 for the shuffle.
      this.permutation[i] = (i++);
    } while (generators != null);

    do {
      if (i >= 256)
        break;
      // Fisher–Yates step: j is drawn from [i, 255], so each remaining value is equally likely to
      // land at i; the chosen value is then mirrored to i + 256.
      int j = i + random.nextInt(256 - i);
      int k = this.permutation[i];
      this.permutation[i] = this.permutation[j];
      this.permutation[j] = k;

      this.permutation[(i + 256)] = this.permutation[i];i++;
    } while (generators != null);
  }

  public final double lerp(double t, double a, double b)
  {
    return a + t * (b - a);
  }

  public final double grad2(int hash, double x, double y) {
    // Only the low four bits choose one of the 16 table entries, e.g. hash 0x1F selects entry 15.
    int h = hash & 0xF;
    return GRAD2_X[h] * x + GRAD2_Y[h] * y;
  }

  public final double grad3(int hash, double x, double y, double z) {
    int h = hash & 0xF;
    return GRAD3_X[h] * x + GRAD3_Y[h] * y + GRAD3_Z[h] * z;
  }

  /**
   * Adds noise for an xCount by zCount by yCount grid, starting at (x, y, z) with the given steps,
   * into output, dividing each sample by scale. Values are added rather than stored, so several
   * calls can be summed into one array.
   */
  public void accumulateNoise(double[] output, double x, double y, double z, int xCount, int yCount, int zCount, double xStep, double yStep, double zStep, double scale)
  {
    net.Entity2[] generators = net.ChunkGenerator2.getGenerators();

    // a single y layer is sampled as 2D noise over x and z
    if (yCount == 1) {
      int index = 0;
      double invScale = 1.0D / scale;
      for (int ix = 0; ix < xCount; ix++) {
        double px = x + ix * xStep + this.offsetX;
        // Casting truncates toward zero, so negative coordinates need one step down: -1.3 casts to
        // -1, and because -1.3 < -1, floorX becomes -2, leaving a fraction of 0.7.
        int floorX = (int)px;
        if (px < floorX) {
          floorX--;
        }
        // Masking to 0..255 wraps the lattice every 256 cells.
        int cellX = floorX & 0xFF;

        px -= floorX;
        // Fade 6t^5 - 15t^4 + 10t^3 is 0 at t = 0 and 1 at t = 1; for example, t = 0.5 gives 0.125
        // * 4 = 0.5.
        double fadeX = px * px * px * (px * (px * 6.0D - 15.0D) + 10.0D);
        for (int iz = 0; iz < zCount; iz++) {
          double pz = z + iz * zStep + this.offsetZ;
          int floorZ = (int)pz;
          if (pz < floorZ)
            floorZ--;
          int cellZ = floorZ & 0xFF;
          pz -= floorZ;

          double fadeZ = pz * pz * pz * (pz * (pz * 6.0D - 15.0D) + 10.0D);

          int hashA = this.permutation[cellX] + 0;
          int hashAA = this.permutation[hashA] + cellZ;
          int hashB = this.permutation[(cellX + 1)] + 0;
          int hashBA = this.permutation[hashB] + cellZ;
          double lowZ = lerp(fadeX, grad2(this.permutation[hashAA], px, pz), grad3(this.permutation[hashBA], px - 1.0D, 0.0D, pz));
          double highZ = lerp(fadeX, grad3(this.permutation[(hashAA + 1)], px, 0.0D, pz - 1.0D), grad3(this.permutation[(hashBA + 1)], px - 1.0D, 0.0D, pz - 1.0D));
          double value = lerp(fadeZ, lowZ, highZ);
          // In this path samples are stored at index ix * zCount + iz.
          output[(index++)] += value * invScale; if (generators == null) break;
        }
        if (generators == null) break;
      }
      return;
    }

    int index = 0;
    double invScale = 1.0D / scale;
    int lastCellY = -1;

    int hashAA = 0;
    int hashAB = 0;
    int hashBA = 0;
    double lerpY0Z0 = 0.0D;
    double lerpY1Z0 = 0.0D;
    double lerpY0Z1 = 0.0D;
    double lerpY1Z1 = 0.0D;

    for (int ix = 0; ix < xCount; ix++) {
      double px = x + ix * xStep + this.offsetX;
      int floorX = (int)px;

      if (px < floorX)
        floorX--;
      int cellX = floorX & 0xFF;

      px -= floorX;
      double fadeX = px * px * px * (px * (px * 6.0D - 15.0D) + 10.0D);

      for (int iz = 0; iz < zCount; iz++) {
        double pz = z + iz * zStep + this.offsetZ;
        int floorZ = (int)pz;
        if (pz < floorZ)
          floorZ--;
        int cellZ = floorZ & 0xFF;
        pz -= floorZ;

        double fadeZ = pz * pz * pz * (pz * (pz * 6.0D - 15.0D) + 10.0D);

        for (int iy = 0; iy < yCount; iy++) {
          double py = y + iy * yStep + this.offsetY;
          int floorY = (int)py;
          if (py < floorY)
            floorY--;
          int cellY = floorY & 0xFF;
          py -= floorY;

          double fadeY = py * py * py * (py * (py * 6.0D - 15.0D) + 10.0D);

          // corner hashes and x-interpolated gradients are only refreshed when the y cell changes
          if ((iy == 0) || (cellY != lastCellY)) {
            lastCellY = cellY;

            // iy == 0 forces a refresh at the start of each (x, z) column, because cellX and cellZ
            // may have changed; later samples in a matching y cell reuse these four x-blended
            // values.
            int hashA = this.permutation[cellX] + cellY;
            hashAA = this.permutation[hashA] + cellZ;
            hashAB = this.permutation[(hashA + 1)] + cellZ;
            int hashB = this.permutation[(cellX + 1)] + cellY;
            hashBA = this.permutation[hashB] + cellZ;
            int hashBB = this.permutation[(hashB + 1)] + cellZ;

            lerpY0Z0 = lerp(fadeX, grad3(this.permutation[hashAA], px, py, pz), grad3(this.permutation[hashBA], px - 1.0D, py, pz));

            lerpY1Z0 = lerp(fadeX, grad3(this.permutation[hashAB], px, py - 1.0D, pz), grad3(this.permutation[hashBB], px - 1.0D, py - 1.0D, pz));

            lerpY0Z1 = lerp(fadeX, grad3(this.permutation[(hashAA + 1)], px, py, pz - 1.0D), grad3(this.permutation[(hashBA + 1)], px - 1.0D, py, pz - 1.0D));

            lerpY1Z1 = lerp(fadeX, grad3(this.permutation[(hashAB + 1)], px, py - 1.0D, pz - 1.0D), grad3(this.permutation[(hashBB + 1)], px - 1.0D, py - 1.0D, pz - 1.0D));
          }

          // Blends the x-blended edges along y and then along z; samples land at index (ix *
          // zCount + iz) * yCount + iy.
          double value = lerp(fadeZ, lerp(fadeY, lerpY0Z0, lerpY1Z0), lerp(fadeY, lerpY0Z1, lerpY1Z1));
          output[(index++)] += value * invScale; if (generators == null) break;
        } if (generators == null) break;
      } if (generators == null) return;
    }
  }
}
