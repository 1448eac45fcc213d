/*
 * Builds an L-shaped house of cobblestone, planks, logs and glass as a structure piece.
 * createPiece lays out a 9 by 7 by 12 bounding box turned by the given direction, and returns null
 * if that box fails hasValidState or overlaps an existing component. generate then places every
 * block in piece-local coordinates, and each write is clipped to the box passed in. On its first
 * call it also moves the piece down or up to the ground.
 */
package net;

import java.util.List;
import java.util.Random;

public class SmallHouse extends BranchingStructurePiece
{
  public SmallHouse()
  {
  }

  public SmallHouse(WorldGenStartPiece start, int chainIndex, Random random, IntBounds boundingBox, Direction direction)
  {
    super(start, chainIndex);
    // The facing set here is used in generate for the torch direction, and pickMeta reads it when
    // turning stair and door metadata.
    this.facing = direction;
    this.boundingBox = boundingBox;
  }

  public static SmallHouse createPiece(WorldGenStartPiece start, List<StructureComponent> structureComponents, Random random, int x, int y, int z, Direction direction, int chainIndex)
  {
    // The sizes 9, 7 and 12 span local x 0..8, y 0..6 and z 0..11. Every coordinate passed to the
    // placeBlock calls in generate is within that span except the z = -1 entrance strip.
    IntBounds boundingBox = IntBounds.transformed(x, y, z, 0, 0, 0, 9, 7, 12, direction);
    // A null return tells the caller that no house is placed here.
    if (!hasValidState(boundingBox)) {
      return null;
    }

    if (StructureComponent.findIntersecting(structureComponents, boundingBox) != null) {
      return null;
    }
    return new SmallHouse(start, chainIndex, random, boundingBox, direction);
  }

