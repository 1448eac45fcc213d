/*
 * Base for path-finding node evaluators. initialize binds a world and takes sizes from an entity,
 * and getNode hands out one GridPoint per coordinate from a map that each initialize clears.
 * Subclasses supply the start, lookup and neighbour-counting logic. A static int array is shared
 * by all instances through setCache and getCache.
 */
package net;

public abstract class PathEvaluator {

   protected WorldAccessor world;
   /**
    * Keyed by GridPoint.pack of the coordinates, so repeated lookups of one cell return the same
    * node until the next initialize.
    */
   protected IntHashMap<GridPoint> cache = new IntHashMap<>();
   protected int sizeX;
   protected int sizeY;
   protected int sizeZ;
   private static int[] cachedInts;


   public void initialize(WorldAccessor world, Entity2 entity) {
      this.world = world;
      this.cache.clear();
      // Entity dimensions are widened by one and floored: width 0.6 gives sizeX 1, and height 1.8
      // gives sizeY 2.
      this.sizeX = MathHelper.floor(entity.width + 1.0F);
      this.sizeY = MathHelper.floor(entity.height + 1.0F);
      this.sizeZ = MathHelper.floor(entity.width + 1.0F);
      if(Entity2.getMarker() != null) {
         setCache(new int[3]);
      }

   }

   public void reset() {}

   protected GridPoint getNode(int x, int y, int z) {
      int[] cached = getCache();
      int key = GridPoint.pack(x, y, z);
      GridPoint node = this.cache.get(key);
      // A node is created and stored only when none exists for the key and the shared array is
      // null.
      if(cached == null && node == null) {
         node = new GridPoint(x, y, z);
         this.cache.put(key, node);
      }

      return node;
   }

   public abstract GridPoint getStartNode(Entity2 entity);

   public abstract GridPoint getNodeAt(Entity2 entity, double x, double y, double z);

   public abstract int countNeighbors(GridPoint[] neighbors, Entity2 entity, GridPoint current, GridPoint target, float maxDistance);

   public static void setCache(int[] values) {
      cachedInts = values;
   }

   public static int[] getCache() {
      return cachedInts;
   }

   static {
      if(getCache() != null) {
         setCache(new int[5]);
      }

   }
}
