package net;

import java.io.IOException;

/**
 * Reads and writes the chunks of one dimension to its save folder.
 */
public interface WorldTickable {
   Chunk createTile(World world, int chunkX, int chunkZ) throws IOException;

   void writeTile(World world, Chunk chunk) throws ResourceException, IOException;

   void readTile(World world, Chunk chunk) throws IOException;

   void init();

   void reset();
}
