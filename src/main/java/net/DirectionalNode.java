/*
 * Models a node in a six-way graph. connect links two nodes both ways through a Direction and its
 * opposite. updateConnections copies which of the six slots hold a neighbour into the connected
 * flags. canReach then searches recursively over those links for an active node, using the depth
 * field as a visit stamp.
 */
package net;

class DirectionalNode {
   int strength;
   DirectionalNode[] neighbors = new DirectionalNode[6];
   boolean[] connected = new boolean[6];
   boolean marked;
   boolean active;
   int depth;

   public DirectionalNode(int strength) {
      this.strength = strength;
   }

   /**
    * Writes both sides of the link, so the slot on node at the opposite direction's index points
    * back here; an existing neighbour in either slot is overwritten.
    */
   public void connect(Direction direction, DirectionalNode node) {
      this.neighbors[direction.getIndex()] = node;
      node.neighbors[direction.getOpposite().getIndex()] = this;
   }

   /**
    * Must run after the connect calls, since canReach and countConnected read the connected flags,
    * not the neighbour array.
    */
   public void updateConnections() {
      String guard = StructureComponent.areAnyNotNull();

      for (int i = 0; i < 6; ++i) {
         this.connected[i] = this.neighbors[i] != null;
         if (guard == null) break;
      }
   }

   /**
    * Stamps this node with the given depth before scanning, so the recursion skips neighbours
    * already stamped with that value and cannot loop; a search needs a depth value not already
    * stored on the nodes.
    */
   public boolean canReach(int depth) {
      String guard = StructureComponent.areAnyNotNull();
      int start;
      if (guard == null) {
         start = this.active ? 1 : 0;
      } else {
         if (this.active) {
            return true;
         }

         this.depth = depth;
         start = 0;
      }

      for (int i = start; i < 6; ++i) {
         if (guard == null) {
            return this.neighbors[i].connected[i];
         }

         // follow connected neighbours not yet visited at this depth
         if (this.neighbors[i] != null && this.connected[i] && this.neighbors[i].depth != depth
               && this.neighbors[i].canReach(depth)) {
            return true;
         }
      }

      return false;
   }

   /**
    * With a non-null guard, a strength of 75 or more counts as strong; otherwise the low bit of
    * strength decides.
    */
   public boolean isStrong() {
      String guard = StructureComponent.areAnyNotNull();
      int result = this.strength;
      if (guard != null) {
         result = result >= 75 ? 1 : 0;
      }
      return (result & 1) != 0;
   }

   public int countConnected() {
      String guard = StructureComponent.areAnyNotNull();
      int count = 0;

      for (int i = 0; i < 6; ++i) {
         if (guard == null) {
            return this.connected[i] ? 1 : 0;
         }

         if (this.connected[i]) {
            ++count;
         }
      }

      return count;
   }
}
