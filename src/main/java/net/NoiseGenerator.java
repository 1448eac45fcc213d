/*
 * Sums several simplex noise octaves, all built in turn from one Random, so a given seed always
 * yields the same octaves. noise samples a single point, and each later octave halves the
 * frequency and doubles the weight. noiseArrayScaled has every octave add into one sizeX*sizeY
 * buffer, multiplying amplitude by sharpness and frequency by scale after each octave.
 */
package net;

import java.util.Random;

public class NoiseGenerator extends BaseModel {
   private SimplexNoise[] noiseOctaves;
   private int octaveCount;

   public NoiseGenerator(Random random, int octaveCount) {
      this.octaveCount = octaveCount;
      this.noiseOctaves = new SimplexNoise[octaveCount];

      for(int i = 0; i < octaveCount; ++i) {
         this.noiseOctaves[i] = new SimplexNoise(random);
      }

   }

   public double noise(double x, double y) {
      double value = 0.0D;
      Entity2[] generators = ChunkGenerator2.getGenerators();
      double scale = 1.0D;

      for(int i = 0; i < this.octaveCount; ++i) {
         // For example, with three octaves the sample coordinates are scaled by 1, 0.5 and 0.25,
         // and the results are weighted by 1, 2 and 4.
         value += this.noiseOctaves[i].noise(x * scale, y * scale) / scale;
         double half = scale / 2.0D;
         if(generators == null) {
            return half;
         }

         scale = half;
      }

      return value;
   }

   public double[] noiseArray(double[] out, double offsetX, double offsetY, int sizeX, int sizeY, double freq1, double freq2, double sharpness) {
      // A scale of 0.5 halves the frequency at each octave.
      return this.noiseArrayScaled(out, offsetX, offsetY, sizeX, sizeY, freq1, freq2, sharpness, 0.5D);
   }

   public double[] noiseArrayScaled(double[] out, double offsetX, double offsetY, int sizeX, int sizeY, double freq1, double freq2, double sharpness, double scale) {
      Entity2[] generators = ChunkGenerator2.getGenerators();
      if(generators != null) {
         // reuse the buffer when it is large enough, otherwise allocate one
         if(out != null && out.length >= sizeX * sizeY) {
            for(int i = 0; i < out.length; ++i) {
               out[i] = 0.0D;
            }
         } else {
            // A reused buffer is zeroed across its whole length because the octaves add into it
            // rather than overwrite it.
            out = new double[sizeX * sizeY];
         }
      }

      double frequency = 1.0D;
      double amplitude = 1.0D;

      for(int i = 0; i < this.octaveCount; ++i) {
         // Both step factors are multiplied by amplitude and frequency, and 0.55/frequency is
         // passed last; for example, with scale 0.5, the third octave uses frequency 0.25 and
         // passes 2.2.
         this.noiseOctaves[i].addNoise(out, offsetX, offsetY, sizeX, sizeY, freq1 * amplitude * frequency, freq2 * amplitude * frequency, 0.55D / frequency);
         amplitude *= sharpness;
         frequency *= scale;
         if(generators == null) {
            break;
         }
      }

      return out;
   }
}
