/*
 * Holds a fixed array of grid points plus a cursor and an adjustable logical length; callers
 * advance the cursor with incrementPathIndex and read centred world positions through getPosition
 * until isFinished. setPathLength can shorten the path, which changes isFinished and
 * getFinalPathPoint while the points array keeps every entry.
 */
package net;

public class PathEntity {
   private int currentPathIndex;
   public final GridPoint[] points;
   private int pathLength;

   public PathEntity(GridPoint[] points) {
      this.points = points;
      this.pathLength = points.length;
   }

   public void incrementPathIndex() {
      ++this.currentPathIndex;
   }

   public boolean isFinished() {
      return this.currentPathIndex >= this.pathLength;
   }

   public GridPoint getFinalPathPoint() {
      // Returns null for an empty path; after setPathLength it returns the last point inside that
      // length, not the array's last entry.
      return this.pathLength > 0?this.points[this.pathLength - 1]:null;
   }

   public GridPoint getPathPointAt(int index) {
      return this.points[index];
   }

   public int getPathLength() {
      return this.pathLength;
   }

   public void setPathLength(int pathLength) {
      this.pathLength = pathLength;
   }

   public int getCurrentPathIndex() {
      return this.currentPathIndex;
   }

   public void setCurrentPathIndex(int currentPathIndex) {
      this.currentPathIndex = currentPathIndex;
   }

   // Offsets the point by half the entity's rounded width so the entity is centred on it.
   public BlockBuilder getVectorPosition(Entity2 entity, int index) {
      // The offset truncates: width 0.6 gives (int)1.6 * 0.5 = 0.5, and width 1.4 gives (int)2.4 *
      // 0.5 = 1.0.
      double x = (double)this.points[index].x + (double)(int)(entity.width + 1.0F) * 0.5D;
      double y = (double)this.points[index].y;
      double z = (double)this.points[index].z + (double)(int)(entity.width + 1.0F) * 0.5D;
      return new BlockBuilder(x, y, z);
   }

   public BlockBuilder getPosition(Entity2 entity) {
      return this.getVectorPosition(entity, this.currentPathIndex);
   }

   /**
    * Compares the coordinates of every array point and ignores pathLength and the cursor; a null
    * path or a different array length gives false.
    */
   public boolean isSamePath(PathEntity other) {
      if(other != null) {
         if(other.points.length == this.points.length) {
            for(int i = 0; i < this.points.length; ++i) {
               if(this.points[i].x == other.points[i].x && this.points[i].y == other.points[i].y && this.points[i].z == other.points[i].z) {
                  continue;
               }

               return false;
            }

            return true;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   public boolean isAtTarget(BlockBuilder target) {
      GridPoint finalPoint = this.getFinalPathPoint();
      // Only x and z are compared, and target coordinates are truncated toward zero, so -0.5
      // matches a point at 0.
      return finalPoint != null && finalPoint.x == (int)target.x && finalPoint.z == (int)target.z;
   }
}
