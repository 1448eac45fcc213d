/*
 * A mutable 2D point with static helpers that move a value toward a target, either by a clamped
 * fraction (lerp) or by a capped step (approach). The instance movers store results narrowed to
 * float precision, while the setters store doubles unchanged. The static initializer creates a
 * one-slot pool array if none is set.
 */
package net;

public class Point2D {
   private double x;
   private double y;
   private static Entity2[] pool;

   public Point2D(double x, double y) {
      this.x = x;
      this.y = y;
   }

   public final void lerpTo(double targetX, double targetY, double factor) {
      this.x = (float)lerp(targetX, this.x, factor);
      this.y = (float)lerp(targetY, this.y, factor);
   }

   public double getX() {
      return this.x;
   }

   public void setX(double value) {
      this.x = value;
   }

   public double getY() {
      return this.y;
   }

   public void setY(double value) {
      if (this.y == value) {
         return;
      }

      this.y = value;
   }

   public static double lerp(double target, double current, double factor) {
      // a factor outside [0, 1] jumps straight to the target
      if (factor < 0.0) {
         factor = 1.0;
      }

      if (factor > 1.0) {
         factor = 1.0;
      }

      // For example, factor 0.5 from 10 toward 20 gives 15.
      return current + (target - current) * factor;
   }

   public final void approachTo(double targetX, double targetY, double maxDistance) {
      this.x = (float)approach(targetX, this.x, maxDistance);
      this.y = (float)approach(targetY, this.y, maxDistance);
   }

   public final void approachX(double target, double maxDistance) {
      this.x = (float)approach(target, this.x, maxDistance);
   }

   public static double approach(double target, double current, double maxDistance) {
      // Equal values, and NaN on either side, return current unchanged. Otherwise a target within
      // maxDistance is returned exactly, and a farther one is approached by one step, so going
      // from 0 toward 10 with step 3 gives 3.
      if (target < current || target > current) {
         if (Math.abs(target - current) <= maxDistance) {
            return target;
         }

         return current + (current < target ? maxDistance : -maxDistance);
      }

      return current;
   }

   public static void setPool(Entity2[] pool) {
      Point2D.pool = pool;
   }

   public static Entity2[] getPool() {
      return pool;
   }

   static {
      if (getPool() == null) {
         setPool(new Entity2[1]);
      }
   }
}
