/*
 * Generates a small house piece in a box 4 wide, 6 high and 5 deep in local coordinates, rotated
 * by facing. The constructor rolls a flipped flag and a variant, which the NBT helpers store and
 * restore. On its first successful generate call, the piece moves to the height that
 * computeAverageHeight returns. It then lays the floor, walls, ceiling, windows, door and an
 * optional fence with a plate through the base-class helpers.
 */
package net;

import java.util.List;
import java.util.Random;

public class RoomPiece6 extends BranchingStructurePiece
{
    /**
     * True puts the inner ceiling planks at local y 4, false puts them at y 5.
     */
    private boolean flipped;
    /**
     * Ranges from 0 to 2. A value of 0 means no fence and plate; 1 or 2 gives the local x where
     * they stand.
     */
    private int variant;

    public RoomPiece6()
    {
    }

    public RoomPiece6(WorldGenStartPiece start, int componentType, Random rand, IntBounds box, Direction facing)
    {
        super(start, componentType);
        this.facing = facing;
        this.boundingBox = box;
        this.flipped = rand.nextBoolean();
        this.variant = rand.nextInt(3);
    }

    /**
     * (abstract) Helper method to write subclass data to NBT
     */
    @Override
    protected void writeAdditional(NBTTagCompound tagCompound)
    {
        super.writeAdditional(tagCompound);
        tagCompound.putInt("", this.variant);
        tagCompound.putBoolean("", this.flipped);
    }

    /**
     * (abstract) Helper method to read subclass data from NBT
     */
    @Override
    protected void readAdditional(NBTTagCompound tagCompound)
    {
        super.readAdditional(tagCompound);
        this.variant = tagCompound.getInt("");
        this.flipped = tagCompound.getBoolean("");
    }

    public static RoomPiece6 create(WorldGenStartPiece start, List<StructureComponent> pieces, Random rand, int x, int y, int z, Direction facing, int componentType)
    {
        IntBounds box = IntBounds.transformed(x, y, z, 0, 0, 0, 4, 6, 5, facing);
        // Returns null when the box fails hasValidState or intersects any listed piece; only a
        // created piece draws from rand.
        return !hasValidState(box) ? null : (StructureComponent.findIntersecting(pieces, box) != null ? null : new RoomPiece6(start, componentType, rand, box, facing));
    }

