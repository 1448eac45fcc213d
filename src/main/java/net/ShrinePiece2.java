/*
 * Builds a small cobblestone building with a lower hall and a taller tower section in a
 * 5-by-12-by-9 box. create sizes and rotates that box by the given side and hands out a piece only
 * when the box is valid and free of other components. On its first successful run, generate lifts
 * or lowers the box to the average ground height stored in chainIndex. It then lays out the air,
 * walls, windows, torches, ladder and door, and finally clears the space above and fills
 * foundations below. adjustY reports a fixed value of 2.
 */
package net;

import java.util.List;
import java.util.Random;

public class ShrinePiece2 extends BranchingStructurePiece {
  
  public ShrinePiece2() {
  }

  /**
   * Keeps the side in facing, which later turns the torches, and stores the box that create has
   * already positioned.
   */
  public ShrinePiece2(WorldGenStartPiece layout, int depth, Random random, IntBounds bounds,
      Direction side) {
    super(layout, depth);
    this.facing = side;
    this.boundingBox = bounds;
  }
  
  public static ShrinePiece2 create(WorldGenStartPiece layout, List<StructureComponent> components,
      Random random, int offsetX, int offsetY, int offsetZ, Direction side, int depth) {
    // Box 5 wide, 12 high and 9 deep at the given offset, rotated by side so the same local
    // coordinates work for every facing.
    IntBounds bounds = IntBounds.transformed(offsetX, offsetY, offsetZ, 0, 0, 0, 5, 12, 9, side);
    // Yields null, not a piece, when the box fails hasValidState or overlaps any listed component,
    // so callers must check for null before adding it.
    return !hasValidState(bounds) || StructureComponent.findIntersecting(components, bounds) != null
        ? null
        : new ShrinePiece2(layout, depth, random, bounds, side);
  }

