package net;

/**
 * Represents an ordered 3-element vector
 */
@SuppressWarnings("unused")
public class Vector3 {
   public double x;
   public double y;
   public double z = 0.0;

   public Vector3() {
      this.y = this.x = 0.0;
   }
}
