/*
 * Builds one of two fixed block layouts, chosen by `variant`, inside a piece placed by
 * `PieceBase`. The constructor reduces `variant` to 0 or 1. `generate` then draws the matching
 * layout through the inherited `fillBlocks` and `placeState` calls. It uses `trimState` for
 * structure, `floorState` for floor accents and `glassState` for lit or open spots, and it passes
 * the caller's `bounds` to every call. Each layout ends with a `placeAndSpawn` call near its
 * centre line.
 */
package net;

import java.util.Random;

public class PillarPiece extends PieceBase {
   /**
    * Only the lowest bit is kept, so this is 0 or 1 after the full constructor. The no-argument
    * constructor leaves it at the default 0, which selects the first layout.
    */
   private int variant;

   public PillarPiece() {
   }

   public PillarPiece(Direction facing, IntBounds bounds, int variant) {
      super(facing, bounds);
      // Masking keeps the lowest bit, so 5 becomes 1, 6 becomes 0 and -1 becomes 1.
      this.variant = variant & 1;
   }

   @Override
   public boolean generate(World world, Random random, IntBounds bounds) {
      if (this.variant == 0) {
         // Each pass moves one block lower, one block wider on each side and one block further
         // toward low z. At i = 0 it fills x 10..12, y 3, z 20. At i = 3 it fills x 7..15, y 0, z
         // 17..20. Together the passes make a stepped wedge that ends at z 20.
         for(int i = 0; i < 4; ++i) {
            this.fillBlocks(world, bounds, 10 - i, 3 - i, 20 - i, 12 + i, 3 - i, 20, this.trimState, this.trimState, false);
         }
         this.fillBlocks(world, bounds, 7, 0, 6, 15, 0, 16, this.trimState, this.trimState, false);
         this.fillBlocks(world, bounds, 6, 0, 6, 6, 3, 20, this.trimState, this.trimState, false);
         this.fillBlocks(world, bounds, 16, 0, 6, 16, 3, 20, this.trimState, this.trimState, false);
         this.fillBlocks(world, bounds, 7, 1, 7, 7, 1, 20, this.trimState, this.trimState, false);
         this.fillBlocks(world, bounds, 15, 1, 7, 15, 1, 20, this.trimState, this.trimState, false);
         this.fillBlocks(world, bounds, 7, 1, 6, 9, 3, 6, this.trimState, this.trimState, false);
         this.fillBlocks(world, bounds, 13, 1, 6, 15, 3, 6, this.trimState, this.trimState, false);
         this.fillBlocks(world, bounds, 8, 1, 7, 9, 1, 7, this.trimState, this.trimState, false);
         this.fillBlocks(world, bounds, 13, 1, 7, 14, 1, 7, this.trimState, this.trimState, false);
         this.fillBlocks(world, bounds, 9, 0, 5, 13, 0, 5, this.trimState, this.trimState, false);
         // Floor accents go in after the trim slab on row y 0. They fill only cells that the slab
         // leaves open, so the slab does not cover them.
         this.fillBlocks(world, bounds, 10, 0, 7, 12, 0, 7, this.floorState, this.floorState, false);
         this.fillBlocks(world, bounds, 8, 0, 10, 8, 0, 12, this.floorState, this.floorState, false);
         this.fillBlocks(world, bounds, 14, 0, 10, 14, 0, 12, this.floorState, this.floorState, false);

         // The values are i = 18, 15, 12 and 9; the next value, 6, fails the test. That places
         // four glass blocks along each side wall, at x 6 and x 16, on y 3.
         for(int i = 18; i >= 7; i -= 3) {
            this.placeState(world, this.glassState, 6, 3, i, bounds);
            this.placeState(world, this.glassState, 16, 3, i, bounds);
         }

         // These four glass cells at (10,12) by (10,12) on y 0 sit at the corners of the region
         // that the variant 1 columns use.
         this.placeState(world, this.glassState, 10, 0, 10, bounds);
         this.placeState(world, this.glassState, 12, 0, 10, bounds);
         this.placeState(world, this.glassState, 10, 0, 12, bounds);
         this.placeState(world, this.glassState, 12, 0, 12, bounds);
         this.placeState(world, this.glassState, 8, 3, 6, bounds);
         this.placeState(world, this.glassState, 14, 3, 6, bounds);
         // Each of the four corners (4,4), (18,4), (4,18) and (18,18) gets a three-high post. The
         // post is trim at the bottom and top with glass in the middle.
         this.placeState(world, this.trimState, 4, 2, 4, bounds);
         this.placeState(world, this.glassState, 4, 1, 4, bounds);
         this.placeState(world, this.trimState, 4, 0, 4, bounds);
         this.placeState(world, this.trimState, 18, 2, 4, bounds);
         this.placeState(world, this.glassState, 18, 1, 4, bounds);
         this.placeState(world, this.trimState, 18, 0, 4, bounds);
         this.placeState(world, this.trimState, 4, 2, 18, bounds);
         this.placeState(world, this.glassState, 4, 1, 18, bounds);
         this.placeState(world, this.trimState, 4, 0, 18, bounds);
         this.placeState(world, this.trimState, 18, 2, 18, bounds);
         this.placeState(world, this.glassState, 18, 1, 18, bounds);
         this.placeState(world, this.trimState, 18, 0, 18, bounds);
         this.placeState(world, this.trimState, 9, 7, 20, bounds);
         this.placeState(world, this.trimState, 13, 7, 20, bounds);
         this.fillBlocks(world, bounds, 6, 0, 21, 7, 4, 21, this.trimState, this.trimState, false);
         this.fillBlocks(world, bounds, 15, 0, 21, 16, 4, 21, this.trimState, this.trimState, false);
         // This call runs at x 11, midway between the side walls at x 6 and x 16.
         this.placeAndSpawn(world, bounds, 11, 2, 16);
      }
      // This is a separate `if`, not an `else`. Because `variant` is only 0 or 1 after
      // construction, at most one layout runs.
      if (this.variant == 1) {
         this.fillBlocks(world, bounds, 9, 3, 18, 13, 3, 20, this.trimState, this.trimState, false);
         this.fillBlocks(world, bounds, 9, 0, 18, 9, 2, 18, this.trimState, this.trimState, false);
         this.fillBlocks(world, bounds, 13, 0, 18, 13, 2, 18, this.trimState, this.trimState, false);
         int x = 9;
         int z = 20;
         int y = 5;

         // The loop runs twice and sets x to 13 after the first pass. So the trim-glass-trim
         // stacks at y 4..6 appear at x 9 and x 13 with z fixed at 20.
         for(int side = 0; side < 2; ++side) {
            this.placeState(world, this.trimState, x, y + 1, z, bounds);
            this.placeState(world, this.glassState, x, y, z, bounds);
            this.placeState(world, this.trimState, x, y - 1, z, bounds);
            x = 13;
         }

         this.fillBlocks(world, bounds, 7, 3, 7, 15, 3, 14, this.trimState, this.trimState, false);
         x = 10;
         int column = 0;

         // Columns stand at x 10 and x 12, each on z 10 and z 12. Glass is placed after the
         // full-height trim fill, so it replaces trim at y 0 and y 4. Reversing the order would
         // leave those cells as trim.
         for(; column < 2; ++column) {
            this.fillBlocks(world, bounds, x, 0, 10, x, 6, 10, this.trimState, this.trimState, false);
            this.fillBlocks(world, bounds, x, 0, 12, x, 6, 12, this.trimState, this.trimState, false);
            this.placeState(world, this.glassState, x, 0, 10, bounds);
            this.placeState(world, this.glassState, x, 0, 12, bounds);
            this.placeState(world, this.glassState, x, 4, 10, bounds);
            this.placeState(world, this.glassState, x, 4, 12, bounds);
            x = 12;
         }

         x = 8;
         int wall = 0;

         // The first pass uses x 8 and the second x 14. Each pass builds short trim walls three
         // high (y 0..2) at z 7 and z 14.
         for(; wall < 2; ++wall) {
            this.fillBlocks(world, bounds, x, 0, 7, x, 2, 7, this.trimState, this.trimState, false);
            this.fillBlocks(world, bounds, x, 0, 14, x, 2, 14, this.trimState, this.trimState, false);
            x = 14;
         }

         this.fillBlocks(world, bounds, 8, 3, 8, 8, 3, 13, this.floorState, this.floorState, false);
         this.fillBlocks(world, bounds, 14, 3, 8, 14, 3, 13, this.floorState, this.floorState, false);
         this.placeAndSpawn(world, bounds, 11, 5, 13);
      }
      // Returns true for every variant, including one that drew nothing.
      return true;
   }
}
