/*
 * Holds an axis-aligned box as six public min/max doubles and supplies the geometry used for
 * movement and hit tests on it. Some operations change the box in place (move) and others return a
 * new box (moved, expand, inflate, shrink, union), so callers must know which kind they hold
 * before sharing a box. The calculate*Offset methods clamp a movement so that one box stops at
 * another's face. rayTrace intersects a segment with the six face planes and reports the nearest
 * face hit. A static initializer fills the label table that toString uses.
 */
package net;

public class BoundingBox {
   public double minX;
   public double minY;
   public double minZ;
   public double maxX;
   public double maxY;
   public double maxZ;

   public BoundingBox(double x, double y, double z) {
      this(x, y, z, x, y, z);
   }

   /**
    * Sorts each axis pair, so corners may be passed in any order; for example x1=3, x2=1 gives
    * minX=1 and maxX=3. The other constructors and factories that build new boxes rely on this
    * sorting.
    */
   public BoundingBox(double x1, double y1, double z1, double x2, double y2, double z2) {
      this.minX = Math.min(x1, x2);
      this.minY = Math.min(y1, y2);
      this.minZ = Math.min(z1, z2);
      this.maxX = Math.max(x1, x2);
      this.maxY = Math.max(y1, y2);
      this.maxZ = Math.max(z1, z2);
   }

   /**
    * Copies the coordinates as given with no sorting, so the caller must pass from no greater than
    * to on each axis, or min will exceed max.
    */
   public BoundingBox(BlockPos from, BlockPos to) {
      this.minX = from.getX();
      this.minY = from.getY();
      this.minZ = from.getZ();
      this.maxX = to.getX();
      this.maxY = to.getY();
      this.maxZ = to.getZ();
   }

   /**
    * Changes this box in place and returns it for chaining; use moved for a copy.
    */
   public BoundingBox move(double dx, double dy, double dz) {
      this.minX += dx;
      this.minY += dy;
      this.minZ += dz;
      this.maxX += dx;
      this.maxY += dy;
      this.maxZ += dz;
      return this;
   }

   /**
    * Grows only the side each sign points to: x=-2 lowers minX by 2 and leaves maxX alone, while
    * x=0 changes neither side.
    */
   public BoundingBox expand(double x, double y, double z) {
      double newMinX = this.minX;
      double newMinY = this.minY;
      double newMinZ = this.minZ;
      double newMaxX = this.maxX;
      double newMaxY = this.maxY;
      double newMaxZ = this.maxZ;
      if (x < 0.0D) {
         newMinX += x;
      } else if (x > 0.0D) {
         newMaxX += x;
      }

      if (y < 0.0D) {
         newMinY += y;
      } else if (y > 0.0D) {
         newMaxY += y;
      }

      if (z < 0.0D) {
         newMinZ += z;
      } else if (z > 0.0D) {
         newMaxZ += z;
      }

      return new BoundingBox(newMinX, newMinY, newMinZ, newMaxX, newMaxY, newMaxZ);
   }

   /**
    * Grows both sides of each axis by the same amount. A negative value shrinks the box, and if
    * the shrink passes the centre the constructor swaps min and max again.
    */
   public BoundingBox inflate(double x, double y, double z) {
      double newMinX = this.minX - x;
      double newMinY = this.minY - y;
      double newMinZ = this.minZ - z;
      double newMaxX = this.maxX + x;
      double newMaxY = this.maxY + y;
      double newMaxZ = this.maxZ + z;
      return new BoundingBox(newMinX, newMinY, newMinZ, newMaxX, newMaxY, newMaxZ);
   }

   /**
    * Returns the smallest box enclosing both boxes, taking the lower min and the higher max on
    * each axis.
    */
   public BoundingBox union(BoundingBox other) {
      double newMinX = Math.min(this.minX, other.minX);
      double newMinY = Math.min(this.minY, other.minY);
      double newMinZ = Math.min(this.minZ, other.minZ);
      double newMaxX = Math.max(this.maxX, other.maxX);
      double newMaxY = Math.max(this.maxY, other.maxY);
      double newMaxZ = Math.max(this.maxZ, other.maxZ);
      return new BoundingBox(newMinX, newMinY, newMinZ, newMaxX, newMaxY, newMaxZ);
   }