  @Override
  public boolean generate(World world, Random random, IntBounds bounds) {
    // Settle the piece on the average ground height the first time it is built
    if (this.chainIndex < 0) {
      // chainIndex holds the averaged ground height from here on; once it is non-negative this
      // block is skipped on later calls, so the box moves at most once.
      this.chainIndex = computeAverageHeight(world, bounds);
      if (this.chainIndex < 0) {
        // No usable height yet: report success without building anything; chainIndex stays
        // negative, so the next call tries to settle again.
        return true;
      }
      // Moves the box so its top lands at chainIndex + 11; for example, average height 64 with
      // maxY 70 gives a shift of 64 - 70 + 11 = +5 and a new top of 75.
      this.boundingBox.translate(0, this.chainIndex - this.boundingBox.maxY + 12 - 1, 0);
    }

    // Clears the hall interior (y 1 to 3, z 1 to 7) and the tower shaft (y 5 to 9 over z 1 to 3)
    // first, so leftover terrain does not remain inside the walls.
    fillWithBlocks(world, bounds, 1, 1, 1, 3, 3, 7, Blocks.AIR.getDefaultState(),
        Blocks.AIR.getDefaultState(), false);
    fillWithBlocks(world, bounds, 1, 5, 1, 3, 9, 3, Blocks.AIR.getDefaultState(),
        Blocks.AIR.getDefaultState(), false);
    fillWithBlocks(world, bounds, 1, 0, 0, 3, 0, 8, Blocks.COBBLESTONE.getDefaultState(),
        Blocks.COBBLESTONE.getDefaultState(), false);
    fillWithBlocks(world, bounds, 1, 1, 0, 3, 10, 0, Blocks.COBBLESTONE.getDefaultState(),
        Blocks.COBBLESTONE.getDefaultState(), false);
    fillWithBlocks(world, bounds, 0, 1, 1, 0, 10, 3, Blocks.COBBLESTONE.getDefaultState(),
        Blocks.COBBLESTONE.getDefaultState(), false);
    fillWithBlocks(world, bounds, 4, 1, 1, 4, 10, 3, Blocks.COBBLESTONE.getDefaultState(),
        Blocks.COBBLESTONE.getDefaultState(), false);
    fillWithBlocks(world, bounds, 0, 0, 4, 0, 4, 7, Blocks.COBBLESTONE.getDefaultState(),
        Blocks.COBBLESTONE.getDefaultState(), false);
    fillWithBlocks(world, bounds, 4, 0, 4, 4, 4, 7, Blocks.COBBLESTONE.getDefaultState(),
        Blocks.COBBLESTONE.getDefaultState(), false);
    fillWithBlocks(world, bounds, 1, 1, 8, 3, 4, 8, Blocks.COBBLESTONE.getDefaultState(),
        Blocks.COBBLESTONE.getDefaultState(), false);
    fillWithBlocks(world, bounds, 1, 5, 4, 3, 10, 4, Blocks.COBBLESTONE.getDefaultState(),
        Blocks.COBBLESTONE.getDefaultState(), false);
    fillWithBlocks(world, bounds, 1, 5, 5, 3, 5, 7, Blocks.COBBLESTONE.getDefaultState(),
        Blocks.COBBLESTONE.getDefaultState(), false);
    // Solid slabs at y=9 and y=4 cover the whole 5-by-5 tower footprint; the ladder column at x=3,
    // z=3 is placed through the y=4 slab afterwards.
    fillWithBlocks(world, bounds, 0, 9, 0, 4, 9, 4, Blocks.COBBLESTONE.getDefaultState(),
        Blocks.COBBLESTONE.getDefaultState(), false);
    fillWithBlocks(world, bounds, 0, 4, 0, 4, 4, 4, Blocks.COBBLESTONE.getDefaultState(),
        Blocks.COBBLESTONE.getDefaultState(), false);
    // One block on the middle of each tower side at y=11, one level above the top slab.
    setBlockState(world, Blocks.COBBLESTONE.getDefaultState(), 0, 11, 2, bounds);
    setBlockState(world, Blocks.COBBLESTONE.getDefaultState(), 4, 11, 2, bounds);
    setBlockState(world, Blocks.COBBLESTONE.getDefaultState(), 2, 11, 0, bounds);
    setBlockState(world, Blocks.COBBLESTONE.getDefaultState(), 2, 11, 4, bounds);
    // Cobblestone at the back of the hall (z 6 and 7), fronted by stairs at z=5 and z=6 and
    // flanked by side stairs at y=2.
    setBlockState(world, Blocks.COBBLESTONE.getDefaultState(), 1, 1, 6, bounds);
    setBlockState(world, Blocks.COBBLESTONE.getDefaultState(), 1, 1, 7, bounds);
    setBlockState(world, Blocks.COBBLESTONE.getDefaultState(), 2, 1, 7, bounds);
    setBlockState(world, Blocks.COBBLESTONE.getDefaultState(), 3, 1, 6, bounds);
    setBlockState(world, Blocks.COBBLESTONE.getDefaultState(), 3, 1, 7, bounds);
    setBlockState(world,
        Blocks.STONE_STAIRS.getStateFromMeta(getMetadataWithOffset(Blocks.STONE_STAIRS, 3)),
        1, 1, 5, bounds);
    setBlockState(world,
        Blocks.STONE_STAIRS.getStateFromMeta(getMetadataWithOffset(Blocks.STONE_STAIRS, 3)),
        2, 1, 6, bounds);
    setBlockState(world,
        Blocks.STONE_STAIRS.getStateFromMeta(getMetadataWithOffset(Blocks.STONE_STAIRS, 3)),
        3, 1, 5, bounds);
    setBlockState(world,
        Blocks.STONE_STAIRS.getStateFromMeta(getMetadataWithOffset(Blocks.STONE_STAIRS, 1)),
        1, 2, 7, bounds);
    setBlockState(world,
        Blocks.STONE_STAIRS.getStateFromMeta(getMetadataWithOffset(Blocks.STONE_STAIRS, 0)),
        3, 2, 7, bounds);
    // Two-high glass windows in the side walls of both storeys, plus single panes in the hall at
    // y=3.
    setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 0, 2, 2, bounds);
    setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 0, 3, 2, bounds);
    setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 4, 2, 2, bounds);
    setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 4, 3, 2, bounds);
    setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 0, 6, 2, bounds);
    setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 0, 7, 2, bounds);
    setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 4, 6, 2, bounds);
    setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 4, 7, 2, bounds);
    setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 2, 6, 0, bounds);
    setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 2, 7, 0, bounds);
    setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 2, 6, 4, bounds);
    setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 2, 7, 4, bounds);
    setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 0, 3, 6, bounds);
    setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 4, 3, 6, bounds);
    setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 2, 3, 8, bounds);
    // Each torch derives its direction from facing (opposite, rotated clockwise,
    // counter-clockwise, or facing itself), so the torches stay against their walls whichever way
    // the piece is rotated.
    setBlockState(world,
        Blocks.TORCH.getDefaultState().withValue(WallTorchBlock.CONNECTIONS,
            this.facing.getOpposite()), 2, 4, 7, bounds);
    setBlockState(world,
        Blocks.TORCH.getDefaultState().withValue(WallTorchBlock.CONNECTIONS,
            this.facing.rotateY()), 1, 4, 6, bounds);
    setBlockState(world,
        Blocks.TORCH.getDefaultState().withValue(WallTorchBlock.CONNECTIONS,
            this.facing.rotateYCCW()), 3, 4, 6, bounds);
    setBlockState(world,
        Blocks.TORCH.getDefaultState().withValue(WallTorchBlock.CONNECTIONS, this.facing),
        2, 4, 5, bounds);
    // Ladder metadata is computed once and reused for every rung.
    int variant = getMetadataWithOffset(Blocks.LADDER, 4);

    // Rungs from y=1 to y=9 at x=3, z=3 run through the y=4 slab and up to the level of the y=9
    // slab.
    for (int y = 1; y <= 9; ++y) {
      setBlockState(world, Blocks.LADDER.getStateFromMeta(variant), 3, y, 3, bounds);
    }

    // Opens a two-high gap in the front wall at x=2, z=0 so the door has room.
    setBlockState(world, Blocks.AIR.getDefaultState(), 2, 1, 0, bounds);
    setBlockState(world, Blocks.AIR.getDefaultState(), 2, 2, 0, bounds);
    placeDoor(world, bounds, random, 2, 1, 0,
        Direction.byHorizontalIndex(getMetadataWithOffset(Blocks.OAK_DOOR, 1)));
    // Add an entrance step only where the ground in front of the door drops by one block
    BlockBehavior material = getBlockStateFromPos(world, 2, 0, -1, bounds).getBlockType().getMaterial();
    // z=-1 lies just outside the front wall; a stair goes in only when the spot at door level is
    // INERT and the block under it is not.
    if (material == BlockBehavior.INERT
        && getBlockStateFromPos(world, 2, -1, -1, bounds).getBlockType().getMaterial()
            != BlockBehavior.INERT) {
      setBlockState(world,
          Blocks.STONE_STAIRS.getStateFromMeta(getMetadataWithOffset(Blocks.STONE_STAIRS, 3)),
          2, 0, -1, bounds);
    }

    // Each of the 45 columns in the 5-by-9 footprint is cleared from y=12 upwards and filled with
    // cobblestone downward from y=-1, so the building is neither buried nor left floating.
    for (int z = 0; z < 9; ++z) {
      for (int x = 0; x < 5; ++x) {
        clearCurrentPositionBlocksUpwards(world, x, 12, z, bounds);
        fillDownwards(world, Blocks.COBBLESTONE.getDefaultState(), x, -1, z, bounds);
      }
    }

    placeBlocksInRange(world, bounds, 2, 1, 2, 1);
    return true;
  }

  /**
   * Ignores both arguments and always returns 2.
   */
  @Override
  protected int adjustY(int index, int current) {
    return 2;
  }
}
