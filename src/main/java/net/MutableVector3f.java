/*
 * Vector3f subclass whose arithmetic changes this instance and returns it for chaining; copy and
 * clone give independent instances. It can be built from floats or from either block position
 * type.
 */
package net;

import org.lwjgl.util.vector.Vector;
import org.lwjgl.util.vector.Vector3f;

public class MutableVector3f extends Vector3f {
   public MutableVector3f(float x, float y, float z) {
      super(x, y, z);
   }

   public MutableVector3f(BlockPos pos) {
      super(pos.getX(), pos.getY(), pos.getZ());
   }

   public MutableVector3f(BlockPos2 pos) {
      super(pos.getX(), pos.getY(), pos.getZ());
   }

   /**
    * Returns the squared distance, which avoids a square root. Differences are taken in float and
    * squared in double: (0,0,0) to (1,2,2) gives 9.
    */
   public double distanceSquared(MutableVector3f other) {
      double dx = other.x - this.x;
      double dy = other.y - this.y;
      double dz = other.z - this.z;
      return dx * dx + dy * dy + dz * dz;
   }

   public MutableVector3f offset(float dx, float dy, float dz) {
      this.x += dx;
      this.y += dy;
      this.z += dz;
      return this;
   }

   public MutableVector3f addVector(MutableVector3f other) {
      this.x += other.x;
      this.y += other.y;
      this.z += other.z;
      return this;
   }

   public MutableVector3f multiply(float factor) {
      this.x *= factor;
      this.y *= factor;
      this.z *= factor;
      return this;
   }

   public MutableVector3f copy() {
      return new MutableVector3f(this.x, this.y, this.z);
   }

   /**
    * Sends Vector3f's scale through multiply, so it also changes this vector and returns it.
    */
   @Override
   public Vector scale(float factor) {
      return this.multiply(factor);
   }

   /**
    * clone works through copy instead of Object.clone, so this override never throws
    * CloneNotSupportedException.
    */
   @Override
   public Object clone() throws CloneNotSupportedException {
      return this.copy();
   }
}