   public static BoundingBox fromBounds(double x1, double y1, double z1, double x2, double y2, double z2) {
      double newMinX = Math.min(x1, x2);
      double newMinY = Math.min(y1, y2);
      double newMinZ = Math.min(z1, z2);
      double newMaxX = Math.max(x1, x2);
      double newMaxY = Math.max(y1, y2);
      double newMaxZ = Math.max(z1, z2);
      return new BoundingBox(newMinX, newMinY, newMinZ, newMaxX, newMaxY, newMaxZ);
   }

   public BoundingBox moved(double dx, double dy, double dz) {
      return new BoundingBox(this.minX + dx, this.minY + dy, this.minZ + dz, this.maxX + dx, this.maxY + dy, this.maxZ + dz);
   }

   /**
    * Clamps other's X movement so it stops at this box's face. It acts only when the boxes overlap
    * strictly on Y and Z, so boxes that only touch on those axes pass the offset through
    * unchanged. Example: this.minX=5, other.maxX=4, offset=3 gives gap 1, so the method returns 1.
    */
   public double calculateXOffset(BoundingBox other, double offset) {
      if (!(other.maxY > this.minY)) {
         return offset;
      } else if (!(other.minY < this.maxY)) {
         return offset;
      } else if (!(other.maxZ > this.minZ)) {
         return offset;
      } else if (!(other.minZ < this.maxZ)) {
         return offset;
      } else {
         if (offset > 0.0D && other.maxX <= this.minX) {
            double gap = this.minX - other.maxX;
            if (gap < offset) {
               offset = gap;
            }
         } else if (offset < 0.0D && other.minX >= this.maxX) {
            double gap = this.maxX - other.minX;
            if (gap > offset) {
               offset = gap;
            }
         }

         return offset;
      }
   }

   /**
    * Same clamping as calculateXOffset, but along Y, with overlap tested on X and Z.
    */
   public double calculateYOffset(BoundingBox other, double offset) {
      if (!(other.maxX > this.minX)) {
         return offset;
      } else if (!(other.minX < this.maxX)) {
         return offset;
      } else if (!(other.maxZ > this.minZ)) {
         return offset;
      } else if (!(other.minZ < this.maxZ)) {
         return offset;
      } else {
         if (offset > 0.0D && other.maxY <= this.minY) {
            double gap = this.minY - other.maxY;
            if (gap < offset) {
               offset = gap;
            }
         } else if (offset < 0.0D && other.minY >= this.maxY) {
            double gap = this.maxY - other.minY;
            if (gap > offset) {
               offset = gap;
            }
         }

         return offset;
      }
   }

   /**
    * Same clamping along Z, with overlap tested on X and Y.
    */
   public double calculateZOffset(BoundingBox other, double offset) {
      if (!(other.maxX > this.minX)) {
         return offset;
      } else if (!(other.minX < this.maxX)) {
         return offset;
      } else if (!(other.maxY > this.minY)) {
         return offset;
      } else if (!(other.minY < this.maxY)) {
         return offset;
      } else {
         if (offset > 0.0D && other.maxZ <= this.minZ) {
            double gap = this.minZ - other.maxZ;
            if (gap < offset) {
               offset = gap;
            }
         } else if (offset < 0.0D && other.minZ >= this.maxZ) {
            double gap = this.maxZ - other.minZ;
            if (gap > offset) {
               offset = gap;
            }
         }

         return offset;
      }
   }

   /**
    * Uses strict comparisons, so boxes that share only a face or edge do not count as
    * intersecting.
    */
   public boolean intersects(BoundingBox other) {
      if (!(other.maxX > this.minX)) {
         return false;
      } else if (!(other.minX < this.maxX)) {
         return false;
      } else if (!(other.maxY > this.minY)) {
         return false;
      } else if (!(other.minY < this.maxY)) {
         return false;
      } else if (!(other.maxZ > this.minZ)) {
         return false;
      } else {
         return other.minZ < this.maxZ;
      }
   }

   /**
    * Strict on all six bounds, so a point lying exactly on a face is outside.
    */
   public boolean contains(BlockBuilder vec) {
      if (!(vec.x > this.minX)) {
         return false;
      } else if (!(vec.x < this.maxX)) {
         return false;
      } else if (!(vec.y > this.minY)) {
         return false;
      } else if (!(vec.y < this.maxY)) {
         return false;
      } else if (!(vec.z > this.minZ)) {
         return false;
      } else {
         return vec.z < this.maxZ;
      }
   }

