/*
 * Builds a small room: generate lays trim walls along both sides and the back, then runs fillBox
 * on a two-by-two region only for each side the shared layout node marks as connected, and always
 * returns true.
 */
package net;

import java.util.Random;

public class SmallRoomPiece2 extends PieceBase {
   public SmallRoomPiece2() {
   }

   public SmallRoomPiece2(Direction facing, DirectionalNode layout) {
      super(1, facing, layout, 1, 1, 1);
   }

   @Override
   public boolean generate(World world, Random random, IntBounds bounds) {
      // The side walls step inward as they drop: at y=3 they cover x 0-2 and 5-7, at y=2 x 0-1 and
      // 6-7, at y=1 only x 0 and 7.
      this.fillBlocks(world, bounds, 0, 3, 0, 2, 3, 7, this.trimState, this.trimState, false);
      this.fillBlocks(world, bounds, 5, 3, 0, 7, 3, 7, this.trimState, this.trimState, false);
      this.fillBlocks(world, bounds, 0, 2, 0, 1, 2, 7, this.trimState, this.trimState, false);
      this.fillBlocks(world, bounds, 6, 2, 0, 7, 2, 7, this.trimState, this.trimState, false);
      this.fillBlocks(world, bounds, 0, 1, 0, 0, 1, 7, this.trimState, this.trimState, false);
      this.fillBlocks(world, bounds, 7, 1, 0, 7, 1, 7, this.trimState, this.trimState, false);
      this.fillBlocks(world, bounds, 0, 1, 7, 7, 3, 7, this.trimState, this.trimState, false);
      this.fillBlocks(world, bounds, 1, 1, 0, 2, 3, 0, this.trimState, this.trimState, false);
      this.fillBlocks(world, bounds, 5, 1, 0, 6, 3, 0, this.trimState, this.trimState, false);
      // Each check runs after the wall fills, so its region overlaps cells they set, e.g. x 3-4, y
      // 1-2 of the z=7 back wall for NORTH.
      if(this.layout.connected[Direction.NORTH.getIndex()]) {
         this.fillBox(world, bounds, 3, 1, 7, 4, 2, 7, false);
      }

      if(this.layout.connected[Direction.WEST.getIndex()]) {
         this.fillBox(world, bounds, 0, 1, 3, 1, 2, 4, false);
      }

      if(this.layout.connected[Direction.EAST.getIndex()]) {
         this.fillBox(world, bounds, 6, 1, 3, 7, 2, 4, false);
      }

      return true;
   }
}
