/*
 * Builds a two-storey room over the current layout node and the node directly above it. generate
 * adds edge work when layout.strength is at least 25 and a ceiling when nothing lies above the
 * upper node. It lays a trim band at y=4 and then builds each storey's four walls, leaving a
 * doorway on every face its node is connected on. neighbors[UP] must be non-null, because it is
 * dereferenced without a check.
 */
package net;

import java.util.Random;

/**
 * Room spanning two layout nodes stacked on top of each other.
 */
public class StairsPiece extends PieceBase {
  
  public StairsPiece() {
  }
  
  public StairsPiece(Direction direction, DirectionalNode current, Random random) {
    super(1, direction, current, 1, 2, 1);
  }

  @Override
  public boolean generate(World world, Random random, IntBounds bounds) {
    // Integer division makes this true only for strength of 25 or more; 24/25 is 0, and negative
    // values give 0 or less.
    if (this.layout.strength / 25 > 0) {
      placeEdges(world, bounds, 0, 0, this.layout.connected[Direction.DOWN.getIndex()]);
    }

    DirectionalNode upper = this.layout.neighbors[Direction.UP.getIndex()];
    // end may be null, but upper cannot be, or this dereference throws.
    DirectionalNode end = upper.neighbors[Direction.UP.getIndex()];

    // Close the ceiling when nothing continues above the upper node
    if (end == null) {
      // Roof at y=8 covering the 6-by-6 interior.
      fillWithState(world, bounds, 1, 8, 1, 6, 8, 6, wallState);
    }

    // Trim runs round the perimeter at y=4 plus short pieces near each corner; the remaining
    // interior cells at that level are left unfilled here.
    fillWithBlocks(world, bounds, 0, 4, 0, 0, 4, 7, trimState, trimState, false);
    fillWithBlocks(world, bounds, 7, 4, 0, 7, 4, 7, trimState, trimState, false);
    fillWithBlocks(world, bounds, 1, 4, 0, 6, 4, 0, trimState, trimState, false);
    fillWithBlocks(world, bounds, 1, 4, 7, 6, 4, 7, trimState, trimState, false);
    fillWithBlocks(world, bounds, 2, 4, 1, 2, 4, 2, trimState, trimState, false);
    fillWithBlocks(world, bounds, 1, 4, 2, 1, 4, 2, trimState, trimState, false);
    fillWithBlocks(world, bounds, 5, 4, 1, 5, 4, 2, trimState, trimState, false);
    fillWithBlocks(world, bounds, 6, 4, 2, 6, 4, 2, trimState, trimState, false);
    fillWithBlocks(world, bounds, 2, 4, 5, 2, 4, 6, trimState, trimState, false);
    fillWithBlocks(world, bounds, 1, 4, 5, 1, 4, 5, trimState, trimState, false);
    fillWithBlocks(world, bounds, 5, 4, 5, 5, 4, 6, trimState, trimState, false);
    fillWithBlocks(world, bounds, 6, 4, 5, 6, 4, 5, trimState, trimState, false);
    DirectionalNode current = this.layout;

    // Lower storey uses this node's openings, upper storey those of the node above
    for (int y = 1; y <= 5; y += 4) {
      int z = 0;
      // When connected, pillars at 2 and 5 with a lintel over 3 to 4 leave a 2-wide, 2-high
      // doorway; otherwise the face is solid trim with a wallState row at y+1.
      if (current.connected[Direction.SOUTH.getIndex()]) {
        fillWithBlocks(world, bounds, 2, y, z, 2, y + 2, z, trimState, trimState, false);
        fillWithBlocks(world, bounds, 5, y, z, 5, y + 2, z, trimState, trimState, false);
        fillWithBlocks(world, bounds, 3, y + 2, z, 4, y + 2, z, trimState, trimState, false);
      } else {
        fillWithBlocks(world, bounds, 0, y, z, 7, y + 2, z, trimState, trimState, false);
        fillWithBlocks(world, bounds, 0, y + 1, z, 7, y + 1, z, wallState, wallState, false);
      }

      z = 7;
      if (current.connected[Direction.NORTH.getIndex()]) {
        fillWithBlocks(world, bounds, 2, y, z, 2, y + 2, z, trimState, trimState, false);
        fillWithBlocks(world, bounds, 5, y, z, 5, y + 2, z, trimState, trimState, false);
        fillWithBlocks(world, bounds, 3, y + 2, z, 4, y + 2, z, trimState, trimState, false);
      } else {
        fillWithBlocks(world, bounds, 0, y, z, 7, y + 2, z, trimState, trimState, false);
        fillWithBlocks(world, bounds, 0, y + 1, z, 7, y + 1, z, wallState, wallState, false);
      }

      int x = 0;
      if (current.connected[Direction.WEST.getIndex()]) {
        fillWithBlocks(world, bounds, x, y, 2, x, y + 2, 2, trimState, trimState, false);
        fillWithBlocks(world, bounds, x, y, 5, x, y + 2, 5, trimState, trimState, false);
        fillWithBlocks(world, bounds, x, y + 2, 3, x, y + 2, 4, trimState, trimState, false);
      } else {
        fillWithBlocks(world, bounds, x, y, 0, x, y + 2, 7, trimState, trimState, false);
        fillWithBlocks(world, bounds, x, y + 1, 0, x, y + 1, 7, wallState, wallState, false);
      }

      x = 7;
      if (current.connected[Direction.EAST.getIndex()]) {
        fillWithBlocks(world, bounds, x, y, 2, x, y + 2, 2, trimState, trimState, false);
        fillWithBlocks(world, bounds, x, y, 5, x, y + 2, 5, trimState, trimState, false);
        fillWithBlocks(world, bounds, x, y + 2, 3, x, y + 2, 4, trimState, trimState, false);
      } else {
        fillWithBlocks(world, bounds, x, y, 0, x, y + 2, 7, trimState, trimState, false);
        fillWithBlocks(world, bounds, x, y + 1, 0, x, y + 1, 7, wallState, wallState, false);
      }

      // The second pass reads upper's connections, so each storey's doorways follow its own node.
      current = upper;
    }

    return true;
  }
}
