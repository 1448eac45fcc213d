package net;

import com.google.common.base.Objects;
import com.google.common.cache.LoadingCache;

public class ChunkCacheKey
{
   private final BlockPos key;
   private final Direction first;
   private final Direction second;
   private final LoadingCache<BlockPos, CachedTargetSelector> cache;
   private final int depth;
   private final int count;
   private final int limit;
   private static String[] lookupNames;
   private static final String[] labels;

   public ChunkCacheKey(final BlockPos key, final Direction first, final Direction second, final LoadingCache<BlockPos, CachedTargetSelector> cache, final int depth, final int count, final int limit) {
      this.key = key;
      this.first = first;
      this.second = second;
      this.cache = cache;
      this.depth = depth;
      this.count = count;
      this.limit = limit;
   }

   public BlockPos getKey() {
      return this.key;
   }

   public Direction getFirst() {
      return this.first;
   }

   public Direction getSecond() {
      return this.second;
   }

   public int getDepth() {
      return this.depth;
   }

   public int getCount() {
      return this.count;
   }

   public CachedTargetSelector load(final int x, final int y, final int z) {
      return (CachedTargetSelector)this.cache.getUnchecked(BlockPatternMatcher.offsetPosition(this.key, this.getFirst(), this.getSecond(), x, y, z));
   }

   @Override
   public String toString() {
      return Objects.toStringHelper(this).add(ChunkCacheKey.labels[0], this.second).add(ChunkCacheKey.labels[2], this.first).add(ChunkCacheKey.labels[1], this.key).toString();
   }

   public static void setLookupNames(final String[] array) {
      ChunkCacheKey.lookupNames = array;
   }

   public static String[] getLookupNames() {
      return ChunkCacheKey.lookupNames;
   }

   // clears the lookup table and decodes the labels
   static {
      setLookupNames(null);
      final String[] decoded = new String[3];
      int index = 0;
      final String s = "";
      final int length = s.length();
      char c = '\u0002';
      int position = -1;
      while (true) {
         ++position;
         final char[] chars = s.substring(position, position + c).toCharArray();
         for (int i = 0; i < chars.length; ++i) {
            final int mask;
            switch (i % 7) {
               case 0: {
                  mask = 99;
                  break;
               }
               case 1: {
                  mask = 122;
                  break;
               }
               case 2: {
                  mask = 125;
                  break;
               }
               case 3: {
                  mask = 101;
                  break;
               }
               case 4: {
                  mask = 15;
                  break;
               }
               case 5: {
                  mask = 50;
                  break;
               }
               default: {
                  mask = 126;
                  break;
               }
            }
            chars[i] = (char)(chars[i] ^ (92 ^ mask));
         }
         decoded[index++] = new String(chars).intern();
         if ((position += c) >= length) {
            break;
         }
         c = s.charAt(position);
      }
      labels = decoded;
   }
}
