/*
 * Builds a 19 by 19 brick crossing where two raised corridors meet, each with a stepped underside.
 * createPiece sizes the box from an entry point and a direction, and rejects it if it fails
 * isValidBox or overlaps a piece already placed. addComponents then asks for three more pieces:
 * one past the far end and one off each side. generate draws every block in local coordinates, and
 * each fill is limited by the bounds passed in.
 */
package net;

import java.util.List;
import java.util.Random;

public class HousePiece extends WeightedPieceBase {
   public HousePiece() {
   }

   /**
    * Takes bounds that createPiece has already computed and checked; depth goes to the base class
    * and rand is not read here.
    */
   public HousePiece(int depth, Random rand, IntBounds box, Direction dir) {
      super(depth);
      this.facing = dir;
      this.boundingBox = box;
   }

   /**
    * Draws a random horizontal facing from rand, but both switch branches build the same box: 19
    * by 19 from (x, z) to (x + 18, z + 18), spanning y 64 to 73.
    */
   protected HousePiece(Random rand, int x, int z) {
      super(0);
      this.facing = Directions.HORIZONTAL.random(rand);
      switch(DirectionSwitchMap.directionOrdinals[this.facing.ordinal()]) {
      case 1:
      case 2:
         this.boundingBox = new IntBounds(x, 64, z, x + 19 - 1, 73, z + 19 - 1);
         return;
      default:
         this.boundingBox = new IntBounds(x, 64, z, x + 19 - 1, 73, z + 19 - 1);
      }
   }

   @Override
   public void addComponents(StructureComponent component, List<StructureComponent> list, Random random) {
      // The forward call uses offsets 8 and 3, matching the corridor opening at x 8 and the deck
      // base at y 3; the side calls pass 3 and 8 to reach the crossing corridor that starts at z
      // 8.
      this.findNextPiece((PieceStart)component, list, random, 8, 3, false);
      this.findPieceNorth((PieceStart)component, list, random, 3, 8, false);
      this.findPieceSouth((PieceStart)component, list, random, 3, 8, false);
   }

   public static HousePiece createPiece(List<StructureComponent> collection, Random random, int x, int y, int z, Direction dir, int depth) {
      // The box is 19 wide, 10 high and 19 deep, shifted 8 sideways and 3 down from (x, y, z) so
      // the entry point lands on the opening at local x 8 and y 3; dir sets the rotation.
      IntBounds boundingbox = IntBounds.transformed(x, y, z, -8, -3, 0, 19, 10, 19, dir);
      // Returns null, so no piece is added, when the box fails isValidBox or intersects any piece
      // already in collection.
      return !isValidBox(boundingbox) ? null : (StructureComponent.findIntersecting(collection, boundingbox) != null ? null : new HousePiece(depth, random, boundingbox, dir));
   }

   @Override
   public boolean generate(World world, Random random, IntBounds boundingbox) {
      // Lays the two brick decks at y 3 to 4, each 5 wide on 7 to 11, one running along z and one
      // along x.
      this.fillWithBlocks(world, boundingbox, 7, 3, 0, 11, 4, 18, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
      this.fillWithBlocks(world, boundingbox, 0, 3, 7, 18, 4, 11, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
      // Clears a 3-wide, 3-high passage (8 to 10, y 5 to 7) above each deck, keeping the crossing
      // walkable.
      this.fillWithBlocks(world, boundingbox, 8, 5, 0, 10, 7, 18, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
      this.fillWithBlocks(world, boundingbox, 0, 5, 8, 18, 7, 10, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
      // One-high rails at y 5 line both sides of each corridor, stopping at 7 and resuming at 11
      // so the crossing stays open.
      this.fillWithBlocks(world, boundingbox, 7, 5, 0, 7, 5, 7, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
      this.fillWithBlocks(world, boundingbox, 7, 5, 11, 7, 5, 18, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
      this.fillWithBlocks(world, boundingbox, 11, 5, 0, 11, 5, 7, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
      this.fillWithBlocks(world, boundingbox, 11, 5, 11, 11, 5, 18, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
      this.fillWithBlocks(world, boundingbox, 0, 5, 7, 7, 5, 7, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
      this.fillWithBlocks(world, boundingbox, 11, 5, 7, 18, 5, 7, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
      this.fillWithBlocks(world, boundingbox, 0, 5, 11, 7, 5, 11, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
      this.fillWithBlocks(world, boundingbox, 11, 5, 11, 18, 5, 11, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
      // Under each end of the first corridor, a layer at y 2 reaches 6 rows in and a block at y 0
      // to 1 covers the outer 4 rows, which gives a stepped underside.
      this.fillWithBlocks(world, boundingbox, 7, 2, 0, 11, 2, 5, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
      this.fillWithBlocks(world, boundingbox, 7, 2, 13, 11, 2, 18, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
      this.fillWithBlocks(world, boundingbox, 7, 0, 0, 11, 1, 3, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
      this.fillWithBlocks(world, boundingbox, 7, 0, 15, 11, 1, 18, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);

      int j1;
      int k1;
      // Starts a downward fill at local y -1, below the piece, for each of the 5 columns in the
      // outer 3 rows at both ends (z 0 to 2 and 16 to 18).
      for(j1 = 7; j1 <= 11; ++j1) {
         for(k1 = 0; k1 <= 2; ++k1) {
            this.fillDownwards(world, Blocks.NETHER_BRICK.getDefaultState(), j1, -1, k1, boundingbox);
            this.fillDownwards(world, Blocks.NETHER_BRICK.getDefaultState(), j1, -1, 18 - k1, boundingbox);
         }
      }

      // The same stepped underside, for the two ends of the crossing corridor.
      this.fillWithBlocks(world, boundingbox, 0, 2, 7, 5, 2, 11, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
      this.fillWithBlocks(world, boundingbox, 13, 2, 7, 18, 2, 11, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
      this.fillWithBlocks(world, boundingbox, 0, 0, 7, 3, 1, 11, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
      this.fillWithBlocks(world, boundingbox, 15, 0, 7, 18, 1, 11, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);

      // Mirrors the downward fills for the outer 3 columns, x 0 to 2 and 16 to 18.
      for(j1 = 0; j1 <= 2; ++j1) {
         for(k1 = 7; k1 <= 11; ++k1) {
            this.fillDownwards(world, Blocks.NETHER_BRICK.getDefaultState(), j1, -1, k1, boundingbox);
            this.fillDownwards(world, Blocks.NETHER_BRICK.getDefaultState(), 18 - j1, -1, k1, boundingbox);
         }
      }

      return true;
   }
}
