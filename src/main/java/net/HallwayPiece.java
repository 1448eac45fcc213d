/*
 * Draws a fixed 14×14 room in piece coordinates 0–13. It has a floor at y=-1 with a wall-state
 * border and a trim centre, and a trim rim at y=0 broken by glass. Inside are trim platforms with
 * floor-state strips, trim pillars up to y=2, and a spawn point near the middle. random is never
 * read, so every call lays out the same design.
 */
package net;

import java.util.Random;

public class HallwayPiece extends PieceBase
{

    public HallwayPiece()
    {
    }

    public HallwayPiece(Direction enumfacing, IntBounds structureboundingbox)
    {
        super(enumfacing, structureboundingbox);
    }

    @Override
    public boolean generate(World world, Random random, IntBounds box)
    {
        this.fillBoxWithStates(world, box, 2, -1, 2, 11, -1, 11, this.trimState, this.trimState, false);
        this.fillBoxWithStates(world, box, 0, -1, 0, 1, -1, 13, this.wallState, this.wallState, false);
        this.fillBoxWithStates(world, box, 12, -1, 0, 13, -1, 13, this.wallState, this.wallState, false);
        this.fillBoxWithStates(world, box, 2, -1, 0, 11, -1, 1, this.wallState, this.wallState, false);
        this.fillBoxWithStates(world, box, 2, -1, 12, 11, -1, 13, this.wallState, this.wallState, false);
        this.fillBoxWithStates(world, box, 0, 0, 0, 0, 0, 13, this.trimState, this.trimState, false);
        this.fillBoxWithStates(world, box, 13, 0, 0, 13, 0, 13, this.trimState, this.trimState, false);
        this.fillBoxWithStates(world, box, 1, 0, 0, 12, 0, 0, this.trimState, this.trimState, false);
        this.fillBoxWithStates(world, box, 1, 0, 13, 12, 0, 13, this.trimState, this.trimState, false);

        // i takes 2, 5, 8 and 11, which gives four glass blocks on each of the x=0, x=13 and z=0
        // rims; the z=13 rim stays all trim. This runs after the rim fills, so the glass replaces
        // trim.
        for (int i = 2; i <= 11; i += 3)
        {
            placeState(world, this.glassState, 0, 0, i, box);
            placeState(world, this.glassState, 13, 0, i, box);
            placeState(world, this.glassState, i, 0, 0, box);
        }

        this.fillBoxWithStates(world, box, 2, 0, 3, 4, 0, 9, this.trimState, this.trimState, false);
        this.fillBoxWithStates(world, box, 9, 0, 3, 11, 0, 9, this.trimState, this.trimState, false);
        this.fillBoxWithStates(world, box, 4, 0, 9, 9, 0, 11, this.trimState, this.trimState, false);
        placeState(world, this.trimState,5, 0, 8, box);
        placeState(world, this.trimState,8, 0, 8, box);
        placeState(world, this.trimState,10, 0, 10, box);
        placeState(world, this.trimState,3, 0, 10, box);
        // These floor-state strips overwrite the middle of the trim platforms laid just above, so
        // they must follow those fills.
        this.fillBoxWithStates(world, box, 3, 0, 3, 3, 0, 7, this.floorState, this.floorState, false);
        this.fillBoxWithStates(world, box, 10, 0, 3, 10, 0, 7, this.floorState, this.floorState, false);
        this.fillBoxWithStates(world, box, 6, 0, 10, 7, 0, 10, this.floorState, this.floorState, false);
        // x is 3 on the first pass and 10 on the second. This puts pillars at z = 2, 5 and 8 on
        // both rows, each three blocks tall from y 0 to 2.
        byte x = 3;

        // Pillars along the two inner rows at x = 3 and x = 10
        for (int j = 0; j < 2; ++j)
        {
            for (int k = 2; k <= 8; k += 3)
            {
                this.fillBoxWithStates(world, box, x, 0, k, x, 2, k, this.trimState, this.trimState, false);
            }

            x = 10;
        }

        this.fillBoxWithStates(world, box, 5, 0, 10, 5, 2, 10, this.trimState, this.trimState, false);
        this.fillBoxWithStates(world, box, 8, 0, 10, 8, 2, 10, this.trimState, this.trimState, false);
        this.fillBoxWithStates(world, box, 6, -1, 7, 7, -1, 8, this.floorState, this.floorState, false);
        this.fillBox(world, box, 6, -1, 3, 7, -1, 4, false);
        this.placeAndSpawn(world, box, 6, 1, 6);
        return true;
    }

}
