/*
 * Switchable subtype carrying one float, set by the constructor and read through getValue.
 */
package net;

public class FloatStat extends Switchable {

   private float value;


   public float getValue() {
      return this.value;
   }

   public FloatStat(float value) {
      this.value = value;
   }
}
