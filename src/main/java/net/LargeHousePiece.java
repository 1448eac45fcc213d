/*
 * Builds a 13 by 13 brick room, 14 high, with two soul sand beds planted with nether wart, fenced
 * window gaps, a parapet, and a stair from the floor to a second exit high in the back wall.
 * createPiece places and checks the box relative to an entry point. addComponents asks for a piece
 * at each of the two exit heights. generate draws the room within the bounds it is given; later
 * fills overwrite earlier ones, so the order of its steps shapes the result.
 */
package net;

import java.util.List;
import java.util.Random;

public class LargeHousePiece extends WeightedPieceBase {
   public LargeHousePiece() {
   }

   /**
    * Takes bounds that createPiece has already checked; rand is not read here.
    */
   public LargeHousePiece(int depth, Random rand, IntBounds box, Direction dir) {
      super(depth);
      this.facing = dir;
      this.boundingBox = box;
   }

   @Override
   public void addComponents(StructureComponent component, List<StructureComponent> list, Random random) {
      // Both requests use x offset 5, matching the 3-wide doorways on x 5 to 7. The first is at y
      // 3 (floor level); the second is at y 11, near where the stair ends.
      this.findNextPiece((PieceStart)component, list, random, 5, 3, true);
      this.findNextPiece((PieceStart)component, list, random, 5, 11, true);
   }

   public static LargeHousePiece createPiece(List<StructureComponent> collection, Random random, int x, int y, int z, Direction dir, int depth) {
      // The box is 13 wide, 14 high and 13 deep, shifted 5 sideways and 3 down so the entry point
      // lands on local x 5, y 3.
      IntBounds boundingbox = IntBounds.transformed(x, y, z, -5, -3, 0, 13, 14, 13, dir);
      // Returns null when the box fails isValidBox or overlaps any piece in collection.
      return !isValidBox(boundingbox) ? null : (StructureComponent.findIntersecting(collection, boundingbox) != null ? null : new LargeHousePiece(depth, random, boundingbox, dir));
   }