   /**
    * Mean edge length; for example, sizes 1, 2 and 3 give 2.
    */
   public double getAverageSize() {
      double sizeX = this.maxX - this.minX;
      double sizeY = this.maxY - this.minY;
      double sizeZ = this.maxZ - this.minZ;
      return (sizeX + sizeY + sizeZ) / 3.0D;
   }

   /**
    * Inverse of inflate. Shrinking past the centre flips min and max through the constructor's
    * sorting rather than giving an empty box.
    */
   public BoundingBox shrink(double x, double y, double z) {
      double newMinX = this.minX + x;
      double newMinY = this.minY + y;
      double newMinZ = this.minZ + z;
      double newMaxX = this.maxX - x;
      double newMaxY = this.maxY - y;
      double newMaxZ = this.maxZ - z;
      return new BoundingBox(newMinX, newMinY, newMinZ, newMaxX, newMaxY, newMaxZ);
   }

   /**
    * Intersects the segment from start to end with all six face planes, then discards any point
    * outside the face's rectangle.
    */
   public PlacementEntry rayTrace(BlockBuilder start, BlockBuilder end) {
      int flag = ControlFlags.get();
      BlockBuilder westHit = start.intersectXPlane(end, this.minX);
      BlockBuilder eastHit = start.intersectXPlane(end, this.maxX);
      BlockBuilder downHit = start.intersectYPlane(end, this.minY);
      BlockBuilder upHit = start.intersectYPlane(end, this.maxY);
      BlockBuilder northHit = start.intersectZPlane(end, this.minZ);
      BlockBuilder southHit = start.intersectZPlane(end, this.maxZ);
      // The isVecIn* checks return false for null, so a plane the segment does not reach is
      // treated the same as a miss.
      if (!this.isVecInYZ(westHit)) {
         westHit = null;
      }

      if (!this.isVecInYZ(eastHit)) {
         eastHit = null;
      }

      if (!this.isVecInXZ(downHit)) {
         downHit = null;
      }

      if (!this.isVecInXZ(upHit)) {
         upHit = null;
      }

      if (!this.isVecInXY(northHit)) {
         northHit = null;
      }

      if (!this.isVecInXY(southHit)) {
         southHit = null;
      }

      // Keeps the hit nearest to start by squared distance. Because the comparison is strict, a
      // tie keeps the face tested earlier, in the order west, east, down, up, north, south.
      BlockBuilder closest = null;
      if (westHit != null) {
         closest = westHit;
      }

      if (eastHit != null && (closest == null || start.distanceSquared(eastHit) < start.distanceSquared(closest))) {
         closest = eastHit;
      }

      if (downHit != null && (closest == null || start.distanceSquared(downHit) < start.distanceSquared(closest))) {
         closest = downHit;
      }

      if (upHit != null && (closest == null || start.distanceSquared(upHit) < start.distanceSquared(closest))) {
         closest = upHit;
      }

      if (northHit != null && (closest == null || start.distanceSquared(northHit) < start.distanceSquared(closest))) {
         closest = northHit;
      }

      if (southHit != null && (closest == null || start.distanceSquared(southHit) < start.distanceSquared(closest))) {
         closest = southHit;
      }

      // A null return means the segment hit no face.
      if (closest == null) {
         return null;
      } else {
         // Matches the face by reference identity with the hit points kept above, which gives the
         // side of the chosen point.
         Direction side = null;
         if (closest == westHit) {
            side = Direction.WEST;
         } else if (closest == eastHit) {
            side = Direction.EAST;
         } else if (closest == downHit) {
            side = Direction.DOWN;
         } else if (closest == upHit) {
            side = Direction.UP;
         } else if (closest == northHit) {
            side = Direction.NORTH;
         } else {
            side = Direction.SOUTH;
         }

         PlacementEntry result = new PlacementEntry(closest, side);
         // Increments and stores the shared flag value only when Entity2 reports an active
         // instance; the returned entry is the same either way.
         if (Entity2.getActive() != null) {
            flag++;
            ControlFlags.set(flag);
         }

         return result;
      }
   }

