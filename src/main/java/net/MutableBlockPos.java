/*
 * Block position whose coordinates can be changed after creation, so one instance can be reused.
 * The superclass is built with zeros, and the getters return this class's own fields instead.
 */
package net;

public final class MutableBlockPos extends BlockPos {
   private int x;
   private int y;
   private int z;

   public MutableBlockPos() {
      this(0, 0, 0);
   }

   public MutableBlockPos(int x, int y, int z) {
      super(0, 0, 0);
      this.x = x;
      this.y = y;
      this.z = z;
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

   public MutableBlockPos set(int xIn, int yIn, int zIn) {
      this.x = xIn;
      this.y = yIn;
      this.z = zIn;
      return this;
   }

   @Override
public BlockPos add(BlockPos2 vec) {
      return super.add(vec);
   }

   /**
    * These static setters assign one coordinate and return the value assigned, which lets them be
    * used inside expressions.
    */
   static int setX(MutableBlockPos pos, int x) {
      pos.x = x;
      return x;
   }

   static int setY(MutableBlockPos pos, int y) {
      pos.y = y;
      return y;
   }

   static int setZ(MutableBlockPos pos, int z) {
      pos.z = z;
      return z;
   }
}
