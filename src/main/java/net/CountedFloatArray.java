/*
 * Holds a float array with a counter that starts at 1 and that only subclasses or package code can
 * raise.
 */
package net;

public class CountedFloatArray {
   private final float[] values;
   private int count;

   public CountedFloatArray(float[] values) {
      this.values = values;
      this.count = 1;
   }

   protected void increment() {
      ++this.count;
   }

   public float[] getValues() {
      return this.values;
   }

   public int getCount() {
      return this.count;
   }
}
