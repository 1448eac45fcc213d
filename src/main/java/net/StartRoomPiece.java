/*
 * Builds a single-room building with a pitched stair roof, windows, benches, tables, bookshelves
 * and a door, inside a 9x9x6 box turned by `facing`. `createPiece` returns a piece only if that
 * box passes `hasValidState` and overlaps no existing piece. `generate` first drops the box onto
 * the average ground height, which it keeps in `chainIndex`. It then places the shell, the
 * furnishing and the door, and finally clears headroom and fills a cobblestone foundation below
 * every column.
 */
package net;

import java.util.List;
import java.util.Random;

public class StartRoomPiece extends BranchingStructurePiece {
   public StartRoomPiece() {
   }

   public StartRoomPiece(WorldGenStartPiece start, int componentType, Random rand, IntBounds bounds, Direction facing) {
      super(start, componentType);
      this.facing = facing;
      this.boundingBox = bounds;
   }

   public static StartRoomPiece createPiece(WorldGenStartPiece start, List<StructureComponent> pieces, Random rand, int x, int y, int z, Direction facing, int componentType) {
      // Box sizes are 9 wide, 9 high and 6 deep, with no offset from `(x, y, z)` before `facing`
      // is applied.
      IntBounds bounds = IntBounds.transformed(x, y, z, 0, 0, 0, 9, 9, 6, facing);
      return hasValidState(bounds) && StructureComponent.findIntersecting(pieces, bounds) == null ? new StartRoomPiece(start, componentType, rand, bounds, facing) : null;
   }

