/*
 * Works like the BasePiece piece with the facing test mirrored. NORTH and EAST pieces attach their
 * next piece on the right and clear the x=4 face; other facings attach on the left and clear x=0.
 */
package net;

import java.util.List;
import java.util.Random;

public class CorridorPiece3 extends BasePiece
{

    @Override
    public void addComponents(StructureComponent structurecomponent, List<StructureComponent> list, Random random)
    {
        // Branches the opposite way to BasePiece.addComponents, with the same offsets of 1 and 1.
        if (this.facing == Direction.NORTH || this.facing == Direction.EAST)
        {
            generateRight((StructureStartPiece)structurecomponent, list, random, 1, 1);
        }
        else
        {
            generateLeft((StructureStartPiece)structurecomponent, list, random, 1, 1);
        }
    }

    @Override
    public boolean generate(World world, Random random, IntBounds box)
    {
        // As in BasePiece, canPlace returning true ends generation with false.
        if (this.canPlace(world, box))
        {
            return false;
        }
        else
        {
            // The shell and structure steps match BasePiece; only the cleared face differs.
            this.fillBoxRandom(world, box, 0, 0, 0, 4, 4, 4, true, random, BlockStateFactory.defaultState());
            this.placeStructure(world, random, box, this.type, 1, 1, 0);

            // Wall off the side opposite to the one BasePiece closes
            if (this.facing == Direction.NORTH || this.facing == Direction.EAST)
            {
                this.fillBoxWithStates(world, box, 4, 1, 1, 4, 3, 3, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
            }
            else
            {
                this.fillBoxWithStates(world, box, 0, 1, 1, 0, 3, 3, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
            }

            return true;
        }
    }

}
