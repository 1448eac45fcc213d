/*
 * Contract that scores a world position and reports whether it is usable.
 */
package net;

public interface ChunkSelector {
   int evaluate(WorldAccessor world, BlockPos pos);

   boolean isValid();
}
