/*
 * Matches a three-dimensional grid of predicates, indexed [row][column][layer], against blocks in
 * a world. find scans a cube of start positions beginning at the origin, and at each one tries
 * every orientation built from a forward and an up direction that are not parallel, returning the
 * first full match or null. Blocks are read through a LoadingCache from createCache, shared by all
 * positions and orientations of one search. matchAt turns grid indices into world positions with
 * offsetPosition and gives up at the first failing predicate.
 */
package net;

import com.google.common.base.Predicate;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;

import java.util.Iterator;

public class BlockPatternMatcher {
   /**
    * Only predicates[0] and predicates[0][0] are measured, so every row and column is expected to
    * have the same lengths as the first.
    */
   private final Predicate<CachedTargetSelector>[][][] predicates;
   private final int rows;
   private final int columns;
   private final int layers;
   private static final String errorMessage;

   /**
    * Any empty level zeroes the deeper sizes; for example a 3 by 0 array gives rows 3, columns 0,
    * layers 0, and then matchAt checks nothing and matches at once.
    */
   public BlockPatternMatcher(Predicate<CachedTargetSelector>[][][] predicates) {
      this.predicates = predicates;
      this.rows = predicates.length;

      if (this.rows > 0) {
         this.columns = predicates[0].length;

         if (this.columns > 0) {
            this.layers = predicates[0][0].length;
            return;
         }

         this.layers = 0;
         return;
      }

      this.columns = 0;
      this.layers = 0;
   }

   public int getColumns() {
      return this.columns;
   }

   public int getLayers() {
      return this.layers;
   }

   public ChunkCacheKey find(World world, BlockPos origin) {
      LoadingCache<BlockPos, CachedTargetSelector> cache = createCache(world, false);
      // The box spans the largest dimension on every axis; sizes 2, 5 and 3 give a 5 by 5 by 5 box
      // of 125 start positions.
      int size = Math.max(Math.max(this.layers, this.columns), this.rows);
      Iterator iterator = BlockPos.getAllInBox(origin, origin.add(size - 1, size - 1, size - 1)).iterator();

      // Try every position in the search box with every pair of non-parallel directions
      while (iterator.hasNext()) {
         BlockPos pos = (BlockPos) iterator.next();

         for (Direction forward : Direction.values()) {
            for (Direction up : Direction.values()) {
               // Equal or opposite directions have no perpendicular side vector, and
               // offsetPosition throws for them.
               if (up == forward || up == forward.getOpposite()) {
                  continue;
               }

               ChunkCacheKey match = this.matchAt(pos, forward, up, cache);
               if (match != null) {
                  return match;
               }
            }
         }
      }

      return null;
   }

   public static LoadingCache<BlockPos, CachedTargetSelector> createCache(World world, boolean flag) {
      return CacheBuilder.newBuilder().build(new EntryCacheLoader(world, flag));
   }

   private ChunkCacheKey matchAt(BlockPos origin, Direction forward, Direction up, LoadingCache<BlockPos, CachedTargetSelector> cache) {
      for (int layer = 0; layer < this.layers; ++layer) {
         for (int column = 0; column < this.columns; ++column) {
            for (int row = 0; row < this.rows; ++row) {
               // getUnchecked loads missing positions through EntryCacheLoader and wraps any
               // loader failure in an unchecked exception.
               if (!this.predicates[row][column][layer].apply(cache.getUnchecked(offsetPosition(origin, forward, up, layer, column, row)))) {
                  return null;
               }
            }
         }
      }

      // The result keeps the orientation, the filled cache and the three sizes.
      return new ChunkCacheKey(origin, forward, up, cache, this.layers, this.columns, this.rows);
   }

   protected static BlockPos offsetPosition(BlockPos origin, Direction forward, Direction up, int layer, int column, int row) {
      if (forward == up || forward == up.getOpposite()) {
         throw new IllegalArgumentException(errorMessage);
      }

      BlockPos2 forwardVector = new BlockPos2(forward.getOffsetX(), forward.getOffsetY(), forward.getOffsetZ());
      BlockPos2 upVector = new BlockPos2(up.getOffsetX(), up.getOffsetY(), up.getOffsetZ());
      BlockPos2 sideVector = forwardVector.cross(upVector);
      // Column steps against up, layer steps along side and row steps along forward, so layer 2,
      // column 1, row 3 lands at origin minus up plus twice side plus three times forward.
      return origin.add(upVector.getX() * -column + sideVector.getX() * layer + forwardVector.getX() * row, upVector.getY() * -column + sideVector.getY() * layer + forwardVector.getY() * row, upVector.getZ() * -column + sideVector.getZ() * layer + forwardVector.getZ() * row);
   }

   // Decodes the obfuscated error message
   static {
      char[] chars = "".toCharArray();

      for (int i = 0; i < chars.length; ++i) {
         int salt;
         switch (i % 7) {
         case 0:
            salt = 88;
            break;
         case 1:
            salt = 18;
            break;
         case 2:
            salt = 37;
            break;
         case 3:
            salt = 82;
            break;
         case 4:
            salt = 93;
            break;
         case 5:
            salt = 89;
            break;
         default:
            salt = 7;
            break;
         }

         chars[i] = (char) (chars[i] ^ (8 ^ salt));
      }

      // Used as the IllegalArgumentException message in offsetPosition.
      errorMessage = new String(chars).intern();
   }
}
