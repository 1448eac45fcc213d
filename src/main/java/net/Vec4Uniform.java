/*
 * Caches a four-float shader uniform and uploads it through the ARB shader API only when the
 * values change, resetting the cache when the program changes.
 */
package net;

import org.lwjgl.opengl.ARBShaderObjects;

public class Vec4Uniform extends ShaderUniform {
   private float[] values = new float[4];

   public Vec4Uniform(String name) {
      super(name);
   }

   @Override
   protected void onProgramChanged() {
      this.values[0] = 0.0F;
      this.values[1] = 0.0F;
      this.values[2] = 0.0F;
      this.values[3] = 0.0F;
   }

   public void setValues(float x, float y, float z, float w) {
      int[] guard = CyclingOption.getGuard();
      int state = this.getLocation();
      if (guard != null) {
         if (state < 0) {
            return;
         }

         float current = this.values[0];
         // state becomes 0 only when the cached x equals the new x; any other result forces the
         // upload below.
         state = current > x ? 1 : (current == x ? 0 : -1);
      }

      if (guard != null) {
         if (state == 0) {
            if (this.values[1] == y) {
               if (this.values[2] == z) {
                  if (this.values[3] == w) {
                     return;
                  }
               }
            }
         }

         ARBShaderObjects.glUniform4fARB(this.getLocation(), x, y, z, w);
         RenderOptions.logUpdate(this.getName());
      }

      // The cache is updated even when no upload happened, as when the guard is null.
      this.values[0] = x;
      this.values[1] = y;
      this.values[2] = z;
      this.values[3] = w;
   }

   /**
    * Returns the live array, not a copy.
    */
   public float[] getValues() {
      return this.values;
   }
}
