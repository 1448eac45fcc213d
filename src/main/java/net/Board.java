package net;

import java.util.List;

/**
 * Hands out the chunks of a world: loads or generates them, populates them, saves them.
 */
public interface Board {
   boolean isInBounds(int x, int z);

   Chunk getCellAt(int x, int z);

   Chunk getCellByKey(BlockPos pos);

   void swapCells(Board board, int x, int z);

   boolean canPlaceAt(Board board, Chunk chunk, int x, int z);

   boolean applyAction(boolean saveAll, ChatListener listener);

   boolean isReady();

   boolean isFinished();

   String getStatusText();

   List<SpawnEntry> findPieces(EnumCreatureType type, BlockPos pos);

   BlockPos resolveTarget(World world, String name, BlockPos pos);

   int getCount();

   void setCellAt(Chunk chunk, int x, int z);

   void reset();
}