   @Override
   public boolean generate(World world, Random random, IntBounds boundingbox) {
      // Lays a full floor at y 3 to 4, then clears everything from y 5 to 13 before the walls go
      // in.
      this.fillWithBlocks(world, boundingbox, 0, 3, 0, 12, 4, 12, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
      this.fillWithBlocks(world, boundingbox, 0, 5, 0, 12, 13, 12, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
      // The side walls are two blocks thick (x 0 to 1 and 11 to 12) and rise to y 12.
      this.fillWithBlocks(world, boundingbox, 0, 5, 0, 1, 12, 12, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
      this.fillWithBlocks(world, boundingbox, 11, 5, 0, 12, 12, 12, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
      // The front and back walls (z 0 to 1 and 11 to 12) are solid except on x 5 to 7, where brick
      // starts at y 9, leaving a doorway 3 wide and 4 high (y 5 to 8).
      this.fillWithBlocks(world, boundingbox, 2, 5, 11, 4, 12, 12, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
      this.fillWithBlocks(world, boundingbox, 8, 5, 11, 10, 12, 12, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
      this.fillWithBlocks(world, boundingbox, 5, 9, 11, 7, 12, 12, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
      this.fillWithBlocks(world, boundingbox, 2, 5, 0, 4, 12, 1, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
      this.fillWithBlocks(world, boundingbox, 8, 5, 0, 10, 12, 1, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
      this.fillWithBlocks(world, boundingbox, 5, 9, 0, 7, 12, 1, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
      // Ceiling slab at y 11 to 12 over the interior, x and z 2 to 10.
      this.fillWithBlocks(world, boundingbox, 2, 11, 2, 10, 12, 10, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);

      int j1;
      int k1;
      // For j1 = 1, 3, ..., 11, fences at y 10 to 11 replace outer-wall brick on all four faces.
      // At y 13 there is brick at the odd position and fence at the next even one; for example, j1
      // = 11 puts brick at 11 and fence at 12.
      for(j1 = 1; j1 <= 11; j1 += 2) {
         this.fillWithBlocks(world, boundingbox, j1, 10, 0, j1, 11, 0, Blocks.NETHER_BRICK_FENCE.getDefaultState(), Blocks.NETHER_BRICK_FENCE.getDefaultState(), false);
         this.fillWithBlocks(world, boundingbox, j1, 10, 12, j1, 11, 12, Blocks.NETHER_BRICK_FENCE.getDefaultState(), Blocks.NETHER_BRICK_FENCE.getDefaultState(), false);
         this.fillWithBlocks(world, boundingbox, 0, 10, j1, 0, 11, j1, Blocks.NETHER_BRICK_FENCE.getDefaultState(), Blocks.NETHER_BRICK_FENCE.getDefaultState(), false);
         this.fillWithBlocks(world, boundingbox, 12, 10, j1, 12, 11, j1, Blocks.NETHER_BRICK_FENCE.getDefaultState(), Blocks.NETHER_BRICK_FENCE.getDefaultState(), false);
         this.placeBlock(world, Blocks.NETHER_BRICK.getDefaultState(), j1, 13, 0, boundingbox);
         this.placeBlock(world, Blocks.NETHER_BRICK.getDefaultState(), j1, 13, 12, boundingbox);
         this.placeBlock(world, Blocks.NETHER_BRICK.getDefaultState(), 0, 13, j1, boundingbox);
         this.placeBlock(world, Blocks.NETHER_BRICK.getDefaultState(), 12, 13, j1, boundingbox);
         this.placeBlock(world, Blocks.NETHER_BRICK_FENCE.getDefaultState(), j1 + 1, 13, 0, boundingbox);
         this.placeBlock(world, Blocks.NETHER_BRICK_FENCE.getDefaultState(), j1 + 1, 13, 12, boundingbox);
         this.placeBlock(world, Blocks.NETHER_BRICK_FENCE.getDefaultState(), 0, 13, j1 + 1, boundingbox);
         this.placeBlock(world, Blocks.NETHER_BRICK_FENCE.getDefaultState(), 12, 13, j1 + 1, boundingbox);
      }

      // Puts fences on the corners at position 0, which the loop's even fence positions (2 to 12)
      // never reach.
      this.placeBlock(world, Blocks.NETHER_BRICK_FENCE.getDefaultState(), 0, 13, 0, boundingbox);
      this.placeBlock(world, Blocks.NETHER_BRICK_FENCE.getDefaultState(), 0, 13, 12, boundingbox);
      this.placeBlock(world, Blocks.NETHER_BRICK_FENCE.getDefaultState(), 0, 13, 0, boundingbox);
      this.placeBlock(world, Blocks.NETHER_BRICK_FENCE.getDefaultState(), 12, 13, 0, boundingbox);

      // Fence pairs at y 7 to 8 replace the inner layer of each side wall at z 3, 5, 7 and 9.
      for(j1 = 3; j1 <= 9; j1 += 2) {
         this.fillWithBlocks(world, boundingbox, 1, 7, j1, 1, 8, j1, Blocks.NETHER_BRICK_FENCE.getDefaultState(), Blocks.NETHER_BRICK_FENCE.getDefaultState(), false);
         this.fillWithBlocks(world, boundingbox, 11, 7, j1, 11, 8, j1, Blocks.NETHER_BRICK_FENCE.getDefaultState(), Blocks.NETHER_BRICK_FENCE.getDefaultState(), false);
      }

      // Stair state for every step of the main flight; the value comes from getMetadataWithOffset
      // and depends on this piece's facing.
      int l1 = this.getMetadataWithOffset(Blocks.NETHER_BRICK_STAIRS, 3);

      int k2;
      // Row k2 = k1 + 4 gets a tread across x 5 to 7 at y 5 + k1, so the flight climbs one block
      // per row, from y 5 at z 4 to y 11 at z 10.
      for(k1 = 0; k1 <= 6; ++k1) {
         k2 = k1 + 4;

         for(int i3 = 5; i3 <= 7; ++i3) {
            this.placeBlock(world, Blocks.NETHER_BRICK_STAIRS.getStateFromMeta(l1), i3, 5 + k1, k2, boundingbox);
         }

         // Fills solid under each tread: rows 5 to 8 from y 5 up to k1 + 4 (k1 = 3 fills y 5 to 7
         // under the tread at y 8), and rows 9 to 10 from y 8 (k1 = 6 fills y 8 to 10 under y 11).
         if (k2 >= 5 && k2 <= 8) {
            this.fillWithBlocks(world, boundingbox, 5, 5, k2, 7, k1 + 4, k2, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
         } else if (k2 >= 9 && k2 <= 10) {
            this.fillWithBlocks(world, boundingbox, 5, 8, k2, 7, k1 + 4, k2, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
         }

         // Clears four blocks of headroom above each tread; k1 = 6 clears from y 12, cutting
         // through the ceiling toward the upper exit.
         if (k1 >= 1 && k1 <= 9) {
            this.fillWithBlocks(world, boundingbox, 5, 6 + k1, k2, 7, 9 + k1, k2, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
         }
      }

      // The last step sits at y 12 on z 11, inside the back wall, leading to the opening cleared
      // at y 13.
      for(k1 = 5; k1 <= 7; ++k1) {
         this.placeBlock(world, Blocks.NETHER_BRICK_STAIRS.getStateFromMeta(l1), k1, 12, 11, boundingbox);
      }

      // Because this runs after the flight, it replaces support brick at x 5 and x 7, y 6 to 7,
      // under the z 7 tread with fence posts.
      this.fillWithBlocks(world, boundingbox, 5, 6, 7, 5, 7, 7, Blocks.NETHER_BRICK_FENCE.getDefaultState(), Blocks.NETHER_BRICK_FENCE.getDefaultState(), false);
      this.fillWithBlocks(world, boundingbox, 7, 6, 7, 7, 7, 7, Blocks.NETHER_BRICK_FENCE.getDefaultState(), Blocks.NETHER_BRICK_FENCE.getDefaultState(), false);
      // Opens the back wall's top row over x 5 to 7 so the final step leads out.
      this.fillWithBlocks(world, boundingbox, 5, 13, 12, 7, 13, 12, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
      // A brick rim at y 5 borders the two planting beds on their outer sides and corners.
      this.fillWithBlocks(world, boundingbox, 2, 5, 2, 3, 5, 3, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
      this.fillWithBlocks(world, boundingbox, 2, 5, 9, 3, 5, 10, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
      this.fillWithBlocks(world, boundingbox, 2, 5, 4, 2, 5, 8, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
      this.fillWithBlocks(world, boundingbox, 9, 5, 2, 10, 5, 3, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
      this.fillWithBlocks(world, boundingbox, 9, 5, 9, 10, 5, 10, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
      this.fillWithBlocks(world, boundingbox, 10, 5, 4, 10, 5, 8, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
      // Stair states for offsets 0 and 1, placed at x 8 and x 4 on the beds' inner edges.
      k2 = this.getMetadataWithOffset(Blocks.NETHER_BRICK_STAIRS, 0);
      int i3 = this.getMetadataWithOffset(Blocks.NETHER_BRICK_STAIRS, 1);
      this.placeBlock(world, Blocks.NETHER_BRICK_STAIRS.getStateFromMeta(i3), 4, 5, 2, boundingbox);
      this.placeBlock(world, Blocks.NETHER_BRICK_STAIRS.getStateFromMeta(i3), 4, 5, 3, boundingbox);
      this.placeBlock(world, Blocks.NETHER_BRICK_STAIRS.getStateFromMeta(i3), 4, 5, 9, boundingbox);
      this.placeBlock(world, Blocks.NETHER_BRICK_STAIRS.getStateFromMeta(i3), 4, 5, 10, boundingbox);
      this.placeBlock(world, Blocks.NETHER_BRICK_STAIRS.getStateFromMeta(k2), 8, 5, 2, boundingbox);
      this.placeBlock(world, Blocks.NETHER_BRICK_STAIRS.getStateFromMeta(k2), 8, 5, 3, boundingbox);
      this.placeBlock(world, Blocks.NETHER_BRICK_STAIRS.getStateFromMeta(k2), 8, 5, 9, boundingbox);
      this.placeBlock(world, Blocks.NETHER_BRICK_STAIRS.getStateFromMeta(k2), 8, 5, 10, boundingbox);
      // Soul sand replaces floor brick at y 4 under both beds, then nether wart is placed directly
      // above at y 5.
      this.fillWithBlocks(world, boundingbox, 3, 4, 4, 4, 4, 8, Blocks.SOUL_SAND.getDefaultState(), Blocks.SOUL_SAND.getDefaultState(), false);
      this.fillWithBlocks(world, boundingbox, 8, 4, 4, 9, 4, 8, Blocks.SOUL_SAND.getDefaultState(), Blocks.SOUL_SAND.getDefaultState(), false);
      this.fillWithBlocks(world, boundingbox, 3, 5, 4, 4, 5, 8, Blocks.NETHER_WART.getDefaultState(), Blocks.NETHER_WART.getDefaultState(), false);
      this.fillWithBlocks(world, boundingbox, 8, 5, 4, 9, 5, 8, Blocks.NETHER_WART.getDefaultState(), Blocks.NETHER_WART.getDefaultState(), false);
      // Stepped underside for the four wall openings, like the crossing piece but on 4 to 8 within
      // the 13-block span.
      this.fillWithBlocks(world, boundingbox, 4, 2, 0, 8, 2, 12, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
      this.fillWithBlocks(world, boundingbox, 0, 2, 4, 12, 2, 8, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
      this.fillWithBlocks(world, boundingbox, 4, 0, 0, 8, 1, 3, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
      this.fillWithBlocks(world, boundingbox, 4, 0, 9, 8, 1, 12, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
      this.fillWithBlocks(world, boundingbox, 0, 0, 4, 3, 1, 8, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
      this.fillWithBlocks(world, boundingbox, 9, 0, 4, 12, 1, 8, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);

      int j3;
      int l3;
      // Downward fills from local y -1 under the outer 3 rows of each end, first along z and then
      // mirrored along x.
      for(j3 = 4; j3 <= 8; ++j3) {
         for(l3 = 0; l3 <= 2; ++l3) {
            this.fillDownwards(world, Blocks.NETHER_BRICK.getDefaultState(), j3, -1, l3, boundingbox);
            this.fillDownwards(world, Blocks.NETHER_BRICK.getDefaultState(), j3, -1, 12 - l3, boundingbox);
         }
      }

      for(j3 = 0; j3 <= 2; ++j3) {
         for(l3 = 4; l3 <= 8; ++l3) {
            this.fillDownwards(world, Blocks.NETHER_BRICK.getDefaultState(), j3, -1, l3, boundingbox);
            this.fillDownwards(world, Blocks.NETHER_BRICK.getDefaultState(), 12 - j3, -1, l3, boundingbox);
         }
      }

      if (Entity2.getInstance() != null) {
         StructureComponent.setToken("IQ1VWb");
      }

      return true;
   }
}
