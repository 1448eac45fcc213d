package net;

/**
 * A block position that the path finder visits, with its search state.
 */
public class GridPoint {
   public final int x;
   public final int y;
   public final int z;
   private final int hash;
   /** The index in the open heap, or -1 when not in it. */
   public int index = -1;
   /** The distance travelled from the start. */
   public float estimate;
   /** The squared distance left to the goal. */
   public float cost;
   /** The sum that orders the heap. */
   public float score;
   public GridPoint parent;
   /** Whether the point was taken off the heap once. */
   public boolean open;

   public GridPoint(int x, int y, int z) {
      this.x = x;
      this.y = y;
      this.z = z;
      this.hash = pack(x, y, z);
   }

   public static int pack(int x, int y, int z) {
      // unique for points less than 1024 blocks apart, which holds within one search
      return (x & 1023) << 18 | (z & 1023) << 8 | y & 255;
   }

   public float distanceTo(GridPoint other) {
      return (float)Math.sqrt(this.distanceSquared(other));
   }

   public float distance(GridPoint other) {
      return this.distanceTo(other);
   }

   public float distanceSquared(GridPoint other) {
      float dx = (float)(other.x - this.x);
      float dy = (float)(other.y - this.y);
      float dz = (float)(other.z - this.z);
      return dx * dx + dy * dy + dz * dz;
   }

   public boolean hasIndex() {
      return this.index >= 0;
   }

   @Override
   public boolean equals(Object other) {
      if (!(other instanceof GridPoint)) {
         return false;
      }

      GridPoint point = (GridPoint)other;
      return this.hash == point.hash && this.x == point.x && this.y == point.y && this.z == point.z;
   }

   @Override
   public int hashCode() {
      return this.hash;
   }

   @Override
   public String toString() {
      return this.x + ", " + this.y + ", " + this.z;
   }
}
