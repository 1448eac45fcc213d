/*
 * Spawn rule that places a TowerPiece on a node joined to its north neighbour and marks both nodes
 * as used.
 */
package net;

import java.util.Random;

class ConnectedFaceRule implements ChunkFeatureSpawner {
   private ConnectedFaceRule() {
   }

   @Override
   public boolean canSpawn(DirectionalNode nodes) {
      // With no session key, the north link alone decides; with a key, the north neighbour must
      // also be unmarked.
      String key = SessionFlags.getKey();
      boolean connected = nodes.connected[Direction.NORTH.getIndex()];
      if (key == null) {
         return connected;
      }

      return connected && !nodes.neighbors[Direction.NORTH.getIndex()].marked;
   }

   @Override
   public PieceBase place(Direction dir, DirectionalNode nodes, Random random) {
      String key = SessionFlags.getKey();
      // With a key set and the north side unusable, placement moves to the south neighbour node.
      if (key != null && (!nodes.connected[Direction.NORTH.getIndex()] || nodes.neighbors[Direction.NORTH.getIndex()].marked)) {
         nodes = nodes.neighbors[Direction.SOUTH.getIndex()];
      }

      // Both the chosen node and its north neighbour are marked, so later rules see them as taken.
      nodes.marked = true;
      nodes.neighbors[Direction.NORTH.getIndex()].marked = true;
      return new TowerPiece(dir, nodes, random);
   }

   // Access constructor for callers outside this class.
   ConnectedFaceRule(DirectionSwitchMap6 marker) {
      this();
   }
}
