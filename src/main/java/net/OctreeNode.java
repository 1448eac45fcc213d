/*
 * Mutable block position that caches its neighbour positions as a tree of nodes, one child per
 * direction, each one level shallower than its parent. Coordinates live in the node's own fields
 * rather than in the base position. setPosition marks the node dirty, so the next single-step
 * offset moves the cached children to follow the parent before returning one. In mode 0, a
 * single-step offset from a node of depth zero or less goes to the base implementation instead of
 * the cache, and so does any offset of another distance.
 */
package net;

public class OctreeNode extends BlockPos {

   private int x;
   private int y;
   private int z;
   /**
    * Remaining levels of child caching, and each child gets depth minus one: depth 2 caches
    * children at depth 1 and grandchildren at depth 0.
    */
   private int depth;
   private OctreeNode[] children;
   private boolean dirty;


   public OctreeNode(int x, int y, int z) {
      this(x, y, z, 0);
   }

   public OctreeNode(double x, double y, double z) {
      this(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
   }

   public OctreeNode(int x, int y, int z, int depth) {
      // The base coordinates stay zero; the getters below are overridden to return this node's own
      // fields.
      super(0, 0, 0);
      this.x = x;
      this.y = y;
      this.z = z;
      this.depth = depth;
   }

   @Override
   public int getX() {
      return this.x;
   }

   @Override
   public int getY() {
      return this.y;
   }

   @Override
   public int getZ() {
      return this.z;
   }

   public void setPosition(int x, int y, int z) {
      this.x = x;
      this.y = y;
      this.z = z;
      // Marks the cached children as stale; they are repositioned lazily on the next offset call,
      // not here.
      this.dirty = true;
   }

   public void setPosition(double x, double y, double z) {
      this.setPosition(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
   }

   @Override
   public BlockPos offset(Direction direction) {
      int mode = NodeFlags.getMode();
      if(mode == 0) {
         if(this.depth <= 0) {
            return super.offset(direction, 1);
         }

         if(this.children == null) {
            // The child array is allocated on first use, sized to the number of directions.
            this.children = new OctreeNode[Direction.VALUES.length];
         }
      }

      int index = this.dirty ? 1 : 0;
      if(mode == 0) {
         if(index != 0) {
            this.updateChildren();
         }

         index = direction.getIndex();
      }

      OctreeNode child = this.children[index];
      if(mode == 0 && child == null) {
         // Example: a node at (4,10,-2) with depth 2, offset along a direction with offsets
         // (0,1,0), creates and caches a child at (4,11,-2) with depth 1, and later calls return
         // that same object.
         int childX = this.x + direction.getOffsetX();
         int childY = this.y + direction.getOffsetY();
         int childZ = this.z + direction.getOffsetZ();
         child = new OctreeNode(childX, childY, childZ, this.depth - 1);
         this.children[index] = child;
      }

      return child;
   }

   @Override
   public BlockPos offset(Direction direction, int distance) {
      // Only unit steps use the child cache; other distances go through the base class.
      if(distance == 1) {
         return this.offset(direction);
      } else {
         return super.offset(direction, distance);
      }
   }

   private void updateChildren() {
      int mode = NodeFlags.getMode();

      // Moves each existing child to the parent's position plus that direction's offsets, then
      // clears the flag so later offsets skip this pass.
      for(int i = 0; i < 6; ++i) {
         OctreeNode child = this.children[i];
         if(mode != 0) {
            break;
         }

         if(child != null) {
            Direction direction = Direction.VALUES[i];
            child.setPosition(this.x + direction.getOffsetX(), this.y + direction.getOffsetY(), this.z + direction.getOffsetZ());
         }
      }

      this.dirty = false;
   }

   public static Iterable getRange(BlockPos from, BlockPos to) {
      // Sorts the corners per axis: from (5,0,2) and to (1,3,2) give min (1,0,2) and max (5,3,2).
      BlockPos min = new BlockPos(Math.min(from.getX(), to.getX()), Math.min(from.getY(), to.getY()), Math.min(from.getZ(), to.getZ()));
      BlockPos max = new BlockPos(Math.max(from.getX(), to.getX()), Math.max(from.getY(), to.getY()), Math.max(from.getZ(), to.getZ()));
      return new SpanPair(min, max);
   }

   public BlockPos copy() {
      // Returns a plain BlockPos of the current coordinates, so later setPosition calls on this
      // node do not change it.
      return new BlockPos(this.getX(), this.getY(), this.getZ());
   }
}