    @Override
    public boolean generate(World worldIn, Random randomIn, IntBounds structureBoundingBoxIn)
    {
        // A negative chainIndex means the height is not settled yet. Once it is set it is kept, so
        // the box is translated only once.
        if (this.chainIndex < 0)
        {
            this.chainIndex = this.computeAverageHeight(worldIn, structureBoundingBoxIn);

            if (this.chainIndex < 0)
            {
                // When the height is still negative, nothing is placed, and the next call tries
                // again.
                return true;
            }

            // Moves the box so that maxY becomes chainIndex + 5, which puts minY at chainIndex.
            // For example, chainIndex 64 with maxY 70 gives a shift of -1, so the box spans 64 to
            // 69.
            this.boundingBox.translate(0, this.chainIndex - this.boundingBox.maxY + 6 - 1, 0);
        }

        // Later placements overwrite earlier ones. This air fill also covers the x 3 and z 4 wall
        // lines, which the plank fills replace, and the dirt replaces the floor's inner
        // cobblestone.
        this.fillRegion(worldIn, structureBoundingBoxIn, 1, 1, 1, 3, 5, 4, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
        this.fillRegion(worldIn, structureBoundingBoxIn, 0, 0, 0, 3, 0, 4, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
        this.fillRegion(worldIn, structureBoundingBoxIn, 1, 0, 1, 2, 0, 3, Blocks.DIRT.getDefaultState(), Blocks.DIRT.getDefaultState(), false);

        if (this.flipped)
        {
            this.fillRegion(worldIn, structureBoundingBoxIn, 1, 4, 1, 2, 4, 3, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
        }
        else
        {
            this.fillRegion(worldIn, structureBoundingBoxIn, 1, 5, 1, 2, 5, 3, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
        }

        // A ring of planks at y 4 along all four edges, with the corners left out.
        this.placeBlock(worldIn, Blocks.PLANKS.getDefaultState(), 1, 4, 0, structureBoundingBoxIn);
        this.placeBlock(worldIn, Blocks.PLANKS.getDefaultState(), 2, 4, 0, structureBoundingBoxIn);
        this.placeBlock(worldIn, Blocks.PLANKS.getDefaultState(), 1, 4, 4, structureBoundingBoxIn);
        this.placeBlock(worldIn, Blocks.PLANKS.getDefaultState(), 2, 4, 4, structureBoundingBoxIn);
        this.placeBlock(worldIn, Blocks.PLANKS.getDefaultState(), 0, 4, 1, structureBoundingBoxIn);
        this.placeBlock(worldIn, Blocks.PLANKS.getDefaultState(), 0, 4, 2, structureBoundingBoxIn);
        this.placeBlock(worldIn, Blocks.PLANKS.getDefaultState(), 0, 4, 3, structureBoundingBoxIn);
        this.placeBlock(worldIn, Blocks.PLANKS.getDefaultState(), 3, 4, 1, structureBoundingBoxIn);
        this.placeBlock(worldIn, Blocks.PLANKS.getDefaultState(), 3, 4, 2, structureBoundingBoxIn);
        this.placeBlock(worldIn, Blocks.PLANKS.getDefaultState(), 3, 4, 3, structureBoundingBoxIn);
        this.fillRegion(worldIn, structureBoundingBoxIn, 0, 1, 0, 0, 3, 0, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
        this.fillRegion(worldIn, structureBoundingBoxIn, 3, 1, 0, 3, 3, 0, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
        this.fillRegion(worldIn, structureBoundingBoxIn, 0, 1, 4, 0, 3, 4, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
        this.fillRegion(worldIn, structureBoundingBoxIn, 3, 1, 4, 3, 3, 4, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
        this.fillRegion(worldIn, structureBoundingBoxIn, 0, 1, 1, 0, 3, 3, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
        this.fillRegion(worldIn, structureBoundingBoxIn, 3, 1, 1, 3, 3, 3, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
        this.fillRegion(worldIn, structureBoundingBoxIn, 1, 1, 0, 2, 3, 0, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
        this.fillRegion(worldIn, structureBoundingBoxIn, 1, 1, 4, 2, 3, 4, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
        // These panes replace the planks in the middle of each side wall at y 2.
        this.placeBlock(worldIn, Blocks.GLASS_PANE.getDefaultState(), 0, 2, 2, structureBoundingBoxIn);
        this.placeBlock(worldIn, Blocks.GLASS_PANE.getDefaultState(), 3, 2, 2, structureBoundingBoxIn);

        if (this.variant > 0)
        {
            this.placeBlock(worldIn, Blocks.OAK_FENCE.getDefaultState(), this.variant, 1, 3, structureBoundingBoxIn);
            this.placeBlock(worldIn, Blocks.WOODEN_PRESSURE_PLATE.getDefaultState(), this.variant, 2, 3, structureBoundingBoxIn);
        }

        // Clearing the front wall at x 1 makes the doorway before the door is placed into it.
        this.placeBlock(worldIn, Blocks.AIR.getDefaultState(), 1, 1, 0, structureBoundingBoxIn);
        this.placeBlock(worldIn, Blocks.AIR.getDefaultState(), 1, 2, 0, structureBoundingBoxIn);
        this.placeWithFacing(worldIn, structureBoundingBoxIn, randomIn, 1, 1, 0, Direction.byHorizontalIndex(getOrientedState(Blocks.OAK_DOOR, 1)));

        // A stair is placed outside the door only when that spot's material is BlockBehavior.INERT
        // and the block below it is not.
        if (this.getBlockStateFromPos(worldIn, 1, 0, -1, structureBoundingBoxIn).getBlockType().getMaterial() == BlockBehavior.INERT && this.getBlockStateFromPos(worldIn, 1, -1, -1, structureBoundingBoxIn).getBlockType().getMaterial() != BlockBehavior.INERT)
        {
            this.placeBlock(worldIn, Blocks.STONE_STAIRS.withFacing(getOrientedState(Blocks.STONE_STAIRS, 3)), 1, 0, -1, structureBoundingBoxIn);
        }

        // For each of the 5 by 4 columns, placeBeam runs at local y 6, just above the box top, and
        // the cobblestone placeSupport runs at y -1, below the floor.
        for (int i = 0; i < 5; ++i)
        {
            for (int j = 0; j < 4; ++j)
            {
                this.placeBeam(worldIn, j, 6, i, structureBoundingBoxIn);
                this.placeSupport(worldIn, Blocks.COBBLESTONE.getDefaultState(), j, -1, i, structureBoundingBoxIn);
            }
        }

        this.placeColumn(worldIn, structureBoundingBoxIn, 1, 1, 2, 1);
        return true;
    }
}