   @Override
   public boolean generate(World world, Random rand, IntBounds bounds) {
      // A negative `chainIndex` means the height has not been fixed yet, so the measurement and
      // shift run at most once per piece.
      if(this.chainIndex < 0) {
         this.chainIndex = computeAverageHeight(world, bounds);
         // No usable height was found; this returns true, so generation carries on without
         // building the room.
         if(this.chainIndex < 0) {
            return true;
         }

         // Shifts the box so its `maxY` becomes `chainIndex + 8` and its floor sits at the
         // measured height. For example, a `chainIndex` of 64 and a `maxY` of 80 move the box by
         // -8, giving y 64 to 72.
         this.boundingBox.translate(0, this.chainIndex - this.boundingBox.maxY + 9 - 1, 0);
      }

      // Hollows the interior first so that later blocks are placed into air.
      fillWithBlocks(world, bounds, 1, 1, 1, 7, 5, 4, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
      fillWithBlocks(world, bounds, 0, 0, 0, 8, 0, 5, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
      fillWithBlocks(world, bounds, 0, 5, 0, 8, 5, 5, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
      fillWithBlocks(world, bounds, 0, 6, 1, 8, 6, 4, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
      fillWithBlocks(world, bounds, 0, 7, 2, 8, 7, 3, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
      int frontStairsMeta = getMetadataWithOffset(Blocks.OAK_STAIRS, 3);
      int backStairsMeta = getMetadataWithOffset(Blocks.OAK_STAIRS, 2);

      int step;
      int pos;
      // Each step moves the roof stairs up one and in one from each long side. Step -1 overhangs
      // at y=5, z=-1 and z=6, while step 2 meets at the ridge, y=8, z=2 and z=3.
      for(step = -1; step <= 2; ++step) {
         for(pos = 0; pos <= 8; ++pos) {
            this.setBlockState(world, Blocks.OAK_STAIRS.getStateFromMeta(frontStairsMeta), pos, 6 + step, step, bounds);
            this.setBlockState(world, Blocks.OAK_STAIRS.getStateFromMeta(backStairsMeta), pos, 6 + step, 5 - step, bounds);
         }
      }

      // The lowest wall row is cobblestone; x=1 is left out on the front (`z=0`) so the doorway
      // can go there.
      fillWithBlocks(world, bounds, 0, 1, 0, 0, 1, 5, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
      fillWithBlocks(world, bounds, 1, 1, 5, 8, 1, 5, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
      fillWithBlocks(world, bounds, 8, 1, 0, 8, 1, 4, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
      fillWithBlocks(world, bounds, 2, 1, 0, 7, 1, 0, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
      fillWithBlocks(world, bounds, 0, 2, 0, 0, 4, 0, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
      fillWithBlocks(world, bounds, 0, 2, 5, 0, 4, 5, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
      fillWithBlocks(world, bounds, 8, 2, 5, 8, 4, 5, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
      fillWithBlocks(world, bounds, 8, 2, 0, 8, 4, 0, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
      // Plank wall panels fill between the cobblestone corner posts drawn just above.
      fillWithBlocks(world, bounds, 0, 2, 1, 0, 4, 4, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
      fillWithBlocks(world, bounds, 1, 2, 5, 7, 4, 5, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
      fillWithBlocks(world, bounds, 8, 2, 1, 8, 4, 4, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
      fillWithBlocks(world, bounds, 1, 2, 0, 7, 4, 0, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
      this.setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 4, 2, 0, bounds);
      this.setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 5, 2, 0, bounds);
      this.setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 6, 2, 0, bounds);
      this.setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 4, 3, 0, bounds);
      this.setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 5, 3, 0, bounds);
      this.setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 6, 3, 0, bounds);
      this.setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 0, 2, 2, bounds);
      this.setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 0, 2, 3, bounds);
      this.setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 0, 3, 2, bounds);
      this.setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 0, 3, 3, bounds);
      this.setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 8, 2, 2, bounds);
      this.setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 8, 2, 3, bounds);
      this.setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 8, 3, 2, bounds);
      this.setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 8, 3, 3, bounds);
      this.setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 2, 2, 5, bounds);
      this.setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 3, 2, 5, bounds);
      this.setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 5, 2, 5, bounds);
      this.setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 6, 2, 5, bounds);
      // Plank ledges at y=4 along both long walls; bookshelves then line the back wall below one
      // of them.
      fillWithBlocks(world, bounds, 1, 4, 1, 7, 4, 1, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
      fillWithBlocks(world, bounds, 1, 4, 4, 7, 4, 4, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
      fillWithBlocks(world, bounds, 1, 3, 4, 7, 3, 4, Blocks.BOOKSHELF.getDefaultState(), Blocks.BOOKSHELF.getDefaultState(), false);
      this.setBlockState(world, Blocks.PLANKS.getDefaultState(), 7, 1, 4, bounds);
      this.setBlockState(world, Blocks.OAK_STAIRS.getStateFromMeta(getMetadataWithOffset(Blocks.OAK_STAIRS, 0)), 7, 1, 3, bounds);
      // Row of stairs along the back wall used as seats; the fence and pressure-plate pairs after
      // it form small tables.
      int seatMeta = getMetadataWithOffset(Blocks.OAK_STAIRS, 3);
      this.setBlockState(world, Blocks.OAK_STAIRS.getStateFromMeta(seatMeta), 6, 1, 4, bounds);
      this.setBlockState(world, Blocks.OAK_STAIRS.getStateFromMeta(seatMeta), 5, 1, 4, bounds);
      this.setBlockState(world, Blocks.OAK_STAIRS.getStateFromMeta(seatMeta), 4, 1, 4, bounds);
      this.setBlockState(world, Blocks.OAK_STAIRS.getStateFromMeta(seatMeta), 3, 1, 4, bounds);
      this.setBlockState(world, Blocks.OAK_FENCE.getDefaultState(), 6, 1, 3, bounds);
      this.setBlockState(world, Blocks.WOODEN_PRESSURE_PLATE.getDefaultState(), 6, 2, 3, bounds);
      this.setBlockState(world, Blocks.OAK_FENCE.getDefaultState(), 4, 1, 3, bounds);
      this.setBlockState(world, Blocks.WOODEN_PRESSURE_PLATE.getDefaultState(), 4, 2, 3, bounds);
      this.setBlockState(world, Blocks.CRAFTING_TABLE.getDefaultState(), 7, 1, 1, bounds);
      // Clears the 1x2 doorway at x=1 in the front wall, over the planks placed earlier, before
      // the door goes in.
      this.setBlockState(world, Blocks.AIR.getDefaultState(), 1, 1, 0, bounds);
      this.setBlockState(world, Blocks.AIR.getDefaultState(), 1, 2, 0, bounds);
      this.placeDoor(world, bounds, rand, 1, 1, 0, Direction.byHorizontalIndex(getMetadataWithOffset(Blocks.OAK_DOOR, 1)));
      // step in front of the door when the spot is empty but has ground below it
      if(this.getBlockStateFromPos(world, 1, 0, -1, bounds).getBlockType().getMaterial() == BlockBehavior.INERT && this.getBlockStateFromPos(world, 1, -1, -1, bounds).getBlockType().getMaterial() != BlockBehavior.INERT) {
         // Stone stair meta 3 is turned to the piece's orientation.
         this.setBlockState(world, Blocks.STONE_STAIRS.getStateFromMeta(getMetadataWithOffset(Blocks.STONE_STAIRS, 3)), 1, 0, -1, bounds);
      }

      // For each of the 9x6 columns, clears everything from y=9 up and fills cobblestone from y=-1
      // down.
      for(pos = 0; pos < 6; ++pos) {
         for(int x = 0; x < 9; ++x) {
            this.clearCurrentPositionBlocksUpwards(world, x, 9, pos, bounds);
            this.fillDownwards(world, Blocks.COBBLESTONE.getDefaultState(), x, -1, pos, bounds);
         }
      }

      this.placeBlocksInRange(world, bounds, 2, 1, 2, 1);
      return true;
   }

   @Override
   protected int adjustY(int x, int z) {
      // Returns 1 for every `x` and `z`.
      return 1;
   }
}
