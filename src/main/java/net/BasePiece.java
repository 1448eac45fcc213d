/*
 * Builds a 5×5×5 piece. createPiece sizes and rotates the box from an origin and facing, and
 * rejects it if it is too small or overlaps another piece. addComponents attaches the next piece
 * on the left or right. generate fills the shell, places the structure for the chosen type and
 * opens one 3×3 face with air. The same NORTH/EAST test picks both the side and the face.
 */
package net;

import java.util.List;
import java.util.Random;

public class BasePiece extends AbstractDoorPiece
{

    public BasePiece()
    {
    }

    public BasePiece(int type, Random random, IntBounds box, Direction facing)
    {
        super(type);
        this.facing = facing;
        // The stored type comes from randomType, so the type argument reaches only the superclass
        // constructor.
        this.type = this.randomType(random);
        this.boundingBox = box;
    }

    @Override
    public void addComponents(StructureComponent structurecomponent, List<StructureComponent> list, Random random)
    {
        if (this.facing == Direction.NORTH || this.facing == Direction.EAST)
        {
            this.generateLeft((StructureStartPiece)structurecomponent, list, random, 1, 1);
        }
        else
        {
            this.generateRight((StructureStartPiece)structurecomponent, list, random, 1, 1);
        }
    }

    public static BasePiece createPiece(List<StructureComponent> list, Random random, int i, int j, int k, Direction enumfacing, int l)
    {
        // The offsets -1, -1, 0 put the origin one block inside the box on x and y before facing
        // rotates it.
        IntBounds box = IntBounds.transformed(i, j, k, -1, -1, 0, 5, 5, 5, enumfacing);

        if (!isLargeEnough(box))
        {
            return null;
        }
        else
        {
            // Returns null if any piece already in list overlaps the box; l becomes the
            // constructor's type argument.
            return StructureComponent.findOverlapping(list, box) != null ? null : new BasePiece(l, random, box, enumfacing);
        }
    }

    @Override
    public boolean generate(World world, Random random, IntBounds box)
    {
        // A true result from canPlace stops generation with false before anything is placed.
        if (this.canPlace(world, box))
        {
            return false;
        }
        else
        {
            this.fillBoxRandom(world, box, 0, 0, 0, 4, 4, 4, true, random, BlockStateFactory.defaultState());
            this.placeStructure(world, random, box, this.type, 1, 1, 0);

            if (this.facing == Direction.NORTH || this.facing == Direction.EAST)
            {
                this.fillBoxWithStates(world, box, 0, 1, 1, 0, 3, 3, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
            }
            else
            {
                this.fillBoxWithStates(world, box, 4, 1, 1, 4, 3, 3, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
            }

            return true;
        }
    }



}
