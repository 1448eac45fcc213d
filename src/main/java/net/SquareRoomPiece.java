/*
 * Builds a 16x16 square room with a decorated core: generate lays a ceiling layer and a rim, then
 * gapped outer walls over six layers, a floor-state cube holding gold with lanterns at its
 * corners, trim posts and beams around that core, and small L-shaped trim pieces in the four inner
 * corners. Later fills run after earlier ones, so where their regions meet, the later call is the
 * one that acts last on those cells. It always returns true.
 */
package net;

import java.util.Random;

public class SquareRoomPiece extends PieceBase {
   public SquareRoomPiece() {
   }

   /** A lamp of the core room, beside the gold block in its middle. */
   private void placeConnector(World world, DirectionalNode node, int x, int y, int z, IntBounds bounds) {
      this.placeBlock(world, Blocks.SEA_LANTERN.getDefaultState(), x, y, z, bounds);
   }

   public SquareRoomPiece(Direction facing, DirectionalNode layout, Random random) {
      super(1, facing, layout, 2, 2, 2);
   }

   @Override
   public boolean generate(World world, Random random, IntBounds bounds) {
      // Ceiling layer at y=8 spans x 1-14 and z 0-14; the rim at y=7 then traces all four edges.
      this.fillWithState(world, bounds, 1, 8, 0, 14, 8, 14, this.wallState);
      byte rimY = 7;
      PropertyHolder rimState = this.trimState;
      this.fillBlocks(world, bounds, 0, rimY, 0, 0, rimY, 15, rimState, rimState, false);
      this.fillBlocks(world, bounds, 15, rimY, 0, 15, rimY, 15, rimState, rimState, false);
      this.fillBlocks(world, bounds, 1, rimY, 0, 15, rimY, 0, rimState, rimState, false);
      this.fillBlocks(world, bounds, 1, rimY, 15, 14, rimY, 15, rimState, rimState, false);

      // Wall layers y 1-6 use trimState except y=2 and y=6, which switch to wallState, giving two
      // stripes in the walls.
      for(int y = 1; y <= 6; ++y) {
         PropertyHolder state = this.trimState;
         if(y == 2 || y == 6) {
            state = this.wallState;
         }

         // x takes only the values 0 and 15; each side wall leaves gaps at z 2-5 and 10-13, as the
         // front wall does at x 2-5 and 10-13 below.
         for(int x = 0; x <= 15; x += 15) {
            this.fillBlocks(world, bounds, x, y, 0, x, y, 1, state, state, false);
            this.fillBlocks(world, bounds, x, y, 6, x, y, 9, state, state, false);
            this.fillBlocks(world, bounds, x, y, 14, x, y, 15, state, state, false);
         }

         this.fillBlocks(world, bounds, 1, y, 0, 1, y, 0, state, state, false);
         this.fillBlocks(world, bounds, 6, y, 0, 9, y, 0, state, state, false);
         this.fillBlocks(world, bounds, 14, y, 0, 14, y, 0, state, state, false);
         // Unlike the front, the back wall at z=15 is solid from x 1 to 14.
         this.fillBlocks(world, bounds, 1, y, 15, 14, y, 15, state, state, false);
      }

      // The core is a 4x4x4 cube at x 6-9, y 3-6, z 6-9 with a 2x2x2 gold block at its centre.
      this.fillBlocks(world, bounds, 6, 3, 6, 9, 6, 9, this.floorState, this.floorState, false);
      this.fillBlocks(world, bounds, 7, 4, 7, 8, 5, 8, Blocks.GOLD_BLOCK.getState(), Blocks.GOLD_BLOCK.getState(), false);

      // y and x each take two values (3 and 6, 6 and 9) and z is 6 or 9, so eight lanterns land on
      // the core cube's corner cells, set after the cube itself.
      for(int y = 3; y <= 6; y += 3) {
         for(int x = 6; x <= 9; x += 3) {
            this.placeConnector(world, this.layout, x, y, 6, bounds);
            this.placeConnector(world, this.layout, x, y, 9, bounds);
         }
      }

      // Two-high posts at y 1-2 stand one block out from each core face, under the cube's edge
      // columns.
      this.fillBlocks(world, bounds, 5, 1, 6, 5, 2, 6, this.trimState, this.trimState, false);
      this.fillBlocks(world, bounds, 5, 1, 9, 5, 2, 9, this.trimState, this.trimState, false);
      this.fillBlocks(world, bounds, 10, 1, 6, 10, 2, 6, this.trimState, this.trimState, false);
      this.fillBlocks(world, bounds, 10, 1, 9, 10, 2, 9, this.trimState, this.trimState, false);
      this.fillBlocks(world, bounds, 6, 1, 5, 6, 2, 5, this.trimState, this.trimState, false);
      this.fillBlocks(world, bounds, 9, 1, 5, 9, 2, 5, this.trimState, this.trimState, false);
      this.fillBlocks(world, bounds, 6, 1, 10, 6, 2, 10, this.trimState, this.trimState, false);
      this.fillBlocks(world, bounds, 9, 1, 10, 9, 2, 10, this.trimState, this.trimState, false);
      // Columns at the four diagonal corners around the core, (5,5), (5,10), (10,5) and (10,10),
      // rise from y 2 to 6.
      this.fillBlocks(world, bounds, 5, 2, 5, 5, 6, 5, this.trimState, this.trimState, false);
      this.fillBlocks(world, bounds, 5, 2, 10, 5, 6, 10, this.trimState, this.trimState, false);
      this.fillBlocks(world, bounds, 10, 2, 5, 10, 6, 5, this.trimState, this.trimState, false);
      this.fillBlocks(world, bounds, 10, 2, 10, 10, 6, 10, this.trimState, this.trimState, false);
      // Beams at y=7 run from the core outward to the walls along x=5, x=10, z=5 and z=10.
      this.fillBlocks(world, bounds, 5, 7, 1, 5, 7, 6, this.trimState, this.trimState, false);
      this.fillBlocks(world, bounds, 10, 7, 1, 10, 7, 6, this.trimState, this.trimState, false);
      this.fillBlocks(world, bounds, 5, 7, 9, 5, 7, 14, this.trimState, this.trimState, false);
      this.fillBlocks(world, bounds, 10, 7, 9, 10, 7, 14, this.trimState, this.trimState, false);
      this.fillBlocks(world, bounds, 1, 7, 5, 6, 7, 5, this.trimState, this.trimState, false);
      this.fillBlocks(world, bounds, 1, 7, 10, 6, 7, 10, this.trimState, this.trimState, false);
      this.fillBlocks(world, bounds, 9, 7, 5, 14, 7, 5, this.trimState, this.trimState, false);
      this.fillBlocks(world, bounds, 9, 7, 10, 14, 7, 10, this.trimState, this.trimState, false);
      // Each corner gets an L of three cells at y=1, e.g. (2,2), (2,3) and (3,2) near the origin.
      this.fillBlocks(world, bounds, 2, 1, 2, 2, 1, 3, this.trimState, this.trimState, false);
      this.fillBlocks(world, bounds, 3, 1, 2, 3, 1, 2, this.trimState, this.trimState, false);
      this.fillBlocks(world, bounds, 13, 1, 2, 13, 1, 3, this.trimState, this.trimState, false);
      this.fillBlocks(world, bounds, 12, 1, 2, 12, 1, 2, this.trimState, this.trimState, false);
      this.fillBlocks(world, bounds, 2, 1, 12, 2, 1, 13, this.trimState, this.trimState, false);
      this.fillBlocks(world, bounds, 3, 1, 13, 3, 1, 13, this.trimState, this.trimState, false);
      this.fillBlocks(world, bounds, 13, 1, 12, 13, 1, 13, this.trimState, this.trimState, false);
      this.fillBlocks(world, bounds, 12, 1, 13, 12, 1, 13, this.trimState, this.trimState, false);
      return true;
   }
}