  @Override
  public boolean generate(World world, Random random, IntBounds box)
  {
    // On first use, move the piece so that it sits on the average ground height
    if (this.chainIndex < 0) {
      // chainIndex doubles as the ground height; while it is negative the piece has not yet been
      // moved onto terrain.
      this.chainIndex = computeAverageHeight(world, box);
      if (this.chainIndex < 0) {
        // With no height found, nothing is placed, and chainIndex stays negative so the next call
        // tries again.
        return true;
      }
      // The shift makes maxY equal chainIndex + 6, so the 7-high box rests on the average height.
      // For example, with maxY 80 and chainIndex 64 the shift is 64 - 80 + 6 = -10, giving maxY
      // 70.
      this.boundingBox.translate(0, this.chainIndex - this.boundingBox.maxY + 7 - 1, 0);
    }

    // Clears the inside of the front block (x 1..7, z 1..4) and the side wing (x 2..8, z 6..10)
    // before any walls go in.
    placeBlockBox(world, box, 1, 1, 1, 7, 4, 4, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
    placeBlockBox(world, box, 2, 1, 6, 8, 4, 10, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);

    placeBlockBox(world, box, 2, 0, 5, 8, 0, 10, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
    placeBlockBox(world, box, 1, 0, 1, 7, 0, 4, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
    placeBlockBox(world, box, 0, 0, 0, 0, 3, 5, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
    placeBlockBox(world, box, 8, 0, 0, 8, 3, 10, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
    placeBlockBox(world, box, 1, 0, 0, 7, 2, 0, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
    placeBlockBox(world, box, 1, 0, 5, 2, 1, 5, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
    placeBlockBox(world, box, 2, 0, 6, 2, 3, 10, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
    placeBlockBox(world, box, 3, 0, 10, 7, 3, 10, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);

    placeBlockBox(world, box, 1, 2, 0, 7, 3, 0, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
    placeBlockBox(world, box, 1, 2, 5, 2, 3, 5, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
    placeBlockBox(world, box, 0, 4, 1, 8, 4, 1, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);

    placeBlockBox(world, box, 0, 4, 4, 3, 4, 4, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);

    placeBlockBox(world, box, 0, 5, 2, 8, 5, 3, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);

    placeBlock(world, Blocks.PLANKS.getDefaultState(), 0, 4, 2, box);
    placeBlock(world, Blocks.PLANKS.getDefaultState(), 0, 4, 3, box);
    placeBlock(world, Blocks.PLANKS.getDefaultState(), 8, 4, 2, box);
    placeBlock(world, Blocks.PLANKS.getDefaultState(), 8, 4, 3, box);
    placeBlock(world, Blocks.PLANKS.getDefaultState(), 8, 4, 4, box);

    int frontStairs = pickMeta(Blocks.OAK_STAIRS, 3);

    int backStairs = pickMeta(Blocks.OAK_STAIRS, 2);
    // Each pass raises both slopes by one. The front stair goes at z = layer (z -1 up to 2), and
    // the back stair at z = 5 - layer (z 6 down to 3). The test below keeps back stairs at x 0..1
    // for layer -1, x 0..3 for layer 0, and every x but 5 for layer 1; all of layer 2 is placed.
    for (int layer = -1; layer <= 2; layer++) {
      for (int x = 0; x <= 8; x++) {
        placeBlock(world, Blocks.OAK_STAIRS.getStateFromMeta(frontStairs), x, 4 + layer, layer, box);

        // The back slope leaves gaps where the side wing joins the roof
        if ((layer > -1 || x <= 1) && (layer > 0 || x <= 3) && (layer > 1 || x <= 4 || x >= 6)) {
          placeBlock(world, Blocks.OAK_STAIRS.getStateFromMeta(backStairs), x, 4 + layer, 5 - layer, box);
        }
      }
    }

    // These plank rows under the wing roof run back to z 10.
    placeBlockBox(world, box, 3, 4, 5, 3, 4, 10, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
    placeBlockBox(world, box, 7, 4, 2, 7, 4, 10, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
    placeBlockBox(world, box, 4, 5, 4, 4, 5, 10, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
    placeBlockBox(world, box, 6, 5, 4, 6, 5, 10, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
    placeBlockBox(world, box, 5, 6, 3, 5, 6, 10, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);

    int leftStairs = pickMeta(Blocks.OAK_STAIRS, 0);
    // Builds the wing's left slope from its top down. At x = 4, a plank goes at (4, 6, 3) and
    // stairs fill z 4..10 at y 6. At x = 1, the plank goes at (1, 3, 6) and the stairs cover z
    // 7..10.
    for (int x = 4; x >= 1; x--) {
      placeBlock(world, Blocks.PLANKS.getDefaultState(), x, 2 + x, 7 - x, box);

      for (int z = 8 - x; z <= 10; z++) {
        placeBlock(world, Blocks.OAK_STAIRS.getStateFromMeta(leftStairs), x, 2 + x, z, box);
      }
    }

    int rightStairs = pickMeta(Blocks.OAK_STAIRS, 1);
    placeBlock(world, Blocks.PLANKS.getDefaultState(), 6, 6, 3, box);
    placeBlock(world, Blocks.PLANKS.getDefaultState(), 7, 5, 4, box);
    placeBlock(world, Blocks.OAK_STAIRS.getStateFromMeta(rightStairs), 6, 6, 4, box);

    // The right slope drops one block per step in x, with y = 12 - x. That gives y 6 at x 6 and y
    // 4 at x 8, across z 5..10.
    for (int x = 6; x <= 8; x++) {
      for (int z = 5; z <= 10; z++) {
        placeBlock(world, Blocks.OAK_STAIRS.getStateFromMeta(rightStairs), x, 12 - x, z, box);
      }
    }

    // Logs frame each pair of glass panes in the walls.
    placeBlock(world, Blocks.LOG.getDefaultState(), 0, 2, 1, box);
    placeBlock(world, Blocks.LOG.getDefaultState(), 0, 2, 4, box);
    placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 0, 2, 2, box);
    placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 0, 2, 3, box);

    placeBlock(world, Blocks.LOG.getDefaultState(), 4, 2, 0, box);
    placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 5, 2, 0, box);
    placeBlock(world, Blocks.LOG.getDefaultState(), 6, 2, 0, box);

    placeBlock(world, Blocks.LOG.getDefaultState(), 8, 2, 1, box);
    placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 8, 2, 2, box);
    placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 8, 2, 3, box);
    placeBlock(world, Blocks.LOG.getDefaultState(), 8, 2, 4, box);

    placeBlock(world, Blocks.PLANKS.getDefaultState(), 8, 2, 5, box);

    placeBlock(world, Blocks.LOG.getDefaultState(), 8, 2, 6, box);
    placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 8, 2, 7, box);
    placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 8, 2, 8, box);
    placeBlock(world, Blocks.LOG.getDefaultState(), 8, 2, 9, box);

    placeBlock(world, Blocks.LOG.getDefaultState(), 2, 2, 6, box);
    placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 2, 2, 7, box);
    placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 2, 2, 8, box);
    placeBlock(world, Blocks.LOG.getDefaultState(), 2, 2, 9, box);

    placeBlock(world, Blocks.LOG.getDefaultState(), 4, 4, 10, box);
    placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 5, 4, 10, box);
    placeBlock(world, Blocks.LOG.getDefaultState(), 6, 4, 10, box);
    placeBlock(world, Blocks.PLANKS.getDefaultState(), 5, 5, 10, box);

    // Clears the two-block doorway at x 2 on the front wall, then hangs the torch inside at (2, 3,
    // 1), turned by this.facing.
    placeBlock(world, Blocks.AIR.getDefaultState(), 2, 1, 0, box);
    placeBlock(world, Blocks.AIR.getDefaultState(), 2, 2, 0, box);
    placeBlock(world, Blocks.TORCH.getDefaultState().withValue(WallTorchBlock.CONNECTIONS, this.facing), 2, 3, 1, box);

    placeFacing(world, box, random, 2, 1, 0, Direction.byHorizontalIndex(pickMeta(Blocks.OAK_DOOR, 1)));

    // Clears a 3 by 3 space just outside the door at z -1, so the entrance is not blocked by
    // terrain.
    placeBlockBox(world, box, 1, 0, -1, 3, 2, -1, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);

    // Add a step in front of the door when the ground below it is solid
    if ((getBlockStateFromPos(world, 2, 0, -1, box).getBlockType().getMaterial() == BlockBehavior.INERT) && (getBlockStateFromPos(world, 2, -1, -1, box).getBlockType().getMaterial() != BlockBehavior.INERT))
    {
      placeBlock(world, Blocks.STONE_STAIRS.getStateFromMeta(pickMeta(Blocks.STONE_STAIRS, 3)), 2, 0, -1, box);
    }

    // These loops cover the footprint of the front block (x 0..8, z 0..4). Each column is cleared
    // from y 7 upward, and cobblestone is filled from y -1 down, so the house neither sits under
    // terrain nor floats.
    for (int i7 = 0; i7 < 5; i7++) {
      for (int i8 = 0; i8 < 9; i8++) {
        clearAbove(world, i8, 7, i7, box);
        fillBelow(world, Blocks.COBBLESTONE.getDefaultState(), i8, -1, i7, box);
      }
    }
    // The same clearing and filling is done for the wing footprint, x 2..8 and z 5..10.
    for (int i7 = 5; i7 < 11; i7++) {
      for (int i8 = 2; i8 < 9; i8++) {
        clearAbove(world, i8, 7, i7, box);
        fillBelow(world, Blocks.COBBLESTONE.getDefaultState(), i8, -1, i7, box);
      }
    }
    // This call comes last, after every wall, roof and floor block is in place.
    placeBlocksInRange(world, box, 4, 1, 2, 2);

    return true;
  }
}
