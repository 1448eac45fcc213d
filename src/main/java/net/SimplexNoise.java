package net;

import java.util.Random;

/**
 * Two-dimensional simplex noise over a permutation shuffled from the given random, with an offset
 * drawn from it, so that each seed gives its own field.
 */
public class SimplexNoise {
   private static final int[][] GRADIENTS = new int[][] {{1, 1}, {-1, 1}, {1, -1}, {-1, -1}, {1, 0}, {-1, 0}, {1, 0}, {-1, 0}, {0, 1}, {0, -1}, {0, 1}, {0, -1}};
   private static final double SQRT_3 = Math.sqrt(3.0D);
   private static final double F2 = 0.5D * (SQRT_3 - 1.0D);
   private static final double G2 = (3.0D - SQRT_3) / 6.0D;
   private final int[] permutations = new int[512];
   public final double xCoord;
   public final double yCoord;

   public SimplexNoise(Random random) {
      this.xCoord = random.nextDouble() * 256.0D;
      this.yCoord = random.nextDouble() * 256.0D;

      for (int i = 0; i < 256; this.permutations[i] = i++) {
      }

      for (int i = 0; i < 256; ++i) {
         int j = random.nextInt(256 - i) + i;
         int swap = this.permutations[i];
         this.permutations[i] = this.permutations[j];
         this.permutations[j] = swap;
         this.permutations[i + 256] = this.permutations[i];
      }
   }

   private static int fastFloor(double value) {
      return value > 0.0D ? (int)value : (int)value - 1;
   }

   private static double dot(int[] gradient, double x, double y) {
      return (double)gradient[0] * x + (double)gradient[1] * y;
   }

   private double corner(int gradientIndex, double x, double y) {
      double t = 0.5D - x * x - y * y;
      if (t < 0.0D) {
         return 0.0D;
      }

      t *= t;
      return t * t * dot(GRADIENTS[gradientIndex], x, y);
   }

   /** The noise at the point, between about -1 and 1. */
   public double noise(double x, double y) {
      double skew = (x + y) * F2;
      int i = fastFloor(x + skew);
      int j = fastFloor(y + skew);
      double unskew = (double)(i + j) * G2;
      double x0 = x - ((double)i - unskew);
      double y0 = y - ((double)j - unskew);
      int i1 = x0 > y0 ? 1 : 0;
      int j1 = x0 > y0 ? 0 : 1;
      double x1 = x0 - (double)i1 + G2;
      double y1 = y0 - (double)j1 + G2;
      double x2 = x0 - 1.0D + 2.0D * G2;
      double y2 = y0 - 1.0D + 2.0D * G2;
      int ii = i & 255;
      int jj = j & 255;
      double n0 = this.corner(this.permutations[ii + this.permutations[jj]] % 12, x0, y0);
      double n1 = this.corner(this.permutations[ii + i1 + this.permutations[jj + j1]] % 12, x1, y1);
      double n2 = this.corner(this.permutations[ii + 1 + this.permutations[jj + 1]] % 12, x2, y2);
      return 70.0D * (n0 + n1 + n2);
   }

   /** Adds the scaled noise of a grid of points to the array, x outer and y inner. */
   public void addNoise(double[] out, double xOffset, double yOffset, int xSize, int ySize, double xScale, double yScale, double amplitude) {
      int index = 0;

      for (int y = 0; y < ySize; ++y) {
         double py = (yOffset + (double)y) * yScale + this.yCoord;

         for (int x = 0; x < xSize; ++x) {
            double px = (xOffset + (double)x) * xScale + this.xCoord;
            out[index++] += this.noise(px, py) * amplitude;
         }
      }
   }
}