   /**
    * Inclusive bounds, unlike contains, so a hit on a face's edge still counts as on the face.
    */
   private boolean isVecInYZ(BlockBuilder vec) {
      if (vec == null) {
         return false;
      } else if (!(vec.y >= this.minY)) {
         return false;
      } else if (!(vec.y <= this.maxY)) {
         return false;
      } else if (!(vec.z >= this.minZ)) {
         return false;
      } else {
         return vec.z <= this.maxZ;
      }
   }

   /**
    * Inclusive test on X and Z, used for the down and up faces.
    */
   private boolean isVecInXZ(BlockBuilder vec) {
      if (vec == null) {
         return false;
      } else if (!(vec.x >= this.minX)) {
         return false;
      } else if (!(vec.x <= this.maxX)) {
         return false;
      } else if (!(vec.z >= this.minZ)) {
         return false;
      } else {
         return vec.z <= this.maxZ;
      }
   }

   /**
    * Inclusive test on X and Y, used for the north and south faces.
    */
   private boolean isVecInXY(BlockBuilder vec) {
      if (vec == null) {
         return false;
      } else if (!(vec.x >= this.minX)) {
         return false;
      } else if (!(vec.x <= this.maxX)) {
         return false;
      } else if (!(vec.y >= this.minY)) {
         return false;
      } else {
         return vec.y <= this.maxY;
      }
   }

   @Override
   public String toString() {
      // Takes the separator text from the labels table, in index order 2, 0, 3, 1, 3, 3, between
      // the six bounds.
      return new StringBuilder().append(labels[2]).append(this.minX).append(labels[0]).append(this.minY).append(labels[3]).append(this.minZ).append(labels[1]).append(this.maxX).append(labels[3]).append(this.maxY).append(labels[3]).append(this.maxZ).append("").toString();
   }

   /**
    * True if any of the six bounds is NaN, which would make every comparison above fail.
    */
   public boolean hasNaN() {
      return Double.isNaN(this.minX) || Double.isNaN(this.minY) || Double.isNaN(this.minZ) || Double.isNaN(this.maxX) || Double.isNaN(this.maxY) || Double.isNaN(this.maxZ);
   }

   /**
    * Static array shared by every box and reached only through setRegistry and getRegistry.
    */
   private static Entity2[] registry;
   /**
    * Filled once by the static initializer below with four interned strings.
    */
   private static final String[] labels;
   static {
      final String[] parts = new String[4];
      int pIdx = 0;
      String src = "";
      int len = src.length();
      int pos = 0;
      int chunkLen = 2;
      int state = -1;
      int key = 108;
      // Resets registry to null before the table is built.
      setRegistry(null);
      // Each chunk is XOR-decoded with a rotating key; the char after a chunk holds the next chunk's length.
      // The first table is decoded with key 108, the second one with key 93.
      decode:
      while (true) {
         final String chunk = src.substring(pos, pos + chunkLen);
         final char[] buf = chunk.toCharArray();
         for (int i = 0, buflen = buf.length; i < buflen; i++) {
            final int k;
            // The per-character mask repeats every seven characters and is combined with the
            // current key.
            switch (i % 7) {
               case 0: k = 29; break;
               case 1: k = 33; break;
               case 2: k = 88; break;
               case 3: k = 14; break;
               case 4: k = 30; break;
               case 5: k = 25; break;
               default: k = 37; break;
            }
            buf[i] = (char) (buf[i] ^ (k ^ key));
         }
         final String s = new String(buf);
         final String decoded = s.intern();
         // State -1 reads the first source. When that source runs out, the default branch loads
         // the second source and switches to state 0, and state 0 ends the loop once the second
         // source runs out.
         switch (state) {
            case 0:
               parts[pIdx++] = decoded;
               pos += chunkLen;
               if (pos < len) { chunkLen = src.charAt(pos); pos++; }
               else {
                  break decode;
               }
               break;
            default:
               parts[pIdx++] = decoded;
               pos += chunkLen;
               if (pos < len) { chunkLen = src.charAt(pos); pos++; }
               else { src = ""; len = src.length(); pos = 0; chunkLen = 4; state = 0; key = 93; }
               break;
         }
      }
      // Publishes the finished table for toString.
      labels = parts;
   }

   /**
    * Replaces the shared array for every box at once.
    */
   public static void setRegistry(Entity2[] registry) {
      BoundingBox.registry = registry;
   }

   public static Entity2[] getRegistry() {
      return registry;
   }
}
