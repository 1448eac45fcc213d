/*
 * Spawner contract: test a node, then build a piece for it.
 */
package net;

import java.util.Random;

interface ChunkFeatureSpawner {
   boolean canSpawn(DirectionalNode node);

   PieceBase place(Direction direction, DirectionalNode node, Random random);
}
